package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * One page of a paged list: the rows and the paging figures.
 */
public class PageBean<T> implements Serializable {
    private T list;
    private int page_total;

    public T getList() {
        return list;
    }

    public int getPage_total() {
        return page_total;
    }
}
