/*
 * Serializable bundle of badge counts for the home page, one int per section, each starting at 0.
 * It only stores values: callers set counts through the setters and read them back through the
 * getters. There is no range check, so negative or oversized numbers are kept as given.
 */
package com.velneto.model.common;

import java.io.Serializable;

/**
 * Desc : 主页需要的角标值
 */
public class HomeRemindModel implements Serializable {
    private int safe = 0;//安全健康
    private int course = 0;//课程消息（新的课程、已上完课程数量）
    private int food = 0;//合适食谱
    private int community = 0;//消息（未确认、未读、家圆消息）
    private int online = 0;//直播准备
    /**
     * checkin and realtime have no note; like the rest they default to 0 and are reached only
     * through their accessors.
     */
    private int checkin = 0;
    private int realtime = 0;
    private int game = 0;//游戏
    private int notice = 0;//公告
    private int home = 0;//家园 首页的未读家园总数


    public int getHome() {
        return home;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getSafe() {
        return safe;
    }

    public void setSafe(int safe) {
        this.safe = safe;
    }


    public int getGame() {
        return game;
    }

    public void setGame(int game) {
        this.game = game;
    }

    public int getCheckin() {
        return checkin;
    }

    public void setCheckin(int checkin) {
        this.checkin = checkin;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getFood() {
        return food;
    }

    public void setFood(int food) {
        this.food = food;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getRealtime() {
        return realtime;
    }

    public void setRealtime(int realtime) {
        this.realtime = realtime;
    }
}
