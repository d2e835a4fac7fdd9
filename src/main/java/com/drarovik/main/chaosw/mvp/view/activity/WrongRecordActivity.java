/*
 * Lists the wrong answers grouped by question type, each with its count, and opens the questions
 * of a tapped type. The pull-to-refresh layout drives loading: its refresh listener asks the
 * presenter for the list, and the presenter answers through returnErrorList. That method replaces
 * the shared types list in place, redraws and ends the refresh. A refresh is started on first
 * invoke and again on each restart.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.mvp.presenter.WrongRecordPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IWrongRecordView;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The wrong-question book: the wrong answers by question type with their counts; a type opens its
 * questions (TopicListActivity, mode 4).
 */
public class WrongRecordActivity extends MvpActivity<WrongRecordPresenter> implements IWrongRecordView {
    /**
     * Backing list handed by reference to the inner CommonAdapter; it is refilled in place, so the
     * adapter always reads this same list object.
     */
    private final List<WrongRecordBean> types = new ArrayList<>();
    private SmartRefreshLayout refresh;
    /**
     * Notified after each refill; the CommonAdapter inside it draws the rows.
     */
    private BaseEmptyAdapter<WrongRecordBean> emptyAdapter;

    @Override
    protected WrongRecordPresenter createPresenter() {
        return new WrongRecordPresenter(this);
    }

    @Override
    protected int setLayout() {
        // Reuses another screen's layout, which must hold the actionbar, rv_content and refresh
        // ids looked up in initView.
        return R.layout.activity_feedback_result;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        MyActionBar actionBar = findViewById(R.id.actionbar);
        actionBar.setTitle("错题记录");
        // The activity itself handles the action bar's clicks.
        actionBar.setOnClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        emptyAdapter = new BaseEmptyAdapter<>(new CommonAdapter<WrongRecordBean>(this, R.layout.item_product, types) {
            @Override
            protected void convert(ViewHolder holder, WrongRecordBean bean, int position) {
                holder.setText(R.id.tv_name, bean.name);
                holder.setText(R.id.tv_price, bean.num + "题");
                holder.getConvertView().setOnClickListener(v -> {
                    // The chosen type is set on the shared TopicClient before the list screen is
                    // launched, so it is in place when that screen starts in mode 4.
                    TopicClient.getInstance().setRealType(bean.type);
                    TopicListActivity.startAction(mContext, 4);
                });
            }
        });
        rvContent.setAdapter(emptyAdapter);
        refresh = findViewById(R.id.refresh);
        // Only pull-down refresh is used; the request takes no page, so there is nothing more to
        // load.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(layout -> mvpPresenter.request());
    }

    @Override
    protected void onInvoke() {
        // autoRefresh shows the refresh header and fires the listener set in initView, so the
        // first load also goes through mvpPresenter.request().
        refresh.autoRefresh();
    }

    /** Loaded again on every return, as removing wrong answers changes the counts. */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh.autoRefresh();
    }

    @Override
    public void returnErrorList(List<WrongRecordBean> errorList) {
        types.clear();
        // A null reply is treated as an empty list, so the earlier rows never survive a reply.
        if (errorList != null) types.addAll(errorList);
        emptyAdapter.notifyDataSetChanged();
        // Ends the refresh started either by autoRefresh or by a pull.
        refresh.finishRefresh();
    }
}
