/*
 * Carries a LessonsBean and an index; the one-argument constructor leaves index at 0, the int
 * default.
 */
package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.LessonsBean;

public class LessonClickEvent {
    public LessonClickEvent(LessonsBean lessonsBean, int index) {
        this.bean = lessonsBean;
        this.index=index;

    }

    public LessonClickEvent(LessonsBean lessonsBean) {
        this.bean = lessonsBean;

    }

    public LessonsBean bean;
    public int index;
}
