/*
 * Binds each question-bank record to one row: its name, a paper-or-practice label from isPaper,
 * the right-answer count over the total, and the creation time.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.Learning;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Question-bank records: what was answered (a paper or a practice), how many right and when.
 */
public class QuestionRecordAdapter extends BaseCommonAdapter<Learning.TikuBean> {

    public QuestionRecordAdapter(Context context, int layoutId, List<Learning.TikuBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Learning.TikuBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        holder.setText(R.id.tv_source, bean.isPaper() ? "试卷" : "练习");
        // Right over total, e.g. right 8 of 10 gives the answered-right label followed by " 8/10".
        holder.setText(R.id.tv_right, "答对 " + bean.getRight_num() + "/" + bean.getItem_num());
        holder.setText(R.id.tv_time, bean.getCreate_time());
    }
}
