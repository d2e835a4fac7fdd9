package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * What a shared course shows: title, text, picture and its page.
 */
public class Share implements Serializable {
    private String title;
    private String content;
    private String img;
    /**
     * These fields are only read, so parsing alone fills them.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
