/*
 * Loads a paged list of questions into the local topics list, through pull-down refresh and
 * load-more. Both set TopicClient's mode before asking the presenter for a page. returnTopicList
 * either replaces or appends the rows, and it ends the refresh or load-more. Tapping a row fills
 * TopicClient with a copy of the whole list and that row's index, then starts TopicActivity for
 * review. autoRefresh loads the list in onInvoke and again on every onRestart.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.TopicListPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.TopicListView;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of questions: the favourites (mode 5) or the wrong answers of one type (another mode, the
 * type in TopicClient's real type). A question opens the list in the question screen to review.
 */
public class TopicListActivity extends MvpActivity<TopicListPresenter> implements TopicListView, OnRefreshLoadMoreListener {
    /**
     * Owned by this screen, and the adapter is bound to this same object, so it is changed in
     * place and never replaced.
     */
    private final List<TopicBean> topics = new ArrayList<>();
    private SmartRefreshLayout refresh;
    private BaseEmptyAdapter<TopicBean> emptyAdapter;
    private int mode;

    public static void startAction(Context context, int mode) {
        context.startActivity(new Intent(context, TopicListActivity.class).putExtra("mode", mode));
    }

    @Override
    protected TopicListPresenter createPresenter() {
        return new TopicListPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback_result;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Without a "mode" extra the screen falls back to 5, the favourites.
        mode = getIntent().getIntExtra("mode", 5);
        MyActionBar actionBar = findViewById(R.id.actionbar);
        actionBar.setTitle(mode == 5 ? "我的收藏" : "错题记录");
        actionBar.setOnClickListener(this);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        emptyAdapter = new BaseEmptyAdapter<>(new CommonAdapter<TopicBean>(this, R.layout.item_topic_record, topics) {
            @Override
            protected void convert(ViewHolder holder, TopicBean bean, int position) {
                holder.setVisible(R.id.iv_check, false);
                holder.setText(R.id.tv_name, bean.getTextContent());
                holder.setText(R.id.tv_score, bean.getType_name());
                holder.setText(R.id.tv_time, bean.getKnowledge_name());
                holder.getConvertView().setOnClickListener(v -> review(position));
            }
        });
        rvContent.setAdapter(emptyAdapter);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void onInvoke() {
        // autoRefresh shows the pull-down and fires onRefresh, so the first load takes the same
        // path as a manual pull.
        refresh.autoRefresh();
    }

    /** Back from a review the list is loaded again: a favourite may be cancelled, a wrong answer removed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh.autoRefresh();
    }

    private void review(int position) {
        // A copy is handed over, so clearing or appending here during a later reload does not
        // touch the list being reviewed. This screen's mode goes along, practice mode is off, and
        // the URL, submit URL and parameters are null.
        TopicClient.getInstance().setmTopic(new ArrayList<>(topics)).setUrl(null).setSubmit_url(null).setPam(null)
                .setCurrentIndex(position).setTimer(0L).setMode(mode).setDialog(false).setPracticeMode(false)
                .setCnName(mode == 5 ? "我的收藏" : "错题记录");
        startActivity(new Intent(this, TopicActivity.class));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The shared client is set to this screen's mode before every page request, refresh and
        // load-more alike.
        TopicClient.getInstance().setMode(mode);
        // This flag comes back as state in returnTopicList, where true clears the old rows first;
        // load-more passes false and appends.
        mvpPresenter.getTopicList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        TopicClient.getInstance().setMode(mode);
        mvpPresenter.getTopicList(false);
    }

    @Override
    public void returnTopicList(boolean state, List<TopicBean> topicBeans) {
        // A null page is treated like an empty one: nothing is added, and it counts as the end of
        // the data.
        if (state) topics.clear();
        if (topicBeans != null) topics.addAll(topicBeans);
        emptyAdapter.notifyDataSetChanged();
        refresh.finishRefresh();
        // An empty or null page stops load-more. For example, a page of 20 leaves it on, while a
        // page of 0 switches it off with the no-more-data state.
        if (topicBeans == null || topicBeans.isEmpty()) refresh.finishLoadMoreWithNoMoreData();
        else refresh.finishLoadMore();
    }
}
