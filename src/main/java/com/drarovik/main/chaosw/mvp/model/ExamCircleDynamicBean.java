/*
 * Serializable post record with author, content, image, counts and area, plus is_digg as an int
 * and a paged list of replies.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class ExamCircleDynamicBean implements Serializable {
    public int id;
    public String type;
    public String user_name;
    public String create_time;
    public String content;
    public String img;
    public int review_num;
    public int digg_num;
    public String area;

    public String avatar;
    public int is_digg;

    /**
     * Recursive type: each reply is itself an ExamCircleDynamicBean and can carry its own review
     * page.
     */
    public PageBean<List<ExamCircleDynamicBean>> review;
}
