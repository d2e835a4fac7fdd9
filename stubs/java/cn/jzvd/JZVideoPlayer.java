/*
 * Stand-in for JiaoZiVideoPlayer 6.3 (cn.jzvd; no served version has this API), written from the
 * app's calls: a player view with its source, engine and state; one player at a time is current.
 * States: 0 normal, 1 preparing, 3 prepared, 4 playing, 5 paused, 6 completed, 7 error.
 */
package cn.jzvd;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class JZVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PREPARED = 3;
    public static final int CURRENT_STATE_PLAYING = 4;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int SCREEN_WINDOW_NORMAL = 0;
    public static final int SCREEN_WINDOW_FULLSCREEN = 1;

    public static boolean SAVE_PROGRESS = true;
    private static JZVideoPlayer current;

    public static AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            goOnPlayOnPause();
        }
    };

    public int state = CURRENT_STATE_NORMAL;
    public int screen = SCREEN_WINDOW_NORMAL;
    public JZDataSource jzDataSource;
    public JZMediaInterface mediaInterface;
    public long seekToInAdvance;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    /** Uses an engine of this class, made for this player unless it already has one. */
    public void setMediaInterface(Class mediaInterfaceClass) {
        if (mediaInterface != null && mediaInterface.getClass() == mediaInterfaceClass) return;
        try {
            mediaInterface = (JZMediaInterface) mediaInterfaceClass.getConstructor(JZVideoPlayer.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setUp(JZDataSource dataSource, int screen, Class mediaInterfaceClass) {
        if (mediaInterface != null) mediaInterface.release();
        jzDataSource = dataSource;
        this.screen = screen;
        setMediaInterface(mediaInterfaceClass);
        onStateNormal();
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen, mediaInterface.getClass());
    }

    public void startVideo() {
        if (current != null && current != this) releaseAllVideos();
        setCurrentJZVideoPlayer(this);
        addTextureView();
        onStatePreparing();
    }

    /** The stand-in draws no picture: the surface is there at once, so the engine prepares now. */
    public void addTextureView() {
        mediaInterface.prepare();
    }

    public void onPrepared() {
        state = CURRENT_STATE_PREPARED;
        mediaInterface.start();
        onStatePlaying();
    }

    public void onStateNormal() {
        state = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public void onStatePreparing() {
        state = CURRENT_STATE_PREPARING;
        changeUiToPreparing();
    }

    public void onStatePlaying() {
        if (seekToInAdvance != 0) {
            mediaInterface.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        }
        state = CURRENT_STATE_PLAYING;
        startProgressTimer();
        changeUiToPlayingClear();
    }

    public void onStatePause() {
        state = CURRENT_STATE_PAUSE;
        mediaInterface.pause();
        updateStartImage();
    }

    public void onError(int what, int extra) {
        onStateError();
    }

    public void onStateError() {
        state = CURRENT_STATE_ERROR;
        if (mediaInterface != null) mediaInterface.release();
        changeUiToError();
    }

    public void onAutoCompletion() {
        onStateAutoComplete();
    }

    public void onStateAutoComplete() {
        state = CURRENT_STATE_AUTO_COMPLETE;
        changeUiToComplete();
    }

    /** Where a playing or paused video is (milliseconds), else 0. */
    public long getCurrentPositionWhenPlaying() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? mediaInterface.getCurrentPosition() : 0;
    }

    /**
     * This starts no timer, so no position updates are made while playing, unlike the library,
     * whose timer reports progress at intervals.
     */
    public void startProgressTimer() {
    }

    /**
     * This only records the screen mode and changes no layout or orientation, unlike the library's
     * full-screen switch, which moves the player over the activity's window.
     */
    public void gotoScreenFullscreen() {
        setScreenFullscreen();
    }

    public void gotoScreenNormal() {
        setScreenNormal();
    }

    public void setScreenFullscreen() {
        screen = SCREEN_WINDOW_FULLSCREEN;
    }

    public void setScreenNormal() {
        screen = SCREEN_WINDOW_NORMAL;
    }

    public void changeUiToNormal() {
    }

    public void changeUiToPreparing() {
    }

    public void changeUiToPlayingClear() {
    }

    public void changeUiToComplete() {
    }

    public void changeUiToError() {
    }

    public void updateStartImage() {
    }

    public static void setCurrentJZVideoPlayer(JZVideoPlayer player) {
        current = player;
    }

    public static JZVideoPlayer getCurrentJzvd() {
        return current;
    }

    /** Leaves full screen first; true when it did. */
    public static boolean backPress() {
        if (current != null && current.screen == SCREEN_WINDOW_FULLSCREEN) {
            current.gotoScreenNormal();
            return true;
        }
        return false;
    }

    /** Stops the current player, keeping its position when positions are saved. */
    public static void releaseAllVideos() {
        if (current == null) return;
        JZVideoPlayer player = current;
        current = null;
        if (player.mediaInterface != null && player.jzDataSource != null && (player.state == CURRENT_STATE_PLAYING || player.state == CURRENT_STATE_PAUSE)) {
            JZUtils.saveProgress(player.getContext(), player.jzDataSource.getCurrentUrl(), player.mediaInterface.getCurrentPosition());
        }
        if (player.mediaInterface != null) player.mediaInterface.release();
        player.onStateNormal();
    }

    public static void goOnPlayOnPause() {
        if (current != null && current.state == CURRENT_STATE_PLAYING) current.onStatePause();
    }

    public static void goOnPlayOnResume() {
        if (current != null && current.state == CURRENT_STATE_PAUSE) {
            current.mediaInterface.start();
            current.state = CURRENT_STATE_PLAYING;
            current.updateStartImage();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
