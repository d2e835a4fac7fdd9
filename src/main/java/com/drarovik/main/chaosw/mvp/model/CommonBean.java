package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * An id and a name, with its children (an exam and its subjects).
 */
public class CommonBean implements Serializable {
    private String id;
    private String name;
    /**
     * The same type nests, and children stays null unless the data sets it, so check it before
     * iterating.
     */
    private List<CommonBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommonBean> getChildren() {
        return children;
    }
}
