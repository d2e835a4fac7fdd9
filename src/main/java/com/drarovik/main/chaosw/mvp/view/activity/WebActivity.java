/*
 * Opens a web page whose address and title travel as intent extras. startAction packs them under
 * the URL and TITLE keys, and init reads them back to title the action bar and load the page into
 * the SDK's WebView.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseActivity;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.tencent.smtt.sdk.WebView;

/**
 * A web page (a banner's or an exam special's link) under a title bar.
 */
public class WebActivity extends BaseActivity {
    /**
     * Extra keys shared by startAction and init; renaming one breaks the match between the side
     * that writes the extra and the side that reads it.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    public static void startAction(Context context, String url, String title) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra(URL, url).putExtra(TITLE, title));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        MyActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setTitle(getIntent().getStringExtra(TITLE));
        // Any click on the action bar closes the page; the cast picks the bar's own listener type
        // for the lambda.
        actionBar.setOnClickListener((MyActionBar.OnClickListener) v -> finish());
        ((WebView) findViewById(R.id.webview)).loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected boolean isCheckLogin() {
        // Answers false to the base class's login-check question for this page.
        return false;
    }
}
