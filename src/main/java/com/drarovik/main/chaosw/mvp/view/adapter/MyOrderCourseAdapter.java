/*
 * Binds one order row as an ItemViewDelegate of a multi-type list. It takes every order whose type
 * isn't "tiku" and labels it through kind, which subclasses can override. The status text comes
 * from the tab, not the order, and the cancel button shows only when that text equals
 * MyOrderActivity.DFK. Cancelling goes to the presenter with the order number, and a row tap opens
 * the order details.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.presenter.MyOrderPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.OrderDetailsActivity;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * An order of a class or package in the list of one status tab; an unpaid one can be cancelled,
 * and any opens its details.
 */
public class MyOrderCourseAdapter implements ItemViewDelegate<Order> {
    /**
     * The tab's status text, shown on every row and compared with DFK.
     */
    private final String orderStatus;
    private final Context context;
    private final MyOrderPresenter presenter;

    public MyOrderCourseAdapter(String orderStatus, Context context, MyOrderPresenter presenter) {
        this.orderStatus = orderStatus;
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_order;
    }

    @Override
    public boolean isForViewType(Order item, int position) {
        // Question-bank orders are left to another delegate; an order with a null type is taken
        // here.
        return !"tiku".equals(item.getType());
    }

    protected String kind(Order order) {
        // Only "package" reads 套餐; every other type reaching this delegate reads 课程.
        return "package".equals(order.getType()) ? "套餐" : "课程";
    }

    @Override
    public void convert(ViewHolder holder, Order order, int position) {
        Glide.with(context).load(order.getImg()).apply(RequestOptions.placeholderOf(R.drawable.placeholder_figure)).into((ImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_type, kind(order));
        holder.setText(R.id.tv_state, orderStatus);
        holder.setText(R.id.tv_title, order.getTitle());
        holder.setText(R.id.tv_price, "¥" + order.getPay_price());
        holder.setText(R.id.tv_sn, "订单号：" + order.getSn());
        holder.setText(R.id.tv_time, order.getCreate_time());
        View cancel = holder.getView(R.id.tv_cancel);
        // Visibility is set on every bind, so a recycled row never keeps a button from another
        // tab.
        cancel.setVisibility(MyOrderActivity.DFK.equals(orderStatus) ? View.VISIBLE : View.GONE);
        // Passes the order number, and the presenter makes the cancel request.
        cancel.setOnClickListener(v -> presenter.cancelOrder(order.getSn()));
        holder.getConvertView().setOnClickListener(v -> OrderDetailsActivity.startAction(context, order.getSn()));
    }
}
