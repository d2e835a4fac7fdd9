package com.drarovik.main.chaosw.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarovik.main.chaosw.R;

/**
 * Wraps a list adapter and shows one empty view in its place while it has no rows; notify this
 * wrapper, not the inner adapter.
 */
public class BaseEmptyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int EMPTY = Integer.MIN_VALUE;
    private final RecyclerView.Adapter adapter;
    private final int emptyLayoutId;

    public BaseEmptyAdapter(RecyclerView.Adapter adapter) {
        this(adapter, R.layout.empty_layout);
    }

    public BaseEmptyAdapter(RecyclerView.Adapter adapter, int emptyLayoutId) {
        this.adapter = adapter;
        this.emptyLayoutId = emptyLayoutId;
    }

    private boolean isEmpty() {
        return adapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? EMPTY : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty()) adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : adapter.getItemCount();
    }
}
