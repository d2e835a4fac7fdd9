package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Customer service by phone: opens the dialer with the number.
 */
public class CallService {

    public static void callServicePhone(String phone, Activity activity) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
