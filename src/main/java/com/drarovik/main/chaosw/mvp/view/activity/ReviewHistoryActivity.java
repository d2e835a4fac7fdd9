/*
 * Shows review history as three tabs, one ReviewHistoryFragment per assessment category. Each
 * category string is passed to its fragment and also used as the tab title. startAction clears the
 * current topic on the TopicClient singleton before launching. The pager is built in onInvoke,
 * while initView does nothing, and the tab indicator is adjusted in a posted call. No presenter is
 * created.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.AuditionTabLayoutAdapter;
import com.drarovik.main.chaosw.mvp.view.fragment.ReviewHistoryFragment;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.SetTabLayout;

/**
 * 复习历史
 *
 */

public class ReviewHistoryActivity extends MvpActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Index i of this array titles index i of mFragments, so both must keep the same order.
     */
    private String[] tiles = new String[]{SC, QZ, JD};
    private Fragment[] mFragments = new Fragment[3];
    private AuditionTabLayoutAdapter mAuditionTabLayoutAdapter;

    public static final String SC = "首次测评";
    public static final String QZ = "全真测评";
    public static final String JD = "阶段测评";

    @Override
    protected int setLayout() {
        return R.layout.activity_review_history;
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view){
        if(view.getId() == R.id.iv_back){
            finish();
        }
    }

    @Override
    protected void onInvoke() {
        initViewPager();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    public static void startAction(Context mContext) {
        // Passing null clears whatever topic the singleton held before this screen opens.
        TopicClient.getInstance().setmTopic(null);
        Intent it = new Intent(mContext, ReviewHistoryActivity.class);
        mContext.startActivity(it);
    }

    private void initViewPager() {
        ReviewHistoryFragment mSceFragment = ReviewHistoryFragment.newInstance(SC);
        ReviewHistoryFragment mQzFragment = ReviewHistoryFragment.newInstance(QZ);
        ReviewHistoryFragment mJdFragment = ReviewHistoryFragment.newInstance(JD);
        mFragments[0] = mSceFragment;
        mFragments[1] = mQzFragment;
        mFragments[2] = mJdFragment;
        // The adapter pairs the titles and fragments arrays by position.
        mAuditionTabLayoutAdapter = new AuditionTabLayoutAdapter(getSupportFragmentManager(), this, tiles, mFragments);
        viewPager.setAdapter(mAuditionTabLayoutAdapter);
        tablayout.setupWithViewPager(viewPager);
        // Posting defers the indicator change until the ViewPager's pending layout has run, after
        // setupWithViewPager has created the tabs.
        viewPager.post(()-> SetTabLayout.Companion.setIndicator(tablayout,20,20));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
