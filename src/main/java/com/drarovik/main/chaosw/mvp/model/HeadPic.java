package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * An uploaded picture: the address the server keeps it at.
 */
public class HeadPic implements Serializable {
    /**
     * There is only a getter, so parsing alone fills fileUrl.
     */
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
