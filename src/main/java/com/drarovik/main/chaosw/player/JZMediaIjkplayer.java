package com.drarovik.main.chaosw.player;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZVideoPlayer;

/**
 * The ijkplayer engine, for m3u8 streams and downloaded files; the playing itself is the player
 * library's.
 */
public class JZMediaIjkplayer extends JZMediaInterface {
    /** Plays a downloaded file rather than a stream. */
    public boolean isOffline = false;

    /**
     * The engine is bound to the player passed in here.
     */
    public JZMediaIjkplayer(JZVideoPlayer jzvd) {
        super(jzvd);
    }
}
