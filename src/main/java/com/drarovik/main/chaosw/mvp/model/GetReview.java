/*
 * A course review as the server sends it. Only the like count and the user's like flag have
 * setters, so after a like both can be changed on this object.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A review of a course, with its likes and whether the user has liked it.
 */
public class GetReview implements Serializable {
    private int id;
    private String user_name;
    private String content;
    private String create_time;
    /**
     * digg is the number of likes the review has.
     */
    private int digg;
    /**
     * is_digg is the int flag for whether this user has already liked the review.
     */
    private int is_digg;

    public int getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDigg() {
        return digg;
    }

    public void setDigg(int digg) {
        this.digg = digg;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }
}
