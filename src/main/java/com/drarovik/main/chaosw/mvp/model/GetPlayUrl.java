package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * Where a lesson plays from, and how far (seconds) the user has watched it.
 */
public class GetPlayUrl implements Serializable {
    private String video_url;
    /**
     * This is public with no getter, and it reads 0 when the data leaves it out.
     */
    public long already_time;

    public String getVideo_url() {
        return video_url;
    }
}
