package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A class of a bought package, with where its study stopped.
 */
public class MyPackageCourses implements Serializable {
    public String id;
    public String title;
    public String img;
    public String teacher_name;
    public String rate;
    /**
     * These int fields read 0 when the data leaves them out.
     */
    public int last_learn_lesson;
    public int last_learn_time;
}
