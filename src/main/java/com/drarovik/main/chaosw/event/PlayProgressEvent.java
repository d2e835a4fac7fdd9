/*
 * Holds a fixed message plus mutable playback details (progress, maxDuration, playUrl and
 * fragPos), which can be filled through setters or directly, since the fields are public.
 * getInstance is a plain factory that builds a new object on each call rather than returning a
 * shared one.
 */
package com.drarovik.main.chaosw.event;

/**
 * 描述：播放进度的自定义EventBus对象
 */
public class PlayProgressEvent {

    public final String message;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int progress;

    public int maxDuration;

    public    void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
    public String playUrl;
    public int fragPos;

    public void setFragPos(int type) {
        this.fragPos = type;
    }

    public PlayProgressEvent(String message, String playUrl) {
        this.message = message;
        this.playUrl = playUrl;
    }

    public PlayProgressEvent(String message) {
        this.message = message;
    }

    public static PlayProgressEvent getInstance(String message) {
        return new PlayProgressEvent(message);
    }
}
