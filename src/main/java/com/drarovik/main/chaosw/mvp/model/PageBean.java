package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * One page of a paged list: the rows and the paging figures.
 */
public class PageBean<T> implements Serializable {
    private T list;

    public T getList() {
        return list;
    }
}
