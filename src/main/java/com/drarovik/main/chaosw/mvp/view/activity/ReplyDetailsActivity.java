/*
 * Displays only the reply-details layout: initView does nothing and createPresenter returns null,
 * so this screen has no presenter, bound views or handlers.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;

/**
 * 回复详情页面
 */

public class ReplyDetailsActivity extends MvpActivity {


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_reply_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
