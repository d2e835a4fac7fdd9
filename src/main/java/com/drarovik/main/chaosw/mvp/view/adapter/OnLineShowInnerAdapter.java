/*
 * Binds one lesson row inside an online class, showing its name, its start time and a button whose
 * text and colours follow the lesson's state. Tapping the button posts a LiveEvent carrying the
 * lesson on the default EventBus.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.event.LiveEvent;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.util.TimeUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OnLineShowInnerAdapter extends BaseCommonAdapter<LessonsBean> {
    public OnLineShowInnerAdapter(Context context, List<LessonsBean> datas) {
        // The row layout is fixed here rather than passed in by the caller.
        super(context, R.layout.onlineshow_item2, datas);
    }

    @Override
    protected void convert(ViewHolder holder,  LessonsBean lessonsBean, int position) {
        // The button posts in every state, including not started; this adapter does not block
        // those taps.
        holder.getView(R.id.tv_goShow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new LiveEvent(lessonsBean));
            }
        });
        holder.setText(R.id.tv_InnerTitle,lessonsBean.getName());
        holder.setText(R.id.tv_innerTime,lessonsBean.getZb_stime());
        int state = lessonsBean.getState();
        TextView go_show = holder.getView(R.id.tv_goShow);
        TextView showState = holder.getView(R.id.tv_showState);
        TextView innerTime = holder.getView(R.id.tv_innerTime);
        // Reset on every bind, since recycled rows reuse the same views.
        innerTime.setTextColor(mContext.getResources().getColor(R.color.gray1));
        switch (state){
            // States 0 and 3 hide the state label and replace the start time with watched and
            // total time, each passed through TimeUtils.getLeftTime and joined by a slash.
            case 0: case 3://已结束，显示查看回放
                showState.setVisibility(View.GONE);
                go_show.setText("查看回放");
                showState.setTextColor(mContext.getResources().getColor(R.color.gray1));
                go_show.setTextColor(mContext.getResources().getColor(R.color.gray1));
                showState.setVisibility(View.GONE);
                int already_time = lessonsBean.getAlready_time();
                innerTime.setText(TimeUtils.getLeftTime(already_time)+"/"+
                        TimeUtils.getLeftTime(lessonsBean.getAll_time()));
                break;
            // State 1 is live; the button takes the layout's colour again, as a recycled row may
            // hold the gray of an ended or not-started lesson.
            case 1://正在上课，那就直接进入
                showState.setVisibility(View.VISIBLE);
                showState.setText("正在直播");
                showState.setTextColor(mContext.getResources().getColor(R.color.red));
                go_show.setText("进入直播间");
                go_show.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            // State 2 keeps the start time and grays both the state label and the button.
            case 2://未开始。
                showState.setVisibility(View.VISIBLE);
                showState.setText("未开始");
                go_show.setText("暂未直播");
                showState.setTextColor(mContext.getResources().getColor(R.color.gray1));
                go_show.setTextColor(mContext.getResources().getColor(R.color.gray1));
                break;
            // Any other state changes nothing here, so a recycled row keeps the button text, state
            // label and colours of the lesson it showed before; only the name, time and time
            // colour set above are refreshed.
            default:
                break;

        }
    }

}
