/*
 * Lists the courses of one package in a pull-to-refresh list with load-more turned off.
 * startAction puts the package id and a title into the intent, and the title is shown on the
 * action bar. The adapter reads the presenter's data list directly. A refresh asks the presenter
 * to request, and refreshAdapter then redraws and ends the spinner. Refresh starts on every
 * onResume, so the list reloads each time the page comes back to the front.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.MyPackageCoursePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyPackageCourseAdapter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

/**
 * 功能：我的套餐课程界面
 */

public class MyPackageCourseActivity extends MvpActivity<MyPackageCoursePresenter> implements OnRefreshListener {


    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.rv_package_course)
    RecyclerView rvPackageCourse;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private EmptyWrapper emptyWrapper;
    private MyPackageCourseAdapter myPackageCourseAdapter;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only delegates; nothing extra is saved.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_package_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // intAdapter reads mvpPresenter.data, so the presenter must already exist at this point.
        intMyActionBar();
        intRecyclerView();
        intAdapter();
    }


    private void intMyActionBar() {
        // A missing CLASSNAME extra leaves a null title.
        mb.setTitle(getIntent().getStringExtra("CLASSNAME"));
        mb.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh triggers onRefresh, which calls request, so data reloads on first show and
        // on each return to the page.
        smartrefreshlayout.autoRefresh();
    }

    private void intAdapter() {
        myPackageCourseAdapter = new MyPackageCourseAdapter(this, mvpPresenter.data);
        emptyWrapper = new EmptyWrapper(myPackageCourseAdapter);
        // The empty view, with its text and picture, shows while the course list has no rows.
        emptyWrapper.setEmptyView(setEmptyView("此套餐暂无课程", R.drawable.wukechengdatu));
        rvPackageCourse.setAdapter(emptyWrapper);
    }

    private void intRecyclerView() {
        smartrefreshlayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used; the whole list comes from one request.
        smartrefreshlayout.setEnableLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvPackageCourse.setLayoutManager(linearLayoutManager);
    }




    @Override
    protected MyPackageCoursePresenter createPresenter() {
        return new MyPackageCoursePresenter(this);
    }

    @Override
    public void refreshAdapter() {
        // Notifies the wrapper, because it, not myPackageCourseAdapter, is the adapter set on the
        // RecyclerView.
        emptyWrapper.notifyDataSetChanged();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getMvpPresenter().request();
    }


    /**
     * 启动套餐课程的方法
     */
    public static void startAction(Context con, String packageId, String className) {
        // package_id travels with the intent, and CLASSNAME becomes the action bar title.
        Intent intent = new Intent(con, MyPackageCourseActivity.class);
        intent.putExtra("package_id", packageId);
        intent.putExtra("CLASSNAME", className);
        con.startActivity(intent);
    }

}
