/*
 * Shows the messages in mvpPresenter.data with pull-to-refresh, an empty layout, and an edit mode
 * for selecting and deleting entries. The tv_back_right control toggles edit mode by comparing its
 * own label with two fixed strings. That toggle flips messageAdapter.isDelete and the bottom bar.
 * The select-all checkbox and button go through presenter.allCheck, and delete passes
 * messageAdapter.getSelectData() to presenter.del. onInvoke starts loading, refresh calls
 * requestData(true), load-more calls requestData(false), and refreshAdapter closes both
 * indicators.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.MyMessageBean;
import com.drarovik.main.chaosw.mvp.presenter.MyMessagePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyMessageAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IMyMessageView;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 *
 * 我的消息
 */
public class MyMessageActivity extends MvpActivity<MyMessagePresenter>
        implements IMyMessageView,OnRefreshLoadMoreListener {


    @BindView(R.id.actionbar)
    MyActionBar actionbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.cb_allselect)
    CheckBox cbAllselect;
    @BindView(R.id.bt_check)
    TextView btCheck;
    @BindView(R.id.bt_delete)
    TextView btDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * This is the adapter set on the RecyclerView, so every redraw below notifies it rather than
     * messageAdapter.
     */
    BaseEmptyAdapter emptyAdapter;
    MyMessageAdapter messageAdapter;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        messageAdapter = new MyMessageAdapter(mContext,
                mvpPresenter.data);
        // A tapped row hands its bean and position to the presenter's readMessage.
        messageAdapter.setOnMessageClick((bean, pos) -> {
            mvpPresenter.readMessage(bean,pos);
        });
        emptyAdapter = new BaseEmptyAdapter<MyMessageBean>(messageAdapter, R.layout.empty_layout);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rvContent.setAdapter(emptyAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
        // Load-more starts disabled, so onLoadMore runs only once something enables it.
        refresh.setEnableLoadMore(false);
        actionbar.setOnClickListener(this);
    }

    /** The first load starts once the login check has passed. */
    @Override
    protected void onInvoke() {
        // autoRefresh shows the header and fires onRefresh, which requests with true.
        refresh.autoRefresh();
    }


    @Override
    public void refreshAdapter() {
        super.refreshAdapter();
        emptyAdapter.notifyDataSetChanged();
        // One callback ends both kinds of request, so it finishes both the refresh and the
        // load-more indicators.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }
    @Override
    protected MyMessagePresenter createPresenter() {
        return new MyMessagePresenter(this);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // false marks a load-more request, as opposed to true for a fresh refresh in onRefresh.
        mvpPresenter.requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mvpPresenter.requestData(true);
    }

    @OnClick(value = {R.id.bt_check, R.id.cb_allselect, R.id.bt_delete, R.id.tv_back_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_check:
            // The checkbox and the text button share one path, and both act on btCheck's label
            // rather than on the checkbox's own state; checkIsAll then sets the checkbox
            // explicitly to keep the two in line.
            case R.id.cb_allselect:
                checkIsAll(btCheck.getText().toString());
                break;
            case R.id.bt_delete:
              mvpPresenter.del(messageAdapter.getSelectData());
                break;
            case R.id.tv_back_right:
                // With no messages loaded, edit mode cannot be entered.
                if(ObjectUtil.isNullOrEmpty(mvpPresenter.data)){
                    return;
                }
                // The binding attaches tv_back_right as a plain View, so this cast is the first
                // check that the view really is a TextView.
                switchDelStatus((TextView)view);
                break;
        }
    }

    /**
     * 管理
     */
    private void switchDelStatus(TextView textView) {
        // The edit state lives only in the label text: one string enters edit mode and the other
        // leaves it, and any other label leaves everything unchanged.
        if("\u5220\u9664".equals(textView.getText().toString())){
            textView.setText("\u53d6\u6d88");
            messageAdapter.isDelete=true;
            // Redraws every row so the adapter can render them in the new isDelete mode.
            emptyAdapter.notifyDataSetChanged();
            llBottom.setVisibility(View.VISIBLE);
        }else if("\u53d6\u6d88".equals(textView.getText().toString())){
            textView.setText("\u5220\u9664");
            messageAdapter.isDelete=false;
            emptyAdapter.notifyDataSetChanged();
            llBottom.setVisibility(View.GONE);
        }

    }

    /**
     * 全选跟反选
     */
    private void checkIsAll(String s) {
        // Same label-as-state rule: after a select-all the label becomes the other string, so the
        // next press reverses it, and unknown text does nothing.
        if("\u5168\u9009".equals(s)){
            mvpPresenter.allCheck(true);
            emptyAdapter.notifyDataSetChanged();
            btCheck.setText("\u53cd\u9009");
            cbAllselect.setChecked(true);
        }else if("\u53cd\u9009".equals(s)){
            mvpPresenter.allCheck(false);
            emptyAdapter.notifyDataSetChanged();
            btCheck.setText("\u5168\u9009");
            cbAllselect.setChecked(false);
        }
    }


}
