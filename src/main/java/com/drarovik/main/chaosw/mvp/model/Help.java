package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * The help centre's questions and answers, as HTML.
 */
public class Help implements Serializable {
    /**
     * question holds HTML, so it needs rendering rather than being shown as plain text.
     */
    private String question;

    public String getQuestion() {
        return question;
    }
}
