/* Stand-in for the Polyv SDK (live and VOD service; can't be had here). */
package com.easefun.polyv.foundationsdk.log;

public class PolyvCommonLog {
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) System.out.println(tag + ": " + msg);
    }
}
