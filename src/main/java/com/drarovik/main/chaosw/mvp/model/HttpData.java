/*
 * Wraps a single boolean info flag, which is false until setInfo is called.
 */
package com.drarovik.main.chaosw.mvp.model;

public class HttpData {
    private boolean info;

    public boolean isInfo() {
        return info;
    }

    public void setInfo(boolean info) {
        this.info = info;
    }
}
