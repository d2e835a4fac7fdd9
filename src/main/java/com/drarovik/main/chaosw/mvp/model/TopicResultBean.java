/*
 * The result of submitting an exercise. info holds the best score on the paper, the user's place
 * and how many users were ranked. recommend lists the courses to suggest next, and isPackage tells
 * whether each one is a single course or a package.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server model of a submitted exercise: the ranking info and the recommended courses.
 */
public class TopicResultBean implements Serializable {
    private InfoBean info;
    private List<RecommendBean> recommend;

    public InfoBean getInfo() {
        return info;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /** The best score on the paper, the user's place and the number ranked. */
    public static class InfoBean implements Serializable {
        private int max_score;
        private int down;
        private int count_num;

        public int getMax_score() {
            return max_score;
        }

        public int getDown() {
            return down;
        }

        public int getCount_num() {
            return count_num;
        }
    }

    public static class RecommendBean implements Serializable {
        private String id;
        private String name;
        private String img;
        private String price;
        private int is_package;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Only is_package equal to 1 means a package. A value of 0, any other value, or a missing
         * field is treated as a single course.
         */
        public boolean isPackage() {
            return is_package == 1;
        }
    }
}
