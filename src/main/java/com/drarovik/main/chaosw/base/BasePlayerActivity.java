/*
 * Base activity for video screens. It sets up the window, layout, ButterKnife binding and MVP
 * presenter, then installs a playback engine on the player view the subclass returns from
 * setMyJZVideoPlayerStandard(). init fixes the order: layout, binding, presenter, IjkPlayer
 * engine, full-screen or normal player setup, then the subclass's initView. Each playing overload
 * chooses IjkPlayer or ExoPlayer from mEngineMode, the URL and the current engine's offline flag
 * before loading the URL into the view. Engine switches and onDestroy release both the activity's
 * engine and the static MyJZVideoPlayerStandard.jzExoPlayer.
 */
package com.drarovik.main.chaosw.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.annotation.EngineMode;
import com.drarovik.main.chaosw.player.JZExoPlayer;
import com.drarovik.main.chaosw.player.JZMediaIjkplayer;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.MyActionBar;

public abstract class BasePlayerActivity<T extends BasePresenter> extends BaseActivity implements MyActionBar.OnClickListener {

    private Unbinder mUnbinder;
    /**
     * Current engine, replaced whole by setIjkEngine or setExoEngine; its concrete class is what
     * the playing overloads test to decide whether to switch.
     */
    public JZMediaInterface jzExoPlayer;//播放器
    //10001 固定IjkPlayer，10002 固定ExoPlayer，其他按视频源自动选择
    @EngineMode
    public int mEngineMode = 10003;
    /**
     * Created once in init, then detached and cleared in onDestroy, so it is null before init and
     * after destruction.
     */
    protected T mvpPresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        // setIsFullScreen is read again in init, onBackPressed and playing, so it should return
        // the same value for the activity's whole life.
        if (setIsFullScreen()) {
            //Activity全屏显示，且状态栏被隐藏覆盖掉。
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(setLayout());
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red));//设置状态栏颜色

        // The null checks mean a second init on the same instance keeps the existing binding and
        // presenter.
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);

        }
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }

        // initEngine and the player setup both call setMyJZVideoPlayerStandard(), so the view it
        // returns has to exist by this point; initView only runs once an engine is installed.
        initEngine();
        if (setIsFullScreen()) {
            initFullScreenPlayer();
        } else {
            initNoFullScreenPlayer();
        }
        initView(savedInstanceState);

    }


    /**
     * Only the back icon is handled; any other clicked id falls through and does nothing.
     */
    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
                finish();
                break;
        }
    }

    /**
     * 获取当前请求接口
     *
     * @return
     */
    public T getMvpPresenter() {
        // Unlike MvpActivity, nothing is created lazily here: the result is null before init and
        // after onDestroy.
        return mvpPresenter;
    }

    /**
     * @param enable true开启 false关闭
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean enable) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (enable) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    /**
     * 默认使用IjkPlayer播放器进行播放
     */
    private void initEngine() {
        // Every activity starts on IjkPlayer, whatever mEngineMode holds; the playing overloads
        // switch to ExoPlayer later if the mode or URL calls for it.
        setIjkEngine();
    }

    /**
     * 使用IjkPlayer
     */
    private void setIjkEngine() {
        // Old engines, both the activity's and the static one, are released and nulled before the
        // new one is built, so the replaced engines are released rather than just dropped.
        if (null != jzExoPlayer) {
            jzExoPlayer.release();
            jzExoPlayer = null;
        }
        if (null != MyJZVideoPlayerStandard.jzExoPlayer) {
            MyJZVideoPlayerStandard.jzExoPlayer.release();
            MyJZVideoPlayerStandard.jzExoPlayer = null;
        }
        jzExoPlayer = new JZMediaIjkplayer(setMyJZVideoPlayerStandard());
        // SAVE_PROGRESS is a class-wide static flag of JZVideoPlayer, not a per-view setting.
        JZVideoPlayer.SAVE_PROGRESS = true;
        setMyJZVideoPlayerStandard().setJZExoPlayer(jzExoPlayer);//设置播放器
    }

    /**
     * 使用ExoPlayer
     */
    protected void setExoEngine() {
        // Same release-then-create sequence as setIjkEngine, but it builds a JZExoPlayer; being
        // protected, subclasses can also call it outside playing.
        if (null != jzExoPlayer) {
            jzExoPlayer.release();
            jzExoPlayer = null;
        }
        if (null != MyJZVideoPlayerStandard.jzExoPlayer) {
            MyJZVideoPlayerStandard.jzExoPlayer.release();
            MyJZVideoPlayerStandard.jzExoPlayer = null;
        }
        jzExoPlayer = new JZExoPlayer(setMyJZVideoPlayerStandard());
        JZVideoPlayer.SAVE_PROGRESS = true;
        setMyJZVideoPlayerStandard().setJZExoPlayer(jzExoPlayer);//设置播放器
    }

    private void initFullScreenPlayer() {
        JZVideoPlayer.SAVE_PROGRESS = true;
        // Full-screen activities hide the player's own full-screen toggle, which needs the player
        // view to be available when init reaches this call.
        setMyJZVideoPlayerStandard().fullscreenButton.setVisibility(View.GONE);//隐藏全屏按钮
    }

    private void initNoFullScreenPlayer() {
        JZVideoPlayer.SAVE_PROGRESS = true;
    }

    /**
     * 设置是否全屏播放
     *
     * @return true 全屏播放，false 正常播放
     */
    protected abstract boolean setIsFullScreen();

    protected abstract T createPresenter();

    protected abstract int setLayout();

    protected abstract void initView(@Nullable Bundle savedInstanceState);


    @Override
    public void onBackPressed() {
        // A full-screen activity closes at once without asking the player; otherwise
        // JZVideoPlayer.backPress() is tried first, and a true result consumes the press.
        if (setIsFullScreen()) {
            finish();
        } else {
            //当前处于小窗或全屏时响应回退
            if (JZVideoPlayer.backPress()) {
                return;
            }
            finish();
        }

    }

    /**
     * 设置视频窗口
     *
     * @return
     */
    protected abstract MyJZVideoPlayerStandard setMyJZVideoPlayerStandard();

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs in this order: the presenter is detached (which drops its view and
        // disposes its requests), views are unbound, then library players and engines are
        // released.
        super.onDestroy();
        if (null != mvpPresenter) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
        // The activity's engine is released only while the subclass still returns a player view;
        // the static engine is checked separately below.
        if (null != setMyJZVideoPlayerStandard()) {
            JZVideoPlayer.releaseAllVideos();
            jzExoPlayer.release();
            jzExoPlayer = null;
        }
        if (null != MyJZVideoPlayerStandard.jzExoPlayer) {
            MyJZVideoPlayerStandard.jzExoPlayer.release();
            MyJZVideoPlayerStandard.jzExoPlayer = null;
        }
    }

    /**
     * 暂停视频播放
     */
    public void stopStatePause() {
        // Static library call; it takes no reference to this activity's player view.
        JZVideoPlayer.goOnPlayOnPause();
    }

    /**
     * 继续视频播放
     */
    public void onStatePlaying() {
        JZVideoPlayer.goOnPlayOnResume();
    }

    /**
     * 播放视频
     *
     * @param videoUrl          视频地址
     * @param seekToInAdvance   执行播放的位置
     * @param playerActivityUrl 播放标题
     */
    public void playing(String videoUrl, long seekToInAdvance, String playerActivityUrl) {
        // This overload does not call releaseAllVideos first, and it calls
        // restoreJZVideoPlayerStandard before startVideo. Any exception is printed and swallowed,
        // so a failed call returns without playing.
        try {
            LogUtils.d("JZVideoPlayer", "\u8bfe\u65f6\u5730\u5740\uff1a" + videoUrl + "\n\u5df2\u7ecf\u64ad\u653e\u65f6\u95f4(\u6beb\u79d2)\uff1a" + seekToInAdvance + "\n\u64ad\u653e\u6807\u9898\uff1a" + playerActivityUrl);
            //按引擎模式、视频源(m3u8)及是否离线切换播放器
            if (null != jzExoPlayer) {
                // Example with the default mode 10003 and an online IjkPlayer engine: a URL ending
                // in a.mp4 switches to ExoPlayer, while one ending in index.m3u8 stays on
                // IjkPlayer. Offline is read from the current engine, not from the URL. With no
                // engine yet, nothing is switched.
                if (jzExoPlayer instanceof JZMediaIjkplayer) {
                    if (mEngineMode == 10002) {
                        setExoEngine();
                    } else if (mEngineMode != 10001 &&
                            !videoUrl.contains("m3u8") &&
                            !((JZMediaIjkplayer) jzExoPlayer).isOffline) {
                        setExoEngine();
                    }
                } else if (jzExoPlayer instanceof JZExoPlayer) {
                    // From ExoPlayer, mode 10001 forces IjkPlayer; in auto mode an m3u8 URL or an
                    // offline engine switches back; mode 10002 keeps ExoPlayer whatever the URL.
                    if (mEngineMode != 10002) {
                        if (mEngineMode == 10001) {
                            setIjkEngine();
                        } else if (videoUrl.contains("m3u8") ||
                                ((JZExoPlayer) jzExoPlayer).isOffline) {
                            setIjkEngine();
                        }
                    }
                }
            }

            // The screen argument is 1 for full-screen activities and 0 otherwise; seekToInAdvance
            // is assigned after setUp and before the start call, an order every overload keeps.
            setMyJZVideoPlayerStandard().setUp(videoUrl, playerActivityUrl, setIsFullScreen() ? 1 : 0);
            setMyJZVideoPlayerStandard().seekToInAdvance = seekToInAdvance;
            setMyJZVideoPlayerStandard().restoreJZVideoPlayerStandard();
            setMyJZVideoPlayerStandard().startVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     *
     * @param videoUrl          视频地址
     * @param seekToInAdvance   执行播放的位置
     * @param playerActivityUrl 播放标题
     * @param isReloadOnCreate  未使用
     */
    public void playing(String videoUrl, long seekToInAdvance, String playerActivityUrl, boolean isReloadOnCreate) {
        try {
            // Stops every library player before switching engines, then starts playback through
            // startFullPlay instead of startVideo.
            JZVideoPlayer.releaseAllVideos();
            LogUtils.d("JZVideoPlayer", "\u8bfe\u65f6\u5730\u5740\uff1a" + videoUrl + "\n\u5df2\u7ecf\u64ad\u653e\u65f6\u95f4(\u6beb\u79d2)\uff1a" + seekToInAdvance + "\n\u64ad\u653e\u6807\u9898\uff1a" + playerActivityUrl);
            if (null != jzExoPlayer) {
                if (jzExoPlayer instanceof JZMediaIjkplayer) {
                    if (mEngineMode == 10002) {
                        setExoEngine();
                    } else if (mEngineMode != 10001 &&
                            !videoUrl.contains("m3u8") &&
                            !((JZMediaIjkplayer) jzExoPlayer).isOffline) {
                        setExoEngine();
                    }
                } else if (jzExoPlayer instanceof JZExoPlayer) {
                    if (mEngineMode != 10002) {
                        if (mEngineMode == 10001) {
                            setIjkEngine();
                        } else if (videoUrl.contains("m3u8") ||
                                ((JZExoPlayer) jzExoPlayer).isOffline) {
                            setIjkEngine();
                        }
                    }
                }
            }

            setMyJZVideoPlayerStandard().setUp(videoUrl, playerActivityUrl, setIsFullScreen() ? 1 : 0);
            setMyJZVideoPlayerStandard().seekToInAdvance = seekToInAdvance;
            setMyJZVideoPlayerStandard().startFullPlay();//变全屏播放
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     *
     * @param videoUrl          视频地址
     * @param seekToInAdvance   执行播放的位置
     * @param playerActivityUrl 播放标题
     * @param screen            窗口模式
     */
    public void playing(String videoUrl, long seekToInAdvance, String playerActivityUrl, int screen) {
        try {
            // Also releases all players first, but lets the caller choose the screen mode passed
            // to setUp, and starts with startVideo.
            JZVideoPlayer.releaseAllVideos();
            LogUtils.d("JZVideoPlayer", "\u8bfe\u65f6\u5730\u5740\uff1a" + videoUrl + "\n\u5df2\u7ecf\u64ad\u653e\u65f6\u95f4(\u6beb\u79d2)\uff1a" + seekToInAdvance + "\n\u64ad\u653e\u6807\u9898\uff1a" + playerActivityUrl);
            if (null != jzExoPlayer) {
                if (jzExoPlayer instanceof JZMediaIjkplayer) {
                    if (mEngineMode == 10002) {
                        setExoEngine();
                    } else if (mEngineMode != 10001 &&
                            !videoUrl.contains("m3u8") &&
                            !((JZMediaIjkplayer) jzExoPlayer).isOffline) {
                        setExoEngine();
                    }
                } else if (jzExoPlayer instanceof JZExoPlayer) {
                    if (mEngineMode != 10002) {
                        if (mEngineMode == 10001) {
                            setIjkEngine();
                        } else if (videoUrl.contains("m3u8") ||
                                ((JZExoPlayer) jzExoPlayer).isOffline) {
                            setIjkEngine();
                        }
                    }
                }
            }
            setMyJZVideoPlayerStandard().setUp(videoUrl, playerActivityUrl, screen);
            setMyJZVideoPlayerStandard().seekToInAdvance = seekToInAdvance;
            setMyJZVideoPlayerStandard().startVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so that AUDIO_SERVICE lookups through this activity return the
        // application context's AudioManager; every other service name goes to the normal base
        // lookup.
        super.attachBaseContext(new ContextWrapper(base) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }
}
