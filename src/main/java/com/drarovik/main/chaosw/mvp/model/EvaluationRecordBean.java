package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * An assessment in the history: what it covered, how it went and when.
 */
public class EvaluationRecordBean implements Serializable {
    private String id;
    private String name;
    private double score;
    /**
     * right counts out of total, e.g. 8 of 10; total can be 0, so guard any ratio built from the
     * two.
     */
    private int right;
    private int total;
    private String date;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public int getRight() {
        return right;
    }

    public int getTotal() {
        return total;
    }

    public String getDate() {
        return date;
    }
}
