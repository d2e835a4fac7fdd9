package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * An advert of the start pop-up: its title, picture and the page it links to.
 */
public class AdvertisingBean implements Serializable {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Fields are joined with "|", and a null field prints as "null", e.g. "Sale|a.png|null".
        return title + "|" + image + "|" + url;
    }
}
