/*
 * Shows one exam paper's details and lets the user open it in practice or exam mode. The paper id
 * comes in the "id" intent extra, and initView asks the presenter for that paper's detail. The
 * answer arrives in returnPaperDetail, which stores the bean and fills the text views and the
 * pattern list. The two mode buttons act only once a non-empty bean is held. Each writes a full
 * session setup into the shared TopicClient instance and then starts TopicActivity.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.presenter.PaperDetailPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.PatternAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.PaperDetailView;
import com.drarovik.main.chaosw.mvp.view.iview.PaperTableView;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.NonScrollListView;
import com.drarovik.main.xinxinghua.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class PaperDetailActivity extends MvpActivity<PaperDetailPresenter> implements PaperDetailView, PaperTableView {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.listView)
    NonScrollListView listView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_practice_mode)
    TextView tvPracticeMode;
    @BindView(R.id.tv_exam_mode)
    TextView tvExamMode;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Paper id from the launching intent; it keys the detail request and is passed to the topic
     * screen as "paperId" and as the session id.
     */
    private String beanId;
    /**
     * Current paper. It may come from the optional "data" extra and is overwritten by every detail
     * response, even a null or empty one, which keeps the mode buttons inactive.
     */
    private PaperBean bean;
    private PatternAdapter mAdapter;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        beanId = getIntent().getStringExtra("id");
        // The "data" extra is optional and startAction never sets it; when present, the mode
        // buttons work before the detail request answers.
        if (getIntent().getSerializableExtra("data") != null)
            bean = (PaperBean) getIntent().getSerializableExtra("data");
        // Both refresh gestures are turned off here; the layout serves only as a container, and
        // refresh.finishRefresh() is still called when the detail returns.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        // The adapter is attached before initData so that the response can fill it through
        // replaceAll.
        mAdapter = new PatternAdapter(mContext);
        listView.setAdapter(mAdapter);
        initData();
    }

    @Override
    protected int setLayout() {
        return com.drarovik.main.chaosw.R.layout.activity_paper_detail;
    }

    /**
     * The detail for beanId is delivered back through returnPaperDetail.
     */
    private void initData() {
        mvpPresenter.getPaperDetail(beanId);
    }


    /**
     * Only the id is sent, so bean stays null until the detail arrives, and the mode buttons do
     * nothing before then.
     */
    public static void startAction(String id, Context context) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected PaperDetailPresenter createPresenter() {
        return new PaperDetailPresenter(this);
    }

    @OnClick({R.id.iv_back_left, R.id.tv_practice_mode, R.id.tv_exam_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
            case R.id.tv_practice_mode:
                // Ignored until a paper is held; getName and getType below need the bean.
                if (!ObjectUtil.isNullOrEmpty(bean)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("paperId", beanId);
                    // Practice session: no countdown (timer 0) and score 0. The session loads from
                    // "paper/getInfo" with the paperId map and submits to "paper/submit".
                    TopicClient.getInstance()
                            .setmTopic(null)
                            .setBehindTopic(null)
                            .setIsUnified(-1)
                            .setCurrentIndex(0)
                            .setCnID(beanId)
                            .setCnName(bean.getName())
                            .setUrl("paper/getInfo")
                            .setPam(map)
                            .setSubmit_url("paper/submit")
                            .setMode(0)
                            .setContinue(false)
                            .setOldShowAnswer(false)
                            .setRord(false)
                            .setLocation(false)
                            .setSubjectId(null)
                            .setPracticeMode(true)
                            .setDialog(true)
                            .setTimer(0L)
                            .setScore(0)
                            .setRealType(bean.getType())
                            .setSourceType(1)
                            .setRecordId(null);
                    // TopicActivity is started only after every setter on the singleton has run.
                    mContext.startActivity(new Intent(mContext, TopicActivity.class));
                }
                break;
            case R.id.tv_exam_mode:
                if (!ObjectUtil.isNullOrEmpty(bean)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("paperId", beanId);
                    // Same setup as practice mode except for three values: the practice flag is
                    // false, the score is the paper's full score, and the timer is the duration
                    // converted from minutes to milliseconds (a 90-minute paper gives 90 × 60 ×
                    // 1000 = 5,400,000).
                    TopicClient.getInstance()
                            .setmTopic(null)
                            .setBehindTopic(null)
                            .setIsUnified(-1)
                            .setCurrentIndex(0)
                            .setCnID(beanId)
                            .setCnName(bean.getName())
                            .setUrl("paper/getInfo")
                            .setPam(map)
                            .setSubmit_url("paper/submit")
                            .setMode(0)
                            .setContinue(false)
                            .setOldShowAnswer(false)
                            .setRord(false)
                            .setLocation(false)
                            .setSubjectId(null)
                            .setPracticeMode(false)
                            .setTimer(bean.getTime() * 60 * 1000)
                            .setDialog(true)
                            .setScore(bean.getScore())
                            .setRealType(bean.getType())
                            .setSourceType(1)
                            .setRecordId(null);
                    mContext.startActivity(new Intent(mContext, TopicActivity.class));
                }
                break;
        }
    }

    @Override
    public void returnPaperDetail(PaperBean bean) {
        // Ends the refresh state first, whatever the result.
        refresh.finishRefresh();
        this.bean = bean;
        // A null or empty result shows a failure toast and leaves the earlier texts and list as
        // they were.
        if (!ObjectUtil.isNullOrEmpty(this.bean))
            setUI(this.bean);
        else
            AppToast.showToast("获取试卷详情失败！");
    }

    @SuppressLint("SetTextI18n")
    private void setUI(PaperBean bean) {
        tvName.setText(bean.getName());
        // Each label is a fixed prefix plus the value, with a unit suffix for score, duration and
        // question count.
        tvYear.setText("年份：" + bean.getYear());
        tvType.setText("类型：" + bean.getType_name());
        tvScore.setText("分数：" + bean.getScore() + "分");
        tvTime.setText("时长：" + bean.getTime() + "分钟");
        tvNumber.setText("题数：" + bean.getNum() + "道");
        // The list shows the paper's type introductions and replaces any earlier rows.
        mAdapter.replaceAll(bean.getType_introduction());
    }

}
