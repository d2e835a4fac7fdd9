/*
 * Lists papers kept on the device from the presenter's data list. The list is wrapped in an
 * empty-state adapter, so an empty list shows the placeholder layout. Loading is asked for once,
 * at the end of initView. Tapping a paper fills the shared TopicClient singleton with that paper's
 * questions and settings and then starts TopicActivity. The Intent carries no extras, so
 * everything the question screen gets from here goes through that singleton.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.presenter.OfflineQuestionPresenter;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The papers kept on the device; a paper opens in the topic engine from its kept questions, in
 * practice mode and without the server.
 */
public class OfflineQuestionActivity extends MvpActivity<OfflineQuestionPresenter> implements BaseView {
    private BaseEmptyAdapter mEmptyAdapter;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, OfflineQuestionActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_question;
    }

    @Override
    protected OfflineQuestionPresenter createPresenter() {
        return new OfflineQuestionPresenter(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        RecyclerView rvContent = findViewById(R.id.rv_content);
        BaseCommonAdapter<PaperBean> adapter = new BaseCommonAdapter<PaperBean>(mContext, R.layout.item_section, mvpPresenter.data) {
            @Override
            protected void convert(ViewHolder holder, PaperBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getName());
                // The question count followed by "题"; for example, a paper with 25 questions shows
                // "25题".
                holder.setText(R.id.tv_num, bean.getNum() + "题");
                holder.getConvertView().setOnClickListener(v -> open(bean));
            }
        };
        // The RecyclerView holds this wrapper, and refreshAdapter notifies the wrapper rather than
        // the inner adapter.
        mEmptyAdapter = new BaseEmptyAdapter(adapter, R.layout.empty_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        rvContent.setAdapter(mEmptyAdapter);
        ((com.drarovik.main.chaosw.widget.MyActionBar) findViewById(R.id.action_bar)).setOnClickListener(this);
        // The list is loaded only from initView; returning to this screen does not reload it here.
        mvpPresenter.requestQuestion();
    }

    private void open(PaperBean bean) {
        // Every setter is called on each open, so values left in the singleton by an earlier
        // session, such as a timer, submit URL or record id, are overwritten. The URL, parameters
        // and submit URL are set to null. The index starts at the first question, the timer and
        // score at zero, and practice mode is on, with the paper's own type as the real type.
        TopicClient.getInstance()
                .setmTopic(bean.getTopics())
                .setBehindTopic(null)
                .setIsUnified(-1)
                .setCurrentIndex(0)
                .setCnID(bean.getId())
                .setCnName(bean.getName())
                .setUrl(null)
                .setPam(null)
                .setSubmit_url(null)
                .setMode(0)
                .setPracticeMode(true)
                .setDialog(false)
                .setTimer(0L)
                .setScore(0)
                .setRealType(bean.getType())
                .setSourceType(1)
                .setRecordId(null);
        mContext.startActivity(new Intent(mContext, TopicActivity.class));
    }

    @Override
    public void refreshAdapter() {
        mEmptyAdapter.notifyDataSetChanged();
    }
}
