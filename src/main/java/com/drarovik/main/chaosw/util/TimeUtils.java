package com.drarovik.main.chaosw.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as the app shows them, and as milliseconds since the epoch.
 */
public class TimeUtils {

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String getLeftTime(int seconds) {
        if (seconds >= 3600) {
            // 3725 gives "1:02:05"; hours aren't padded.
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Under an hour: 125 gives "02:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    /** A server time "yyyy-MM-dd HH:mm:ss"; 0 when it is missing or unreadable. */
    public static long date2TimeStamp(String date) {
        if (date == null) return 0;
        try {
            // Read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
