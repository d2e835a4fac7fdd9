/*
 * Backs a screen that lists the user's practice records, knowledge records for type 0 and paper
 * records for any other type, with paging and batch deletion. request resets or advances a shared
 * page counter and loads the matching kind. Results collect in the public datas list that the
 * view's adapter reads, and onFinish refreshes the adapter. del sends the selected records' ids as
 * one comma-separated string and removes those records from datas on success.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.model.TopicRecordBean;
import com.drarovik.main.chaosw.mvp.view.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicRecordPresenter extends BasePresenter<BaseView> {
    /**
     * Shared with the view as the adapter's data. It is cleared on refresh and appended to on
     * load-more.
     */
    public List<TopicRecordBean> datas = new ArrayList<>();
    private int page = 1;

    /**
     * Takes the concrete TopicRecordActivity because request writes its isNetWork field.
     */
    public TopicRecordPresenter(TopicRecordActivity mvpView) {
        super(mvpView);
    }

    public void del(int type, List<TopicRecordBean> records) {
        // join runs before the request is built, so an empty or null selection throws before
        // anything is sent. Type 0 maps to "knowledge" and any other type to "paper".
        addSubscribe(api.delRecord(join(records), type == 0 ? "knowledge" : "paper"), new BaseObserver<Object>(mvpView, true) {
            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
            }

            @Override
            protected void onSuccees(Object data) {
                // removeAll matches the passed records against datas using TopicRecordBean's
                // equals.
                datas.removeAll(records);
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void request(int type, final boolean refresh) {
        page = refresh ? 1 : page + 1;
        ((TopicRecordActivity) mvpView).isNetWork = true;
        if (type == 0) {
            getKnowledgeRecords(refresh);
        } else {
            getPaperRecords(refresh);
        }
    }

    private void getPaperRecords(final boolean refresh) {
        addSubscribe(api.getPaperRecord(page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object data) {
                handleList((PageBean) data);
            }

            @Override
            protected void onFailure(String msg) {
                // A failed refresh empties the old list, while a failed load-more keeps the items
                // already shown. onFinish refreshes the adapter in both cases.
                if (refresh) {
                    datas.clear();
                }
            }

            protected void handleList(PageBean<List<TopicRecordBean>> data) {
                if (refresh) {
                    datas.clear();
                    // A refresh turns load-more back on after an earlier last page switched it
                    // off.
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                // When the page reaches page_total, for example page 3 of 3, load-more is switched
                // off, and that page's items are still appended below.
                if (page >= data.getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                datas.addAll(data.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

        });
    }

    private void getKnowledgeRecords(final boolean refresh) {
        addSubscribe(api.getKnowledgeRecord(page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object data) {
                handleList((PageBean) data);
            }

            @Override
            protected void onFailure(String msg) {
                if (refresh) {
                    datas.clear();
                }
            }

            protected void handleList(PageBean<List<TopicRecordBean>> data) {
                if (refresh) {
                    datas.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                if (page >= data.getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                datas.addAll(data.getList());
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

        });
    }
    /**
     * Joins the record ids with commas and removes the final comma; for example, ids 4 and 9 give
     * "4,9".
     */
    public String join(List<TopicRecordBean> strings) {
        // Null and empty lists throw NullPointerException, so callers must pass at least one
        // record.
        if (ObjectUtil.isNullOrEmpty(strings))
            throw new NullPointerException("分隔符和数组不能为null");
        StringBuilder sb = new StringBuilder();
        for (TopicRecordBean item : strings) {
            sb.append(item.getRecord_id()).append(",");
        }
        if(sb.length()>1)
        sb.delete(sb.length() - 1, sb.length());
        return sb.toString();
    }
}
