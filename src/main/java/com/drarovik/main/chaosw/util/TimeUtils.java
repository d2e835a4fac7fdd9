package com.drarovik.main.chaosw.util;

import java.util.Locale;

/**
 * Times as the app shows them.
 */
public class TimeUtils {

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String getLeftTime(int seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
