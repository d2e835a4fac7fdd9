/*
 * Binds one asked question per row: its content, lesson name, time and reply text.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The questions asked on a course, each with its lesson and the answer, or "待回复" until one comes.
 */
public class AnswersAdapter extends BaseCommonAdapter<MyAskanswer.ListBean> {
    public AnswersAdapter(Context context, int layoutId, List<MyAskanswer.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyAskanswer.ListBean bean, int position) {
        holder.setText(R.id.tv_content, bean.content);
        holder.setText(R.id.tv_title, bean.lesson_name);
        holder.setText(R.id.tv_time, bean.add_time);
        // A null reply and an empty reply both show 待回复; any other text is shown as it is.
        holder.setText(R.id.tv_reply, bean.reply == null || bean.reply.isEmpty() ? "待回复" : bean.reply);
    }
}
