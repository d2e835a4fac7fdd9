/*
 * Shows a pull-to-refresh list built on mvpPresenter.myCouserr, wrapped in an EmptyWrapper so that
 * an empty-state view with a text and a drawable appears when the list has no rows. Each onResume
 * calls autoRefresh, which fires onRefresh and then presenter.request(). refreshAdapter is the
 * view callback that redraws the list and ends the refresh. Load-more is switched off, so
 * pull-down is the only way to reload.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.mvp.presenter.MyCoursePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyCourseAdapter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

public class MyCourseActivity extends MvpActivity<MyCoursePresenter> implements BaseView,OnRefreshListener {

    /**
     * Built on mvpPresenter.myCouserr; refreshAdapter resets its isLoading flag and passes it to
     * CustomActionController after each load.
     */
    public  MyCourseAdapter myCourseAdapter;
    @BindView(R.id.mb)      MyActionBar mb;
    @BindView(R.id.rv_my_course)    RecyclerView rvMyCourse;
    @BindView(R.id.smartrefreshlayout)  SmartRefreshLayout smartRefreshLayout;
    /**
     * This wrapper, not myCourseAdapter, is the adapter set on the RecyclerView, so change
     * notifications must go through it.
     */
    private EmptyWrapper emptyWrapper;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb.setOnClickListener(this);
        intRecyclerView();
    }

    /**
     * Reads mvpPresenter.myCouserr, so mvpPresenter must already exist when initView calls this.
     */
    private void intRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is active, and this class has no load-more handler.
        smartRefreshLayout.setEnableLoadMore(false);
        rvMyCourse.setLayoutManager(new LinearLayoutManager(this));
        myCourseAdapter=new MyCourseAdapter(this,mvpPresenter.myCouserr);
        emptyWrapper=new EmptyWrapper<>(myCourseAdapter);
        emptyWrapper.setEmptyView(setEmptyView("\u60a8\u6ca1\u8d2d\u4e70\u8bfe\u7a0b",R.drawable.wukechengdatu));
        rvMyCourse.setAdapter(emptyWrapper);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so the list reloads after returning from another screen as
        // well as on first show.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void refreshAdapter() {
        // Notifying the wrapper lets it switch between the empty view and the course rows when the
        // item count changes.
        emptyWrapper.notifyDataSetChanged();
        // finishRefresh is only called here, so if refreshAdapter never runs after request(), the
        // refresh header keeps spinning.
        smartRefreshLayout.finishRefresh();
        myCourseAdapter.isLoading=false;
        CustomActionController.checkNotAgreement(myCourseAdapter, this);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getMvpPresenter().request();
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_my_course;
    }



}
