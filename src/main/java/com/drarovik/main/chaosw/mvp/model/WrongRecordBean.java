package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A category of the wrong-question book: a question type, its name and how many wrong answers it holds.
 */
public class WrongRecordBean implements Serializable {
    /**
     * These are public fields, and type and num read 0 when the data leaves them out.
     */
    public int type;
    public String name;
    public int num;
}
