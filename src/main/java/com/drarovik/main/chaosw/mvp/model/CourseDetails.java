/*
 * Carries the details of one class or package on sale as plain fields with getters. Only id has a
 * setter, so callers can change the id after the object is filled. version and
 * current_lesson_version are public with no getters and are read directly. Prices and ratings stay
 * strings, while current_lesson_id is an int that stays 0 when never set.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A class or package on sale: its trial video, price, class and teacher-version choices, lessons
 * and review scores.
 */
public class CourseDetails implements Serializable {
    private String id;
    private String title;
    private String price;
    private String video_url;
    private String class_id;
    private String class_name;
    /**
     * Classes to choose from, each a ClassesBean with its own id and name; it stays null when
     * never filled in.
     */
    private List<ClassesBean> classes;
    public List<LessonVersionBean> version;
    public String current_lesson_version;
    private List<LessonsBean> lessons;
    private int current_lesson_id;
    private String courseRating;
    private String teacherRating;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<ClassesBean> getClasses() {
        return classes;
    }

    public List<LessonsBean> getLessons() {
        return lessons;
    }

    public int getCurrent_lesson_id() {
        return current_lesson_id;
    }

    public String getCourseRating() {
        return courseRating;
    }

    public String getTeacherRating() {
        return teacherRating;
    }

    /** A class of a package to choose from. */
    public static class ClassesBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
