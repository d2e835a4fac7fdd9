/*
 * Shows a course's lessons in a RecyclerView list, choosing each row's icon, status text and
 * download button from the lesson's state, whether it is free, and whether the adapter is in
 * download mode. Scheduled lessons are checked against the clock each time they are bound. A
 * handler ticks every second until the earliest scheduled start passes, then redraws so those
 * lessons flip to live and the selected one posts a LiveEvent. Row taps post a LessonClickEvent
 * through EventBus, and download taps go to the DownVideoOnClickListener; both depend on the
 * download-mode flag. The download-mode display is applied after the state display, so it
 * overrides it.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.event.LessonClickEvent;
import com.drarovik.main.chaosw.event.LiveEvent;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.TaskHandler;
import com.drarovik.main.chaosw.util.TimeUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 已购课程适配器
 */
public class BoughtDirectoryAdapter2 extends BaseCommonAdapter<LessonsBean> {
    /**
     * Holds the id of the selected lesson, not a list position, since the click handler stores
     * s.getId(); -1 means nothing is selected.
     */
    private int clickPosition = -1; //记录点击的position
    public boolean isDownloadState = false;//是否下载状态
    /**
     * The only message code the handler acts on.
     */
    public  static final int KEEPTIME = 0;
    private String claseName = "";
    private String picture = "";
    private TaskHandler<Context> handler;
    /**
     * Start time of the earliest scheduled lesson, in the units of TimeUtils.timeStamp(); it is 0
     * until first computed, so the first tick always redraws.
     */
    private long downCount;
    @SuppressLint("HandlerLeak")
    public BoughtDirectoryAdapter2(Context context, int layoutId, List<LessonsBean> datas) {
        super(context, layoutId, datas);
        handler = new TaskHandler<Context>(context) {
            @Override
            public void handleMessage(Message msg) {
                // Queued ticks are cleared first because every bound scheduled row posts one, and
                // they collapse into this one. Once the earliest start has passed, the list is
                // redrawn and the next earliest start is computed; ticking stops when no scheduled
                // lesson is left and repeats every second otherwise.
                if (msg.what == KEEPTIME) {
                    handler.removeMessages(KEEPTIME);
                    if (  TimeUtils.timeStamp() >= downCount){
                        notifyDataSetChanged();
                        downCount = getDownCount() > 0 ?getDownCount():0l;
                        if (downCount > 0){
                            handler.sendEmptyMessageDelayed(KEEPTIME, 1000L);
                        }
                    }else {
                        handler.sendEmptyMessageDelayed(KEEPTIME, 1000L);
                    }
                }
            }
        };
    }

    /**
     * 下载状态
     */
    public void downloadState(boolean isDownloadState) {
        this.isDownloadState = isDownloadState;
        notifyDataSetChanged();
    }

    /**
     * 获取下载的数量和大小
     */
    public String getDownloadNuberSize() {
        // The count is every lesson in the list, and the size is the sum of each lesson's size
        // field divided by 1024, so sizes 512 and 1536 give "共2个/2.0G".
        if (mDatas == null) return "";
        float size = 0;
        for (int i = 0; i < mDatas.size(); i++) {
            size += mDatas.get(i).size;
        }
        return "共" + mDatas.size() + "个/" + size / 1024 + "G";
    }

