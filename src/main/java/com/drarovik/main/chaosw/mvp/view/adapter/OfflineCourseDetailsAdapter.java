/*
 * Shows the lessons saved for offline viewing: a progress bar while a lesson downloads, its size
 * once done, and options to play, start a download or remove it. Each bind picks one of three
 * layouts from the item's download status string. It then wires the play icon, the size label, the
 * row click and the long press. The shared isDelete flag switches all of these into select mode,
 * where taps only toggle the item's isCheck flag. Removal goes through the static deleteAll
 * methods, which drop the item from DownloadService, clear its thread records and database row,
 * and delete the video file. Progress events arrive through updateProgress, which writes them into
 * the matching items and redraws the list.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BaseCommonAdapter;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.xinxinghua.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OfflineCourseDetailsAdapter extends BaseCommonAdapter<GradeHour> {

    /**
     * When true, every row shows its checkbox and taps select the row instead of acting on it; it
     * changes only through setDelete, which redraws all rows.
     */
    private boolean isDelete = false;

    /**
     * Called from the play icon outside select mode with the tapped item; while null, that tap
     * does nothing.
     */
    public DownloadTasks downloadTasks;
    /**
     * Told after a single item is removed through its size label, once its storage is already
     * cleared; it receives no argument saying which item.
     */
    public SingleDelete singleDelete;
    public interface  SingleDelete{
        void SingleDelete();
    }

    public interface DownloadTasks {

        /**
         * 下载
         * @param gradeHour 课程的gradeHour对象
         */
        void DownloadTasks(GradeHour gradeHour);
    }

    public OfflineCourseDetailsAdapter(Context context, int layoutId, List<GradeHour> datas) {
        super(context, layoutId, datas);

    }


    @SuppressLint("CheckResult")
    @Override
    protected void convert(ViewHolder holder, final GradeHour gradeHour, final int position) {
        holder.setText(R.id.tv_title, gradeHour.getGradeHourName());
        holder.setText(com.drarovik.main.chaosw.R.id.tv_time, gradeHour.getGradeHourlenght());
        holder.setText(com.drarovik.main.chaosw.R.id.tv_teacher, "主讲："+gradeHour.getGradeHourTeacher());

        // Percent is finish*100/length with integer division, e.g. 300 of 1200 gives 25; a length
        // still 0 (queued, not yet known) shows 0.
        long percent = gradeHour.getLenght() == 0 ? 0 : gradeHour.getFinish() * 100 / gradeHour.getLenght();
        // Status "1" rows hide the progress views and show the size: length divided by 1,048,576
        // with integer division, so 5,767,168 gives "5M" and anything under 1,048,576 gives "0M".
        if ("1".equals(gradeHour.getDownloadStatus())) {   //下载完成
            //隐藏播放按钮
            holder.getView(com.drarovik.main.chaosw.R.id.tv_jd).setVisibility(View.GONE);
            holder.getView(com.drarovik.main.chaosw.R.id.iv).setVisibility(View.GONE);
            holder.getView(com.drarovik.main.chaosw.R.id.progressbar_downing).setVisibility(View.GONE);

            holder.getView(com.drarovik.main.chaosw.R.id.tv_down).setVisibility(View.VISIBLE);
            holder.setText(com.drarovik.main.chaosw.R.id.tv_down, gradeHour.getLenght() / (1024 * 1024) + "M");
        } else if ("0".equals(gradeHour.getDownloadStatus())) { //下载中
            holder.getView(com.drarovik.main.chaosw.R.id.tv_jd).setVisibility(View.VISIBLE);
            holder.getView(com.drarovik.main.chaosw.R.id.iv).setVisibility(View.VISIBLE);
            holder.setImageResource(com.drarovik.main.chaosw.R.id.iv, com.drarovik.main.chaosw.R.drawable.xiazaijindu02);

            holder.getView(com.drarovik.main.chaosw.R.id.tv_down).setVisibility(View.GONE);
            holder.getView(com.drarovik.main.chaosw.R.id.progressbar_downing).setVisibility(View.VISIBLE);
            holder.setProgress(com.drarovik.main.chaosw.R.id.progressbar_downing, (int) percent);
            holder.setText(com.drarovik.main.chaosw.R.id.tv_jd, percent + "%");
        } else { //下载停止
            holder.getView(com.drarovik.main.chaosw.R.id.tv_jd).setVisibility(View.VISIBLE);
            holder.getView(com.drarovik.main.chaosw.R.id.iv).setVisibility(View.VISIBLE);
            holder.setImageResource(com.drarovik.main.chaosw.R.id.iv, com.drarovik.main.chaosw.R.drawable.neirongbofang);

            holder.getView(com.drarovik.main.chaosw.R.id.tv_down).setVisibility(View.GONE);
            holder.getView(com.drarovik.main.chaosw.R.id.progressbar_downing).setVisibility(View.VISIBLE);
            holder.setProgress(com.drarovik.main.chaosw.R.id.progressbar_downing, (int) percent);
            holder.setText(com.drarovik.main.chaosw.R.id.tv_jd, percent + "%");
        }

        // The previous binding's listener is dropped first, so setChecked below does not write
        // into the item this row showed before.
        ((CheckBox) holder.getView(com.drarovik.main.chaosw.R.id.checkbox)).setOnCheckedChangeListener(null);
        //是否显示编辑按钮
        if (isDelete) {
            holder.getView(com.drarovik.main.chaosw.R.id.checkbox).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getView(com.drarovik.main.chaosw.R.id.checkbox)).setChecked(gradeHour.getisCheck());
        } else {
            holder.getView(com.drarovik.main.chaosw.R.id.checkbox).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(com.drarovik.main.chaosw.R.id.checkbox)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            gradeHour.setisCheck(isChecked);
            LogUtils.d(((CheckBox) holder.getView(com.drarovik.main.chaosw.R.id.checkbox)).isChecked()+"");
        });

        // Taps within one second of an accepted tap are dropped, so a quick double tap reaches the
        // download callback only once.
        com.jakewharton.rxbinding2.view.RxView.clicks(holder.getView(com.drarovik.main.chaosw.R.id.iv))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    LogUtils.d(((CheckBox) holder.getView(com.drarovik.main.chaosw.R.id.checkbox)).isChecked()+"");
                    if (isDelete)
                        checkboxSelect(holder.getView(com.drarovik.main.chaosw.R.id.checkbox), gradeHour);
                    else if (downloadTasks != null)
                        downloadTasks.DownloadTasks(gradeHour);
                });

        // Outside select mode, a tap on the size label, which only status "1" rows show, removes
        // the item's task, records and file; this does not remove it from mDatas or redraw the
        // list.
        holder.getView(com.drarovik.main.chaosw.R.id.tv_down).setOnClickListener(view -> {
            LogUtils.d(((CheckBox) holder.getView(com.drarovik.main.chaosw.R.id.checkbox)).isChecked()+"");
            if (isDelete)
                checkboxSelect(holder.getView(com.drarovik.main.chaosw.R.id.checkbox),gradeHour);
            else {
                deleteAll(mContext, gradeHour);
                if (singleDelete != null)
                singleDelete.SingleDelete();
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (isDelete)
                checkboxSelect(holder.getView(com.drarovik.main.chaosw.R.id.checkbox),gradeHour);
            else {

                // Only finished downloads play: the player gets an offline record whose address is
                // the local path from getPayPath, the same path deleteAll removes.
                if ("1".equals(gradeHour.getDownloadStatus())) {

                    ClassRecord classHour = new ClassRecord();
                    classHour.setOffline(true);
                    classHour.setPayAddress(getPayPath(gradeHour));
                    FullScreenActivity.startAction(mContext, classHour);
                } else {
                    AppToast.showToast("下载未完成，请耐心等待！");
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Consumed, so the long press does not also fire the row's click.
                removeDownloadTask(position);
                return true;
            }
        });

    }
    /**
     * Uses the position captured when the row was bound; on confirm the item's storage is deleted,
     * it is removed from mDatas, and the whole list is redrawn.
     */
    private void removeDownloadTask(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认移除该下载任务？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAll(mContext,mDatas.get(position));
                        mDatas.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * Flips the box and the item together; setChecked also fires the listener set in convert,
     * which writes the same value to isCheck.
     */
    private void checkboxSelect(CheckBox checkBox, GradeHour gradeHour) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            gradeHour.setisCheck(false);
        } else {
            checkBox.setChecked(true);
            gradeHour.setisCheck(true);
        }
    }

    /**
     * 删除
     *
     * @param gradeHour 要删除的gradeHour对象
     */
    public static void deleteAll(Context context, GradeHour gradeHour) {
        // The download is dropped from the service first, then its thread records; the video file
        // is removed only when deleteGradeHour returns true.
        DownloadService.deleteDownloadTasks(gradeHour);
        //删除 ThreadInfo 数据
        ThreadInforDaoHelper.deleteThread(gradeHour);
        //删除视频与数据库缓存
        if (GradeHourDaoHelper.deleteGradeHour(gradeHour))
            FileUtil.deleteFile(getPayPath(gradeHour));
    }

    /**
     * 删除
     *
     * @param gradeHours 要删除的gradeHour对象
     */
    public static void deleteAll(List<GradeHour> gradeHours) {
        // Runs the same steps as the single-item deleteAll for each item in order; it does not
        // touch mDatas or notify the adapter.
        for (int i=0;i<gradeHours.size();i++){

            DownloadService.deleteDownloadTasks(gradeHours.get(i));
            //删除 ThreadInfo 数据
            ThreadInforDaoHelper.deleteThread(gradeHours.get(i));
            //删除视频与数据库缓存
            if (GradeHourDaoHelper.deleteGradeHour(gradeHours.get(i)))
                FileUtil.deleteFile(getPayPath(gradeHours.get(i)));

        }

    }

    /**
     * Joins the current user's download folder, a separator, the lesson name and id with no gap,
     * and the url's suffix; name "Intro" with id 7 gives a file name starting "Intro7". Playback
     * and deletion both use this path, so changing the format leaves files saved earlier
     * unreachable.
     */
    public static String getPayPath(GradeHour gradeHour) {
        String title = gradeHour.getGradeHourName();
        Long id = gradeHour.getGradeHourID();
        String path = UserDaoHelper.getUseDownFile(UserDaoHelper.getLongUserId()) + File.separator +
                title + id + FileUtil.getUrlSuffix(gradeHour.getUrl());
        return path;
    }


    public void setSingleDelete(SingleDelete singleDelete) {
        this.singleDelete = singleDelete;
    }

    public void setDownloadTasks(DownloadTasks downloadTasks) {
        this.downloadTasks = downloadTasks;
    }

    /**
     * 设置是否删除
     *
     * @param isDelete
     */
    public void setDelete(boolean isDelete) {

        this.isDelete = isDelete;
        notifyDataSetChanged();
    }

    /**
     * 全选
     *
     * @param checked
     */
    public void allCheck(boolean checked) {
        // Marks every item, not only the visible rows, then redraws so the checkboxes show the new
        // state.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setisCheck(checked);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除勾选的
     */
    public boolean delete() {
        // Collects the checked items; with none it shows a toast and returns false, otherwise it
        // deletes their storage and returns true, leaving mDatas unchanged.
        List<GradeHour> gradeHours = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getisCheck()) {
                gradeHours.add(mDatas.get(i));
            }
        }
        if (gradeHours.size() == 0) {
            AppToast.showToast("请勾选");
            return false;
        } else {
            deleteAll(gradeHours);
            return true;
        }
    }

    /**
     * 更新进度
     *
     * @param eventBusMess
     */
    public void updateProgress(EventBusMess eventBusMess) {

        // Every item whose id equals the event's Id takes the event's progress as finish and its
        // state as download status; the redraw then recomputes the percent and the layout.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getGradeHourID().equals(eventBusMess.Id)) {

                mDatas.get(i).setFinish(eventBusMess.progress);
                mDatas.get(i).setDownloadStatus(eventBusMess.state);
            }

        }
        notifyDataSetChanged();
    }
}
