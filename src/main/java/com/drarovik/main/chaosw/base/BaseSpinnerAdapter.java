/*
 * List adapter that shows each CommonBean's name, either in the platform activity_list_item row or
 * in a layout the caller supplies.
 */
package com.drarovik.main.chaosw.base;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * SpinnerAdapter
 *
 */
public class BaseSpinnerAdapter extends BaseCommonLVAdapter<CommonBean> {

    public BaseSpinnerAdapter(Context context) {
        // Defaults to the platform row and an empty list.
        this(context, android.R.layout.activity_list_item, new ArrayList<CommonBean>());
    }

    public BaseSpinnerAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<CommonBean>());
    }

    public BaseSpinnerAdapter(Context context, int layoutId, List<CommonBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, CommonBean bean, int position) {
        // The choice is made by layout id: the platform row uses android.R.id.text1, so any other
        // layout passed in must contain a tv_name view.
        if (mLayoutId == android.R.layout.activity_list_item) {
            holder.setText(android.R.id.text1, bean.getName());
        } else {
            holder.setText(R.id.tv_name, bean.getName());
        }
    }

}
