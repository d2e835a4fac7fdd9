/*
 * Loads one order by its sn and fills the screen field by field in show. cancel calls the server
 * and, on success, loads the order again so the screen shows the new status. sn must be set before
 * request or cancel is called, since both send it as it is.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.OrderDetail;
import com.drarovik.main.chaosw.mvp.view.iview.IOrderDetailsView;
import com.drarovik.main.chaosw.net.BaseObserver;

/**
 * One order in full; an unpaid one can be cancelled here.
 */
public class OrderDetailsPresenter extends BasePresenter<IOrderDetailsView> {
    public String sn;

    public OrderDetailsPresenter(IOrderDetailsView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.orderDetail(sn), new BaseObserver<OrderDetail>(mvpView, true) {
            @Override
            protected void onSuccees(OrderDetail detail) {
                show(detail);
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    private void show(OrderDetail d) {
        // Type "tiku" uses the question-bank layout, with subject and validity in months; any
        // other type uses the course layout.
        boolean tiku = "tiku".equals(d.getType());
        mvpView.iv_mag_pop(d.getImg());
        mvpView.tv_title_pop(d.getTitle());
        mvpView.tv_price_pop("¥" + d.getPrice());
        mvpView.tv_price_pop2("¥" + d.getPrice());
        mvpView.setLlKeCheng(tiku ? View.GONE : View.VISIBLE);
        mvpView.setLlTiku(tiku ? View.VISIBLE : View.GONE);
        if (tiku) {
            // For a subject "X" with validity 12, this gives "X  有效期12个月".
            mvpView.tv_subjects2(d.getSubject() + "  有效期" + d.getValidity() + "个月");
        } else {
            mvpView.tv_subjects(d.getSubject());
            // The subject row hides when the subject is empty.
            mvpView.setTv_subjects(d.getSubject().isEmpty() ? View.GONE : View.VISIBLE);
        }
        mvpView.tv_orderid(d.getSn());
        mvpView.tv_time(d.getCreate_time());
        // A non-empty coupon name shows both coupon rows. The coupon amount and total are set
        // either way.
        boolean coupon = !d.getCoupon_name().isEmpty();
        mvpView.setLlYouHuiQuan(coupon ? View.VISIBLE : View.GONE);
        mvpView.setLlyhq(coupon ? View.VISIBLE : View.GONE);
        mvpView.tv_quan(d.getCoupon_name());
        mvpView.tv_yhj("-¥" + d.getCoupon_price());
        mvpView.tv_hj("¥" + d.getPay_price());
        mvpView.setLlhj(View.VISIBLE);
        boolean paid = "paid".equals(d.getStatus());
        // Only status "paid" shows the payment row. Pay type "alipay" gets one label, and any
        // other pay type gets the other.
        mvpView.setLl_Payment(paid ? View.VISIBLE : View.GONE);
        if (paid) {
            mvpView.setTv_fq("alipay".equals(d.getPay_type()) ? "支付宝支付" : "微信支付");
            mvpView.payment_time(d.getPay_time());
        }
        // The cancel button shows only for status "created".
        mvpView.tv_qx("created".equals(d.getStatus()) ? View.VISIBLE : View.GONE);
    }

    public void cancel() {
        addSubscribe(api.cancelOrder(sn), new BaseObserver<HttpData>(mvpView, true) {
            @Override
            protected void onSuccees(HttpData data) {
                // Reloads rather than editing the screen, so every row follows the server's new
                // status.
                request();
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
