/*
 * Sends debug and info messages to logcat, each call checking Configuration.LOGCAT at the moment
 * it runs. String.valueOf writes a null message as the text "null" instead of passing null on.
 */
package com.drarovik.main.chaosw.util;

import android.util.Log;

import com.drarovik.main.chaosw.config.Configuration;

/**
 * Logcat output, on only while Configuration.LOGCAT is.
 */
public class LogUtil {
    private static final String TAG = "chaosw";

    public static void d(String msg) {
        if (Configuration.LOGCAT) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        // Uses the shared tag, so both overloads end in one check.
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Configuration.LOGCAT) Log.i(tag, String.valueOf(msg));
    }
}
