/*
 * Serializable topic entry with a name, a web address and an image string, all read and written
 * through getters and setters.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * @Description：考试专题实体类
 */
public class ExamSpecialBean implements Serializable{
    private String special_name;//专题名称
    private String special_url;//专题网址
    /**
     * Has no default value, so it stays null until setImg is called.
     */
    private String img;

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public String getSpecial_url() {
        return special_url;
    }

    public void setSpecial_url(String special_url) {
        this.special_url = special_url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
