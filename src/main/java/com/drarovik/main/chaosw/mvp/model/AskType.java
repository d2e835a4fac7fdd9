/*
 * Serializable record pairing a displayed value with its actual value, identified by a type id and
 * its own id.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

public class AskType implements Serializable {

    public int type_id;
    public int id;
    public String show_value;
    public String actual_value;
}
