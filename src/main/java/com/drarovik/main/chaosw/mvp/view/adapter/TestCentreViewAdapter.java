/*
 * Binds each knowledge point of a result to one row: question count, correct count, accuracy and
 * mastery text.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.topic.SiteBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The knowledge points of a result: questions, right answers, accuracy and mastery of each.
 */
public class TestCentreViewAdapter extends CommonAdapter<SiteBean> {

    public TestCentreViewAdapter(Context context, List<SiteBean> datas) {
        super(context, R.layout.testcentre_child_item, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SiteBean siteBean, int position) {
        holder.setText(R.id.tv_name, siteBean.getName());
        holder.setText(R.id.tv_total, "共" + siteBean.getItem_num() + "题");
        holder.setText(R.id.tv_correct, "做对" + siteBean.getCorrect() + "题");
        // The accuracy value is appended as given, with no formatting or percent sign added here.
        holder.setText(R.id.tv_accuracy, "正确率" + siteBean.getAccuracy());
        // Mastery is shown as it comes from the bean, with no label in front.
        holder.setText(R.id.tv_grasp, siteBean.getMasteryDegree());
    }
}
