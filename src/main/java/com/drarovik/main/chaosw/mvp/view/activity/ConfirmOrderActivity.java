/*
 * Order confirmation and payment screen whose views the presenter drives through the
 * IConfirmOrderView setters. initView reads the intent: a ProductInfoBean extra makes the order
 * type "tiku". Otherwise the courseDetails extra gives "package" when it has at least one class
 * and "class" when it has none. The chosen item's id goes to the presenter as well. onInvoke then
 * calls request(), so type and id are set before any loading. Taps on the coupon row, the two
 * payment rows and the pay button are forwarded to the presenter, and the check boxes are set back
 * through cbWechat, cbAlipay and setLlYouHuiQuan(boolean).
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.ConfirmOrderPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IConfirmOrderView;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.tencent.smtt.sdk.WebView;

/**
 * Confirms and pays an order for a course or package ("courseDetails" extra; a package has its
 * classes) or a question-bank product ("ProductInfoBean" extra). The coupon pop-up and the
 * dividers of IConfirmOrderView have no view on this screen.
 */
public class ConfirmOrderActivity extends MvpActivity<ConfirmOrderPresenter> implements IConfirmOrderView {
    /**
     * Looked up once in initView and reused by the interface methods below.
     */
    private TextView tvType, tvTitlePop, tvPricePop, tvPricePop2, tvSubjects, tvSubjects2, tvQuan, tvYhqPrice, tvPrice,
            tvOrderid, tvTime, btnConfirmPay;
    private LinearLayout llWechat, llAlipay;
    private CheckBox cbYhq, cbWechat, cbAlipay;
    private ImageView ivMagPop;
    private WebView webView;

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.mb)).setOnClickListener(this);
        tvType = findViewById(R.id.tv_type);
        tvTitlePop = findViewById(R.id.tv_title_pop);
        tvPricePop = findViewById(R.id.tv_price_pop);
        tvPricePop2 = findViewById(R.id.tv_price_pop2);
        tvSubjects = findViewById(R.id.tv_subjects);
        tvSubjects2 = findViewById(R.id.tv_subjects2);
        tvQuan = findViewById(R.id.tv_quan);
        tvYhqPrice = findViewById(R.id.tv_yhq_price);
        tvPrice = findViewById(R.id.tv_price);
        tvOrderid = findViewById(R.id.tv_orderid);
        tvTime = findViewById(R.id.tv_time);
        btnConfirmPay = findViewById(R.id.btn_confirm_pay);
        llWechat = findViewById(R.id.ll_wechat);
        llAlipay = findViewById(R.id.ll_alipay);
        cbYhq = findViewById(R.id.cb_yhq);
        cbWechat = findViewById(R.id.cb_wechat);
        cbAlipay = findViewById(R.id.cb_alipay);
        ivMagPop = findViewById(R.id.iv_mag_pop);
        webView = findViewById(R.id.webview);
        // Passes the opposite of the current check state, so each tap asks the presenter to toggle
        // the coupon; the box itself is not changed here.
        findViewById(R.id.ll_youhuiquan).setOnClickListener(v -> mvpPresenter.useCoupon(!cbYhq.isChecked()));
        llWechat.setOnClickListener(v -> mvpPresenter.choosePay(ConfirmOrderPresenter.WECHAT));
        llAlipay.setOnClickListener(v -> mvpPresenter.choosePay(ConfirmOrderPresenter.ALIPAY));
        btnConfirmPay.setOnClickListener(v -> mvpPresenter.confirm());

        // Both extras are read as Serializable and cast; an extra the caller did not send comes
        // back null.
        CourseDetails course = (CourseDetails) getIntent().getSerializableExtra("courseDetails");
        ProductInfoBean product = (ProductInfoBean) getIntent().getSerializableExtra("ProductInfoBean");
        // The product extra is checked first, so it wins if both extras are present. Without it,
        // the courseDetails extra must be present.
        if (product != null) {
            mvpPresenter.type = "tiku";
            mvpPresenter.id = product.getId();
        } else {
            mvpPresenter.type = course.getClasses() != null && !course.getClasses().isEmpty() ? "package" : "class";
            mvpPresenter.id = course.getId();
        }
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        mvpPresenter.request();
    }

    @Override
    public void setTvSubjects(String subjects) {
        tvSubjects.setText(subjects);
    }

    /**
     * Overloads: the String form sets the text, and the int form takes a View visibility constant
     * such as View.GONE.
     */
    @Override
    public void setTvSubjects(int visibility) {
        tvSubjects.setVisibility(visibility);
    }

    @Override
    public void setTvSubjects2(String subjects) {
        tvSubjects2.setText(subjects);
    }

    @Override
    public void setTvSubjects2(int visibility) {
        tvSubjects2.setVisibility(visibility);
    }

    @Override
    public void setLlYouHuiQuan(int visibility) {
        findViewById(R.id.ll_youhuiquan).setVisibility(visibility);
    }

    @Override
    public void setKecheng(int visibility) {
        findViewById(R.id.ll_kecheng).setVisibility(visibility);
    }

    @Override
    public void setTiku(int visibility) {
        findViewById(R.id.ll_tiku).setVisibility(visibility);
    }

    /**
     * No view backs this call, so it does nothing.
     */
    @Override
    public void setIv_Delete(int visibility) {
    }

    @Override
    public void setTvTitlePop(String tvTitlePop) {
        this.tvTitlePop.setText(tvTitlePop);
    }

    @Override
    public void setTvPricePop(String tvPricePop) {
        this.tvPricePop.setText(tvPricePop);
    }

    @Override
    public void setTvPricePop2(String tvPricePop2) {
        this.tvPricePop2.setText(tvPricePop2);
    }

    /**
     * Returned so the presenter can work on the WeChat payment row directly, not only change its
     * visibility.
     */
    @Override
    public LinearLayout getLl_wechat() {
        return llWechat;
    }

    @Override
    public void setLl_wechat(int visibility) {
        llWechat.setVisibility(visibility);
    }

    /**
     * setBt shows or hides the pay button, while setBtn_Confirm_Pay changes its text.
     */
    @Override
    public void setBt(int visibility) {
        btnConfirmPay.setVisibility(visibility);
    }

    @Override
    public LinearLayout getLl_alipay() {
        return llAlipay;
    }

    @Override
    public void setLl(int visibility) {
        findViewById(R.id.ll).setVisibility(visibility);
    }

    @Override
    public void setLl_alipay(int visibility) {
        llAlipay.setVisibility(visibility);
    }

    @Override
    public ImageView getIvMagPop() {
        return ivMagPop;
    }

    @Override
    public void setType(String type) {
        tvType.setText(type);
    }

    @Override
    public void cbWechat(boolean isChecked) {
        cbWechat.setChecked(isChecked);
    }

    @Override
    public void cbAlipay(boolean isChecked) {
        cbAlipay.setChecked(isChecked);
    }

    /**
     * The int overload shows or hides the coupon row; this overload sets the coupon check box
     * instead.
     */
    @Override
    public void setLlYouHuiQuan(boolean isChecked) {
        cbYhq.setChecked(isChecked);
    }

    @Override
    public void setTvOrderid(String tvOrderid) {
        this.tvOrderid.setText(tvOrderid);
    }

    @Override
    public void setBtn_Confirm_Pay(String text) {
        btnConfirmPay.setText(text);
    }

    /**
     * Returns the pay button's current label, so callers can branch on which text it shows.
     */
    @Override
    public String getBtnConfirmPay() {
        return btnConfirmPay.getText().toString();
    }

    @Override
    public void setTv_Price(String price) {
        tvPrice.setText(price);
    }

    @Override
    public void setTv_Yhq_Price(String price) {
        tvYhqPrice.setText(price);
    }

    @Override
    public void setTvTime(String time) {
        tvTime.setText(time);
    }

    /**
     * Handed out for the presenter to use; this class only looks it up.
     */
    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * setLl_Yhq and setll_Hj show or hide the ll_yhq and ll_hj rows, looking each view up again on
     * every call.
     */
    @Override
    public void setLl_Yhq(int visibility) {
        findViewById(R.id.ll_yhq).setVisibility(visibility);
    }

    @Override
    public void setll_Hj(int visibility) {
        findViewById(R.id.ll_hj).setVisibility(visibility);
    }

    /**
     * The volume argument is ignored and nothing is redrawn.
     */
    @Override
    public void refreshAdapter(String volume) {
    }

    @Override
    public void view1(int visibility) {
    }

    @Override
    public void view2(int visibility) {
    }

    @Override
    public void botton(int visibility) {
        findViewById(R.id.botton).setVisibility(visibility);
    }

    @Override
    public void textVieQuan(String name) {
        tvQuan.setText(name);
    }
}
