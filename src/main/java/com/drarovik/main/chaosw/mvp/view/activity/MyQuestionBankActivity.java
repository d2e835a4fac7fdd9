/*
 * Shows the user's question bank summary: a circular progress of correct against done answers, the
 * correct and total counts, and a list of products. initView sets up the list, and onInvoke asks
 * the presenter for data. The presenter answers through returnMyQuestionList, which stores the
 * bean and fills the screen. Pull-to-refresh repeats the same request, load-more is turned off,
 * and refreshAdapter ends the spinner.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;
import com.drarovik.main.chaosw.mvp.presenter.MyQuestionBankPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyQuestionAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.MyQuestionBankView;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @description: 我的题库页
 */

public class MyQuestionBankActivity extends MvpActivity<MyQuestionBankPresenter> implements MyQuestionBankView, OnRefreshListener {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.progress)
    CircleProgress progress;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(com.drarovik.main.xinxinghua.R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Last bean received from the presenter; setUI reads only this field.
     */
    MyQuestionBankBean bankBean;
    MyQuestionAdapter questionAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_question_bank;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Only the list is set up here; data is requested later, in onInvoke.
        initRV();
    }

    @Override
    protected void onInvoke() {
        initData();
    }

    private void setUI() {
        // When ObjectUtil reports the bean as null or empty, nothing on screen changes.
        if (!ObjectUtil.isNullOrEmpty(bankBean)) {
            // Passes the right and done counts, for example 30 and 40, together with the true flag
            // and four theme colours.
            progress.setData(bankBean.getRightNumber(), bankBean.getDoneNumber(), true,
                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                    ContextCompat.getColor(mContext, R.color.colorAccent),
                    ContextCompat.getColor(mContext, R.color.colorPrimary),
                    ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
            // Each text spans two lines. With 30 right, the view shows the label, a newline, then
            // 30 followed by the unit character.
            tvCorrect.setText("做对\n" + bankBean.getRightNumber() + "题");
            tvTotal.setText("总题量\n" + bankBean.getTotalNumber() + "题");
            // replaceAll swaps in the bean's whole product list rather than adding to the old one.
            questionAdapter.replaceAll(bankBean.getProducts());
        }
    }


    private void initData() {
        mvpPresenter.getMyQuestionList();
    }


    private void initRV() {
        questionAdapter = new MyQuestionAdapter(mContext);
        rvQuestion.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        rvQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        rvQuestion.setAdapter(questionAdapter);
        // Only pull-to-refresh is used.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected MyQuestionBankPresenter createPresenter() {
        return new MyQuestionBankPresenter(this);
    }

    @OnClick(com.drarovik.main.xinxinghua.R.id.iv_back_left)
    public void onViewClicked(View v) {
        // Finishes the page when the back icon is clicked.
        if (v.getId() == com.drarovik.main.xinxinghua.R.id.iv_back_left) {
            finish();
        }
    }

    @Override
    public void returnMyQuestionList(MyQuestionBankBean bankBean) {
        //设置UI
        this.bankBean = bankBean;
        // Called with the presenter's response; the screen is updated straight away.
        setUI();
    }

    @Override
    public void refreshAdapter() {
        // Runs the base refresh first, then stops the pull spinner.
        super.refreshAdapter();
        refresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Sends the same request as the first load, and the answer arrives through
        // returnMyQuestionList.
        mvpPresenter.getMyQuestionList();
    }
}
