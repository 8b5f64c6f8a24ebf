package com.bradeno.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与时间显示
 */
public class DateAction {

    public static String dateFormate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String dateFormate(long time, String pattern) {
        return dateFormate(new Date(time), pattern);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return dateFormate(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getDate() {
        return dateFormate(new Date(), "yyyy-MM-dd");
    }

    /**
     * 毫秒时间转 yyyy-MM-dd HH:mm
     */
    public static String strToDateString(long time) {
        return dateFormate(time, "yyyy-MM-dd HH:mm");
    }

    public static String strToDateString(String time) {
        return strToDateString(AppUtil.strToLong(time));
    }

    /**
     * 毫秒时间转 MM-dd HH:mm
     */
    public static String getDateMonth(String time) {
        return dateFormate(AppUtil.strToLong(time), "MM-dd HH:mm");
    }

    public static String getFinalTime(String time) {
        return getDateFinal(AppUtil.strToLong(time), true);
    }

    /**
     * yyyy-MM-dd HH:mm:ss（或 yyyy-MM-dd）转毫秒，解析失败为 0
     */
    public static long getFormateTimeToLong(String dateString) {
        String pattern = dateString.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateString).getTime();
        } catch (ParseException e) {
            LogUtil.e("DateAction", "getFormateTimeToLong: " + e.getMessage());
            return 0;
        }
    }

    /**
     * 列表里的时间：今天显示 HH:mm，昨天显示 "昨天 HH:mm"，今年显示 MM-dd，更早显示 yyyy-MM-dd；
     * showTime 为 true 时较早的日期也带上 HH:mm
     */
    public static String getDateFinal(long time, boolean showTime) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String hm = showTime ? " HH:mm" : "";
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return dateFormate(time, "HH:mm");
            } else if (days == 1) {
                return "昨天 " + dateFormate(time, "HH:mm");
            }
            return dateFormate(time, "MM-dd" + hm);
        }
        return dateFormate(time, "yyyy-MM-dd" + hm);
    }

    /**
     * 距 endTime 的时长：未到显示 "还剩…"，已过显示 "…前"；startTime 为 0 时以当前时间为起点
     */
    public static String showExpireTime(long startTime, long endTime) {
        long base = startTime == 0 ? System.currentTimeMillis() : startTime;
        long diff = endTime - base;
        String span = formatSpan(Math.abs(diff));
        return diff >= 0 ? "还剩" + span : span + "前";
    }

    private static String formatSpan(long millis) {
        long minutes = millis / 60000;
        if (minutes < 1) {
            return "1分钟";
        } else if (minutes < 60) {
            return minutes + "分钟";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + "小时";
        }
        return (minutes / (24 * 60)) + "天";
    }
}
