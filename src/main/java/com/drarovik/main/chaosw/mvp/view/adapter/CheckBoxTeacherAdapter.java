/*
 * Shows lesson versions as checkboxes and keeps a single selection keyed by the lesson_version
 * string. A tap stores the version, tells the CheckedChanged listener and redraws, so each row's
 * check follows selectedVersion rather than the box's own toggle. Items that are not a
 * LessonVersionBean are left unbound.
 */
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
public class CheckBoxTeacherAdapter extends BaseCommonAdapter<Object> {

    /**
     * The selected lesson_version value; "" means nothing is selected.
     */
    private String selectedVersion = "";

    public CheckBoxTeacherAdapter(Context context, int layoutId, List<Object> datas) {
        super(context, layoutId, datas);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        if (t instanceof LessonVersionBean) {
            LessonVersionBean bean = (LessonVersionBean) t;
            ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(false);
            if (bean.lesson_version.equals(selectedVersion)) {
                ((CheckBox) holder.getView(R.id.cb_teacher)).setChecked(true);
            }
            ((CheckBox) holder.getView(R.id.cb_teacher)).setText(bean.lesson_version_name + "");

            // Tapping an already selected row still calls the listener again.
            holder.getView(R.id.cb_teacher).setOnClickListener(view -> {

                selectedVersion = bean.lesson_version;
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

    /**
     * Sets the selection from outside without calling the listener, then redraws.
     */
    public void setSelectedVersion(String selectedVersion) {
        this.selectedVersion = selectedVersion;
        notifyDataSetChanged();
    }
}
