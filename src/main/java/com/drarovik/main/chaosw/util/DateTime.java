package com.drarovik.main.chaosw.util;

import java.util.Calendar;

/**
 * Day and month windows in milliseconds, in the device's time zone.
 */
public class DateTime {
    /**
     * 86,400,000 ms, computed as a long so sums with it don't overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static long getDailyStartTime(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getDailyEndTime(long time) {
        // Last millisecond of the day: start + 86,399,999.
        return getDailyStartTime(time) + DAY - 1;
    }

    /** Start of the window of the last gap days, the day of time included. */
    public static long getDailyGapStartTime(long time, int gap) {
        // gap 7 steps back 6 days, giving today and the six days before; gap 1 is today alone.
        return getDailyStartTime(time - (gap - 1) * DAY);
    }

    /** End of the window of the last gap days: the end of the day of time. */
    public static long getDailyGapEndTime(long time, int gap) {
        return getDailyEndTime(time);
    }

    public static long getMonthStartTime(long time) {
        Calendar c = Calendar.getInstance();
        // Starts from midnight so the month start is 00:00:00.000 on the 1st.
        c.setTimeInMillis(getDailyStartTime(time));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public static long getMonthEndTime(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getMonthStartTime(time));
        c.add(Calendar.MONTH, 1);
        // One ms before the next month's first day, so the window is inclusive at both ends.
        return c.getTimeInMillis() - 1;
    }
}
