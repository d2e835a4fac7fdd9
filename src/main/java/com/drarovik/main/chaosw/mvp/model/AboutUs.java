package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * The agency's introduction and contact details, both HTML.
 */
public class AboutUs implements Serializable {
    /**
     * Neither a setter nor a constructor sets these fields; unset, they read as null.
     */
    private String about;
    private String contact;

    public String getAbout() {
        return about;
    }

    public String getContact() {
        return contact;
    }
}
