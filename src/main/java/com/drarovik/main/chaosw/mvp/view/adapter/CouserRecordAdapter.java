/*
 * Binds study records and routes a row tap by the edit flag. In edit mode a tap flips the record's
 * own check flag and its icon; otherwise it goes to the OnRecordClickListener. setEdit redraws all
 * rows, so the check icons appear or hide at once. The check state lives on the records, so it
 * survives rebinding.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Course-study records: the course, the last lesson and the progress. In edit mode a tap checks the
 * record; otherwise it goes to the record listener (resume).
 */
public class CouserRecordAdapter extends BaseCommonAdapter<ClassRecord> {

    public interface OnRecordClickListener {
        void onItemClick(ClassRecord record);
    }

    private OnRecordClickListener listener;
    private boolean edit;

    public CouserRecordAdapter(Context context, int layoutId, List<ClassRecord> datas) {
        super(context, layoutId, datas);
    }

    public void setOnItemClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, ClassRecord record, int position) {
        holder.setText(R.id.tv_name, record.getProduct_name());
        holder.setText(R.id.tv_lesson, "学习至：" + record.getLast_lesson_name());
        holder.setText(R.id.tv_rate, "进度 " + record.getRate());
        // The check icon is shown only in edit mode, but its picture always follows the record's
        // flag.
        holder.setVisible(R.id.iv_check, edit);
        ImageView check = holder.getView(R.id.iv_check);
        check.setImageResource(record.isCheck() ? R.drawable.dangqianxuanzhong : R.drawable.dangqianweixuanzhong);
        holder.getConvertView().setOnClickListener(v -> {
            if (edit) {
                // Flips the flag on the record and updates only this row's icon, without a full
                // redraw.
                record.setCheck(!record.isCheck());
                check.setImageResource(record.isCheck() ? R.drawable.dangqianxuanzhong : R.drawable.dangqianweixuanzhong);
            } else if (listener != null) {
                listener.onItemClick(record);
            }
        });
    }
}
