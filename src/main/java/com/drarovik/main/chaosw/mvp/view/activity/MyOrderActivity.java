/*
 * Shows the user's orders on three tabs, one MyOrderFragment per order state, in a ViewPager tied
 * to a TabLayout. startAction passes the tab to open. initView reads that tab and builds the
 * fragments, and onInvoke later builds the pager adapter from them, so the fragments must exist
 * before onInvoke runs.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.AuditionTabLayoutAdapter;
import com.drarovik.main.chaosw.mvp.view.fragment.MyOrderFragment;
import com.drarovik.main.chaosw.util.SetTabLayout;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class MyOrderActivity extends MvpActivity<BasePresenter> {

    /**
     * Tab titles; each string in tiles is also handed to the matching fragment.
     */
    public static final String DFK = "待付款";
    public static final String YFK = "已付款";
    public static final String TKZ = "已取消";
    public static final String YTK = "已退课";

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private AuditionTabLayoutAdapter mAuditionTabLayoutAdapter;
    /**
     * Titles and fragments line up by index: title 0 (DFK) goes with the fragment built from DFK,
     * and so on for indexes 1 and 2.
     */
    private String[] tiles = {DFK, YFK, TKZ};
    private Fragment[] mFragments = new Fragment[3];
    private int index = 0;//设置顶部按钮点的哪一个

    @Override
    protected int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, which opens the first tab.
        index = getIntent().getIntExtra("index", 0);
        mb.setOnClickListener(this);
        intFragment();
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        initViewPager();
    }

    private void intFragment() {
        MyOrderFragment myOrderFragment = MyOrderFragment.newInstance(DFK);
        MyOrderFragment myOrderFragment1 = MyOrderFragment.newInstance(YFK);
        MyOrderFragment myOrderFragment2 = MyOrderFragment.newInstance(TKZ);
        mFragments[0] = myOrderFragment;
        mFragments[1] = myOrderFragment1;
        mFragments[2] = myOrderFragment2;
    }

    private void initViewPager() {
        mAuditionTabLayoutAdapter = new AuditionTabLayoutAdapter(getSupportFragmentManager(), this, tiles, mFragments);
        viewPager.setAdapter(mAuditionTabLayoutAdapter);
        tablayout.setupWithViewPager(viewPager);
        // Posted so the indicator is set after the tab strip has been laid out.
        viewPager.post(() -> SetTabLayout.Companion.setIndicator(tablayout, 20, 20));
        // A limit of 3 with three pages keeps every page alive, so switching tabs does not destroy
        // fragment views.
        viewPager.setOffscreenPageLimit(3);//缓存界面数
        // Called after the adapter is set. ViewPager clamps out-of-range values, so an index of 5
        // opens the last tab.
        viewPager.setCurrentItem(index);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this activity.
        return null;
    }

    /**
     * index picks the opening tab: 0 for DFK, 1 for YFK, 2 for TKZ.
     */
    public static void startAction(Context context, int index) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

}
