/*
 * Manages the lessons of one offline grade, whose id comes from the "gradeID" intent extra.
 * request reloads data from the local database on the calling thread. getPayUrl asks the server
 * for a download URL, stores it on the matching GradeHour row and hands that row to
 * DownloadService. checkIsAll and setDelete flip the view's labels, and setDelete refuses to enter
 * delete mode while any lesson of the grade is still downloading.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.view.iview.IMyNotesView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class OfflineCourseDetailsPresenter extends BasePresenter<IMyNotesView> {
    public List<GradeHour> data;
    /**
     * Defaults to 0L when the intent has no "gradeID" extra.
     */
    public Long gradeid;

    public OfflineCourseDetailsPresenter(IMyNotesView mvpView) {
        super(mvpView);
        Intent intent = mvpView.getActivity().getIntent();
        gradeid = intent.getLongExtra("gradeID", 0L);
        data = new ArrayList<>();
    }

    /**
     * Requests the download URL for lesson hourId; the id is sent as a string.
     */
    public void getPayUrl(final long hourId) {
        addSubscribe(api.getDownloadUrl("" + hourId),
                new BaseObserver<GetPlayUrl>(mvpView, true, true) {
                    @Override
                    protected void onSuccees(GetPlayUrl bean) {
                        downloadVideo(bean);
                    }

                    private void downloadVideo(GetPlayUrl bean) {
                        LogUtils.d("下载地址:" + bean.getVideo_url());
                        // The URL is saved on the database row first, and the GradeHour it returns
                        // is the object given to DownloadService.
                        GradeHour gradeHour = GradeHourDaoHelper.updateGradeHourUrl(bean.getVideo_url(), hourId);
                        DownloadService.startDownloadTasks(mvpView.getContext(), gradeHour);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    public void request() {
        // Clears and refills data from the database, then redraws the adapter, all on the calling
        // thread.
        data.clear();
        List<GradeHour> gradeHours = GradeHourDaoHelper.queryGradeId(gradeid);
        data.addAll(gradeHours);
        LogUtils.d("离线视频个数:" + gradeHours.size());
        mvpView.refreshAdapter();
    }


    /**
     * 全选反选的按钮文字切换
     */
    public void checkIsAll() {
        if ("全选".equals(mvpView.getCheckTextView())) {
            mvpView.allCheck();
            mvpView.setCheckTextView("反选");
            mvpView.setCheckBox(true);
        } else if ("反选".equals(mvpView.getCheckTextView())) {
            mvpView.allInvertCheck();
            mvpView.setCheckTextView("全选");
            mvpView.setCheckBox(false);
        }
    }

    /**
     * 没有正在下载，点击删除即可出现相应选择项
     */
    public void setDelete() {
        // Checks fresh database rows rather than data. A status of "0" is treated as in progress,
        // as the toast tells the user, and it blocks the mode switch.
        List<GradeHour> gradeHours1 = GradeHourDaoHelper.queryGradeId(gradeid);
        for (int i = 0; i < gradeHours1.size(); i++) {
            if ("0".equals(gradeHours1.get(i).getDownloadStatus())) {
                AppToast.showToast("视频正在下载中");
                return;
            }
        }
        // Every test reads the label before it is changed, so setMyActionBarRight must stay last.
        // With "删除" shown, delete mode turns on, the layout is made VISIBLE and the label becomes
        // "取消".
        mvpView.delete("删除".equals(mvpView.getMyActionBarRight()) ? true : false);
        int isClickedCheckBox = "删除".equals(mvpView.getMyActionBarRight()) ? View.VISIBLE : View.GONE;
        mvpView.setLinearLayout(isClickedCheckBox);
        String isClickedDownLoad = "删除".equals(mvpView.getMyActionBarRight()) ? "取消" : "删除";
        mvpView.setMyActionBarRight(isClickedDownLoad);
    }
}
