/*
 * Builds share requests from a Share's title, content, url and image. QQ and QZone get a Bundle
 * from qqParams, which is then passed to App.mTencent. Both WeChat targets go through wechat,
 * where only the scene differs. The activity is used only by the QQ paths and is ignored by the
 * WeChat ones. App.mTencent and App.wxAPI must be set before any call.
 */
package com.drarovik.main.chaosw.util;

import android.app.Activity;
import android.os.Bundle;

import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.mvp.model.Share;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;

/**
 * Shares a course page to QQ, QZone, a WeChat chat or WeChat Moments.
 */
public class ShareUtils {

    public static void ShareQQ(Share share, Activity activity) {
        Bundle params = qqParams(share);
        params.putString("imageUrl", share.getImg());
        App.mTencent.shareToQQ(activity, params, null);
    }

    public static void ShareQQspace(Share share, Activity activity) {
        Bundle params = qqParams(share);
        ArrayList<String> images = new ArrayList<>();
        images.add(share.getImg());
        // QZone takes the image as a list under the same key, while QQ takes a single string.
        params.putStringArrayList("imageUrl", images);
        App.mTencent.shareToQzone(activity, params, null);
    }

    public static void ShareWechat(Share share, Activity activity) {
        wechat(share, SendMessageToWX.Req.WXSceneSession);
    }

    public static void ShareMoments(Share share, Activity activity) {
        wechat(share, SendMessageToWX.Req.WXSceneTimeline);
    }

    private static Bundle qqParams(Share share) {
        Bundle params = new Bundle();
        params.putString("title", share.getTitle());
        params.putString("summary", share.getContent());
        params.putString("targetUrl", share.getUrl());
        return params;
    }

    private static void wechat(Share share, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = share.getUrl();
        // Only the page link, title and description are sent, so the Share's image plays no part
        // in WeChat shares.
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = share.getTitle();
        message.description = share.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millis make each request's transaction label distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        App.wxAPI.sendReq(req);
    }
}
