package com.drarovik.main.chaosw.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Times as milliseconds since the epoch.
 */
public class TimeUtils {

    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    /** A server time "yyyy-MM-dd HH:mm:ss"; 0 when it is missing or unreadable. */
    public static long date2TimeStamp(String date) {
        if (date == null) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
