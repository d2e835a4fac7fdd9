package com.drarovik.main.chaosw.topic;

import java.io.Serializable;

/**
 * One choice of a question: its letter and its text.
 */
public class TopicOption implements Serializable {
    /**
     * These start empty rather than null because TopicActivity concatenates the key and passes it
     * to contains().
     */
    private String key = "";
    private String content = "";

    public String getKey() {
        return key;
    }

    public String getContent() {
        return content;
    }
}
