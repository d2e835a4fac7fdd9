package com.drarovik.main.chaosw.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A line between the rows of a list, in the theme's list divider.
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation) {
        // orientation is VERTICAL or HORIZONTAL from DividerItemDecoration.
        super(context, orientation);
    }
}
