package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * The user's review of a class: course and teacher stars and the text.
 */
public class EvaluationDetails implements Serializable {
    private float courseRating;
    private float teacherRating;
    private String content;

    /**
     * This getter returns courseRating, even though its name says class rather than course.
     */
    public float getClassRating() {
        return courseRating;
    }

    public float getTeacherRating() {
        return teacherRating;
    }

    public String getContent() {
        return content;
    }
}
