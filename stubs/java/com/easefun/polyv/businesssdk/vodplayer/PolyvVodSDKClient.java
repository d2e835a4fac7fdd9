/* Stand-in for the Polyv VOD SDK client (its service can't be had here). */
package com.easefun.polyv.businesssdk.vodplayer;

public class PolyvVodSDKClient {
    private static final PolyvVodSDKClient INSTANCE = new PolyvVodSDKClient();
    private String config;

    public static PolyvVodSDKClient getInstance() {
        return INSTANCE;
    }

    /**
     * aeskey and iv are ignored here; the real client decrypts config with them.
     */
    public void setConfig(String config, String aeskey, String iv) {
        this.config = config;
    }
}
