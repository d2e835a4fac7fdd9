/*
 * Turns orientation sensor angles into calls on PolyvCommonVideoHelper that switch the video
 * between portrait and landscape. It acts only when built with an Activity context and a non-null
 * callback, and only after the angle has moved far enough from the last handled reading. The
 * activity's requested orientation is checked first, so no call is made when the target
 * orientation is already requested.
 */
package com.easefun.polyv.cloudclassdemo.watch.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.easefun.polyv.commonui.PolyvCommonVideoHelper;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

public class PolyvOrientationListener extends OrientationEventListener {
    private Activity activity;
    /**
     * Starts at 0 and is updated only when a reading passes the change threshold.
     */
    private int lastOrientation;

    private PolyvCommonVideoHelper callback;

    public PolyvOrientationListener(Context context, PolyvCommonVideoHelper callback){
        this(context, SensorManager.SENSOR_DELAY_NORMAL,callback);
    }

    public PolyvOrientationListener(Context context, int rate, PolyvCommonVideoHelper callback) {
        super(context, rate);
        this.callback = callback;
        // A context that is not an Activity leaves activity null, and onOrientationChanged then
        // never acts.
        bindActivity(context);
    }

    void bindActivity(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // A reading is handled only when it differs from the last one by 30 to 330 degrees, which
        // ignores small moves across the 0/360 wrap. For example, last 0 and new 350 gives a diff
        // of 350 and is ignored, while last 0 and new 90 gives 90 and is handled.
        int  diff = Math.abs(lastOrientation - orientation);
        if (activity != null && callback != null && diff >= 30 && diff <= 330) {
            lastOrientation = orientation;
            int requestedOrientation = activity.getRequestedOrientation();

            PolyvCommonLog.d("PolyvOrientoinListener", "onOrientationChanged:" + orientation);

            // The bands use strict bounds, so readings of exactly 45, 135, 225 or 315 fall into
            // none of them. Those readings trigger no call, although lastOrientation has already
            // been updated.
            if ((orientation >= 0 && orientation < 45) || orientation > 315) {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    // 正向
                    callback.changeToPortrait();
                }
            } else if (orientation > 225 && orientation < 315) {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // 方向右
                    callback.changeToLandscape();
                }
            } else if (orientation > 45 && orientation < 135) {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    // 反向左
                    callback.changeToLandscape();
                }
            } else if (orientation > 135 && orientation < 225) {
                if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    // 反向
                    callback.changeToPortrait();
                }
            }
        }
    }
}
