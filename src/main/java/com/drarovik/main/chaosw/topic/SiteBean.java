package com.drarovik.main.chaosw.topic;

import java.io.Serializable;

/**
 * A knowledge point of the result report: how many of its questions were done and answered right.
 */
public class SiteBean implements Serializable {
    private String name;
    private int item_num;
    private int correct;

    public SiteBean(String name) {
        this.name = name;
    }

    public void add(boolean right) {
        item_num++;
        if (right) correct++;
    }

    public String getName() {
        return name;
    }

    public int getItem_num() {
        return item_num;
    }

    public int getCorrect() {
        return correct;
    }

    public String getAccuracy() {
        // Integer division rounds down: 2 right of 3 gives "66%". No questions gives "0%".
        return item_num == 0 ? "0%" : correct * 100 / item_num + "%";
    }

    /** 掌握 from 80% right, 一般 from 60%, else 薄弱. */
    public String getMasteryDegree() {
        // With nothing done the rate is 0, so the point counts as 薄弱. For example, 4 of 5 right is
        // 80, which is 掌握.
        int rate = item_num == 0 ? 0 : correct * 100 / item_num;
        return rate >= 80 ? "掌握" : rate >= 60 ? "一般" : "薄弱";
    }
}
