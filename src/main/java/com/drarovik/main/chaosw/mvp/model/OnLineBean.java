/*
 * Holds one online class: its id, name, deadline string and list of LessonsBean lessons.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class OnLineBean implements Serializable{
    private int class_id;
    /**
     * Kept as the raw string, with no parsing.
     */
    private String deadline;
    private String class_name;
    /**
     * Null until setLesson is called; since LessonsBean compares by id, contains or indexOf on
     * this list match lessons by id alone.
     */
    private List<LessonsBean> lesson;

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }
    public int getClass_id() {
        return class_id;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }
    public String getDeadline() {
        return deadline;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }
    public String getClass_name() {
        return class_name;
    }

    public void setLesson(List<LessonsBean> lesson) {
        this.lesson = lesson;
    }
    public List<LessonsBean> getLesson() {
        return lesson;
    }
}
