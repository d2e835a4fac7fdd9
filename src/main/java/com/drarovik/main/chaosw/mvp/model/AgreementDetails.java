package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * An agreement of a bought course: its text and, once signed, who signed it and when.
 */
public class AgreementDetails implements Serializable {
    private String title;
    private String content;
    /**
     * is_sign is an int flag and reads 0 when the data leaves it out.
     */
    private int is_sign;
    /**
     * There are no setters, so these fields are filled only when the data is parsed into them.
     */
    private String name;
    private String id_card;
    private String sign_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getName() {
        return name;
    }

    public String getId_card() {
        return id_card;
    }

    public String getSign_time() {
        return sign_time;
    }
}
