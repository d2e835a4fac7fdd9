/* Stand-in for the WeChat open SDK (WeChat can't be had here). */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);
}
