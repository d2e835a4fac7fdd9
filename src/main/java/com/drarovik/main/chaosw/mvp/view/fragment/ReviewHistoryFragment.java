/*
 * Shows one tab's assessment records a page at a time inside a SmartRefreshLayout. Pulling down
 * reloads page 1 and replaces the rows. Loading more asks for the next page and appends its rows.
 * The tab type is stored in the arguments by newInstance and read back in initView. The first load
 * starts when lazyLoad triggers autoRefresh. There is no presenter of its own: the generic
 * BasePresenter supplies api and addSubscribe for the request. Each request ends in
 * refreshAdapter, which stops both animations and redraws.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.EvaluationRecordBean;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.activity.ReviewHistoryActivity;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One tab of the assessment history (first, full-real or phase), a page at a time (assess/history).
 */
public class ReviewHistoryFragment extends MvpFragment<BasePresenter<BaseView>> implements OnRefreshLoadMoreListener {
    private SmartRefreshLayout refresh;

    /**
     * Shared by the adapter and the request callbacks. It is cleared only when a first-page
     * request succeeds, so a failed refresh keeps the rows already shown.
     */
    private final List<EvaluationRecordBean> data = new ArrayList<>();
    private BaseEmptyAdapter mEmptyAdapter;
    private int type;
    /**
     * The page last asked for, counting from 1. It is set before the request goes out, and the
     * success callback compares it with the page total.
     */
    private int page = 1;

    /** The tab's title gives its type: 1 first, 2 full-real, 3 phase. */
    public static ReviewHistoryFragment newInstance(String title) {
        ReviewHistoryFragment fragment = new ReviewHistoryFragment();
        Bundle bundle = new Bundle();
        // The title's position in the list plus one. For example, QZ at index 1 gives type 2. A
        // title that is not in the list gives indexOf -1, so the type becomes 0.
        bundle.putInt("type", Arrays.asList(ReviewHistoryActivity.SC, ReviewHistoryActivity.QZ, ReviewHistoryActivity.JD).indexOf(title) + 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_normal_table;
    }

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments() is non-null only when the fragment was made through newInstance.
        type = getArguments().getInt("type");
        refresh = rootView.findViewById(R.id.refresh);
        RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        BaseCommonAdapter<EvaluationRecordBean> adapter = new BaseCommonAdapter<EvaluationRecordBean>(mActivity, R.layout.item_section, data) {
            @Override
            protected void convert(ViewHolder holder, EvaluationRecordBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName() + "\n" + bean.getDate());
                holder.setText(R.id.tv_num, "答对" + bean.getRight() + "/" + bean.getTotal() + "  " + bean.getScore() + "分");
            }
        };
        mEmptyAdapter = new BaseEmptyAdapter(adapter, R.layout.empty_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        rvContent.setAdapter(mEmptyAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh calls onRefresh, which calls getHistory(true), so the first page loads the
        // first time lazyLoad runs.
        refresh.autoRefresh();
    }

    private void getHistory(boolean first) {
        // A refresh resets page to 1. A load-more steps it forward first, so page 2 becomes 3
        // before the request is made.
        page = first ? 1 : page + 1;
        mvpPresenter.addSubscribe(mvpPresenter.api.getEvaluationHistory(type, page),
                new BaseObserver<PageBean<List<EvaluationRecordBean>>>(this, false) {
                    @Override
                    protected void onSuccees(PageBean<List<EvaluationRecordBean>> result) {
                        if (first) {
                            data.clear();
                            // Turns load-more back on in case an earlier last page had switched it
                            // off.
                            refresh.resetNoMoreData();
                        }
                        // Once the last page has arrived, load-more is switched off. For example,
                        // with page_total 3 this happens after page 3. A page_total of 0 switches
                        // it off after page 1.
                        if (page >= result.getPage_total()) refresh.finishLoadMoreWithNoMoreData();
                        data.addAll(result.getList());
                    }

                    @Override
                    protected void onFailure(String message) {
                        Toast(message);
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the refresh and load-more animations and redraws once the request
                        // ends.
                        refreshAdapter();
                    }
                });
    }

    @Override
    public void refreshAdapter() {
        // Both finish calls are made, so whichever gesture started the request has its animation
        // stopped.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        mEmptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getHistory(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getHistory(false);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }
}
