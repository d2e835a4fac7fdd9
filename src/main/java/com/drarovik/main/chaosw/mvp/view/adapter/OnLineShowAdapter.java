/*
 * Lists online classes, each row showing its name and deadline above a nested list of its lessons.
 * Inner adapters are cached by row position, so a rebinding row reuses the one made for its
 * lessons instead of building a new one each time.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.OnLineBean;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class OnLineShowAdapter extends BaseCommonAdapter<OnLineBean> {
    //按位置缓存内部adapter
    private SparseArray<OnLineShowInnerAdapter> showInnerAdapters=new SparseArray<>();
    public OnLineShowAdapter(Context context, int layoutId) {
        // Starts with an empty list; rows appear once data is put into the base adapter's list.
        super(context, layoutId, new ArrayList<OnLineBean>());
    }

    @Override
    protected void convert(ViewHolder holder,  OnLineBean bean, final int position) {
        holder.setText(R.id.tv_title_onLine,bean.getClass_name());
        holder.setText(R.id.tv_time,"有效期至："+bean.getDeadline());
        RecyclerView onLineShow = holder.getView(R.id.rv_innerOnLineShow);
        // A fresh layout manager is set on every bind, whichever branch follows.
        onLineShow.setLayoutManager(new LinearLayoutManager(mContext));
        if (!ObjectUtil.isNullOrEmpty(bean)){
            onLineShow.setVisibility(View.VISIBLE);
            // An adapter is made for a position the first time it is bound or when its lessons were
            // reloaded; a recycled row is given its position's adapter, and each row view gets one
            // divider, since adding it again would stack extra dividers.
            if (showInnerAdapters.get(position)==null || showInnerAdapters.get(position).getDatas()!=bean.getLesson()){
                OnLineShowInnerAdapter showInnerAdapter = new OnLineShowInnerAdapter(mContext, bean.getLesson());
                onLineShow.setAdapter(showInnerAdapter);
                showInnerAdapters.put(position,showInnerAdapter);
            }else if (onLineShow.getAdapter()!=showInnerAdapters.get(position)){
                onLineShow.setAdapter(showInnerAdapters.get(position));
            }else {
                // The row already shows this position's adapter, so only its lessons are redrawn.
                showInnerAdapters.get(position).notifyDataSetChanged();
            }
            if (onLineShow.getItemDecorationCount()==0){
                onLineShow.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            }
        }else {
            // Hidden when ObjectUtil.isNullOrEmpty returns true for the bean; the cached adapter
            // for this position is left in place.
            onLineShow.setVisibility(View.GONE);
        }
    }
}
