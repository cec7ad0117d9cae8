/*
 * Describes one labelled entry with a visibility flag, a count and a version number. It also
 * builds the default list of entries from a fixed static title array.
 */
package com.velneto.model.home;

import com.velneto.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeModel implements Serializable{
    private String title;		//标题
    private boolean isShow = true;//true显示；false:隐藏不显示
    private int remind = 0;
    /**
     * Every new instance starts at 406 whatever its title; setVersion changes only that one
     * instance.
     */
    private int version = 406;

    private static String[] titleList = {"班级考勤", "我的考勤", "在线视频", "园区通知", "园区圈子",
            "课程安排", "亲子任务", "营养餐谱", "儿童乐园", "家长留言", "园长信箱", "校园简介"
    };
    private static int[] resList = {R.drawable.home_check_icon, R.drawable.home_sign_icon, R.drawable.home_online_icon,
            R.drawable.home_notice_icon, R.drawable.home_community_icon, R.drawable.home_course_icon,
            R.drawable.lebaos_homework, R.drawable.home_food_icon, R.drawable.home_game_icon,
            R.drawable.home_remind_icon, R.drawable.home_mail_icon, R.drawable.lebaos_school_info
    };


    public HomeModel(String title) {
        this.title = title;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Creates a fresh ArrayList on each call with one HomeModel per titleList element, in array
     * order. That gives twelve entries, each shown and with remind 0. Callers may edit the
     * returned list without affecting later calls.
     */
    public static List<HomeModel> getHomeItemList() {
        List<HomeModel> list=new ArrayList<>();
        for (int i = 0; i < titleList.length; i++) {
            list.add(new HomeModel(titleList[i]));
        }

        return list;
    }
}
