/*
 * Shows a vertical, divider-separated list of answers whose rows come from the presenter's data
 * list, so the presenter fills that list and the fragment only redraws it. Loading is tied to the
 * host MyCoursePlayActivity: resuming starts its refresh layout, and refresh or load-more requests
 * arrive as EventBus messages, which the fragment subscribes to in initView and stops receiving in
 * onDestroy. Each finished load comes back through refreshAdapter, which redraws the rows and
 * stops both refresh indicators.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.presenter.AnswerPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.adapter.AnswersAdapter;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * 回答
 */

public class AnswerFragment extends MvpFragment<AnswerPresenter> {

    private AnswersAdapter answersAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int setLayout() {
        return R.layout.fragment_answer;
    }

    @Override
    protected void lazyLoad() {
        // Passes true, the same flag onEventBusLoadMoreRefresh uses for a refresh rather than a
        // load-more.
        getMvpPresenter().getAskanswer(true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View view) {
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        intRecyclerView();

        intAdapter();
    }

    private void intAdapter() {

        // The adapter is built over the presenter's data field; refreshAdapter only notifies it
        // and never passes in a new list.
        answersAdapter = new AnswersAdapter(mActivity, R.layout.answers_iten1, getMvpPresenter().data);
        rv.setAdapter(answersAdapter);
    }

    private void intRecyclerView() {
        RecycleViewDivider divider = new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected AnswerPresenter createPresenter() {
        return new AnswerPresenter(this);
    }


    /**
     * Must run after initView has built answersAdapter, and the casts need the host to be
     * MyCoursePlayActivity or they throw ClassCastException.
     */
    @Override
    public void refreshAdapter() {
        answersAdapter.notifyDataSetChanged();
        ((MyCoursePlayActivity) getActivity()).getSmartrefreshlayout().finishLoadMore();
        ((MyCoursePlayActivity) getActivity()).getSmartrefreshlayout().finishRefresh();
    }

    /**
     * On every resume, the first one included, the host's refresh layout is told to start a
     * refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MyCoursePlayActivity) getActivity()).getSmartrefreshlayout().autoRefresh();
    }

    @Subscribe
    public void onEventBusLoadMoreRefresh(EventBusMess mess) {
        // Only messages with code 4 and index 2 are handled, and isLoadMore chooses false for a
        // load-more or true for a refresh.
        if (mess.code == 4) {
            if (mess.index==2) {
                if (mess.isLoadMore) {
                    getMvpPresenter().getAskanswer(false);
                } else {
                    getMvpPresenter().getAskanswer(true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
