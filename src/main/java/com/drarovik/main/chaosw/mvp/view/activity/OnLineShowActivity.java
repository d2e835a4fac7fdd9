/*
 * Shows the user's live lessons through OnLineShowAdapter inside an empty-state wrapper. The
 * presenter loads them in onInvoke. returnMyOnlineShow swaps the contents of the adapter's own
 * list, and refreshAdapter redraws through the wrapper. A LiveEvent posted while the screen is
 * visible carries a lesson bean, which is passed to the presenter to fetch its live room details.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseEmptyAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.LiveEvent;
import com.drarovik.main.chaosw.mvp.model.OnLineBean;
import com.drarovik.main.chaosw.mvp.presenter.OnLineShowPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.OnLineShowAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IonLineshowView;
import com.drarovik.main.chaosw.widget.MyActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * My live lessons by class, each lesson with its state; a lesson's button enters its live room
 * (or its replay).
 */
public class OnLineShowActivity extends MvpActivity<OnLineShowPresenter> implements IonLineshowView {
    private OnLineShowAdapter adapter;
    private BaseEmptyAdapter<OnLineBean> emptyAdapter;

    @Override
    protected OnLineShowPresenter createPresenter() {
        return new OnLineShowPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_online_show;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener(this);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // No data list is passed in; the adapter's own list, reached through getDatas, is the one
        // filled later.
        adapter = new OnLineShowAdapter(this, R.layout.onlineshow_item1);
        emptyAdapter = new BaseEmptyAdapter<>(adapter);
        rv.setAdapter(emptyAdapter);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        mvpPresenter.request();
    }

    @Override
    public void returnMyOnlineShow(List<OnLineBean> list) {
        // Cleared and refilled in place, so the adapter keeps the same list object; nothing is
        // redrawn until refreshAdapter notifies the wrapper.
        adapter.getDatas().clear();
        adapter.getDatas().addAll(list);
    }

    @Override
    public void refreshAdapter() {
        emptyAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void liveEvent(LiveEvent event) {
        // No thread mode is given, so this runs on whatever thread posted the event.
        mvpPresenter.getLiveInfo(event.bean);
    }

    /** Only while shown, so that the player's own LiveEvents are left to the player. */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
