/*
 * Plays one class record's video full screen, starting from the time stored in the record. The
 * record arrives in the intent as a Parcelable. initView reads it and passes its address, start
 * time and lesson name to the base player. On pause, the presenter receives the record and the
 * player's current position before playback pauses; on resume, playback continues.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import cn.jzvd.JZVideoPlayer;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePlayerActivity;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.presenter.FullScreenPresenter;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;

/**
 * Plays one lesson full screen from a class record (a learning record, a note, or a downloaded
 * file), from the record's time on; leaving it sends the position reached.
 */
public class FullScreenActivity extends BasePlayerActivity<FullScreenPresenter> {
    public static final String RECORD = "record";

    private ClassRecord record;

    public static void startAction(Context context, ClassRecord record) {
        // The cast requires ClassRecord to be Parcelable; otherwise this throws ClassCastException
        // before the screen starts.
        context.startActivity(new Intent(context, FullScreenActivity.class).putExtra(RECORD, (Parcelable) record));
    }

    @Override
    protected boolean setIsFullScreen() {
        return true;
    }

    @Override
    protected FullScreenPresenter createPresenter() {
        return new FullScreenPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected MyJZVideoPlayerStandard setMyJZVideoPlayerStandard() {
        return findViewById(R.id.videoplayer);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        record = getIntent().getParcelableExtra(RECORD);
        // The stored time is multiplied by 1000 as a long, so a large value cannot overflow int;
        // 90 becomes 90000.
        playing(record.getPayAddress(), record.getLast_learn_time() * 1000L, record.getLast_lesson_name());
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before goOnPlayOnPause, so each time the screen leaves the
        // foreground the point reached is sent.
        mvpPresenter.uploadPlayRecord(record, setMyJZVideoPlayerStandard().getCurrentPosition());
        JZVideoPlayer.goOnPlayOnPause();
    }
}
