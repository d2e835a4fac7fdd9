package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling page of a player screen, holding lists that scroll with it.
 */
public class RecyclerScrollView extends NestedScrollView {
    public RecyclerScrollView(Context context, AttributeSet attrs) {
        // Adds nothing to NestedScrollView, which passes nested scrolls between itself and the
        // lists inside.
        super(context, attrs);
    }
}
