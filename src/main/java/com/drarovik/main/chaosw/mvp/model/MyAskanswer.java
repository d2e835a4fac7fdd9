package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the questions asked on a course (askanswer/get_list), each with its answer once given.
 */
public class MyAskanswer implements Serializable {
    private int page_total;
    private List<ListBean> list;

    public int getPage_total() {
        return page_total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * These are public fields with no accessors, and reply is null when its key is absent.
         */
        public String content;
        public String lesson_name;
        public String add_time;
        public String reply;
    }
}
