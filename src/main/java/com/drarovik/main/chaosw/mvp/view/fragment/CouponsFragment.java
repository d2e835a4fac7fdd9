/*
 * Shows one list of coupons, chosen by the string passed to newInstance, with pull-to-refresh and
 * load-more. That string is read in onCreate and handed to every presenter call and to
 * CouponsAdapter. initView wires the refresh listener and the list layout, asks the presenter to
 * set up the adapter, and then requests data. The ICouponsView methods at the end let the
 * presenter build the adapter, redraw the list, fill or hide the count row, and reach the refresh
 * layout.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.mvp.presenter.CouponsPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.CouponsAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.ICouponsView;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

/**
 * 优惠券列表
 */

public class CouponsFragment extends MvpFragment<CouponsPresenter> implements ICouponsView, OnRefreshLoadMoreListener {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Null when the fragment was not made through newInstance, and passed on unchanged to the
     * presenter and the adapter.
     */
    private String mParam1;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_nuber)
    LinearLayout llNber;
    @BindView(R.id.tv_nuber)
    TextView tvNuber;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private CouponsAdapter couponsAdapter;
    public EmptyWrapper emptyWrapper;

    public static CouponsFragment newInstance(String param1) {
        CouponsFragment fragment = new CouponsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment created without newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void lazyLoad() {
        // Uses the same true flag as initData and onRefresh; onLoadMore is the only caller here
        // that passes false.
        mvpPresenter.request(mParam1, true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // initEvent goes first, so the layout manager is set and the presenter has received
        // intAdapter(mParam1) before the first request.
        initEvent();
        initData();
    }

    private void initData() {
        mvpPresenter.request(mParam1, true);
    }

    private void initEvent() {
        // The fragment handles both gestures itself, through onRefresh and onLoadMore.
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        RecycleViewDivider divider = new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mvpPresenter.intAdapter(mParam1);
    }

    @Override
    protected CouponsPresenter createPresenter() {
        return new CouponsPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_coupons;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.request(mParam1, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.request(mParam1, true);
    }

    @Override
    public void refreshAdapter() {
        // The wrapper is notified rather than couponsAdapter so that it can switch between the
        // empty view and the rows. createAdapter must have run first, or emptyWrapper is null.
        emptyWrapper.notifyDataSetChanged();
        // Both indicators are stopped, whichever gesture started the request.
        smartrefreshlayout.finishRefresh();
        smartrefreshlayout.finishLoadMore();
    }

    @Override
    public void createAdapter(ArrayList<Coupons> data) {
        couponsAdapter = new CouponsAdapter(mActivity, R.layout.coupons_iten1, data, mParam1);
        emptyWrapper = new EmptyWrapper<>(couponsAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无数据", R.drawable.yhq));
        rv.setAdapter(emptyWrapper);
    }

    @Override
    public void llNberGone(int visibility) {
        llNber.setVisibility(visibility);
    }

    @Override
    public void setNuber(String text) {
        tvNuber.setText(text);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }
}
