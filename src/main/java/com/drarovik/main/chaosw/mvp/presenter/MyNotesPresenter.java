/*
 * Drives a paged notes list with multi-select deletion, and opens a lesson's video in a
 * full-screen player. page and data persist between getMyNote calls: a refresh restarts at page 1
 * and replaces data, while a load-more asks for the next page and appends to it. Removal does not
 * edit data; on success it triggers autoRefresh on the view's layout. checkIsAll and setDelete
 * read the current label text from the view and flip it, so those labels hold the mode state.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IMyNotesView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记
 */

public class MyNotesPresenter extends BasePresenter<IMyNotesView> {

    private String id = "";
    public List<MyNote.ListBean> data;
    /**
     * The last page requested, starting at 1.
     */
    public int page;
    public MyNotesPresenter(IMyNotesView mvpView) {
        super(mvpView);
        data = new ArrayList<>();
        page = 1;
    }

    /**
     * Left empty; loading goes through getMyNote instead.
     */
    @Override
    public void request() {

    }

    /**
     * 获取笔记
     */
    public void getMyNote(final boolean refresh) {
        // Example: after page 2 has loaded, a load-more requests 3 and a refresh requests 1. page
        // is advanced before the request is sent, and onFailure here leaves it as it is.
        page = refresh ? 1 : page + 1;
        addSubscribe(api.myNote("" + id, page),
                new BaseObserver<MyNote>(mvpView, false) {
                    @Override
                    protected void onSuccees(MyNote bean) {
                        if (refresh) {
                            data.clear();
                            // Clearing on a refresh also resets the layout through resetNoMoreData(), before any
                            // end-of-data check for the new page.
                            mvpView.getSmartRefreshLayout().resetNoMoreData();
                        }
                        // Once the current page reaches page_total, finishLoadMoreWithNoMoreData() is called on the layout so
                        // no further page is loaded.
                        if (page >= bean.getPage_total()) {
                            // Example: with page_total 3, loading page 3 marks the end. A
                            // page_total of 0 or 1 marks the end already at page 1.
                            mvpView.getSmartrefreshlayout().finishLoadMoreWithNoMoreData();
                        }
                        // The new page is appended after the end-of-data check, so the last page
                        // is still shown.
                        data.addAll(bean.getList());
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }

                    @Override
                    protected void onFinish() {
                        // The adapter is redrawn from onFinish, not from onSuccees.
                        mvpView.refreshAdapter();
                    }
                });
    }

    /**
     * Requests the play URL for lesson hourId. On success it opens FullScreenActivity with a
     * ClassRecord carrying that URL and last_learn_time, the length already watched.
     */
    public void getPayUrl(final int hourId, final int last_learn_time) {
        LogUtils.d("课时id：" + hourId + "\n" + "已经看的长度：" + last_learn_time);
        addSubscribe(api.getPlayUrl("" + hourId),
                new BaseObserver<GetPlayUrl>(mvpView, false) {
                    @Override
                    protected void onSuccees(GetPlayUrl bean) {
                        launchPlayer(bean);
                    }

                    //启动播放器
                    private void launchPlayer(GetPlayUrl bean) {
                        // Only the resume time and the video URL are set on this record before it
                        // is handed to the player.
                        ClassRecord classRecord = new ClassRecord();
                        classRecord.setLast_learn_time(last_learn_time);
                        classRecord.setPayAddress(bean.getVideo_url());
                        FullScreenActivity.startAction(mvpView.getActivity(),classRecord);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // On failure only a toast is shown, and no player is opened.
                        mvpView.Toast(msg);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Joins the selected note ids with commas, with none after the last: ids 4, 7 and 9 give
     * "4,7,9". An empty selection shows the "请勾选" toast and sends nothing.
     */
    public void removeNote(final List<MyNote.ListBean> list) {
        StringBuffer sb = new StringBuffer();
        if (list.size() == 0) {
            AppToast.showToast("请勾选");
            return;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    sb.append(list.get(i).getId());
                } else {
                    sb.append(list.get(i).getId() + ",");
                }
            }
        }
        LogUtils.d("笔记id组" + sb.toString());
        addSubscribe(api.removeNote(sb.toString()),
                new BaseObserver<HttpData>(mvpView, true) {
                    @Override
                    protected void onSuccees(HttpData bean) {
                        handleRemoveResult(bean);

                    }

                    private void handleRemoveResult(HttpData bean) {
                        // On success, autoRefresh() is called on the layout; the local list is not edited
                        // here.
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

    /**
     * 全选反选的按钮文字切换
     */
    public void checkIsAll() {
        // Only the two labels "全选" and "反选" are handled; any other label text does nothing. "全选"
        // checks all items, sets the label to "反选" and ticks the box, and "反选" does the reverse.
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
     * 点击删除即可出现相应选择项
     */
    public void setDelete() {
        // Every test below reads the label before it is changed, so setMyActionBarRight must stay
        // last. With "删除" shown, delete(true) is called, the layout is made VISIBLE and the label
        // becomes "取消". With any other label, delete(false) is called, the layout is made GONE and
        // the label becomes "删除".
        mvpView.delete("删除".equals(mvpView.getMyActionBarRight()) ? true : false);
        int isClickedCheckBox = "删除".equals(mvpView.getMyActionBarRight()) ? View.VISIBLE : View.GONE;
        mvpView.setLinearLayout(isClickedCheckBox);
        String isClickedDownLoad = "删除".equals(mvpView.getMyActionBarRight()) ? "取消" : "删除";
        mvpView.setMyActionBarRight(isClickedDownLoad);
    }
}
