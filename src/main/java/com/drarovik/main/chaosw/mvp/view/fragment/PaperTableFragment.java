/*
 * Shows a paged list of papers for one question-set type and request ID, with a download control
 * whose display depends on whether the set was bought. startAction stores type, buy and request_id
 * in the arguments, and initView reads them back. The adapter reads the presenter's data and holds
 * a reference to the presenter, and it sits inside a BaseEmptyAdapter that shows empty_layout when
 * nothing is loaded. lazyLoad calls autoRefresh, which reaches onRefresh and getPapers(true, ...),
 * while load-more calls getPapers(false, ...). refreshAdapter stops both spinners and redraws.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.presenter.PaperTablePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.PaperTableAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.PaperTableView;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 试卷列表
 */

public class PaperTableFragment extends MvpFragment<PaperTablePresenter> implements  PaperTableView, OnRefreshLoadMoreListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Read from the "buy" argument, false when it is absent.
     */
    private boolean buy;//是否购买
    private String request_id;
    /**
     * Read from the "type" argument, 1 when it is absent, and passed with every getPapers call.
     */
    private int type;//题集类型
    private PaperTableAdapter mAdapter;
    private BaseEmptyAdapter mEmptyAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_normal_table;
    }

    @Override
    protected void lazyLoad() {
        refresh.autoRefresh();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // getArguments() is used without a null check, so the fragment must be created through
        // startAction.
        type = getArguments().getInt("type", 1);
        buy = getArguments().getBoolean("buy", false);

        //请求ID
        request_id=(String)getArguments().get("request_id");

        // The adapter gets the presenter's list itself, so notifying the wrapper shows whatever
        // the presenter has loaded.
        mAdapter = new PaperTableAdapter(mActivity, buy, mvpPresenter.data, type);
        mAdapter.presenter = mvpPresenter;
        // Every notify goes through this wrapper so that the empty layout replaces the rows when
        // the list is empty.
        mEmptyAdapter = new BaseEmptyAdapter(mAdapter, R.layout.empty_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        rvContent.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        rvContent.setAdapter(mEmptyAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
        // A bought product's papers can be kept for offline use.
        download(buy);
    }

    @Override
    protected PaperTablePresenter createPresenter() {
        return new PaperTablePresenter(this);
    }

    /**
     * Creates the fragment with its arguments Bundle; initView later reads these same three keys.
     */
    public static Fragment startAction(int type, boolean buy,String request_id) {
        PaperTableFragment fragment = new PaperTableFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("buy", buy);
        bundle.putString("request_id",request_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否显示下载按钮
     *
     * @param showDownload
     */
    public void download(boolean showDownload) {
        // The wrapper is redrawn only when the flag actually changes, so passing the current value
        // does nothing.
        if (mAdapter.download != showDownload) {
            mAdapter.download = showDownload;
            mEmptyAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void refreshAdapter() {
        // Both spinners are stopped because this single callback ends a refresh and a load-more
        // alike.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        mEmptyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false asks the presenter for a further load, and true in onRefresh asks for a fresh one.
        mvpPresenter.getPapers(false,request_id,type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.getPapers(true,request_id,type);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }
}
