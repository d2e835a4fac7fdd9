/* Stand-in for the QQ open SDK (QQ can't be had here): records what it was asked to share. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;
    /** The last share and where it went ("QQ" or "QZONE"), for tests. */
    public Bundle lastShare;
    public String lastShareTo;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        // Only records the share, unlike the SDK, which opens QQ and reports to the listener.
        lastShare = params;
        lastShareTo = "QQ";
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        lastShareTo = "QZONE";
    }
}
