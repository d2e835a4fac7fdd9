package com.drarovik.main.chaosw.base;

import android.support.v7.widget.RecyclerView;

import com.drarovik.main.chaosw.R;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

/**
 * Wraps a list adapter and shows the given empty layout while the list has no rows.
 */
public class BaseEmptyAdapter<T> extends EmptyWrapper<T> {

    public BaseEmptyAdapter(RecyclerView.Adapter adapter) {
        // Default empty layout.
        this(adapter, R.layout.empty_layout);
    }

    public BaseEmptyAdapter(RecyclerView.Adapter adapter, int emptyLayoutId) {
        super(adapter);
        // The empty view is set once, at construction.
        setEmptyView(emptyLayoutId);
    }
}
