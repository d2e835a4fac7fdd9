package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's notes of a class.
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

    /** A note: its text, taken at duration (seconds) into the lesson. */
    public static class ListBean implements Serializable {
        public String content;
        public int duration;
        public String update_time;
    }
}
