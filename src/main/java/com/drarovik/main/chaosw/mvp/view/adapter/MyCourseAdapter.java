/*
 * Binds bought courses and routes a tap by type. "package" opens MyPackageCourseActivity; any
 * other type opens MyCoursePlayActivity at the last lesson and time, with the source "class". A
 * tap is dropped while isLoading is set or when CustomActionController.checkNotAgreement returns
 * false.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyPackageCourseActivity;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * My bought courses: a package opens its classes, a class opens the player at its last lesson.
 * Rows do nothing while the list is loading, or while the course's agreement is unsigned.
 */
public class MyCourseAdapter extends CommonAdapter<MyCourse> {
    /**
     * Set from outside while the list loads, and read on each tap.
     */
    public boolean isLoading;

    public MyCourseAdapter(Context context, List<MyCourse> datas) {
        super(context, R.layout.item_my_course, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyCourse course, int position) {
        holder.setText(R.id.tv_title, course.title);
        // Packages show 套餐 in place of progress; other courses show 已学 followed by rate.
        holder.setText(R.id.tv_progress, "package".equals(course.type) ? "套餐" : "已学" + course.rate);
        Glide.with(mContext).load(course.img).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv_img));
        holder.getConvertView().setOnClickListener(v -> {
            // isLoading is tested first, so the agreement check only runs once loading has
            // finished.
            if (isLoading || !CustomActionController.checkNotAgreement(this, mContext)) return;
            if ("package".equals(course.type)) {
                MyPackageCourseActivity.startAction(mContext, course.id, course.title);
            } else {
                // Passes the last learn time as a string.
                MyCoursePlayActivity.startAction(mContext, course.img, course.id, course.last_learn_lesson, "class", course.last_learn_time + "");
            }
        });
    }
}
