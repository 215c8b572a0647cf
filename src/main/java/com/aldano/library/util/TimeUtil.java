/*
 * Every date method ends in format, and seconds are multiplied by 1000 first where needed. The
 * relative forms compare against the device clock and fall back to a plain date for older times.
 * The overloads that take seconds as text throw NumberFormatException for text that is not a whole
 * number.
 */
package com.aldano.library.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times for display. Server times are Unix seconds unless a method says
 * otherwise; dates use the device's time zone.
 */
public final class TimeUtil {

    /**
     * Units are in seconds, matching the server's times, so a day is 86400.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeUtil() {
    }

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is built on each call because one instance must not be shared
        // between threads. Locale.CHINA fixes the digits.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /** The date of a time in seconds, e.g. "2024-03-05". */
    public static String formatTime(long seconds) {
        return format(seconds * 1000, "yyyy-MM-dd");
    }

    /** A time in the given pattern; unit 1 means the time is in seconds, otherwise milliseconds. */
    public static String formatTime(long time, String pattern, int unit) {
        return format(unit == 1 ? time * 1000 : time, pattern);
    }

    /** Month and day of a time in seconds, e.g. "03-05". */
    public static String formatDate(long seconds) {
        return format(seconds * 1000, "MM-dd");
    }

    /** The day of a time in seconds as "yyyyMMdd": equal for two times on the same day. */
    public static String formatDay(long seconds) {
        return format(seconds * 1000, "yyyyMMdd");
    }

    public static String formatDay(String seconds) {
        return formatDay(Long.parseLong(seconds));
    }

    /** "今天" or "昨天" for a time (seconds, as text) on today or yesterday, else its date. */
    public static String formatFriendlyDay(String seconds) {
        long millis = Long.parseLong(seconds) * 1000;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        if (sameDay(day, today)) {
            return "今天";
        }
        // add rolls into the year, so on 1 January yesterday is 31 December of the year before.
        // Because sameDay compares year and day of year, the match still holds.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(day, today)) {
            return "昨天";
        }
        // Later days in the future fall through to the date as well.
        return format(millis, "yyyy-MM-dd");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** How long ago a time in seconds was: "刚刚", "5分钟前", "3小时前", "2天前", else its date. */
    public static String formatRelativeTime(Context context, long seconds) {
        // A time in the future gives a negative gap and shows as "刚刚".
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            // Whole units round down: 7199 seconds ago is "1小时前". From 30 days (2592000 s) on, the
            // date is shown instead.
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return formatTime(seconds);
    }

    /** How long ago a comment was posted; the time is in milliseconds. */
    public static String formatCommentTime(Context context, long millis) {
        // The division truncates, so up to 999 ms count as the same second.
        return formatRelativeTime(context, millis / 1000);
    }

    /** A length in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        if (seconds >= HOUR) {
            // 3725 s gives 1, 2 and 5 and prints "1:02:05"; the hours are not padded.
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / HOUR, seconds % HOUR / MINUTE, seconds % MINUTE);
        }
        // Under an hour the minutes take two digits: 125 s is "02:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / MINUTE, seconds % MINUTE);
    }

    /** A play position in seconds as "3分20秒", or "20秒" under a minute. */
    public static String formatPlayTime(long seconds) {
        if (seconds < MINUTE) {
            return seconds + "秒";
        }
        return seconds / MINUTE + "分" + seconds % MINUTE + "秒";
    }
}
