/*
 * Shows the user's course-study records in a pull-to-refresh list backed by the presenter's data
 * list, with a delete mode that the action bar's right text turns on and off. A pull asks the
 * presenter for the first page and load-more for the next. When a load ends, the presenter calls
 * refreshAdapter, which redraws the list and closes both loading states. In delete mode each
 * record carries a check flag, and select-all and the delete button read and write these flags on
 * the shared data list. A tap on a record is handed to the presenter's getPayUrl.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.presenter.ClassRecordPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.CouserRecordAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IMyNotesView;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class (course-study) records: a page at a time; "删除" switches to checking records to delete.
 */
public class ClassRecordcActivity extends MvpActivity<ClassRecordPresenter> implements IMyNotesView, OnRefreshLoadMoreListener {
    private MyActionBar actionBar;
    private SmartRefreshLayout refresh;
    private View llBottom;
    private TextView tvAllcheck;
    private ImageView ivAllcheck;
    private CouserRecordAdapter adapter;
    /**
     * Wraps the record adapter and is the one set on the RecyclerView, so every redraw below is
     * notified on this wrapper rather than on adapter.
     */
    private BaseEmptyAdapter<ClassRecord> emptyAdapter;

    @Override
    protected ClassRecordPresenter createPresenter() {
        return new ClassRecordPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_class_record;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        actionBar = findViewById(R.id.actionbar);
        actionBar.setOnClickListener(this);
        llBottom = findViewById(R.id.ll_bottom);
        tvAllcheck = findViewById(R.id.tv_allcheck);
        ivAllcheck = findViewById(R.id.iv_allcheck);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        adapter = new CouserRecordAdapter(this, R.layout.couse_iten4, mvpPresenter.data);
        adapter.setOnItemClickListener(mvpPresenter::getPayUrl);
        emptyAdapter = new BaseEmptyAdapter<>(adapter);
        rvContent.setAdapter(emptyAdapter);
        findViewById(R.id.ll_allcheck).setOnClickListener(v -> mvpPresenter.checkIsAll());
        // Collects only the records whose check flag is set, in list order. When nothing is
        // checked, an empty list is still passed to deleteRecords.
        findViewById(R.id.btn_del).setOnClickListener(v -> {
            List<ClassRecord> checked = new ArrayList<>();
            for (ClassRecord record : mvpPresenter.data) {
                if (record.isCheck()) checked.add(record);
            }
            mvpPresenter.deleteRecords(checked);
        });
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onInvoke() {
        // Starting the refresh animation triggers onRefresh, so the first page loads through the
        // same path as a pull.
        refresh.autoRefresh();
    }

    @Override
    public void clickListener(View v) {
        // Only the action bar's right text toggles delete mode; every other click keeps the base
        // class's handling.
        if (v.getId() == R.id.tv_back_right) mvpPresenter.setDelete();
        else super.clickListener(v);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.requestRecords(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.requestRecords(false);
    }

    @Override
    public void refreshAdapter() {
        emptyAdapter.notifyDataSetChanged();
        // Both finish calls are made because the same callback ends a refresh and a load-more, and
        // this screen does not track which one was running.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void setCheckBox(boolean isCheck) {
        ivAllcheck.setImageResource(isCheck ? R.drawable.dangqianxuanzhong : R.drawable.dangqianweixuanzhong);
    }

    @Override
    public void setLinearLayout(int visibility) {
        llBottom.setVisibility(visibility);
    }

    @Override
    public String getMyActionBarRight() {
        return actionBar.getTvRight().toString();
    }

    @Override
    public void setMyActionBarRight(String text) {
        actionBar.setTvRight(text);
    }

    @Override
    public void setCheckTextView(String text) {
        tvAllcheck.setText(text);
    }

    @Override
    public String getCheckTextView() {
        return tvAllcheck.getText().toString();
    }

    @Override
    public void allCheck() {
        check(true);
    }

    @Override
    public void allInvertCheck() {
        check(false);
    }

    /**
     * Sets one flag on every loaded record and redraws; allCheck, allInvertCheck and delete all go
     * through here.
     */
    private void check(boolean check) {
        for (ClassRecord record : mvpPresenter.data) record.setCheck(check);
        emptyAdapter.notifyDataSetChanged();
    }

    /** Entering or leaving delete mode starts with nothing checked. */
    @Override
    public void delete(boolean getMyActionBarRightText) {
        // The flag only sets the adapter's edit state. The select-all label and icon are reset
        // together with the record flags, so all three stay in step.
        adapter.setEdit(getMyActionBarRightText);
        setCheckTextView("全选");
        setCheckBox(false);
        check(false);
    }

    @Override
    public SmartRefreshLayout getSmartrefreshlayout() {
        return refresh;
    }
}
