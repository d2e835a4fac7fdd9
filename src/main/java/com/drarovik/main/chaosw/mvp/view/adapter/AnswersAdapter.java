package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.MyAskanswer;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The questions asked in the class in the player.
 */
public class AnswersAdapter extends BaseCommonAdapter<MyAskanswer.ListBean> {

    public AnswersAdapter(Context context, int layoutId, List<MyAskanswer.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyAskanswer.ListBean question, int position) {
        holder.setText(R.id.tv_content, question.content);
        holder.setText(R.id.tv_time, question.create_time);
    }
}
