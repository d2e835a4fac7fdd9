/*
 * Loads the user's orders by status with paging, and cancels an order. A single orders list is
 * kept, and every status tab's adapter is bound to it. request maps the status label shown in the
 * view to the server's status value and delegates to requestOrders, and all statuses share the
 * same page counter. Cancelling does not edit orders; it reloads through autoRefresh on the view's
 * layout.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMyOrderView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class MyOrderPresenter extends BasePresenter<IMyOrderView> {
    /**
     * The last page requested, shared by every status.
     */
    public int page;
    public ArrayList<Order> orders;
    public ArrayList<String> data3,data4;


    public MyOrderPresenter(IMyOrderView mvpView) {
        super(mvpView);
        page = 1;
        orders = new ArrayList<>();
        data3 = new ArrayList<>();
        data4 = new ArrayList<>();
    }

    /**
     * Sends the order number sn to be cancelled, then reloads the list whatever the outcome.
     */
    public void cancelOrder(final String sn) {
        addSubscribe(api.cancelOrder(sn),
                        new BaseObserver<HttpData>(mvpView, false) {

                            @Override
                            protected void onSuccees(HttpData bean) {
                                handleCancelResult(bean);
                            }

                            private void handleCancelResult(HttpData bean) {
                            }

                            @Override
                            protected void onFinish() {
                                // autoRefresh() is called on finish, so it runs whether the cancel succeeded
                                // or failed.
                                mvpView.getSmartRefreshLayout().autoRefresh();
                            }

                            @Override
                            protected void onFailure(String msg) {
                                // A failure is also shown as a toast, while the reload in onFinish
                                // still runs.
                                mvpView.Toast(msg);
                            }
                        });
    }

    public void requestOrders(final String orderStatusName, String orderStatus, final boolean refresh) {
        // Example: after page 2, a load-more requests "3" and a refresh requests "1". The page
        // number is sent as a string.
        page = refresh ? 1 : page + 1;
        addSubscribe(api.order(orderStatus, page + ""),
                new BaseObserver<PageBean<List<Order>>>(mvpView, false) {
                    @Override
                    protected void onSuccees(PageBean<List<Order>> orderInfoBeanPageBean) {
                        updateOrders(orderInfoBeanPageBean);
                    }

                    private void updateOrders(PageBean<List<Order>> orderInfoBeanPageBean) {
                        if (refresh) {
                            orders.clear();
                            mvpView.getSmartRefreshLayout().resetNoMoreData();
                        }
                        // When the loaded page reaches page_total, load-more is closed. The new
                        // page is still appended after this check.
                        if (page >= orderInfoBeanPageBean.getPage_total()) {
                            mvpView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                        }
                        orders.addAll(orderInfoBeanPageBean.getList());
                    }

                    @Override
                    protected void onFinish() {
                        // The adapter is redrawn from onFinish, not from onSuccees.
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed load-more steps page back so that the next attempt asks for the
                        // same page again. Example: page 2, a load-more sets 3, it fails, and page
                        // returns to 2. A failed refresh keeps page at 1.
                        if (!refresh) page--;
                        mvpView.Toast(msg);
                    }
                });
    }

    /**
     * Maps "待付款" to "created", "已付款" to "paid" and "已取消" to "cancelled". The labels are distinct,
     * so at most one branch runs, and an unknown label sends no request.
     */
    public void request(String orderStatusName, boolean refresh) {
        if ("待付款".equals(orderStatusName)) {
            requestOrders(orderStatusName, "created", refresh);
        }
        if ("已付款".equals(orderStatusName)) {
            requestOrders(orderStatusName, "paid", refresh);
        }
        if ("已取消".equals(orderStatusName)) {
            requestOrders(orderStatusName, "cancelled", refresh);
        }
    }

    /**
     * Every known status binds the same orders list; an unknown status creates no adapter.
     */
    public void intAdapter(String orderSatus) {
        if ("待付款".equals(orderSatus)) {
            mvpView.createAdapter2(orders);
        }
        if ("已付款".equals(orderSatus)) {
            mvpView.createAdapter2(orders);
        }
        if ("已取消".equals(orderSatus)) {
            mvpView.createAdapter2(orders);
        }
    }
}
