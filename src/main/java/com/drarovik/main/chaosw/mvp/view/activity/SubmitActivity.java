/*
 * Hosts SubmitFragment in fl_content under a title bar whose click finishes the screen.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseActivity;
import com.drarovik.main.chaosw.mvp.view.fragment.SubmitFragment;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * "学习记录": the learning record, shown by SubmitFragment.
 */
public class SubmitActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_submit);
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener((MyActionBar.OnClickListener) v -> finish());
    }

    @Override
    protected void onInvoke() {
        // Added only when the container is empty, so a fragment the manager restored after
        // recreation is not added twice. commitAllowingStateLoss lets the add go through even if
        // state has already been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new SubmitFragment()).commitAllowingStateLoss();
        }
    }
}
