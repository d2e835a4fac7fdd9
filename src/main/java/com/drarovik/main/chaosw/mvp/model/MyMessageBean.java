package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A message of the message centre: a notice of a type, read (is_read 1) or not; check marks it for
 * deletion on this device only.
 */
public class MyMessageBean implements Serializable {
    private int id;
    private int type;
    private String title;
    private String content;
    private String create_time;
    private int is_read;
    /**
     * transient keeps this local mark out of Java serialization, and Gson also skips transient
     * fields by default.
     */
    private transient boolean check;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The message as the delete call names it. */
    public String toJson1() {
        // This builds a string such as {"id":5,"type":2}; both values are ints, so they need no
        // quotes or escaping.
        return "{\"id\":" + id + ",\"type\":" + type + "}";
    }
}
