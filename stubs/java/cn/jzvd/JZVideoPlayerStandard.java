/*
 * Stand-in for JiaoZiVideoPlayer 6.3 (cn.jzvd; no served version has this API): the player with its
 * controls, made in code over the app's layout: picture, start/pause, loading, replay, full screen.
 */
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JZVideoPlayerStandard extends JZVideoPlayer {
    public ImageView thumbImageView;
    public ImageView startButton;
    public ProgressBar loadingProgressBar;
    public TextView replayTextView;
    public ImageView fullscreenButton;
    public LinearLayout batteryTimeLayout;
    public ImageView batteryLevel;
    public TextView videoCurrentTime;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Layout id 0 makes init skip inflating and build the controls in code, unlike the library,
     * which inflates its own standard layout here.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init(Context context) {
        if (getLayoutId() != 0) super.init(context);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        replayTextView = new TextView(context);
        replayTextView.setText("重播");
        replayTextView.setTextColor(Color.WHITE);
        addView(replayTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(this);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        batteryTimeLayout = new LinearLayout(context);
        batteryLevel = new ImageView(context);
        videoCurrentTime = new TextView(context);
        batteryTimeLayout.addView(batteryLevel);
        batteryTimeLayout.addView(videoCurrentTime);
        batteryTimeLayout.setVisibility(GONE);
        addView(batteryTimeLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (state == CURRENT_STATE_PLAYING) {
                onStatePause();
            } else if (state == CURRENT_STATE_PAUSE) {
                goOnPlayOnResume();
            } else if (jzDataSource != null && state != CURRENT_STATE_PREPARING) {
                startVideo();
            }
        } else if (v == fullscreenButton) {
            if (screen == SCREEN_WINDOW_FULLSCREEN) gotoScreenNormal(); else gotoScreenFullscreen();
        }
    }

    /**
     * This hides nothing, unlike the library, where this timer hides the controls after a delay.
     */
    public void startDismissControlViewTimer() {
    }

    /** Top bar, bottom bar, start, loading, picture, bottom progress, retry: the stand-in has the middle three. */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
    }

    @Override
    public void changeUiToNormal() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void changeUiToPreparing() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void changeUiToComplete() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public void changeUiToError() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
        updateStartImage();
    }

    @Override
    public void updateStartImage() {
        startButton.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        replayTextView.setVisibility(state == CURRENT_STATE_AUTO_COMPLETE ? VISIBLE : INVISIBLE);
    }
}
