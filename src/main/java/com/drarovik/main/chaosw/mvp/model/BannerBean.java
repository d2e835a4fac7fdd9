package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A banner picture of the course store and the page it opens.
 */
public class BannerBean implements Serializable {
    private String img;
    /**
     * This class only reads these fields and never sets them; parsing alone fills them.
     */
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
