/*
 * Keeps the list it was given and edits it in place, and each change calls notifyDataSetChanged so
 * the ListView redraws. Rows are recycled through ViewHolder.get and filled by the subclass's
 * convert.
 */
package com.drarovik.main.chaosw.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Base of the app's one-layout ListView adapters (the dropdowns' lists).
 */
public abstract class BaseCommonLVAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    /**
     * The list is held, not copied, and must be modifiable, because replaceAll and clear empty it.
     */
    public BaseCommonLVAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public void replaceAll(List<? extends T> datas) {
        mDatas.clear();
        // A null list leaves the adapter empty instead of failing.
        if (datas != null) mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public int getSize() {
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is handed on so that a recycled row is reused instead of inflated again.
        ViewHolder holder = ViewHolder.get(convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }
}
