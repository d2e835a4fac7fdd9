/*
 * Lists lessons and marks the one playing by its lesson id. A tap on a lesson with is_free 0 only
 * shows a toast. Any other lesson becomes the marked one, the list is redrawn, and the
 * OnLessonClick listener is asked to play it.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.util.AppToast;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The lessons of a course on sale: free ones can be tried, the others are locked until bought.
 */
public class DirectoryAdapter extends BaseCommonAdapter<LessonsBean> {
    /** The id of the lesson playing, not a list index; -1 means none. */
    private int clickPosition = -1;
    private OnLessonClick onLessonClick;

    public interface OnLessonClick {
        void play(LessonsBean lesson);
    }

    public DirectoryAdapter(Context context, List<LessonsBean> datas) {
        super(context, R.layout.item_directory, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LessonsBean s, int position) {
        TextView title = holder.getView(com.drarovik.main.xinxinghua.R.id.tv_title);
        title.setText(s.getName());
        title.setSelected(clickPosition == s.getId());
        // Splits all_time by 60 into minutes and remainder; for example, 125 reads 2分5秒.
        holder.setText(R.id.tv_time, s.getAll_time() / 60 + "分" + s.getAll_time() % 60 + "秒");
        holder.setText(R.id.tv_teacher, s.getTeacher_name());
        // Only is_free 1 is labelled 试听; any other value shows 付费.
        holder.setText(R.id.tv_state, s.getIs_free() == 1 ? "试听" : "付费");
        holder.getConvertView().setOnClickListener(view -> {
            // Only 0 blocks the tap, so a value other than 0 or 1 still plays even though it is
            // labelled 付费.
            if (s.getIs_free() == 0) {
                AppToast.showToast("该课程不免费");
            } else {
                // Stores the lesson's id, not the position, so the mark follows the lesson if rows
                // move.
                clickPosition = s.getId();
                notifyDataSetChanged();
                if (onLessonClick != null) onLessonClick.play(s);
            }
        });
    }

    /**
     * Sets the mark without redrawing; rows change only at their next bind or notify.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public void setOnLessonClick(OnLessonClick onLessonClick) {
        this.onLessonClick = onLessonClick;
    }
}
