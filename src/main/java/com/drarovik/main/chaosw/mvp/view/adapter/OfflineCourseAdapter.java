/*
 * Lists the classes (Grade rows) that have downloaded lessons. Outside delete mode, a tap opens
 * the class's details. In delete mode, a tap flips the class's isCheck flag and pings the
 * OnItemClick listener. setDelete and allCheck change the mode or the flags and then redraw the
 * list. delete() gathers the flagged classes, removes each one's lessons and then the class row,
 * and finally drops them from the shown list.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.mvp.view.activity.OfflineCourseDetailsActivity;
import com.drarovik.main.chaosw.util.AppToast;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes with downloaded lessons. A tap opens the class's lessons; in delete mode it ticks the
 * class instead, and delete() removes the ticked classes with their lessons' files and rows.
 */
public class OfflineCourseAdapter extends BaseCommonAdapter<Grade> {

    /**
     * Fired after each tap that flips a class's flag in delete mode; it carries no data, so the
     * listener reads the state back itself, for example through getSize or the grades.
     */
    public interface OnItemClick {
        void onClick();
    }

    /**
     * Mode flag read by every bind and every tap; change it only through setDelete so the rows
     * redraw.
     */
    private boolean isDelete;
    private OnItemClick onItemClick;

    public OfflineCourseAdapter(Context context, int layoutId, List<Grade> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Grade grade, int position) {
        holder.setText(R.id.tv_title, grade.getGradeTitle());
        if (grade.getPicture() != null) {
            ((ImageView) holder.getView(R.id.iv)).setImageBitmap(BitmapFactory.decodeByteArray(grade.getPicture(), 0, grade.getPicture().length));
        }
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // Taken from the grade's flag on every bind, so a recycled row shows its own class's state
        // rather than the previous one's.
        checkBox.setChecked(grade.getisCheck());
        holder.getConvertView().setOnClickListener(v -> {
            if (isDelete) {
                // The flag lives on the Grade object, not on the view, so it survives scrolling
                // and is what delete() later reads.
                grade.setisCheck(!grade.getisCheck());
                if (onItemClick != null) onItemClick.onClick();
            } else {
                // The class id is unboxed to a primitive long for the extra, so a class whose id
                // is null would throw here.
                mContext.startActivity(new Intent(mContext, OfflineCourseDetailsActivity.class)
                        .putExtra("gradeID", grade.getGradeID().longValue()));
            }
        });
    }

    public int getSize() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Redraws every row so the checkboxes appear or disappear together with the mode.
     */
    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    /**
     * Sets every class's flag to the same value in one pass and then redraws, so a select-all
     * control can drive it.
     */
    public void allCheck(boolean checked) {
        for (Grade grade : mDatas) grade.setisCheck(checked);
        notifyDataSetChanged();
    }

    /** Deletes the ticked classes, their lessons' files and rows. */
    public void delete() {
        // The flagged classes are first copied to a separate list, because removing from mDatas
        // while looping over it would throw ConcurrentModificationException.
        List<Grade> grades = new ArrayList<>();
        for (Grade grade : mDatas) {
            if (grade.getisCheck()) grades.add(grade);
        }
        // With nothing flagged, it shows a toast and returns, leaving the rows and the database
        // untouched.
        if (grades.isEmpty()) {
            AppToast.showToast("请勾选");
            return;
        }
        for (Grade grade : grades) {
            // Each class's lessons are looked up by class id and deleted first, and only then the
            // class row, so no lesson is left pointing to a removed class.
            OfflineCourseDetailsAdapter.deleteAll(GradeHourDaoHelper.queryGradeId(grade.getGradeID()));
            GradeDaoHelper.deleteGrade(grade);
        }
        // Removes only the deleted classes from the shown list; the remaining classes keep their
        // flags.
        mDatas.removeAll(grades);
        notifyDataSetChanged();
    }
}
