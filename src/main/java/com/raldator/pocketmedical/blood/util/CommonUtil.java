/*
 * Static helpers used by the blood pressure screens: a one-day window after a purchase time,
 * conversions of "yyyy-MM-dd" dates into other formats, splitting a remind time into its parts,
 * and trimming text. Date strings are parsed and formatted with the default locale, and none of
 * the helpers keep any state between calls.
 */
package com.raldator.pocketmedical.blood.util;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms. The L suffix makes the product a long.
     */
    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * True from pref "buy_time" (millis) until a day after it; a buy_time in the future unlocks nothing.
     */
    public static boolean getGapCountTime() {
        long buyTime = PreferenceUtil.getLong("buy_time", 0);
        long gap = System.currentTimeMillis() - buyTime;
        // A missing pref reads 0 and gives false. With buy_time one hour ago, gap is 3,600,000,
        // which is below DAY_MILLIS, so the result is true; at exactly 86,400,000 ms after
        // buy_time it turns false.
        return buyTime > 0 && gap >= 0 && gap < DAY_MILLIS;
    }

    /**
     * The local default ad configuration: no ads.
     */
    public static String getLocationAdJson() {
        return "{}";
    }

    /**
     * Every day from fromDay to toDay, both included, as "yyyy-MM-dd".
     */
    public static List<String> getDays(String fromDay, String toDay) {
        // Each call builds its own SimpleDateFormat, so concurrent callers never share a parser.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<String> days = new ArrayList<>();
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(format.parse(fromDay));
            Date end = format.parse(toDay);
            // The end day is included. From "2021-12-30" to "2022-01-01" this yields three
            // strings. If fromDay is after toDay the list is empty. If either date fails to parse,
            // the exception fires before the loop, so an empty list is returned.
            while (!day.getTime().after(end)) {
                days.add(format.format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * "2021-12-06" -> "12月6日".
     */
    public static String changeDate(String time) {
        return reformat(time, "M月d日");
    }

    /**
     * "2021-12-06" -> "12/06".
     */
    public static String changeDateToWeek(String time) {
        return reformat(time, "MM/dd");
    }

    public static String reformat(String time, String pattern) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(time);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            // Input that does not parse as "yyyy-MM-dd" comes back unchanged instead of throwing.
            return time;
        }
    }

    /**
     * "星期一".."星期日".
     */
    public static String getWeek(Date date) {
        String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes this
        // Sunday-first array.
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Part of a remind time "下午 3:05": 1 "下午", 2 "3", 3 "05".
     */
    public static String spitRemindtime(String time, int part) {
        // "下午 3:05" splits into ["下午", "3:05"]. Any part other than 1 or 2 returns the minutes.
        // Text without a space or colon throws ArrayIndexOutOfBoundsException for parts 2 and 3.
        String[] periodAndClock = time.split(" ");
        if (part == 1) {
            return periodAndClock[0];
        }
        String[] clock = periodAndClock[1].split(":");
        return part == 2 ? clock[0] : clock[1];
    }

    /**
     * Drops the last character.
     */
    public static String deldete(String text) {
        // An empty string throws StringIndexOutOfBoundsException.
        return text.substring(0, text.length() - 1);
    }

    /**
     * Drops a 3-character prefix such as "备注：".
     */
    public static String deldeteThree(String text) {
        // Text shorter than three characters throws StringIndexOutOfBoundsException.
        return text.substring(3);
    }
}
