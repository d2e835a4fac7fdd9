/*
 * Binds notes with their lesson, text, time and recorded moment, and a checkbox shown in delete
 * mode. A tap in delete mode flips the note's isCheck and tells the OnCheckListener; otherwise it
 * opens ModifyNotesActivity with the note as an extra. The 回放 button posts an EventBusMess with
 * code 3, the lesson id and the note's duration on the default bus. Bulk ticking and setDelete
 * change only flags, so the caller must redraw.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.mvp.view.activity.ModifyNotesActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes: a tap opens the note, "回放" replays its lesson from the note's time (an EventBusMess
 * with code 3); in delete mode a tap ticks the note instead.
 */
public class NotesAdapter extends CommonAdapter<MyNote.ListBean> {

    public interface OnCheckListener {
        void onCheck();
    }

    /**
     * Read at bind and tap; setDelete does not redraw.
     */
    private boolean isDelete;
    private OnCheckListener onCheckListener;

    public NotesAdapter(Context context, List<MyNote.ListBean> datas) {
        super(context, R.layout.notes_item, datas);
    }

    public void setOnItemClickListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    protected void convert(ViewHolder holder, MyNote.ListBean bean, int position) {
        // A note without a lesson gets an empty title.
        holder.setText(R.id.tv_title, bean.getLesson() == null ? "" : bean.getLesson().getName());
        holder.setText(R.id.tv_content, bean.getContent());
        holder.setText(R.id.tv_time, bean.getUpdate_time());
        // Splits duration by 60; for example, 125 reads 2'5.
        holder.setText(R.id.tv_record, bean.getDuration() / 60 + "'" + bean.getDuration() % 60);
        CheckBox check = holder.getView(R.id.cb_check);
        check.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // Set on each bind from the note's own flag.
        check.setChecked(bean.isCheck);
        holder.setOnClickListener(R.id.tv_play, v -> {
            EventBusMess mess = new EventBusMess();
            mess.code = 3;
            mess.less_id = bean.getLesson_id();
            mess.already_time = bean.getDuration();
            EventBus.getDefault().post(mess);
        });
        holder.getConvertView().setOnClickListener(v -> {
            if (isDelete) {
                // Only the flag changes here; the box shows the change when the row is bound
                // again.
                bean.isCheck = !bean.isCheck;
                if (onCheckListener != null) onCheckListener.onCheck();
            } else {
                // The note goes in as an extra, so its type must be Parcelable or Serializable.
                mContext.startActivity(new Intent(mContext, ModifyNotesActivity.class).putExtra("myNotesEntity", bean));
            }
        });
    }

    public int getSize() {
        return mDatas.size();
    }

    /** The notes ticked for deletion. */
    public List<MyNote.ListBean> delete() {
        List<MyNote.ListBean> selected = new ArrayList<>();
        // Keeps list order; the result is empty when nothing is ticked.
        for (MyNote.ListBean bean : mDatas) {
            if (bean.isCheck) selected.add(bean);
        }
        return selected;
    }

    public void allCheck() {
        // Ticks every note without redrawing.
        for (MyNote.ListBean bean : mDatas) bean.isCheck = true;
    }

    public void allInvertCheck() {
        for (MyNote.ListBean bean : mDatas) bean.isCheck = false;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
