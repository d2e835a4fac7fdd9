/*
 * Shows the user's coupons on three tabs labelled from tiles. Each tab holds a CouponsFragment
 * created with "1", "2" or "3", in the same order as the titles. The pager and tabs are built in
 * onInvoke, and the screen has no presenter of its own.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.AuditionTabLayoutAdapter;
import com.drarovik.main.chaosw.mvp.view.fragment.CouponsFragment;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * My coupons: usable, used and expired ones on three tabs.
 */
public class CouponsActivity extends MvpActivity<BasePresenter> {
    private final String[] tiles = {"未使用", "已使用", "已过期"};

    @Override
    protected int setLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        MyActionBar mb = findViewById(R.id.mb);
        mb.setTitle("我的优惠券");
        mb.setOnClickListener(this);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        Fragment[] fragments = {CouponsFragment.newInstance("1"), CouponsFragment.newInstance("2"), CouponsFragment.newInstance("3")};
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new AuditionTabLayoutAdapter(getSupportFragmentManager(), this, tiles, fragments));
        // A limit of 3 keeps every other page alive while any one page is showing, so switching
        // among the three tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
