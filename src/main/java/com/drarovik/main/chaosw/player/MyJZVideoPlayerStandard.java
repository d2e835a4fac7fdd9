/*
 * Extends the JZ standard video player with a swappable decoding engine, a tap-to-cycle playback
 * speed label, a logo overlay that scales with fullscreen, and a next-episode overlay for when
 * playback ends. The engine is held in a static field shared by every instance: setJZExoPlayer
 * stores it and registers its class with the base player, setUp passes that class on, and onError
 * switches between the two engine types before one restart. When a PlayToCompleteListening is set,
 * completion in fullscreen goes to onStateAutoComplete, which notifies that listener. The speed
 * label is also static, and startVideo, setUp and change reset it to the normal label.
 */
package com.drarovik.main.chaosw.player;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.LogUtil;

public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {
    /**
     * Receives completion and cancel-tap callbacks; while it is null, completion and startVideo
     * fall back to the base player's handling.
     */
    private PlayToCompleteListening mPlayToCompleteListening;
    /**
     * Shared by all player instances; setUp calls getClass on it, so it has to be set through
     * setJZExoPlayer before the first setUp.
     */
    public static JZMediaInterface jzExoPlayer;

    private ImageView mLogo;
    public String logoUrl = "";
    public TextView mNextCancel;
    /**
     * True after onError has swapped engines once, so a second error goes to the base handling and
     * clears it.
     */
    private boolean retry;
    public TextView   video_speed;//播放倍速显示
    /**
     * Static, so a newly initialised player shows the label last chosen in any instance until
     * setSpeedViewDefault resets it.
     */
    public static String mSpeedText="正常";
    /**
     * Parallel arrays: the label at index j names the rate at mSpeed[j], so both must keep the
     * same length and order.
     */
    public String[] mSpeedString = {"正常", "0.75X", "1.25X","1.5X","2.0X"};
    public Float[] mSpeed = {1f, 0.75f, 1.25f,1.5f,2f};

    private View mNextPlayLayout;

    @Override
    public void onError(int what, int extra) {
        // The first error after a retry reaches the base error handling; otherwise the
        // engine is swapped and playback restarted once, so two engines failing in a row end in
        // the normal error state.
        if (retry) {
            super.onError(what, extra);
            retry = false;
        } else {
            Log.d("JZVideoPlayer", "onError:自动切换内核尝试重播");
            if (jzExoPlayer instanceof JZExoPlayer) {
                setJZExoPlayer(new JZMediaIjkplayer(MyJZVideoPlayerStandard.this));
            } else {
                setJZExoPlayer(new JZExoPlayer(MyJZVideoPlayerStandard.this));
            }
            retry = true;
            startVideo();
        }
    }

    public interface PlayToCompleteListening {
        void playToComplete();
        void onClickListener(View v);
    }

    public void setPlayToCompleteListening(PlayToCompleteListening mPlayToCompleteListening) {
        this.mPlayToCompleteListening = mPlayToCompleteListening;
    }

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns 0 when the engine throws IllegalStateException; onStateError saves this value, and a
     * saved 0 means playback starts from the beginning.
     */
    public long getCurrentPosition() {
        try {
            return mediaInterface.getCurrentPosition();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jiaozi_player_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        video_speed = (TextView)findViewById(R.id.speed);
        mLogo = (ImageView) findViewById(R.id.iv_logo);
        mNextCancel = (TextView) findViewById(R.id.next_cancel);
        mNextPlayLayout = findViewById(R.id.next_play_layout);
        video_speed.setText(mSpeedText);
        // Taps on the speed label and on the cancel button both go to onClick below.
        video_speed.setOnClickListener(this);
        mNextCancel.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = mLogo.getLayoutParams();
        // The margin is only applied when the parent uses margin params; here it is 8dp top and
        // 10dp right, while setLogoSize later uses 10dp for both.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, SizeUtils.dp2px(8), SizeUtils.dp2px(10), 0);
            mLogo.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置logo的大小
     */
    public void setLogoSize(boolean isFullscreen) {
        LogUtil.i("JZVideoPlayer", "gotoScreenFullscreen: " + mLogo.getId());
        // Entering fullscreen scales the logo from 1 to 1.5 on both axes; leaving runs from 1.5
        // back to 1, each over 200 ms.
        ObjectAnimator imageViewSize1 = ObjectAnimator.ofFloat(mLogo, "scaleX",
                isFullscreen ? 1 : 1.5f, isFullscreen ? 1.5f : 1);
        ObjectAnimator imageViewSize2 = ObjectAnimator.ofFloat(mLogo, "scaleY",
                isFullscreen ? 1 : 1.5f, isFullscreen ? 1.5f : 1);
        AnimatorSet set = new AnimatorSet();
        set.play(imageViewSize1).with(imageViewSize2);
        set.setDuration(200);
        set.start();
        if (mLogo.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLogo.getLayoutParams();
            // Fullscreen margins are 20dp top and 50dp right; the normal screen gets 10dp for
            // both.
            layoutParams.setMargins(0, isFullscreen ? SizeUtils.dp2px(20) : SizeUtils.dp2px(10),
                    isFullscreen ? SizeUtils.dp2px(50) : SizeUtils.dp2px(10), 0);
            mLogo.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.speed) {
            TextView textView = (TextView) v;
            // Finds the index of the shown label and moves one step ahead, wrapping from the last
            // to the first; for example "1.25X" at j=2 becomes "1.5X" with rate 1.5f. If the text
            // matches no label, nothing changes.
            for (int j = 0; j < mSpeedString.length; j++) {
                if (textView.getText().equals(mSpeedString[j])) {
                    if (j == mSpeedString.length - 1) {
                        textView.setText(mSpeedString[0]);
                        mediaInterface.setSpeed(mSpeed[0]);
                        mSpeedText = "正常";

                    } else {
                        textView.setText(mSpeedString[j + 1]);
                        mediaInterface.setSpeed(mSpeed[j + 1]);
                        mSpeedText = mSpeedString[j + 1];
                    }
                    break;
                }
            }
            // Restarts the auto-hide timer so the controls stay visible after the tap.
            startDismissControlViewTimer();
        } else if (i == R.id.next_cancel) {
            // The cancel only acts while visible: it hides the next-episode overlay, shows the
            // complete UI and passes the view to the listener.
            if (v.getVisibility() == VISIBLE) {
                mNextPlayLayout.setVisibility(GONE);
                changeUiToComplete();
                if (mPlayToCompleteListening != null) {
                    mPlayToCompleteListening.onClickListener(v);
                }
            }
        }

    }

    // 加载logo图片
    public void setLogImageView(String s) {
        // Stored so that each later setUp reloads the same logo.
        logoUrl = s;
        LogUtil.i("JZVideoPlayer", "setLogImageView: " + logoUrl);
        Glide.
                with(getContext()).
                load(
                        logoUrl
                ).
                into(mLogo);
    }

    /**
     * 设置播放内核
     */
    public void setJZExoPlayer(JZMediaInterface jzMediaInterface) {
        // The static field is set first so setMediaInterface gets its class; mediaInterface is
        // assigned last so this player ends up holding the passed object itself.
        jzExoPlayer = jzMediaInterface;
        setMediaInterface(jzExoPlayer.getClass());
        mediaInterface = jzMediaInterface;
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        LogUtil.i("JZVideoPlayer", "进入全屏页面");
        // In fullscreen the battery level and current time are hidden and the logo is enlarged.
        batteryLevel.setVisibility(GONE);
        videoCurrentTime.setVisibility(GONE);
        setLogoSize(true);
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        LogUtil.i("JZVideoPlayer", "退出全屏页面");
        setLogoSize(false);
    }

    /**
     * 重置
     */
    public void change() {
        LogUtil.i("JZVideoPlayer", "change: ");
        // Both the shared engine and this player's interface are set back to 1x, each
        // null-checked, and the label returns to normal.
        if (jzExoPlayer != null) {
            jzExoPlayer.setSpeed(1f);
        }
        if (mediaInterface != null) {
            mediaInterface.setSpeed(1f);
        }
        setSpeedViewDefault();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        LogUtil.i("JZVideoPlayer", "setUp:setUp ");
        JZDataSource jzDataSource = new JZDataSource(url, title);
        // This header is added to every data source built by this setUp.
        jzDataSource.headerMap.put("Referer", "http://www.video-site.example");
        // The engine type comes from the static field; afterwards change resets the speed and the
        // stored logo is reloaded.
        super.setUp(jzDataSource, screen, jzExoPlayer.getClass());
        change();
        setLogImageView(logoUrl);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mPlayToCompleteListening != null) {
            mPlayToCompleteListening.playToComplete();
        }

    }

    @Override
    public void onStatePlaying() {
        LogUtil.i("JZVideoPlayer", "准备开始播放url " + jzDataSource.getCurrentUrl() + "当前跳转到进度" + seekToInAdvance + "当前状态" + state);
        // Seeks only when coming from preparing or prepared: a pending seek wins and is cleared;
        // otherwise, from prepared only, resumes from saved progress. A saved position of 0 means
        // start from the beginning.
        if (state == CURRENT_STATE_PREPARED || state == CURRENT_STATE_PREPARING) {
            if (seekToInAdvance != 0) {
                mediaInterface.seekTo(seekToInAdvance);
                seekToInAdvance = 0;
            } else if (state == CURRENT_STATE_PREPARED) {
                long position = JZUtils.getSavedProgress(getContext(), jzDataSource.getCurrentUrl());
                if (position != 0) {
                    mediaInterface.seekTo(position);
                }
            }
        }
        // The state is changed only after the seek checks, because they read the state the player
        // came from.
        state = CURRENT_STATE_PLAYING;
        startProgressTimer();
        changeUiToPlayingClear();
    }

    @Override
    public void onStateError() {
        // Saves the position before the base error handling, so the next start from prepared can
        // resume from it.
        JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), getCurrentPosition());
        super.onStateError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        // The battery and time layout is hidden each time fullscreen is set.
        batteryTimeLayout.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void updateStartImage() {
        super.updateStartImage();
        LogUtil.i("JZVideoPlayer", "updateStartImage: " + state);
        // The thumb background is reset to black here; setAutoPlayUi turns it half-transparent for
        // the next-episode overlay.
        thumbImageView.setBackgroundResource(R.color.black);
        // The next-episode overlay stays only in the auto-complete state and is hidden in every other state.
        if (state != CURRENT_STATE_AUTO_COMPLETE) {
            mNextPlayLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示自动播放下一集的界面
     */
    public void changeAutoPlayUiToComplete() {
        // Normal and fullscreen get the same controls; other screens leave the UI unchanged.
        switch (screen) {
            case SCREEN_WINDOW_NORMAL:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                setAutoPlayUi();
                break;
            case SCREEN_WINDOW_FULLSCREEN:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                setAutoPlayUi();
                break;
            default:
                break;
        }
    }

    /**
     * 设置自动播放ui
     */
    private void setAutoPlayUi() {
        LogUtil.i("JZVideoPlayer", "setAutoPlayUi: ");
        thumbImageView.setBackgroundResource(R.color.halftransparent);
        // The overlay replaces the start and replay buttons and shows the loading bar.
        startButton.setVisibility(INVISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        mNextPlayLayout.setVisibility(View.VISIBLE);
        LogUtil.i("JZVideoPlayer", "当前下一集播放的view可见性: " + mNextPlayLayout.getVisibility());
        replayTextView.setVisibility(INVISIBLE);
    }

    /**
     * Public entry point that shows the next-episode UI.
     */
    public void onSetAutoNextPlayUiCompletion() {
        LogUtil.i("JZVideoPlayer", "onSetAutoNextPlayUiCompletion: ");
        changeAutoPlayUiToComplete();
    }

    @Override
    public void onAutoCompletion() {
        LogUtil.i("JZVideoPlayer", "onAutoCompletion: " + mPlayToCompleteListening);
        // Both branches clear seekToInAdvance, so onStatePlaying does not apply an old pending
        // seek to the next video.
        if (mPlayToCompleteListening != null) {
            AutoPlayNextCompletion();
            seekToInAdvance = 0;
        } else {
            super.onAutoCompletion();
            seekToInAdvance = 0;
        }
    }

    private void AutoPlayNextCompletion() {
        // In fullscreen the base completion is skipped and onStateAutoComplete runs directly,
        // which calls the listener's playToComplete.
        if (screen == SCREEN_WINDOW_FULLSCREEN) {
            LogUtil.i("JZVideoPlayer", "AutoPlayNextCompletion: 当前屏幕方向为全屏");
            onStateAutoComplete();
        } else {
            super.onAutoCompletion();
        }
    }

    /**
     * 重新加入父布局并铺满
     */
    public void restoreJZVideoPlayerStandard() {
        // Requires a ViewGroup parent; the view is removed and added again as the last child,
        // filling the parent with FrameLayout match-parent params.
        ViewGroup vp = (ViewGroup) getParent();
        vp.removeView(this);
        vp.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void startVideo() {
        // With a listener in fullscreen, this path registers this view as the current player,
        // clears the saved surface, adds a texture view, requests transient audio focus, keeps the
        // screen on and enters the preparing state.
        if (mPlayToCompleteListening != null && screen == SCREEN_WINDOW_FULLSCREEN) {
            LogUtil.i("JZVideoPlayer", "customStartVideo 自定义播放器必须设置当前播放器==this,否则全屏返回键会失效 ");
            setCurrentJZVideoPlayer(this);
            JZMediaInterface.SAVED_SURFACE = null;
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            onStatePreparing();
        } else {
            super.startVideo();
        }
        // Runs after either path, so every start shows the normal speed label.
        setSpeedViewDefault();
    }

    private void setSpeedViewDefault() {
        // Writes the static label as well, so other instances also read "正常" afterwards.
        mSpeedText= "正常";
        video_speed.setText(mSpeedText);
    }

    /**
     * Calls the base startVideo directly, skipping the fullscreen listener path and the
     * speed-label reset in the override.
     */
    public void startFullPlay() {
        super.startVideo();
    }
}
