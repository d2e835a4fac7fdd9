/*
 * Lists a topic's records in two tabs with pull-to-refresh and paging, and lets the user enter a
 * delete mode to check and delete records. The presenter owns the datas list the adapter displays.
 * Refreshing, loading more or switching tabs calls request with the current tabIndex, and the
 * presenter answers through refreshAdapter, which stops the animations and clears isNetWork. An
 * EmptyWrapper sits between the RecyclerView and the adapter, so every redraw is announced on the
 * wrapper. The adapter reports check changes through isAllCheck, which keeps the bottom select-all
 * label and icon in step.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.TopicRecordPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.TopicRecordAdapter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

public class TopicRecordActivity extends MvpActivity<TopicRecordPresenter> implements BaseView, TopicRecordAdapter.onAllCheckListener, OnRefreshLoadMoreListener {

    @BindView(R.id.rv_content)

    RecyclerView rvContent;
    @BindView(R.id.refresh)

    SmartRefreshLayout refresh;
    /**
     * Built in initView over the presenter's datas list; redraws go through wrapAdapter, not
     * through this adapter.
     */
    TopicRecordAdapter adapter;
    @BindView(R.id.iv_allcheck)

    ImageView ivAllcheck;
    @BindView(R.id.tv_allcheck)

    TextView tvAllcheck;
    @BindView(R.id.ll_allcheck)

    LinearLayout llAllcheck;
    @BindView(R.id.btn_del)

    SuperButton btnDel;
    @BindView(R.id.ll_bottom)

    RelativeLayout llBottom;
    @BindView(R.id.tv_back_right)

    TextView tvDel;

    @BindView(com.drarovik.main.xinxinghua.R.id.iv_back_left)

    ImageButton ivBackLeft;
    @BindView(R.id.tv_title_left)

    Button tvTitleLeft;
    @BindView(R.id.tv_title_right)

    Button tvTitleRight;
    EmptyWrapper wrapAdapter;

    /**
     * Selected tab: 0 for the left title button, 1 for the right. It is passed to every request
     * and del call.
     */
    int tabIndex = 0;

    /**
     * True while checkboxes and the bottom delete bar are shown. resetDel toggles it and
     * refreshDel forces it off.
     */
    boolean delMode;
    /**
     * While true, the delete toggle and both tab buttons ignore taps; refreshAdapter sets it back
     * to false.
     */
    public boolean isNetWork;

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_record;
    }

    @Override
    protected void onInvoke() {
        // Starting the refresh animation fires onRefresh, which loads the first page of tab 0.
        refresh.autoRefresh();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        adapter = new TopicRecordAdapter(mContext, getMvpPresenter().datas);
        adapter.setOnAllCheckListener(this);
        // The RecyclerView gets the wrapper, which shows emptyLayout in place of rows when the
        // wrapped adapter has no items.
        wrapAdapter = new EmptyWrapper(adapter);
        View emptyLayout = View.inflate(mContext, R.layout.empty_layout, null);
        // Inflating with a null parent gives the view no layout params, so they are set here to
        // make the empty view fill the list.
        emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapAdapter.setEmptyView(emptyLayout);
        rvContent.setAdapter(wrapAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false asks for the next page of the current tab; onRefresh passes true to reload from
        // the start.
        getMvpPresenter().request(tabIndex, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMvpPresenter().request(tabIndex, true);
    }

    @OnClick({com.drarovik.main.xinxinghua.R.id.iv_back_left, R.id.btn_del, R.id.ll_allcheck, R.id.tv_title_left, R.id.tv_title_right, R.id.tv_back_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
                finish();
                break;

            case R.id.tv_back_right:
                // Ignored while a request is running. With no records there is nothing to delete,
                // so delete mode is not entered.
                if (isNetWork) {
                    return;
                }
                if (!ObjectUtil.isNullOrEmpty(adapter.getAll())) {
                    resetDel();
                }
                break;
            case R.id.ll_allcheck:
                // The label text doubles as state: while it reads "全选", a tap checks every item;
                // otherwise a tap unchecks every item.
                if ("全选".equals(tvAllcheck.getText())) {
                    allCheck(true);
                } else {
                    allCheck(false);
                }
                break;
            case R.id.btn_del:
                // The checked records go to the presenter only when at least one is checked;
                // otherwise a toast is shown.
                if (adapter.hasCheckDel()) {
                    getMvpPresenter().del(tabIndex, adapter.getCheck());
                } else {
                    AppToast.showToast("请先选择要删除的记录！");
                }
                break;
            case R.id.tv_title_left:
                // Tapping the tab that is already selected, or any tab during a request, does
                // nothing. Otherwise the two colors swap and the new tab reloads from its first
                // page.
                if (tabIndex == 0 || isNetWork) return;
                tabIndex = 0;
                tvTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccentDark));
                getMvpPresenter().request(tabIndex, true);
                break;
            case R.id.tv_title_right:
                if (tabIndex == 1 || isNetWork) return;
                tabIndex = 1;
                tvTitleLeft.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccentDark));
                tvTitleRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                getMvpPresenter().request(tabIndex, true);
                break;
        }
    }

    /**
     * Sets every item's check state, redraws through the wrapper, then makes the bottom label
     * match.
     */
    private void allCheck(boolean checked) {
        adapter.allCheck(checked);
        wrapAdapter.notifyDataSetChanged();
        bottomAllCheck(checked);
    }

    /**
     * With checked true it shows "反选" and the selected icon, so the next tap on ll_allcheck
     * unchecks everything.
     */
    private void bottomAllCheck(boolean checked) {
        if (checked) {
            tvAllcheck.setText("反选");
            ivAllcheck.setImageResource(R.drawable.dangqianxuanzhong);
        } else {
            tvAllcheck.setText("全选");
            ivAllcheck.setImageResource(R.drawable.dangqianweixuanzhong);

        }
    }

    /**
     * Toggles delete mode. Both entering and leaving reset the select-all label and icon, and the
     * title text flips between "取消" and "删除".
     */
    private void resetDel() {
        delMode = !delMode;
        adapter.reset(delMode);
        wrapAdapter.notifyDataSetChanged();
        tvAllcheck.setText("全选");
        ivAllcheck.setImageResource(R.drawable.dangqianweixuanzhong);
        if (delMode) {
            llBottom.setVisibility(View.VISIBLE);
            tvDel.setText("取消");
        } else {
            llBottom.setVisibility(View.GONE);
            tvDel.setText("删除");
        }
    }

    /**
     * Leaves delete mode unconditionally, where resetDel toggles it; refreshAdapter calls it once
     * the list is empty.
     */
    private void refreshDel() {

        delMode = false;
        adapter.reset(delMode);
        wrapAdapter.notifyDataSetChanged();
        tvAllcheck.setText("全选");
        ivAllcheck.setImageResource(R.drawable.dangqianweixuanzhong);
        llBottom.setVisibility(View.GONE);
        tvDel.setText("删除");

    }


    @Override
    protected TopicRecordPresenter createPresenter() {
        return new TopicRecordPresenter(this);
    }

    @Override
    public void refreshAdapter() {
        wrapAdapter.notifyDataSetChanged();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        isNetWork = false;
        if (ObjectUtil.isNullOrEmpty(adapter.getAll())) {
            refreshDel();
        }
    }

    @Override
    public void isAllCheck(boolean ally) {
        bottomAllCheck(ally);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }

}
