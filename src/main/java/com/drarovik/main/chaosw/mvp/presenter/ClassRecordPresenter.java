/*
 * Drives the class-record list: paged loading into data, select-all toggling, a delete mode
 * switched from the action bar, deletion of the chosen records and a deprecated path that plays
 * the last lesson. The view's label texts serve as state: the select button's text and the action
 * bar's right-hand text choose the branch and are flipped after each toggle. A successful delete
 * sends the chosen class ids and then triggers the refresh layout's autoRefresh.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMyNotesView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassRecordPresenter extends BasePresenter<IMyNotesView> {
    public List<ClassRecord> data = new ArrayList<>();
    public int page = 1;

    public ClassRecordPresenter(IMyNotesView mvpView) {
        super(mvpView);
    }

    /**
     * 全选或者反选
     */
    public void checkIsAll() {
        // Any label other than the two expected texts makes this call do nothing.
        if ("全选".equals(mvpView.getCheckTextView())) {//全选
            mvpView.allCheck();
            mvpView.setCheckTextView("反选");
            mvpView.setCheckBox(true);


        } else if ("反选".equals(mvpView.getCheckTextView())) {//反选
            mvpView.allInvertCheck();
            mvpView.setCheckTextView("全选");
            mvpView.setCheckBox(false);

        }
    }

    /**
     * 删除操作
     */
    public void setDelete() {
        // Delete mode cannot be entered while the list is empty.
        if (ObjectUtil.isNullOrEmpty(data)) return;
        // Each of these three lines reads the old action-bar text, so the label must be flipped
        // last. With "删除" showing, delete mode turns on, the bottom bar appears and the label
        // becomes "取消".
        mvpView.delete("删除".equals(mvpView.getMyActionBarRight()));
        mvpView.setLinearLayout("删除".equals(mvpView.getMyActionBarRight()) ? View.VISIBLE : View.GONE);
        mvpView.setMyActionBarRight("删除".equals(mvpView.getMyActionBarRight()) ? "取消" : "删除");


    }

    /**
     * 网络请求
     *
     * @param isRefresh 是否刷新
     */
    public void requestRecords(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        addSubscribe(api.classRecord(page), new BaseObserver(mvpView, false) {

            @Override
            protected void onSuccees(Object o) {
                handleRecords((PageBean<List<ClassRecord>>) o);
            }

            protected void handleRecords(PageBean<List<ClassRecord>> result) {
                if (isRefresh) {
                    ClassRecordPresenter.this.data.clear();
                    mvpView.getSmartrefreshlayout().resetNoMoreData();
                }
                // With page_total 4, the response to page 4 stops further load-more gestures; a
                // refresh resets that state again.
                if (page >= result.getPage_total()) {
                    mvpView.getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(result.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // A failed load of more takes its page back, so the next one asks for it again.
                if (!isRefresh) {
                    page--;
                }
                mvpView.Toast(msg);
            }
        });
    }

    /**
     * 删除选中的数据
     *
     * @param list
     */
    public void deleteRecords(List<ClassRecord> list) {
        // The ids are joined with commas and no trailing comma; records with class ids 4, 9 and 12
        // give "4,9,12".
        StringBuilder mstringBuilder = new StringBuilder();
        if (list.size() == 0) {
            AppToast.showToast("请勾选");
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {//是最后一个
                    mstringBuilder.append(list.get(i).getClass_id());
                } else {
                    mstringBuilder.append(list.get(i).getClass_id());
                    mstringBuilder.append(",");
                }
            }
            LogUtils.d("课程记录id组" + mstringBuilder.toString());

            addSubscribe(api.deleteRecords(mstringBuilder.toString()), new BaseObserver<Object>(mvpView, false) {
                @Override
                protected void onSuccees(Object o) {
                    // Success does not edit data locally; the list is reloaded through the refresh
                    // layout instead.
                    mvpView.getSmartrefreshlayout().autoRefresh();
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

    }

    /**
     * 请求视频短地址
     *
     * @param record
     */
    @Deprecated
    public void getPayUrl(ClassRecord record) {

        addSubscribe(api.getPlayUrl("" + record.getLast_learn_lesson()), new BaseObserver(mvpView, false) {
            @Override
            protected void onSuccees(Object o) {
                handleUrl((GetPlayUrl) o);
            }

            protected void handleUrl(GetPlayUrl result) {

                LogUtils.d("课时id：" + record.getLast_learn_lesson() + "\n已经看的长度：" + record.getLast_learn_time() +
                        "\n课时名字：" + record.getLast_lesson_name()+"\n课程播放地址"+result.getVideo_url());
                // The fetched address is written onto the record itself before the record is
                // handed to FullScreenActivity.
                record.setPayAddress(result.getVideo_url());
                FullScreenActivity.startAction(mvpView.getActivity(), record);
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

}
