package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A bought class or package under my courses, with where its study stopped.
 */
public class MyCourse implements Serializable {
    public String id;
    /** "class" or "package". */
    public String type;
    public String title;
    public String img;
    public String rate;
    /**
     * These int fields read 0 when the data leaves them out.
     */
    public int last_learn_lesson;
    public int last_learn_time;
    /** The course's agreement still to be signed, "" when there is none. */
    public String agreement_log_id = "";
}
