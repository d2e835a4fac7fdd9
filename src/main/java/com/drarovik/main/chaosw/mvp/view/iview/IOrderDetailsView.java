/*
 * View contract for an order-detail screen. The presenter fills in text for the item popup,
 * subjects, order id, times, totals and coupon, and shows or hides sections by visibility value.
 * tv_qx is overloaded, with the String form setting text and the int form setting visibility.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IOrderDetailsView  extends BaseView {
    void iv_mag_pop(String url);
    void tv_title_pop(String test);
    void tv_price_pop(String test);
    void tv_price_pop2(String test);
    void setLl_Payment(int  visibility);
    void setLlTiku(int visibility);
    void setLlKeCheng(int visibility);
    void tv_subjects(String test);
    void tv_subjects2(String test);
    void tv_orderid(String content);
    void tv_time(String content);
    void payment_time(String content);
    void tv_hj(String test);
    void setLlYouHuiQuan(int Visibility);
    void tv_yhj(String test);
    void tv_quan(String test);
    void setTv_fq(String test);
    void setLlhj(int visibility);
    void setLlyhq(int visibility);
    void tv_qx(String test);
    void setTv_subjects(int visibility);
    void tv_qx(int visibility);
}
