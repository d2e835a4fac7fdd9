package com.drarovik.main.chaosw.mvp.model;

import com.drarovik.main.chaosw.topic.TopicBean;

import java.io.Serializable;
import java.util.List;

/**
 * A mock or past paper (type 2 or 1); the detail adds the breakdown by question type.
 */
public class PaperBean implements Serializable {
    private String id;
    private String name;
    private String year;
    /**
     * This is an int, so it reads 0 when the data leaves it out, and 0 matches neither paper type.
     */
    private int type;
    private String type_name;
    private int score;
    private int time;
    private int num;
    private List<TypeIntroductionBean> type_introduction;
    /** The questions, kept with the paper for offline use. */
    private List<TopicBean> topics;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    public int getScore() {
        return score;
    }

    /** Minutes. */
    public int getTime() {
        return time;
    }

    public int getNum() {
        return num;
    }

    public List<TopicBean> getTopics() {
        return topics;
    }

    /**
     * The questions are attached after parsing so the paper can be kept together with its
     * questions.
     */
    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
    }

    /** A paper is the same paper by its id, kept or not. */
    @Override
    public boolean equals(Object o) {
        // With a null id this returns false, even when the paper is compared with itself.
        return o instanceof PaperBean && id != null && id.equals(((PaperBean) o).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and equal ids give equal hashes, which keeps this consistent with
        // equals.
        return id == null ? 0 : id.hashCode();
    }

    public List<TypeIntroductionBean> getType_introduction() {
        return type_introduction;
    }

    /** One question type of the paper: how many questions and their points. */
    public static class TypeIntroductionBean implements Serializable {
        private String name;
        private int num;
        private int score;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getScore() {
            return score;
        }
    }
}
