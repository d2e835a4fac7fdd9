package com.drarovik.main.chaosw.player;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZVideoPlayer;

/**
 * The ExoPlayer engine, for plain files and streams; the playing itself is the player library's.
 */
public class JZExoPlayer extends JZMediaInterface {
    /** Plays a downloaded file rather than a stream. */
    public boolean isOffline = false;

    /**
     * The engine is bound to the player passed in here.
     */
    public JZExoPlayer(JZVideoPlayer jzvd) {
        super(jzvd);
    }
}
