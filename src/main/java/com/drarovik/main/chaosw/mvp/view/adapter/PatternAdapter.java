/*
 * Fills a paper's question-type list on top of ArrayAdapter. Each row shows the type's name and
 * its question count and score.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

import java.util.List;

/**
 * A paper's question types: name, number of questions and points.
 */
public class PatternAdapter extends ArrayAdapter<PaperBean.TypeIntroductionBean> {

    public PatternAdapter(Context context) {
        // tv_name is passed as the text field, so the base getView finds it; getView then
        // overwrites the text the base wrote there.
        super(context, R.layout.item_section, R.id.tv_name);
    }

    /**
     * ArrayAdapter's clear and addAll notify the view by default, so no separate refresh is
     * needed; a null list leaves the adapter empty.
     */
    public void replaceAll(List<PaperBean.TypeIntroductionBean> list) {
        clear();
        if (list != null) addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Lets the base class inflate or reuse the row, then replaces both texts with the type's
        // own values.
        View view = super.getView(position, convertView, parent);
        PaperBean.TypeIntroductionBean bean = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_num)).setText("共" + bean.getNum() + "题，" + bean.getScore() + "分");
        return view;
    }
}
