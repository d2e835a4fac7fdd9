/*
 * Serializable news entry with an id, title, content, creator name and two time strings, all kept
 * as text.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class CommonNewsDynamicBean implements Serializable {
    public String id;
    public String simple_time;
    public String title;
    public String content;
    public String create_time;
    public String creator_name;
}
