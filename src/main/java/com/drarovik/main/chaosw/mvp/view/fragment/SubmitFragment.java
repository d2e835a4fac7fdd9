/*
 * Shows the question-bank learning records held in LearningPresenter's questionRecord list, in a
 * RecyclerView wrapped by BaseEmptyAdapter. Pulling down runs
 * CustomActionController.learningRequest with the presenter. The first load is started by
 * autoRefresh in initView, because lazyLoad does nothing here. The presenter then calls
 * refreshAdapter, which stops the refresh animation and redraws. Load-more is off, so the list
 * always comes as a single load.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.drarovik.main.chaosw.mvp.presenter.LearningPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.QuestionRecordAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.ILearningView;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The learning record: the question-bank records that the Learning tab's record call returns.
 */
public class SubmitFragment extends MvpFragment<LearningPresenter> implements ILearningView {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    private BaseEmptyAdapter<Learning.TikuBean> emptyAdapter;

    @Override
    protected LearningPresenter createPresenter() {
        return new LearningPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_submit;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL));
        // The item adapter holds the presenter's questionRecord list itself, so the presenter
        // fills that list and the wrapper only needs a redraw.
        emptyAdapter = new BaseEmptyAdapter<>(new QuestionRecordAdapter(mActivity, R.layout.question_iten1, mvpPresenter.questionRecord));
        rv.setAdapter(emptyAdapter);
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(layout -> CustomActionController.learningRequest(mvpPresenter));
        // Starts the first load straight away. It goes through the refresh listener set just
        // above.
        smartrefreshlayout.autoRefresh();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Ends the pull animation as well as redrawing, so it also finishes a refresh the user
     * started.
     */
    @Override
    public void refreshAdapter() {
        smartrefreshlayout.finishRefresh();
        emptyAdapter.notifyDataSetChanged();
    }

    /**
     * This screen does nothing here.
     */
    @Override
    public void isEmpty(int ivEmpty, int tvEmpty, int list, int activity_Empty_Gray) {
    }

    @Override
    public void setIvLog(String url) {
    }
}
