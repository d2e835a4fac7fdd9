/*
 * Shows downloaded lessons held in the presenter's data list, with pull-down refresh and no
 * load-more. Row actions come back from the adapter through callbacks: the download toggle either
 * stops the task through DownloadService or asks the presenter for a new play address, and a
 * single delete triggers a reload. Download progress arrives over EventBus and is handed to the
 * adapter on the main thread; the subscription runs from initView to onDestroy. Select-all, delete
 * mode and the bottom bar are switched through the view setters.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.presenter.OfflineCourseDetailsPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.OfflineCourseDetailsAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IMyNotesView;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The downloaded lessons of one class (extra gradeID): play a finished one, stop or resume a
 * download, delete one or the ticked ones. Progress comes from the downloads as EventBusMess code 1.
 */
public class OfflineCourseDetailsActivity extends MvpActivity<OfflineCourseDetailsPresenter> implements IMyNotesView {
    private MyActionBar mb;
    private CheckBox checkBox;
    private TextView btCheck;
    private LinearLayout linearLayout;
    private SmartRefreshLayout smartrefreshlayout;
    private OfflineCourseDetailsAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_offline_course_details;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mb = findViewById(R.id.mb);
        checkBox = findViewById(R.id.cb);
        btCheck = findViewById(R.id.bt_check);
        linearLayout = findViewById(R.id.ll);
        smartrefreshlayout = findViewById(R.id.smartrefreshlayout);
        // Load-more is off, so reloads come only from the pull-down, onInvoke and the two delete
        // paths.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(refreshLayout -> mvpPresenter.request());
        adapter = new OfflineCourseDetailsAdapter(this, R.layout.item_offline_course_details, mvpPresenter.data);
        // A running download is stopped; a stopped one resumes from a fresh address.
        adapter.setDownloadTasks(hour -> {
            // A status of "0" counts as running and is stopped. Any other value, null included,
            // takes the resume branch, and comparing from the constant keeps a null status from
            // throwing.
            if ("0".equals(hour.getDownloadStatus())) {
                DownloadService.stopDownloadTasks(this, hour);
            } else {
                mvpPresenter.getPayUrl(hour.getGradeHourID());
            }
        });
        // After a row deletes itself the whole list is fetched again rather than the row being
        // removed locally.
        adapter.setSingleDelete(() -> mvpPresenter.request());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        mb.setOnClickListener(this);
        // The check box and the label beside it go to the same presenter call, so tapping either
        // has the same effect.
        checkBox.setOnClickListener(v -> mvpPresenter.checkIsAll());
        btCheck.setOnClickListener(v -> mvpPresenter.checkIsAll());
        findViewById(R.id.bt_delete).setOnClickListener(v -> {
            // Reloads only when adapter.delete() returns true, so a tap that removes nothing sends
            // no request.
            if (adapter.delete()) mvpPresenter.request();
        });
    }

    @Override
    protected void onInvoke() {
        mvpPresenter.request();
    }

    @Override
    public void clickListener(View v) {
        super.clickListener(v);
        // The right-hand title bar button switches delete mode only while there are rows. With an
        // empty list the tap gets nothing beyond the base handling.
        if (v.getId() == R.id.tv_back_right && adapter.getItemCount() > 0) {
            mvpPresenter.setDelete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownload(EventBusMess mess) {
        // Only code 1 carries progress; other messages on the same bus are ignored here.
        if (mess.code == 1) adapter.updateProgress(mess);
    }

    @Override
    protected OfflineCourseDetailsPresenter createPresenter() {
        return new OfflineCourseDetailsPresenter(this);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        // Ends the pull-down indicator along with redrawing the rows.
        smartrefreshlayout.finishRefresh();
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
    public String getMyActionBarRight() {
        return mb.getTvRight().toString();
    }

    @Override
    public void setMyActionBarRight(String text) {
        mb.setTvRight(text);
    }

    @Override
    public void setCheckTextView(String text) {
        btCheck.setText(text);
    }

    @Override
    public String getCheckTextView() {
        return btCheck.getText().toString();
    }

    /**
     * true ticks every row in the adapter; allInvertCheck passes false to clear them all.
     */
    @Override
    public void allCheck() {
        adapter.allCheck(true);
    }

    @Override
    public void allInvertCheck() {
        adapter.allCheck(false);
    }

    @Override
    public void delete(boolean isDelete) {
        adapter.setDelete(isDelete);
    }

    @Override
    public SmartRefreshLayout getSmartrefreshlayout() {
        return smartrefreshlayout;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so progress events keep arriving while this
        // screen is hidden behind another, until it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
