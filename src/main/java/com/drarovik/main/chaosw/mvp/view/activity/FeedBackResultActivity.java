/*
 * Shows the reports the user sent about question errors as a pull-to-refresh list that pages on
 * pull-up. The presenter owns the list of beans, and the adapter is built on that same list. The
 * presenter fills the list and then calls refreshAdapter to redraw. A pull-down calls
 * loadData(true) and a pull-up calls loadData(false). The first load starts when onInvoke triggers
 * the refresh layout.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.FeedBackResultBean;
import com.drarovik.main.chaosw.mvp.presenter.FeedBackResultPresenter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The results of the errors the user reported in questions: the question, the error type and
 * text, and whether it has been dealt with; 20 a page.
 */
public class FeedBackResultActivity extends MvpActivity<FeedBackResultPresenter> implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout refresh;
    /**
     * Wraps the row adapter and shows empty_layout in place of the rows while the list has no
     * items.
     */
    private BaseEmptyAdapter<FeedBackResultBean> emptyAdapter;

    @Override
    protected FeedBackResultPresenter createPresenter() {
        return new FeedBackResultPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback_result;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // mvpPresenter.data is passed by reference, so items the presenter adds appear after
        // notifyDataSetChanged without rebuilding the adapter.
        emptyAdapter = new BaseEmptyAdapter<>(new CommonAdapter<FeedBackResultBean>(this, R.layout.item_feedback_result, mvpPresenter.data) {
            @Override
            protected void convert(ViewHolder holder, FeedBackResultBean bean, int position) {
                // The question's content is HTML: fromHtml drops the tags and the text is trimmed.
                // A report with no question item gets an empty topic instead of failing.
                holder.setText(R.id.tv_topic, bean.item == null ? "" : Html.fromHtml(bean.item.getContent()).toString().trim());
                holder.setText(R.id.tv_type, bean.getFeedbacktypename());
                holder.setText(R.id.tv_content, bean.feedbackcontent);
                holder.setText(R.id.tv_date, bean.date);
                // The two labels read processed and not processed, chosen by the bean's flag.
                holder.setText(R.id.tv_state, bean.isprocess() ? "已处理" : "未处理");
            }
        }, R.layout.empty_layout);
        rvContent.setAdapter(emptyAdapter);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    /** The first load starts once the login check has passed. */
    @Override
    protected void onInvoke() {
        // autoRefresh shows the header and calls onRefresh, so the first page comes through
        // loadData(true).
        refresh.autoRefresh();
    }

    @Override
    public void refreshAdapter() {
        emptyAdapter.notifyDataSetChanged();
        // Both finishes are called because the presenter reports through this one method after
        // either a pull-down or a pull-up.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mvpPresenter.loadData(false);
    }
}
