package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A bought class in the player: its lessons (catalog) in the teacher version and year shown, the
 * lesson to play and how far it was watched (seconds).
 */
public class CoursesPlay implements Serializable {
    private String class_id;
    private String class_name;
    private int current_lesson_id;
    private int lesson_review_type;
    private List<LessonsBean> catalog;
    /**
     * video_url and the fields below it are public and have no accessors.
     */
    public String video_url;
    /**
     * This is a long count of seconds and reads 0 when the data leaves it out.
     */
    public long already_time;
    public List<LessonVersionBean> version;
    public String current_lesson_version;
    /** 1 when last year's lessons can be chosen. */
    public int has_old;
    /** 0 this year's lessons, 1 last year's. */
    public int year;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getCurrent_lesson_id() {
        return current_lesson_id;
    }

    public int getLesson_review_type() {
        return lesson_review_type;
    }

    /**
     * This is the only setter, so the review type can be changed after parsing.
     */
    public void setLesson_review_type(int lesson_review_type) {
        this.lesson_review_type = lesson_review_type;
    }

    public List<LessonsBean> getCatalog() {
        return catalog;
    }
}
