package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;

import com.drarovik.main.chaosw.base.BaseActivity;

/**
 * Placeholder of the order screen until the orders issue writes it: buying is not available yet,
 * so it says so and closes without placing anything.
 */
public class ConfirmOrderActivity extends BaseActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        Toast("暂不支持购买");
        finish();
    }
}
