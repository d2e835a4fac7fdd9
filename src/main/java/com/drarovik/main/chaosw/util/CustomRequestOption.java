package com.drarovik.main.chaosw.util;

import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;

/**
 * The Glide options of the app's pictures: a grey box while loading and when loading fails.
 */
public class CustomRequestOption {
    public static final RequestOptions options = new RequestOptions().placeholder(R.color.page_bg).error(R.color.page_bg);
}
