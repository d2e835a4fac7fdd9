/*
 * Plays one audio source at a time in a bound service, through a single MediaPlayer that clients
 * control via the MyBinder returned from onBind. Switching the source resets the player and
 * prepares it asynchronously; onPrepared then starts playback, posts a "start" PlayProgressEvent
 * and launches a ProgressThread that posts a "progress" event with position, duration, fragPos and
 * URL once a second while audio plays. Completion posts "playOver" and sets the playOver flag,
 * which rePlayAudio checks. The volatile mThread field acts as a token: a progress thread keeps
 * running only while mThread still refers to it, so nulling or replacing the field stops it.
 */
package com.drarovik.main.chaosw.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.drarovik.main.chaosw.event.PlayProgressEvent;
import com.drarovik.main.chaosw.util.LogUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class AudioPlayService extends Service implements MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener{
    /**
     * One binder instance is handed to every client that binds.
     */
    private MyBinder binder = new MyBinder();
    /**
     * Volatile so a running ProgressThread sees, from its own thread, that the field was replaced
     * or cleared and leaves its loop.
     */
    public volatile ProgressThread mThread;
    private MediaPlayer mediaPlayer = new MediaPlayer();
    public String playingUrl;
    /**
     * Set by setAudioResource and copied into each progress event; the service itself does nothing
     * else with it.
     */
    private int fragPos;
    //播放完成标志
    private boolean playOver;

    /**
     * Runs once prepareAsync has finished; playback starts only if the player is not already
     * playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (!mp.isPlaying()){
            mp.start();
            playOver = false;
            EventBus.getDefault().post(new PlayProgressEvent("start",playingUrl));
            //开始播放后，开启监听进度线程
            startProgressThread();
        }
    }
    //开启监听视频播放进度线程
    private void startProgressThread() {
        // Dropping the reference stops the old thread at its next check, so only the new one
        // keeps posting progress.
        if (mThread != null){
            //直接将其置空，而不调用stopThread
            mThread = null;
        }
        mThread = new ProgressThread();
        mThread.start();
    }
    //暂停监听播放进度线程
    private void pauseProgressThread() {
        // Clearing the field is enough, since run() loops only while mThread == this; the old
        // thread exits after its current one-second sleep.
        if (mThread!=null){
            //直接将其置空，而不调用stopThread
            mThread = null;
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The player is stopped but not released, so a new source must be set through
        // setAudioResource before it can play again.
        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("","audioServiceTest  - onCreate");

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class MyBinder extends Binder {
        public AudioPlayService getAudioService(){
            return AudioPlayService.this;
        }
        //切换数据源
        public void setAudioResource(String playPath,int pos){
            fragPos = pos;
            // reset() returns the player to the idle state, which setDataSource requires when a
            // source was already set.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(playPath);
                // Returns at once; playback begins later in onPrepared.
                mediaPlayer.prepareAsync();
                // playingUrl changes only after prepareAsync() was accepted; a source that throws
                // leaves no URL, as reset() dropped the previous track.
                playingUrl = playPath;
            }catch (IOException e){
                playingUrl = null;
                LogUtil.d("该资源无法播放--");
                e.printStackTrace();
            }
        }

        public void pauseMusic(){
            if (mediaPlayer != null && mediaPlayer.isPlaying()){
                pauseProgressThread();
                mediaPlayer.pause();
            }
        }

        /**
         * Used to resume after a pause; startProgressThread replaces any thread still running.
         */
        public void startPlayAudio() {
            mediaPlayer.start();
            startProgressThread();
        }
        public boolean isAudioPlaying(){
            if (mediaPlayer != null){
                return mediaPlayer.isPlaying();
            }
            return false;
        }
        /**
         * Restarts from position 0, which also works after completion.
         */
        public void rePlayAudio(){
            if (mediaPlayer != null){
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                // After completion or a pause no progress thread is left running, so one is started
                // again; otherwise the existing thread keeps reporting.
                if (playOver || mThread == null){
                    startProgressThread();
                }
            }
        }

        //SeekBar设置进度条用
        public void setMyProgress (int progress){
            // Position is in milliseconds, the same unit as the progress events.
            mediaPlayer.seekTo(progress);
        }

    }
    //播放结束触发
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("DEBUGTAG", "MediaPlayeronCompletion: ");
        // The progress thread is not cleared here; it ends by itself because isPlaying() is now
        // false.
        playOver = true;
        EventBus.getDefault().post(new PlayProgressEvent("playOver",playingUrl));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        // Release frees the player's native resources; the player cannot be used after this.
        mediaPlayer.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Current position in milliseconds.
     */
    public int getCurrenPostion(){
        return mediaPlayer.getCurrentPosition();
    }

    public int getMax() {
        return mediaPlayer.getDuration();
    }

    public boolean isPlaying(){

        return mediaPlayer.isPlaying();
    }
    public void setPlayOver(Boolean playOver){
        this.playOver = playOver;
    }
    /**
     * 定义一个内嵌类Thread，实现视频进度的实时更新
     */
    public class ProgressThread extends Thread {

        @Override
        public void run() {
            try {
                int max;
                int progress;
                // The loop ends as soon as playback stops or completes, or another thread replaces
                // this one, so a new thread is needed after every pause or completion.
                while (mThread == this && mediaPlayer!=null&&mediaPlayer.isPlaying()) {
                    max = mediaPlayer.getDuration();
                    progress = mediaPlayer.getCurrentPosition();
                    PlayProgressEvent pe = new PlayProgressEvent("progress");
                    //发送消息到主线程，更新seekbar
                    pe.setProgress(progress);
                    pe.setMaxDuration(max);
                    pe.setFragPos(fragPos);
                    pe.playUrl = playingUrl;
                    EventBus.getDefault().post(pe);
                    // One event per second, so a 90-second track yields about 90 progress events.
                    Thread.sleep(1000);// 每隔1秒钟更新一次
                }
            } catch (Exception e) {
                // Any exception, an interrupted sleep included, ends this thread after the stack
                // trace is printed.
                e.printStackTrace();
            }
        }
    }

}
