package com.drarovik.main.chaosw.base;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * One section of a vlayout page: a number of rows of one layout and view type, laid out by the
 * given helper; subclasses fill the rows in onBindViewHolder.
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<ViewHolder> {
    protected Context mContext;
    private final LayoutHelper layoutHelper;
    private final int layoutId;
    /**
     * Fixed at construction. A different number of rows needs a new adapter.
     */
    private final int count;
    /**
     * Every row reports this type.
     */
    private final int viewType;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.layoutId = layoutId;
        this.count = count;
        this.viewType = viewType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored and rows always come from layoutId, so two sections
        // with different layouts need different view types.
        return ViewHolder.createViewHolder(mContext, parent, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Rows show the layout as inflated unless a subclass fills them.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }
}
