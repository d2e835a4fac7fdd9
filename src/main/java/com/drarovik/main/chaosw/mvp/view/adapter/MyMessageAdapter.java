/*
 * Binds messages with an unread dot and a checkbox shown only in delete mode. A tap in delete mode
 * flips the message's check flag and its box; otherwise it goes to OnMessageClick with the bound
 * position. getSelectData collects the flagged messages in list order.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.MyMessageBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages, unread ones marked. A tap reads a message; in delete mode it ticks it instead.
 */
public class MyMessageAdapter extends CommonAdapter<MyMessageBean> {

    public interface OnMessageClick {
        void onClick(MyMessageBean bean, int position);
    }

    /**
     * Public and read on each bind and tap; after changing it, the caller must redraw the rows for
     * the boxes to show or hide.
     */
    public boolean isDelete;
    private OnMessageClick onMessageClick;

    public MyMessageAdapter(Context context, List<MyMessageBean> datas) {
        super(context, R.layout.item_my_message, datas);
    }

    public void setOnMessageClick(OnMessageClick onMessageClick) {
        this.onMessageClick = onMessageClick;
    }

    @Override
    protected void convert(ViewHolder holder, MyMessageBean bean, int position) {
        holder.setText(R.id.tv_title, bean.getTitle());
        holder.setText(R.id.tv_content, bean.getContent());
        holder.setText(R.id.tv_time, bean.getCreate_time());
        // Only is_read 0 shows the dot; INVISIBLE keeps the dot's space in read rows.
        holder.getView(R.id.v_unread).setVisibility(bean.getIs_read() == 0 ? View.VISIBLE : View.INVISIBLE);
        CheckBox check = holder.getView(R.id.cb_check);
        check.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // Set on every bind, so a recycled box shows this message's own flag.
        check.setChecked(bean.isCheck());
        holder.getConvertView().setOnClickListener(v -> {
            if (isDelete) {
                // Flips the flag on the message and updates only this row's box, without a redraw.
                bean.setCheck(!bean.isCheck());
                check.setChecked(bean.isCheck());
            } else if (onMessageClick != null) {
                onMessageClick.onClick(bean, position);
            }
        });
    }

    /** The messages ticked for deletion. */
    public List<MyMessageBean> getSelectData() {
        List<MyMessageBean> selected = new ArrayList<>();
        // Scans the whole list; the result is empty when nothing is ticked.
        for (MyMessageBean bean : mDatas) {
            if (bean.isCheck()) selected.add(bean);
        }
        return selected;
    }
}
