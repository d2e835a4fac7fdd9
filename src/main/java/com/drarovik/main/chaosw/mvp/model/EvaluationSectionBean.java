/*
 * Holds one subject of the phase assessment as read from the server: its id and title plus a list
 * of knowledge entries, each with an id, a title and an item count. There are no setters, so every
 * value comes from deserialization.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A subject of the phase assessment with the chapters (knowledge points) that can be chosen.
 */
public class EvaluationSectionBean implements Serializable {
    private String subject_id;
    private String title;
    private List<KnowledgeBean> knowledge;

    public String getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public static class KnowledgeBean implements Serializable {
        private String id;
        private String title;
        /**
         * Number of items under this knowledge point, as the server sends it.
         */
        private int item_num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getItem_num() {
            return item_num;
        }
    }
}
