/* Stand-in for the WeChat open SDK (WeChat can't be had here): an API that records its app id and what it was asked to send. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    /** Every request sent through any API, for tests. */
    public static final List<SendMessageToWX.Req> SENT = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                SENT.add(req);
                return true;
            }
        };
    }
}
