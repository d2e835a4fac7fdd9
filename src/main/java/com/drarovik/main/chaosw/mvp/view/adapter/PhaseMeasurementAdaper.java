/*
 * Lists a subject's chapters, each with a checkbox, and keeps the ticked chapter ids in a set
 * separate from the beans. The checkbox listener adds or removes the id. replaceAll resets both
 * the list and the set. getCheckId joins the ticked ids for the assessment request.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean.KnowledgeBean;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The chapters of a subject, each with a tick; the ticked ones make the phase assessment.
 */
public class PhaseMeasurementAdaper extends BaseCommonAdapter<KnowledgeBean> {
    /**
     * A LinkedHashSet keeps ids in the order they were ticked and holds each id once, so ticking a
     * chapter twice adds it only once.
     */
    private final Set<String> checked = new LinkedHashSet<>();

    public PhaseMeasurementAdaper(Context context) {
        super(context, R.layout.item_phase_knowledge, new ArrayList<>());
    }

    @Override
    protected void convert(ViewHolder holder, KnowledgeBean bean, int position) {
        CheckBox box = holder.getView(R.id.cb_name);
        // The old listener is removed before setChecked, because a recycled box still holds the
        // previous chapter's listener, and setChecked would add or remove that chapter's id.
        box.setOnCheckedChangeListener(null);
        box.setText(bean.getTitle());
        box.setChecked(checked.contains(bean.getId()));
        box.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) checked.add(bean.getId());
            else checked.remove(bean.getId());
        });
        // The chapter's question count, e.g. 12 gives "12" followed by the count suffix.
        holder.setText(R.id.tv_num, bean.getItem_num() + "题");
    }

    /** A new list drops the ticks of the old one. */
    public void replaceAll(List<KnowledgeBean> list) {
        mDatas.clear();
        checked.clear();
        // A null list leaves the adapter empty, which is how clear() works.
        if (list != null) mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        replaceAll(null);
    }

    /**
     * True as soon as one chapter is ticked.
     */
    public boolean hasCheck() {
        return !checked.isEmpty();
    }

    /** The ticked chapters' ids, comma separated. */
    public String getCheckId() {
        // The order follows the ticks: ticking "12" then "7" gives "12,7".
        return ObjectUtil.join(",", new ArrayList<>(checked));
    }
}
