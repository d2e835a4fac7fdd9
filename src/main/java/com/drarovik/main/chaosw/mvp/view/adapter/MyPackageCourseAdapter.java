/*
 * Binds the classes of one package with their progress. A tap opens MyCoursePlayActivity at the
 * last lesson and time, with the source "package" where the course list passes "class".
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.mvp.view.activity.MyCoursePlayActivity;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The classes of a bought package; a class opens the player at its last lesson.
 */
public class MyPackageCourseAdapter extends CommonAdapter<MyPackageCourses> {

    public MyPackageCourseAdapter(Context context, List<MyPackageCourses> datas) {
        super(context, R.layout.item_my_course, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyPackageCourses course, int position) {
        holder.setText(R.id.tv_title, course.title);
        holder.setText(R.id.tv_progress, "已学" + course.rate);
        Glide.with(mContext).load(course.img).apply(CustomRequestOption.options).into((ImageView) holder.getView(R.id.iv_img));
        // Unlike the course list, there is no loading or agreement check here, so every tap opens
        // the player.
        holder.getConvertView().setOnClickListener(v ->
                MyCoursePlayActivity.startAction(mContext, course.img, course.id, course.last_learn_lesson, "package", course.last_learn_time + ""));
    }
}
