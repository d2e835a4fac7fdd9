package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * The newest app version: its version code, download address, notes and whether it is forced.
 */
public class Appupdate implements Serializable {
    /**
     * version is kept as a string, so it must be parsed before any numeric comparison.
     */
    private String version;
    private String url;
    private String desc;
    /**
     * force is a primitive, so it reads false when the data leaves it out.
     */
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isForce() {
        return force;
    }
}
