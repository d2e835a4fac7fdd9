/* Stand-in for the WeChat open SDK (WeChat can't be had here): an API that records its app id and what it was asked to send;
 * nothing is shared and no payment is made, so a server asked about one still finds it unpaid. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
    /** Every request sent through any API, for tests. */
    public static final List<BaseReq> SENT = new ArrayList<>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Always true; the real call fails without WeChat installed.
                SENT.add(req);
                return true;
            }
        };
    }
}
