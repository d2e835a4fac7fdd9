package com.drarovik.main.chaosw.util;

import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;

/**
 * The image viewers' load settings: the loading picture while fetching and on failure.
 */
public class CustomRequestOption {
    /**
     * One instance shared by every image load.
     */
    public static final RequestOptions options = new RequestOptions().placeholder(R.drawable.loading).error(R.drawable.loading);
}
