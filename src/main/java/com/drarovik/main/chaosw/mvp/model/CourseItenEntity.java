/*
 * Item holder with an int itemType, two type constants 0 and 1, and a public boolean type_stat
 * flag that starts false.
 */
package com.drarovik.main.chaosw.mvp.model;

public class CourseItenEntity {
    public static final int TYPE_PACKAGE = 0;
    public static final int TYPE_CLASS = 1;

    /**
     * Defaults to 0, which equals TYPE_PACKAGE; setItemType accepts any int without checking it.
     */
    private int itemType;// 当前课程/套餐
    public boolean type_stat = false;  // 做标记用

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isType_stat() {
        return type_stat;
    }

    public void setType_stat(boolean type_stat) {
        this.type_stat = type_stat;
    }
}
