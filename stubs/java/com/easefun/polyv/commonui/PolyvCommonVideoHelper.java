/* Stand-in for the Polyv cloud-class player helper (the live service can't be had here): it shows
 * which channel is watched and by whom, and turns the screen between portrait and landscape. */
package com.easefun.polyv.commonui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

public class PolyvCommonVideoHelper {
    private final Activity activity;
    private final TextView screen;

    public PolyvCommonVideoHelper(Activity activity, TextView screen) {
        this.activity = activity;
        this.screen = screen;
    }

    /**
     * Nothing is played, and userId and chatUserId are ignored.
     */
    public void startPlay(String channelId, String userId, String chatUserId, String nickName) {
        screen.setText("频道 " + channelId + "\n" + nickName);
    }

    public void changeToPortrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void changeToLandscape() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
