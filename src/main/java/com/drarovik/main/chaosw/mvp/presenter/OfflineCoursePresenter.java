/*
 * Lists the downloaded courses (Grade rows) from the local database, and flips the select-all
 * label together with the view's check state. requestCourse reloads data1 on the calling thread
 * and then redraws the adapter.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.view.iview.IOfflineCoureView;

import java.util.ArrayList;
import java.util.List;

public class OfflineCoursePresenter extends BasePresenter<IOfflineCoureView> {
    public List<Grade> data1;
    public List<PaperBean> data2;

    public OfflineCoursePresenter(IOfflineCoureView mvpView) {
        super(mvpView);
        data1 = new ArrayList<>();
        data2 = new ArrayList<>();
    }

    public void requestCourse() {
        data1.clear();
        LogUtils.d(UserDaoHelper.getLongUserId());
        // The query runs on the calling thread, and data1 is replaced in full before the adapter
        // is redrawn.
        List<Grade> grades = GradeDaoHelper.queryGrade();
        data1.addAll(grades);
        mvpView.refreshAdapter();
    }

    /**
     * 全选反选的按钮文字切换
     */
    public void checkIsAll() {
        // Only "全选" and "反选" are handled; any other label does nothing. "全选" checks all items,
        // sets the label to "反选" and ticks the box, and "反选" does the reverse.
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
}
