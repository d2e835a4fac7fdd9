package com.drarovik.main.chaosw.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.CheckBox;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.LessonVersionBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * desc   : 选择版本
 */
public class ChobxTeacherAdapter extends BaseCommonAdapter<Object> {

    /**
     * Holds the selected lesson_version value, not an index; "" means nothing is selected.
     */
    private String selectionPosition = "";

    public ChobxTeacherAdapter(Context context, int layoutId, List<Object> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, Object t, int position1) {
        // Items that are not LessonVersionBean are left unbound.
        if (t instanceof LessonVersionBean) {
            LessonVersionBean bean = (LessonVersionBean) t;
            ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(false);
            // The check is cleared first so recycled rows don't keep a stale tick. lesson_version
            // must not be null or equals() throws.
            if (bean.lesson_version.equals(selectionPosition)) {
                ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(true);
            }
            ((CheckBox) holder.getView(R.id.cb_teacher)).setText(bean.lesson_version_name + "");

            holder.getView(R.id.cb_teacher).setOnClickListener(view -> {

                // The selection is stored before notifying so the listener and the redraw both see
                // the new version.
                selectionPosition = bean.lesson_version;
                if (checkedChanged != null) {
                    checkedChanged.onCheckedChanged(bean.lesson_version);
                }
                notifyDataSetChanged();
            });
        }
    }

    public interface CheckedChanged {
        void onCheckedChanged(String s);
    }

    public CheckedChanged checkedChanged;

    public void setOnCheckedChanged(CheckedChanged checkedChanged) {
        this.checkedChanged = checkedChanged;
    }

    public void setSelectionPosition(String selectionPosition) {
        this.selectionPosition = selectionPosition;
        notifyDataSetChanged();
    }
}
