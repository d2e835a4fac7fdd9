/*
 * Holds one practice or paper record: name, type, status, score, counts of done and right answers,
 * subject and item counts, plus a local check flag. The score is stored as text and getScore turns
 * it into a decimal string, with "0" for anything missing or unparseable. Status 1 marks the
 * record as complete.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class TopicRecordBean implements Serializable {

    private String create_time;
    private int id;
    private String name;
    /**
     * 试题的类型  0 章节练习   非 0 试卷
     */
    private int type;
    private int status;
    private String score;
    private int done_num;
    private int right_num;
    private int subject_id;
    /**
     * 题目数
     */
    private int item_num;

    public boolean isComplete() {
        // Only status 1 counts as complete; any other value, including 0, returns false.
        return status == 1;
    }

    public int getRecord_id() {
        return record_id;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    /**
     * Declared between methods but an ordinary field, separate from id.
     */
    private int record_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return 返回分数，为空或无法解析时为 0
     */
    public String getScore() {
        if (TextUtils.isEmpty(score)) return "0";
        try {
            // Parsing and printing again turns "85" into "85.0", so a stored "0" comes back as
            // "0.0" while an empty score comes back as "0".
            double v = Double.valueOf(score);
            return String.valueOf(v);
        } catch (Exception ignored) {
        }
        // Reached only when parsing fails, e.g. for a score of "abc".
        return "0";
    }

    public int getDone_num() {
        return done_num;
    }

    public void setDone_num(int done_num) {
        this.done_num = done_num;
    }

    public void setScore(int score) {
        // Takes an int while getScore returns a String; setScore(90) stores "90", which getScore
        // returns as "90.0".
        this.score = String.valueOf(score);
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }


    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    /**
     * 不显示的字段，本地选中状态
     */
    private boolean is_check;

    public boolean is_check() {
        return is_check;
    }

    public void setcheck(boolean is_check) {
        this.is_check = is_check;
    }

    public boolean is_paper() {
        return type != 0;
    }

}
