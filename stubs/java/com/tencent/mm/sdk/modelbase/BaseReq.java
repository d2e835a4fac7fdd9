/* Stand-in for the WeChat open SDK (WeChat can't be had here): what every request to WeChat carries. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
