package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.util.FileUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The downloaded classes; in delete mode rows are ticked, and delete() removes the ticked classes
 * with their lessons and files.
 */
public class OfflineCourseAdapter extends CommonAdapter<Grade> {
    private final Set<Grade> checked = new HashSet<>();
    private boolean isDelete;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public OfflineCourseAdapter(Context context, int layoutId, List<Grade> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Grade grade, int position) {
        holder.setText(R.id.tv_title, grade.getGradeTitle());
        if (grade.getPicture() != null) {
            ((ImageView) holder.getView(R.id.iv_img)).setImageBitmap(BitmapFactory.decodeByteArray(grade.getPicture(), 0, grade.getPicture().length));
        }
        CheckBox box = holder.getView(R.id.cb);
        box.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        box.setChecked(checked.contains(grade));
        holder.getConvertView().setOnClickListener(v -> {
            if (!isDelete) return;
            if (!checked.remove(grade)) checked.add(grade);
            if (onItemClickListener != null) onItemClickListener.onItemClick();
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSize() {
        return mDatas.size();
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
        checked.clear();
    }

    public void allCheck(boolean all) {
        checked.clear();
        if (all) checked.addAll(mDatas);
    }

    public void delete() {
        for (Iterator<Grade> it = mDatas.iterator(); it.hasNext(); ) {
            Grade grade = it.next();
            if (!checked.contains(grade)) continue;
            for (GradeHour hour : GradeHourDaoHelper.queryGradeId(grade.getGradeID())) {
                if (GradeHourDaoHelper.deleteGradeHour(hour)) FileUtil.deleteFile(OfflineCourseDetailsAdapter2.getPayPath(hour));
            }
            GradeDaoHelper.deleteGrade(grade);
            it.remove();
        }
        checked.clear();
    }
}
