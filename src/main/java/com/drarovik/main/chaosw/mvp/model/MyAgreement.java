/*
 * Holds the agreements attached to the user's bought courses as one list. Each entry has the
 * agreement's id, its title, the class it belongs to, its sign state and its creation time, all
 * read-only.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * The agreements of the user's bought courses.
 */
public class MyAgreement implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String title;
        private String class_name;
        /**
         * Int flag from the server for whether this agreement has been signed.
         */
        private int is_sign;
        private String create_time;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getClass_name() {
            return class_name;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
