package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.drarovik.main.chaosw.BuildConfig;

/**
 * Offers a newer version: a dialog with its notes that opens the download address; a forced
 * update can't be dismissed.
 */
public class UpdateApp {

    /**
     * @param showLatest whether to say so when this is already the newest version
     * @return true when a newer version was offered
     */
    public static boolean checkVersion(Activity activity, boolean showLatest, boolean force, String url, String desc, int version) {
        // Compared with this build's versionCode; an equal code counts as up to date.
        if (version <= BuildConfig.VERSION_CODE) {
            if (showLatest) AppToast.showToast("已是最新版本");
            return false;
        }
        // No dialog on a finishing screen, and false is returned even though a newer version
        // exists.
        if (activity == null || activity.isFinishing()) return false;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(desc)
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // A forced update closes this screen once the download address is opened.
                    if (force) activity.finish();
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
        return true;
    }
}
