/* Stand-in for Umeng push (its service can't be had here): click statistics are kept on the device. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static UTrack instance;
    private final List<String> clicked = new ArrayList<>();

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clicked.add(msg.msg_id);
    }
}
