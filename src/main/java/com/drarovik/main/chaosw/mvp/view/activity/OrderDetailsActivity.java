/*
 * Shows one order, whose number comes from the "sn" extra and is stored in the presenter, which
 * onInvoke asks to load. The presenter fills the screen through the view methods. Each one sets
 * the text or the visibility of a single view found by id, with the two private helpers doing the
 * lookup. From the start the coupon check box is hidden, the bottom bar is shown, and the cancel
 * text passes its taps to the presenter.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.OrderDetailsPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IOrderDetailsView;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * The details of one order (extra "sn"): what it holds, its coupon, totals, and payment once paid.
 */
public class OrderDetailsActivity extends MvpActivity<OrderDetailsPresenter> implements IOrderDetailsView {

    public static void startAction(Context context, String sn) {
        context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("sn", sn));
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.mb)).setOnClickListener(this);
        findViewById(R.id.cb_yhq).setVisibility(View.GONE);
        findViewById(R.id.ll).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_qx).setOnClickListener(v -> mvpPresenter.cancel());
        // A missing extra leaves sn null; it has to be in place before request() runs.
        mvpPresenter.sn = getIntent().getStringExtra("sn");
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        mvpPresenter.request();
    }

    /**
     * Looks the view up on every call instead of keeping a field; the id must belong to a TextView
     * or the cast throws.
     */
    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    private void visibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
    }

    @Override
    public void iv_mag_pop(String url) {
        // The placeholder drawable shows until the image at url has loaded.
        Glide.with(this).load(url).apply(RequestOptions.placeholderOf(R.drawable.placeholder_figure)).into((ImageView) findViewById(R.id.iv_mag_pop));
    }

    @Override
    public void tv_title_pop(String test) {
        text(R.id.tv_title_pop, test);
    }

    @Override
    public void tv_price_pop(String test) {
        text(R.id.tv_price_pop, test);
    }

    @Override
    public void tv_price_pop2(String test) {
        text(R.id.tv_price_pop2, test);
    }

    @Override
    public void setLl_Payment(int visibility) {
        visibility(R.id.ll_payment, visibility);
    }

    @Override
    public void setLlTiku(int visibility) {
        visibility(R.id.ll_tiku, visibility);
    }

    @Override
    public void setLlKeCheng(int visibility) {
        visibility(R.id.ll_kecheng, visibility);
    }

    @Override
    public void tv_subjects(String test) {
        text(R.id.tv_subjects, test);
    }

    @Override
    public void tv_subjects2(String test) {
        text(R.id.tv_subjects2, test);
    }

    @Override
    public void tv_orderid(String content) {
        text(R.id.tv_orderid, content);
    }

    @Override
    public void tv_time(String content) {
        text(R.id.tv_time, content);
    }

    @Override
    public void payment_time(String content) {
        text(R.id.tv_payment_time, content);
    }

    @Override
    public void tv_hj(String test) {
        // The total goes into tv_price; the method name and the view id differ here, as they do
        // for tv_yhj and tv_yhq_price.
        text(R.id.tv_price, test);
    }

    @Override
    public void setLlYouHuiQuan(int visibility) {
        visibility(R.id.ll_youhuiquan, visibility);
    }

    @Override
    public void tv_yhj(String test) {
        text(R.id.tv_yhq_price, test);
    }

    @Override
    public void tv_quan(String test) {
        text(R.id.tv_quan, test);
    }

    @Override
    public void setTv_fq(String test) {
        text(R.id.tv_fq, test);
    }

    @Override
    public void setLlhj(int visibility) {
        visibility(R.id.ll_hj, visibility);
    }

    @Override
    public void setLlyhq(int visibility) {
        visibility(R.id.ll_yhq, visibility);
    }

    @Override
    public void tv_qx(String test) {
        text(R.id.tv_qx, test);
    }

    @Override
    public void setTv_subjects(int visibility) {
        visibility(R.id.tv_subjects, visibility);
    }

    /**
     * Two overloads act on the same cancel view: the String one sets its label and this int one
     * sets its visibility.
     */
    @Override
    public void tv_qx(int visibility) {
        visibility(R.id.tv_qx, visibility);
    }
}
