/*
 * Loads the user's feedback results 20 per page into data, which the activity's adapter shows
 * after each call finishes.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.FeedBackResultBean;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.activity.FeedBackResultActivity;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

public class FeedBackResultPresenter extends BasePresenter<FeedBackResultActivity> {
    public FeedBackResultPresenter(FeedBackResultActivity iView) {
        super(iView);
    }

    /**
     * page starts at 0 and is set to 1 by a first load; each later load asks for the next page.
     */
    private int page;
    public List<FeedBackResultBean> data = new ArrayList<>();

    public void loadData(boolean firstCategory) {
        if (!firstCategory) {
            page++;
        } else {
            page = 1;
        }
        addSubscribe(api.getFeedBackResult(page, 20), new BaseObserver(mvpView) {

            @Override
            protected void onSuccees(Object t) {
                PageBean<List<FeedBackResultBean>> arrayBeans = (PageBean<List<FeedBackResultBean>>) t;
                loadFeedBackResults(arrayBeans);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // A failed first load empties the list so stale results are not shown; a failed
                // later page keeps what is already loaded.
                if (firstCategory) {
                    data.clear();
                }
                AppToast.showToast(msg);
            }

            protected void loadFeedBackResults(PageBean<List<FeedBackResultBean>> apis) {
                if (firstCategory) {
                    data.clear();
                }
                // A null page list adds nothing, though a first load has already cleared the old
                // data.
                if (apis.getList() != null) {
                    data.addAll(apis.getList());
                }


            }
        });
    }
}
