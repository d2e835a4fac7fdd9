/*
 * One of the user's classes paired with its lessons, read from the server. Here the class id and
 * each lesson id are ints, unlike the string class_id in CoursesPlay, and every field is read
 * through getters only.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One of the user's classes with its lessons (mycourse/getUserClassLesson), for choosing where a
 * question belongs.
 */
public class GetClassCourse implements Serializable {
    private int class_id;
    private String class_name;
    private List<LessonBean> lesson;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<LessonBean> getLesson() {
        return lesson;
    }

    /**
     * A lesson under the class: only its numeric id and its display name.
     */
    public static class LessonBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
