/*
 * Loads paged package-course data into comboCouser for the view. A refresh restarts at page 1 and
 * clears the list when its response arrives, while load-more asks for the next page. The refresh
 * layout is told when no further pages exist. The query parameters for each page come from
 * CustomParamController.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.model.Combor;
import com.drarovik.main.chaosw.mvp.model.PackageCoursBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class ComborPresenter extends BasePresenter<BaseView> {
    public List<PackageCoursBean> comboCouser = new ArrayList<>();
    public int page = 1;

    public ComborPresenter(BaseView mvpView) {
        super(mvpView);
    }

    public void getCombo(boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        addSubscribe(api.getCombor(true, CustomParamController.getMoreHotMealsMap(page)), new BaseObserver(mvpView, false, true, false) {
            @Override
            protected void onSuccees(Object o) {
                handleCombor((Combor) o);
            }

            protected void handleCombor(Combor result) {
                if (isRefresh) {
                    comboCouser.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                // With page_total 2, the page-2 response ends load-more. A page_total of 0 or 1
                // ends it on the first page.
                if (page >= result.getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                // A null list leaves the data unchanged, but onFinish still redraws the adapter.
                if (result.getList()!=null){
                    comboCouser.addAll(result.getList());
                }
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                // Unlike the other pagers, a failed load-more keeps the advanced page, so the next
                // load-more asks for the page after it.
                mvpView.Toast(msg);
            }
        });
    }

}
