/* Stand-in for Tencent X5's WebView (the X5 core can't be had here): the system web view, as X5 falls back to. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * X5's WebView is a FrameLayout, not a subclass of the system web view as here.
 */
public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
