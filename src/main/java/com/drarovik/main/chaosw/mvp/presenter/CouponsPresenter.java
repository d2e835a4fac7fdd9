/*
 * Keeps one growing list of coupons for the screen. intAdapter hands that list itself to the
 * view's adapter, and each request adds a page to the same list, so refreshAdapter in onFinish
 * redraws it after a success or a failure. The page counter is shared between calls and moves
 * before the server answers.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.iview.ICouponsView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the user's coupons of one type ("1" usable, "2" used, "3" expired) into one list; the
 * usable ones are counted above it.
 */
public class CouponsPresenter extends BasePresenter<ICouponsView> {
    /**
     * The last page asked for. With page_total 3, a refresh asks for page 1 and two load-mores ask
     * for pages 2 and 3; at 3 the footer is marked as having no more data.
     */
    public int page = 1;
    public ArrayList<Coupons> data = new ArrayList<>();

    public CouponsPresenter(ICouponsView mvpView) {
        super(mvpView);
    }

    public void intAdapter(String type) {
        mvpView.createAdapter(data);
    }

    public void request(String type, boolean refresh) {
        page = refresh ? 1 : page + 1;
        addSubscribe(api.coupons(type, page + ""), new BaseObserver<PageBean<List<Coupons>>>(mvpView, false) {
            @Override
            protected void onSuccees(PageBean<List<Coupons>> bean) {
                if (refresh) {
                    data.clear();
                    mvpView.getSmartRefreshLayout().resetNoMoreData();
                }
                if (page >= bean.getPage_total()) {
                    mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
                data.addAll(bean.getList());
                // The count row shows only for type "1" with at least one coupon loaded. The count
                // is of the coupons loaded so far: with 20 loaded, the text is "20张".
                mvpView.llNberGone("1".equals(type) && !data.isEmpty() ? View.VISIBLE : View.GONE);
                mvpView.setNuber(data.size() + "张");
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }
        });
    }
}
