/*
 * A course package as listed for sale: its id, title, picture and price. The price is kept as the
 * string the server sends.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A course package (several classes sold together).
 */
public class PackageCoursBean implements Serializable {
    private String id;
    private String title;
    private String img;
    private String price;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }
}
