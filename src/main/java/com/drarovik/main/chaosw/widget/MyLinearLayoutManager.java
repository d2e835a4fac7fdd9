package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list whose own scrolling can be switched off, for lists inside a scrolling page.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When scrolling is off, the list does not scroll vertically itself, so the drag is left
        // to the enclosing scrolling page.
        return isScrollEnabled && super.canScrollVertically();
    }
}
