/*
 * Screen listing downloaded courses from the presenter's data1 list, with a delete mode that the
 * tvDelete label toggles. Each resume calls autoRefresh, whose onRefresh asks the presenter for
 * the courses, and refreshAdapter redraws the list and stops the spinner. In delete mode a bottom
 * bar holds a select-all check box, a select-all button and a delete button. The presenter drives
 * selection and labels through the view methods allCheck, allInvertCheck, setCheckBox and
 * setCheckTextView. After every change to the adapter, emptyWrapper is notified so the empty view
 * is rechecked.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.OfflineCoursePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.OfflineCourseAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IOfflineCoureView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

/**
 * 我的下载界面
 */
public class OfflineCourseActivity extends MvpActivity<OfflineCoursePresenter> implements IOfflineCoureView, OnRefreshListener {
    /**
     * Its text doubles as the mode state: DELETE means delete mode is off, and CANCEL means it is
     * on.
     */
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.bt_check)
    TextView btCheck;
    @BindView(R.id.bt_delete)
    TextView btDelete;
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Labels compared against tvDelete's text to decide which way the toggle goes.
     */
    public static final String DELETE = "删除";
    public static final String CANCEL = "取消";

    private OfflineCourseAdapter offlineCourseAdapter;
    public EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.fragment_offline_course;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before intEvent runs, because intEvent attaches a listener to it.
        intRecyclerView();
        intEvent();

        //初始化刷新
        refresh.setOnRefreshListener(this);
    }


    /**
     * 刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the screen comes back to the front.
        refresh.autoRefresh();
    }

    @SuppressLint("CheckResult")
    private void intEvent() {
        com.jakewharton.rxbinding2.view.RxView.clicks(iv).subscribe(aVoid -> {
            finish();
        });
        tvDelete.setOnClickListener(aVoid -> {
            // With no items, delete mode cannot be entered, so the label and the bar stay as they
            // are.
            if (offlineCourseAdapter.getSize() == 0) {
                return;
            }
            // All three steps read the text before it is switched, so the switch must stay last:
            // showing DELETE means enter delete mode (bar VISIBLE) and show CANCEL; otherwise
            // leave it (GONE).
            setLinearLayout(this.tvDelete.getText().equals(DELETE) ? View.VISIBLE : View.GONE);
            delete(this.tvDelete.getText().equals(DELETE));
            tvDelete.setText(tvDelete.getText().equals(DELETE) ? CANCEL : DELETE);
        });

        com.jakewharton.rxbinding2.view.RxView.clicks(checkBox).subscribe(aVoid -> {
            // The check box and the select-all button both route through the same presenter call.
            getMvpPresenter().checkIsAll();
            emptyWrapper.notifyDataSetChanged();
        });

        com.jakewharton.rxbinding2.view.RxView.clicks(btCheck).subscribe(aVoid -> {
            getMvpPresenter().checkIsAll();
            emptyWrapper.notifyDataSetChanged();
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(btDelete).subscribe(aVoid -> {
            // The wrapper is notified after the adapter changes, so the empty view shows if no
            // items are left.
            offlineCourseAdapter.delete();
            emptyWrapper.notifyDataSetChanged();
        });
        // An item tap only redraws, so checked states and any count shown stay current.
        offlineCourseAdapter.setOnItemClickListener(() -> {
            emptyWrapper.notifyDataSetChanged();
        });
    }

    private void intRecyclerView() {
        // Load-more is turned off; each refresh loads the whole list.
        refresh.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads the presenter's data1, so the presenter must be created before
        // initView.
        offlineCourseAdapter = new OfflineCourseAdapter(this, R.layout.offline_course_iten
                , getMvpPresenter().data1);
        emptyWrapper = new EmptyWrapper(offlineCourseAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无下载课程", R.drawable.wukechengdatu));
        recyclerview.setAdapter(emptyWrapper);
    }

    @Override
    protected OfflineCoursePresenter createPresenter() {
        return new OfflineCoursePresenter(this);
    }


    @Override
    public void refreshAdapter() {
        emptyWrapper.notifyDataSetChanged();
        refresh.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    @Override
    public void allCheck() {
        // Sets every item checked, then redraws through the wrapper.
        offlineCourseAdapter.allCheck(true);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void allInvertCheck() {
        offlineCourseAdapter.allCheck(false);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void delete(boolean isDelete) {
        // Passes the mode to the adapter and redraws the rows in the new mode.
        offlineCourseAdapter.setDelete(isDelete);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setCheckBox(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    @Override
    public void setLinearLayout(int i) {
        linearLayout.setVisibility(i);
    }

    @Override
    public void setCheckTextView(String string) {
        btCheck.setText(string);
    }

    @Override
    public String getCheckTextView() {
        return btCheck.getText().toString();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
           getMvpPresenter().requestCourse();
    }
}
