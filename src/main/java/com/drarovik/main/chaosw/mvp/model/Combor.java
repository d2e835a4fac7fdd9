/*
 * Carries one page of hot packages, together with the page_total value that came with it.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the hot packages.
 */
public class Combor implements Serializable {
    private int page_total;
    private List<PackageCoursBean> list;

    public int getPage_total() {
        return page_total;
    }

    public List<PackageCoursBean> getList() {
        return list;
    }
}
