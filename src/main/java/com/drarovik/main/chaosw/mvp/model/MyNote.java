/*
 * A page of the user's notes, with page_total as the server reports it and the notes of this page
 * in list. Each note names its lesson twice: by lesson_id, and through a nested lesson object that
 * carries only the name.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's notes (note/get_list); each note keeps the lesson and the second of the
 * video it was taken at.
 */
public class MyNote implements Serializable {
    private int page_total;
    private List<ListBean> list;

    public int getPage_total() {
        return page_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private int lesson_id;
        private String content;
        /**
         * Second of the lesson video at which the note was taken.
         */
        private int duration;
        private String update_time;
        private LessonBean lesson;
        /**
         * A selection mark with no getter. Unlike the other fields it is public and not transient,
         * so it is written out whenever the note is serialized.
         */
        public boolean isCheck;

        public int getId() {
            return id;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public String getContent() {
            return content;
        }

        public int getDuration() {
            return duration;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public LessonBean getLesson() {
            return lesson;
        }
    }

    public static class LessonBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
