package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A question-bank product: one subject, or a package of subjects (no subject_id); end_time is the
 * end of a bought one.
 */
public class ProductInfoBean implements Serializable {
    private String id;
    /**
     * exam_id is public and has no getter, unlike the other fields.
     */
    public String exam_id;
    /**
     * This is absent for a package of subjects, so a null value tells a package apart from a
     * single subject.
     */
    private String subject_id;
    private String name;
    private String price;
    private String end_time;
    private int paper_num;
    private int section_num;
    /**
     * validity is an int and reads 0 when the data leaves it out.
     */
    private int validity;

    public String getId() {
        return id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getPaper_num() {
        return paper_num;
    }

    public int getSection_num() {
        return section_num;
    }

    public int getValidity() {
        return validity;
    }
}
