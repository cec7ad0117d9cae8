package com.velneto.ui.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for lists and the player.
 */
public class TimeUtils {

    /** Milliseconds as "mm:ss", or "H:mm:ss" from one hour up: 45000 gives "00:45". */
    public static String formatTime(int ms) {
        int sec = Math.max(ms, 0) / 1000;
        if (sec >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
        }
        return String.format(Locale.US, "%02d:%02d", sec / 60, sec % 60);
    }

    /**
     * A post or comment time given in Unix seconds, relative to now: "刚刚" under a minute, "N分钟前"
     * under an hour, "N小时前" under a day, then "MM-dd HH:mm" this year and "yyyy-MM-dd HH:mm"
     * before.
     */
    public static String getCommunityTime(long seconds) {
        long time = seconds * 1000;
        long diff = (System.currentTimeMillis() - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** Today as "yyyy-MM-dd". */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
