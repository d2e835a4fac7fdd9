package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The notes of the class in the player: text, and where in the lesson it was taken.
 */
public class NotesAdapter extends CommonAdapter<MyNote.ListBean> {

    public NotesAdapter(Context context, List<MyNote.ListBean> datas) {
        super(context, R.layout.answers_iten1, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MyNote.ListBean note, int position) {
        holder.setText(R.id.tv_content, note.content);
        holder.setText(R.id.tv_time, note.duration / 60 + "'" + note.duration % 60);
    }
}
