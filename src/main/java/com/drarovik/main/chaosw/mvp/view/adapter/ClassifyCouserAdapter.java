/*
 * Lists subjects and marks one as picked by its position. A row tap moves the mark and redraws
 * every row, so the old row loses its selected state. It then passes the subject to the
 * OnSubjectClick listener, if one is set.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.CourseHome;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The subjects of the course store; the picked one is marked and its classes are listed.
 */
public class ClassifyCouserAdapter extends BaseCommonAdapter<CourseHome.SubjectBean> {
    /**
     * Position of the marked row; it starts at 0, so the first subject is marked before any tap.
     * It is a list index, so it points at whatever subject sits there if the data changes.
     */
    private int mClickPosition = 0;
    private OnSubjectClick onSubjectClick;

    public interface OnSubjectClick {
        void onSubjectClick(CourseHome.SubjectBean subject);
    }

    public ClassifyCouserAdapter(Context context, List<CourseHome.SubjectBean> datas) {
        super(context, R.layout.item_classify, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CourseHome.SubjectBean subject, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(subject.getName());
        // Selected state is recomputed on every bind, so a recycled view never keeps another row's
        // mark.
        tvName.setSelected(position == mClickPosition);
        holder.getConvertView().setOnClickListener(v -> {
            // The mark moves before the listener is called, so it moves even when no listener is
            // set.
            setmClickPosition(position);
            if (onSubjectClick != null) onSubjectClick.onSubjectClick(subject);
        });
    }

    /**
     * Also redraws the whole list, so callers can move the mark without a tap.
     */
    public void setmClickPosition(int mClickPosition) {
        this.mClickPosition = mClickPosition;
        notifyDataSetChanged();
    }

    public void setOnSubjectClick(OnSubjectClick onSubjectClick) {
        this.onSubjectClick = onSubjectClick;
    }
}
