/*
 * Holds a news channel's column id and name as public strings.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class NewsChannelBean implements Serializable {

    public String column_id;
    public String name;
}
