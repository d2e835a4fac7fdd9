/* Stand-in for the Polyv live SDK client (its service can't be had here). */
package com.easefun.polyv.cloudclass.config;

import android.content.Context;

public class PolyvLiveSDKClient {
    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();
    private Context context;
    private boolean httpDns;

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void enableHttpDns(boolean enabled) {
        httpDns = enabled;
    }
}
