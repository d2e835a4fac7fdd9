package com.drarovik.main.chaosw.util;

import android.widget.Toast;

import com.drarovik.main.chaosw.base.App;

/**
 * Short toasts from anywhere; an empty message shows nothing.
 */
public class AppToast {
    public static void showToast(String msg) {
        // Null, empty and blank (whitespace-only) messages are skipped.
        if (!ObjectUtil.isNullOrEmpty(msg)) {
            Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
