/*
 * Shows the user's notes in a pull-to-refresh list that pages on load-more, and lets the user
 * select and delete notes. The list adapter is built on the presenter's own data list. The
 * presenter fills that list and calls back through the IMyNotesView methods here to redraw, change
 * labels, tick the check box, show the bottom bar or switch the adapter's delete mode. Refresh
 * asks for page one and load-more for the next page, while refreshAdapter closes both spinners. An
 * EventBus subscription lives from initView to onDestroy and forwards code-3 messages to
 * presenter.getPayUrl.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.presenter.MyNotesPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.NotesAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IMyNotesView;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的笔记页面
 */
public class MyNotesActivity extends MvpActivity<MyNotesPresenter> implements IMyNotesView, OnRefreshLoadMoreListener {

    /**
     * Public label texts. getCheckTextView and getMyActionBarRight return the label now shown,
     * which can be compared against these strings.
     */
    public static final String CHECK_ALL = "全选";
    public static final String INVERTCHECK_ALL = "反选";
    public static final String DELETE = "删除";
    public static final String CANCEL = "取消";

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.bt_delete)
    TextView btDelete;
    @BindView(R.id.cb)
    CheckBox checkBox;
    @BindView(R.id.bt_check)
    TextView btCheck;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    /**
     * Public, and built on the presenter's data list. Every redraw goes through emptyWrapper,
     * because that wrapper, not notesAdapter, is the adapter set on the RecyclerView.
     */
    public NotesAdapter notesAdapter;
    public EmptyWrapper emptyWrapper;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_notes;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // intAdapter must run before inEvent, which sets a listener on notesAdapter and would
        // otherwise hit a null adapter.
        intRecyclerView();
        intAdapter();
        inEvent();
        mb.setOnClickListener(this);
    }

    @Override
    protected void onInvoke() {
        // The refresh runs through onRefresh below, so the first load takes the same path as a
        // user's pull.
        super.onInvoke();
        //刷新页面、自动加载第一页数据
        smartrefreshlayout.autoRefresh();
    }

    @SuppressLint("CheckResult")
    private void inEvent() {
        // The check box and the select button both go to checkIsAll, which settles the selection
        // through the view callbacks. The extra notify redraws the row ticks.
        com.jakewharton.rxbinding2.view.RxView.clicks(checkBox).subscribe(o -> {
            getMvpPresenter().checkIsAll();
            emptyWrapper.notifyDataSetChanged();
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(btCheck).subscribe(o -> {
            getMvpPresenter().checkIsAll();
            emptyWrapper.notifyDataSetChanged();
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(btDelete).subscribe(o -> {
            // notesAdapter.delete() yields the chosen notes, and the presenter removes them.
            mvpPresenter.removeNote(notesAdapter.delete());
        });
        // An item click changes only adapter state, so it just redraws the wrapped list.
        notesAdapter.setOnItemClickListener(() -> {
            emptyWrapper.notifyDataSetChanged();
        });
    }

    @Override
    public void clickListener(View v) {
        super.clickListener(v);
        // Only the action bar's right text reacts here. With an empty list the click is ignored
        // and setDelete is not called.
        if (v.getId() == R.id.tv_back_right) {
            if (notesAdapter.getSize() == 0)
                return;
            mvpPresenter.setDelete();
        }
    }

    private void intAdapter() {
        // Passes the presenter's list itself, so the rows reflect whatever the presenter puts into
        // it.
        notesAdapter = new NotesAdapter(this, mvpPresenter.data);
        // The wrapper shows the empty view, with its text and picture, while notesAdapter has no
        // rows.
        emptyWrapper = new EmptyWrapper(notesAdapter);
        emptyWrapper.setEmptyView(setEmptyView("暂无笔记", R.drawable.wubijiwushitidatu));
        rv.setAdapter(emptyWrapper);
    }

    private void intRecyclerView() {
        // This activity receives both pull-to-refresh and load-more events.
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, DividerItemDecoration.VERTICAL);
        recycleViewDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.question_bank_item_divider));
        rv.addItemDecoration(recycleViewDivider);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected MyNotesPresenter createPresenter() {
        return new MyNotesPresenter(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载下一页
        mvpPresenter.getMyNote(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //刷新页面、自动加载第一页数据
        mvpPresenter.getMyNote(true);
    }

    @Override
    public void refreshAdapter() {
        // Both finish calls run each time because this one callback serves refresh and load-more
        // alike.
        emptyWrapper.notifyDataSetChanged();
        smartrefreshlayout.finishLoadMore();//完成加载下一页
        smartrefreshlayout.finishRefresh();//刷新完成
    }

    @Override
    public void setCheckTextView(String str) {
        btCheck.setText(str);
    }

    @Override
    public String getCheckTextView() {
        // Returns the shown label so the presenter can read which selection state the button is
        // in.
        return btCheck.getText().toString();
    }

    @Override
    public void allCheck() {
        notesAdapter.allCheck();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void allInvertCheck() {
        notesAdapter.allInvertCheck();
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void delete(boolean isDelete) {
        // Sets the adapter's delete mode, then redraws so the rows pick up the change.
        notesAdapter.setDelete(isDelete);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setCheckBox(boolean isCheck) {
        checkBox.setChecked(isCheck);
    }

    @Override
    public void setLinearLayout(int visibility) {
        linearLayout.setVisibility(visibility);
    }

    @Override
    public void setMyActionBarRight(String str) {
        mb.setTvRight(str);
    }

    @Override
    public String getMyActionBarRight() {
        // The value from getTvRight is turned into a String before it is returned.
        return mb.getTvRight().toString();
    }

    @Override
    public SmartRefreshLayout getSmartrefreshlayout() {
        return smartrefreshlayout;
    }
    /**
     * 收到 code 为 3 的 eventbus 消息时获取支付地址
     */
    @Subscribe
    public void payUrlEventBusMessg(EventBusMess eventBusMess) {
        // Ignores null messages and any code other than 3. less_id and already_time are passed on
        // unchanged.
        if (eventBusMess == null || eventBusMess.code != 3) {
            return;
        }
        mvpPresenter.getPayUrl(eventBusMess.less_id, eventBusMess.already_time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }

}
