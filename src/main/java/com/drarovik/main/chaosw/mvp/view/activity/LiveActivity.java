/*
 * Opens a live channel in a Polyv player view, and the screen follows device rotation. startAction
 * packs the channel id and the signed-in user's id and nickname into the intent. The presenter
 * enters the room with a video helper built on the tv_screen view. The orientation listener is
 * enabled when the view is built and disabled when the activity is destroyed.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.LivePresenter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.easefun.polyv.cloudclassdemo.watch.player.PolyvOrientationListener;
import com.easefun.polyv.commonui.PolyvCommonVideoHelper;

/**
 * The live room: a channel watched through the Polyv player, turning with the device.
 */
public class LiveActivity extends MvpActivity<LivePresenter> {
    private PolyvOrientationListener orientationListener;

    public static void startAction(Context context, String channelId) {
        context.startActivity(new Intent(context, LiveActivity.class)
                .putExtra("channelId", channelId)
                .putExtra("chatUserId", UserDaoHelper.getUserId())
                .putExtra("nickName", UserDaoHelper.getPolyvStudentNickName())
                .putExtra("userId", UserDaoHelper.getUserId()));
    }

    @Override
    protected LivePresenter createPresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_live;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener(this);
        PolyvCommonVideoHelper videoHelper = new PolyvCommonVideoHelper(this, findViewById(R.id.tv_screen));
        orientationListener = new PolyvOrientationListener(this, videoHelper);
        // Enabled here and disabled only in onDestroy, so rotation is tracked for the whole life
        // of the screen, including while it is paused.
        orientationListener.enable();
        mvpPresenter.enterRoom(videoHelper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the listener would keep receiving sensor events after the activity is
        // gone.
        orientationListener.disable();
    }
}
