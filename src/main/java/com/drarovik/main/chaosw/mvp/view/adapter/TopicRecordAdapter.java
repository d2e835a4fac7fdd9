/*
 * Lists answer records. Each record's check state lives on its bean, and getCheck collects the
 * checked beans for deletion. reset switches delete mode and clears every check. In delete mode a
 * tap flips one record's check, updates its icon and tells the listener whether every record is
 * now checked.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.mvp.model.TopicRecordBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer records (chapter practice or papers). In delete mode a tap checks a record and the
 * listener hears whether all are checked.
 */
public class TopicRecordAdapter extends BaseCommonAdapter<TopicRecordBean> {

    /**
     * Lets the host keep a select-all control in step with single taps.
     */
    public interface onAllCheckListener {
        void isAllCheck(boolean checked);
    }

    /**
     * Optional; taps work without it.
     */
    private onAllCheckListener listener;
    /**
     * Set only through reset, which also clears every check.
     */
    private boolean delMode;

    public TopicRecordAdapter(Context context, List<TopicRecordBean> datas) {
        super(context, R.layout.item_topic_record, datas);
    }

    public void setOnAllCheckListener(onAllCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it must notify
     * the adapter.
     */
    public List<TopicRecordBean> getAll() {
        return mDatas;
    }

    /**
     * Builds a new list in the shown order; it is empty when nothing is checked.
     */
    public List<TopicRecordBean> getCheck() {
        List<TopicRecordBean> checked = new ArrayList<>();
        for (TopicRecordBean bean : mDatas) {
            if (bean.is_check()) checked.add(bean);
        }
        return checked;
    }

    public boolean hasCheckDel() {
        return !getCheck().isEmpty();
    }

    /**
     * Changes only the beans; the caller has to notify the adapter for the icons to redraw.
     */
    public void allCheck(boolean check) {
        for (TopicRecordBean bean : mDatas) bean.setcheck(check);
    }

    /** Enters or leaves delete mode with nothing checked. */
    public void reset(boolean delMode) {
        this.delMode = delMode;
        allCheck(false);
    }

    @Override
    protected void convert(ViewHolder holder, TopicRecordBean bean, int position) {
        holder.setText(R.id.tv_name, bean.getName());
        // Papers show a score, and practices show right over total, e.g. "答对 3/5".
        holder.setText(R.id.tv_score, bean.is_paper() ? "得分 " + bean.getScore() : "答对 " + bean.getRight_num() + "/" + bean.getItem_num());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        // The check icon shows only in delete mode.
        holder.setVisible(R.id.iv_check, delMode);
        ImageView check = holder.getView(R.id.iv_check);
        check.setImageResource(bean.is_check() ? R.drawable.dangqianxuanzhong : R.drawable.dangqianweixuanzhong);
        holder.getConvertView().setOnClickListener(v -> {
            // Taps do nothing outside delete mode.
            if (!delMode) return;
            bean.setcheck(!bean.is_check());
            // The icon is updated in place, so the row needs no rebind.
            check.setImageResource(bean.is_check() ? R.drawable.dangqianxuanzhong : R.drawable.dangqianweixuanzhong);
            // All checked means the checked count equals the list size: with 3 records and 2
            // checked, tapping the third gives 3 == 3, so true.
            if (listener != null) listener.isAllCheck(getCheck().size() == mDatas.size());
        });
    }
}