    @Override
    protected void convert(ViewHolder holder, final LessonsBean s, final int position) {
        ((TextView) holder.getView(com.drarovik.main.xinxinghua.R.id.tv_title)).setTextColor(Color.parseColor("#666666"));
        // The title is reset to grey first because a recycled row may still carry the accent
        // colour; the match is against the lesson id.
        if (clickPosition == s.getId()) {
            holder.setTextColorRes(com.drarovik.main.xinxinghua.R.id.tv_title,R.color.colorAccent);
        }
        holder.setText(com.drarovik.main.xinxinghua.R.id.tv_title, s.getName());
        // all_time is split into whole minutes and leftover seconds, so 1393 gives "23分13秒".
        holder.setText(R.id.tv_time, s.getAll_time() / 60 + "分" + s.getAll_time() % 60 + "秒");
        holder.setText(R.id.tv_teacher, s.getTeacher_name());
        // State 0 is recorded, 1 is live, 2 is scheduled, and 3 is waiting for upload; only free
        // recorded lessons get the play icon, others get a lock. A recorded lesson shows its icon
        // alone, as a recycled row may hold another lesson's state or download button.
        if (s.getState() == 0) {
            holder.setImageResource(R.id.iv, s.getIs_free() == 1 ? R.drawable.neirongbofang : R.drawable.suo);
            holder.getView(R.id.iv).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_state).setVisibility(View.GONE);
            holder.getView(R.id.tv_down).setVisibility(View.GONE);
        } else if (s.getState() == 1) {
            holder.getView(R.id.iv).setVisibility(View.GONE);
            holder.getView(R.id.tv_down).setVisibility(View.GONE);
            holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_state, "正在直播");
        } else if (s.getState() == 2) {
            // A scheduled lesson whose start has passed is switched to state 1 on the bean itself,
            // so later binds take the live branch; if it is the selected lesson, a LiveEvent is
            // posted for it.
            if (TimeUtils.timeStamp() >= TimeUtils.date2TimeStamp(s.getZb_stime())){
                s.setState(1);
                if (clickPosition == s.getId()){
                    EventBus.getDefault().post(new LiveEvent(s));
                }
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.tv_down).setVisibility(View.GONE);
                holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_state, "正在直播");
            }else {
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.tv_down).setVisibility(View.GONE);
                holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_state, "未开播");
                // Starts the once-a-second check that redraws the list when this start time
                // arrives.
                handler.sendEmptyMessageDelayed(KEEPTIME, 1000L);
            }
        } else if (s.getState() == 3) {
            holder.getView(R.id.iv).setVisibility(View.GONE);
            holder.getView(R.id.tv_down).setVisibility(View.GONE);
            holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_state, "等待上传");
        }
        // Runs after the state display and overrides its visibility; a lesson with a stored row
        // shows its download status, where "0" and "1" show as text and any other value brings
        // back the download button.
        if (isDownloadState) {
            if (GradeHourDaoHelper.queryGradeHourId(s.getId().longValue())) {
                holder.getView(R.id.iv).setVisibility(View.GONE);
                holder.getView(R.id.tv_down).setVisibility(View.GONE);
                GradeHour gradeHour = GradeHourDaoHelper.queryOneGradeHourId(s.getId().longValue());
                if ("0".equals(gradeHour.getDownloadStatus())) {
                    holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_state, "下载中");
                } else if ("1".equals(gradeHour.getDownloadStatus())) {
                    holder.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_state, "下载完成");
                } else {
                    holder.getView(R.id.tv_state).setVisibility(View.GONE);
                    holder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_down, "下载");
                }
            } else {
                // Without a stored row, only free recorded lessons get the download button; other
                // lessons keep what the state display set.
                if (s.getIs_free() == 1 && s.getState() == 0) {
                    holder.getView(R.id.iv).setVisibility(View.GONE);
                    holder.getView(R.id.tv_state).setVisibility(View.GONE);
                    holder.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_down, "下载");
                }
            }
        }else {
            // Outside download mode the play icon is restored for free recorded lessons, whose
            // views download mode may have switched.
            if (s.getIs_free() == 1 && s.getState() == 0) {
                holder.getView(R.id.iv).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_state).setVisibility(View.GONE);
                holder.getView(R.id.tv_down).setVisibility(View.GONE);
            }
        }
        // Tapping the download text does nothing outside download mode or when no listener is set.
        holder.getView(R.id.tv_down).setOnClickListener(view -> {
            if (isDownloadState) {
                if (downVideoOnClickListener != null) {
                    downVideoOnClickListener.downVideo(s);
                }
            }
        });
        // Row taps are ignored in download mode. A recorded lesson that is not free only shows a
        // toast; any other lesson becomes the selected one, and a LessonClickEvent with the bean
        // and its adapter position is posted.
        holder.itemView.setOnClickListener(view -> {
            if (!isDownloadState) {
                if (s.getState() == 0){
                    if (s.getIs_free() == 0) {
                        AppToast.showToast("该课程不免费");
                    }else {
                        clickPosition = s.getId();
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new LessonClickEvent(s,position));
                    }
                }else {
                    clickPosition = s.getId();
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new LessonClickEvent(s,position));
                }
            }
        });
    }

    /**
     * 购买
     */
    public interface PayVideoOnClickListener {
        void payVideo(int position, int clickPosition, int state);
    }

    public PayVideoOnClickListener payVideoOnClickListener;

    public void setPayVideoOnClickListener(PayVideoOnClickListener payVideoOnClickListener) {
        this.payVideoOnClickListener = payVideoOnClickListener;
    }

    /**
     * 下载
     */
    public interface DownVideoOnClickListener {
        void downVideo(LessonsBean lessonsBean);
    }

    public DownVideoOnClickListener downVideoOnClickListener;

    public void setDownVideoOnClickListener(DownVideoOnClickListener downVideoOnClickListener) {
        this.downVideoOnClickListener = downVideoOnClickListener;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getClaseName() {
        return claseName;
    }

    public void setClaseName(String claseName) {
        this.claseName = claseName;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    /**
     * Unlike the click handler this does not redraw, so the caller must call notifyDataSetChanged
     * for the highlight to move; the value is matched against lesson ids.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    /**
     * 获取开始直播时间
     */
    private long getDownCount(){
        // Returns the smallest start timestamp among lessons in state 2, or 0 when there are none;
        // 0 also serves as "not yet set", so with starts at 800 and 500 the result is 500.
        long count = 0;
        for (LessonsBean s: mDatas){
            if (s.getState() == 2){
                if (count == 0){
                    count = TimeUtils.date2TimeStamp(s.getZb_stime());
                }else {
                    long item = TimeUtils.date2TimeStamp(s.getZb_stime());
                    if (count > item){
                        count = item;
                    }
                }

            }
          }
        return count;
    }
}
