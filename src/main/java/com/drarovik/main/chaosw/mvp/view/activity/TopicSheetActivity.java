/*
 * Shows a grid of question cells, six per row, and closes when one is tapped. Callers open it
 * through startAction with the current index. initView reads that index and the mode held by the
 * TopicClient singleton to choose the legend labels and set up SheetViewAdapter. A tap posts an
 * IndexEvent carrying the tapped position on the default EventBus, then finishes the activity. No
 * presenter is created.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.IndexEvent;
import com.drarovik.main.chaosw.topic.SheetViewAdapter;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.xinxinghua.R;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 试卷数据视图
 */
public class TopicSheetActivity extends MvpActivity implements MultiItemTypeAdapter.OnItemClickListener {
    private SheetViewAdapter mAdapter;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)

    TextView tvTwo;
    @BindView(R.id.tv_three)

    TextView tvThree;
    /**
     * Chosen from the TopicClient mode in initView. It sets the legend text and is passed to the
     * adapter.
     */
    boolean isAnswerMode;
    @BindView(R.id.iv_back_left)

    ImageView ivBack;
    @BindView(R.id.rv_sheet)

    RecyclerView rvSheet;
    @BindView(R.id.action_bar)

    MyActionBar actionBar;


    @OnClick(R.id.iv_back_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_left:
                finish();
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        // startAction always puts this extra, so -1 appears only when the activity is started some
        // other way.
        int curentIndex = getIntent().getIntExtra("current", -1);


        // these modes label the sheet with right/wrong instead of current/done
        switch (TopicClient.getInstance().getMode()) {
            case 0:
            case 1:
                isAnswerMode = false;
                break;
            case 4:
            case 5:
            case 7:
            case 8:
            case 13:
                isAnswerMode = true;
                break;
            // Any mode not listed gets the same legend as modes 0 and 1.
            default:
                isAnswerMode = false;
                break;
        }

        if (isAnswerMode) {
            tvOne.setText("正确");
            tvTwo.setText("错误");

        } else {
            tvOne.setText("当前");
            tvTwo.setText("已做");
        }
        mAdapter = new SheetViewAdapter(mContext, isAnswerMode,curentIndex);

        // Six columns per row, scrolling vertically.
        rvSheet.setLayoutManager(new GridLayoutManager(mContext, 6, GridLayoutManager.VERTICAL, false));
        rvSheet.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


    }

    @Override
    protected int setLayout() {
        return R.layout.activity_topic_sheet;
    }


    /**
     * Puts currentIndex under the "current" key that initView reads.
     */
    public static void startAction(int currentIndex, Context context) {
        Intent intent = new Intent(context, TopicSheetActivity.class);
        intent.putExtra("current", currentIndex);
        context.startActivity(intent);


    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The tapped adapter position is sent as the index to jump to, and the screen closes right
        // after posting.
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexEvent(position));
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unconsumed.
        return false;
    }

}
