/*
 * Drives the order confirmation screen. request loads what is being bought and the pay methods the
 * server offers; show fills the view and picks the largest coupon; useCoupon recomputes the total.
 * The same button calls confirm twice. The first press creates the order and stores sn, which
 * turns the button caption to PAY. The next press fetches payment data, hands it to WeChat or
 * Alipay, and polls paymentState. type and id must be set before request runs.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.Coupons;
import com.drarovik.main.chaosw.mvp.model.CreateOrder;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.MakeSureOrder;
import com.drarovik.main.chaosw.mvp.model.Pay;
import com.drarovik.main.chaosw.mvp.view.iview.IConfirmOrderView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Confirms an order (type class, package or tiku): shows what is bought with the best coupon that
 * fits, creates the order, pays it through WeChat Pay or Alipay and then polls the server for
 * whether it was paid.
 */
public class ConfirmOrderPresenter extends BasePresenter<IConfirmOrderView> {
    /**
     * Button captions. confirm compares the button text with SUBMIT to choose between creating the
     * order and paying it, so changing either string changes that switch.
     */
    public static final String SUBMIT = "提交订单";
    public static final String PAY = "立即支付";
    /**
     * These are the names in the server's pay-method list, and the value sent as pay_type.
     */
    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";
    /**
     * Number of payment-state queries after a payment attempt. They are a second apart, so the
     * last starts at least two seconds after the first.
     */
    private static final int PAY_POLLS = 3;

    public String type;
    public String id;
    /**
     * Stays empty until choosePay runs. If the server offers no method it is sent empty.
     */
    public String payType = "";
    /**
     * The order number: null until createOrder succeeds. Once set, it freezes the coupon choice in
     * useCoupon.
     */
    public String sn;
    private MakeSureOrder order;
    private Coupons coupon;
    private boolean useCoupon;

    public ConfirmOrderPresenter(IConfirmOrderView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.makeSureOrder(type, id), new BaseObserver<MakeSureOrder>(mvpView, true) {
            @Override
            protected void onSuccees(MakeSureOrder data) {
                show(data);
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
        // This request runs alongside the order request, so the pay method may be chosen before or
        // after show runs.
        addSubscribe(api.MethodOfPayment(), new BaseObserver<List<String>>(mvpView) {
            @Override
            protected void onSuccees(List<String> ways) {
                mvpView.setLl_wechat(ways.contains(WECHAT) ? View.VISIBLE : View.GONE);
                mvpView.setLl_alipay(ways.contains(ALIPAY) ? View.VISIBLE : View.GONE);
                // The first method the server lists becomes the default choice.
                if (!ways.isEmpty()) choosePay(ways.get(0));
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

    private void show(MakeSureOrder data) {
        order = data;
        mvpView.setTvTitlePop(data.getTitle());
        mvpView.setTvPricePop("¥" + data.getPrice());
        mvpView.setTvPricePop2("¥" + data.getPrice());
        Glide.with(mvpView.getContext()).load(data.getImg()).apply(RequestOptions.placeholderOf(R.drawable.placeholder_figure)).into(mvpView.getIvMagPop());
        // Example: type tiku shows the question-bank block with the subject and validity in
        // months. Type package, or any other type, shows the course block.
        boolean tiku = "tiku".equals(data.getType());
        mvpView.setType(tiku ? "题库" : "package".equals(data.getType()) ? "套餐" : "课程");
        mvpView.setKecheng(tiku ? View.GONE : View.VISIBLE);
        mvpView.setTiku(tiku ? View.VISIBLE : View.GONE);
        if (tiku) {
            mvpView.setTvSubjects2(data.getSubject() + "  有效期" + data.getValidity() + "个月");
        } else if (data.getSubject().isEmpty()) {
            mvpView.setTvSubjects(View.GONE);
        } else {
            mvpView.setTvSubjects(data.getSubject());
        }
        // The coupon worth the most is offered; the server sends only those that fit the price.
        for (Coupons c : data.getCoupon()) {
            // Example: coupons worth 10 and 30 leave coupon at the 30 one. On a tie the first one
            // seen is kept, because only a strictly greater price replaces it.
            if (coupon == null || Double.parseDouble(c.getPrice()) > Double.parseDouble(coupon.getPrice())) coupon = c;
        }
        mvpView.setLlYouHuiQuan(coupon == null ? View.GONE : View.VISIBLE);
        if (coupon != null) mvpView.textVieQuan(coupon.getName());
        // Applies the coupon by default when there is one, which also draws the first total. order
        // is already set, so useCoupon does not return early.
        useCoupon(coupon != null);
        if (data.getAgreement().isEmpty()) {
            mvpView.getWebView().setVisibility(View.GONE);
        } else {
            // The agreement is HTML and is loaded with no base URL.
            mvpView.getWebView().loadDataWithBaseURL(null, data.getAgreement(), "text/html", "utf-8", null);
        }
        mvpView.botton(View.VISIBLE);
    }

    /** Takes the offered coupon or leaves it, until the order is made. */
    public void useCoupon(boolean use) {
        // Once sn is set, the coupon already sent with createOrder cannot change, so later toggles
        // are ignored. Before show has set order, there is no price to compute.
        if (sn != null || order == null) return;
        useCoupon = use && coupon != null;
        mvpView.setLlYouHuiQuan(useCoupon);
        mvpView.setLl_Yhq(useCoupon ? View.VISIBLE : View.GONE);
        double price = Double.parseDouble(order.getPrice());
        if (useCoupon) {
            mvpView.setTv_Yhq_Price("-¥" + coupon.getPrice());
            // Example: a price of 99 with a 30 coupon gives ¥69.00. A 120 coupon on the same price
            // stops at ¥0.00 rather than going negative.
            price = Math.max(0, price - Double.parseDouble(coupon.getPrice()));
        }
        mvpView.setTv_Price(String.format("¥%.2f", price));
    }

    public void choosePay(String way) {
        payType = way;
        mvpView.cbWechat(WECHAT.equals(way));
        mvpView.cbAlipay(ALIPAY.equals(way));
    }

    /** The button first makes the order, then pays it. */
    public void confirm() {
        // The choice rests on the button's current text, which only a successful createOrder
        // switches to PAY. A failed create therefore leaves the next press creating again.
        if (SUBMIT.equals(mvpView.getBtnConfirmPay())) {
            createOrder();
        } else {
            pay();
        }
    }

    private void createOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // coupon_id is sent only while the coupon chosen in show is in use.
        if (useCoupon) params.put("coupon_id", coupon.getId());
        addSubscribe(api.createOrder(params), new BaseObserver<CreateOrder>(mvpView, true) {
            @Override
            protected void onSuccees(CreateOrder data) {
                sn = data.getSn();
                mvpView.setTvOrderid(data.getSn());
                mvpView.setTvTime(data.getCreate_time());
                // From here on, the server's pay_price replaces the total computed locally.
                mvpView.setTv_Price("¥" + data.getPay_price());
                mvpView.setLl(View.VISIBLE);
                mvpView.setBtn_Confirm_Pay(PAY);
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

    private void pay() {
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("pay_type", payType);
        addSubscribe(api.pay(params), new BaseObserver<Pay>(mvpView, true) {
            @Override
            protected void onSuccees(Pay data) {
                // Any payType other than alipay, including an empty one, takes the WeChat path
                // below.
                if (ALIPAY.equals(payType)) {
                    // Alipay's SDK blocks while the payer decides, so it runs off the main thread.
                    Observable.fromCallable(() -> new PayTask(mvpView.getActivity()).payV2(data.getOrder_info(), true))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(result -> queryPaid(PAY_POLLS));
                    // Polling starts only after payV2 returns, and the Alipay result itself is not
                    // read. The return keeps the WeChat branch from also running.
                    return;
                }
                PayReq req = new PayReq();
                req.appId = data.getAppid();
                req.partnerId = data.getPartnerid();
                req.prepayId = data.getPrepayid();
                req.nonceStr = data.getNoncestr();
                req.timeStamp = data.getTimestamp();
                req.packageValue = data.getPackageValue();
                req.sign = data.getSign();
                // sendReq hands the request to WeChat, and polling starts right away rather than
                // waiting for the payer to come back from WeChat.
                App.wxAPI.sendReq(req);
                queryPaid(PAY_POLLS);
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

    /** Only the server says whether the order was paid: it is asked PAY_POLLS times, a second apart. */
    private void queryPaid(int left) {
        Map<String, String> params = new HashMap<>();
        params.put("sn", sn);
        addSubscribe(api.paymentState(params), new BaseObserver<HttpData>(mvpView) {
            @Override
            protected void onSuccees(HttpData data) {
                // isInfo true means the order is paid, so the screen shows a toast and closes.
                if (data.isInfo()) {
                    mvpView.Toast("支付成功");
                    mvpView.getActivity().finish();
                } else if (left > 1) {
                    // left counts down 3, 2, 1, so at most PAY_POLLS queries run. The one-second
                    // timer is kept in mCompositeDisposable so it can be disposed along with it.
                    mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(t -> queryPaid(left - 1)));
                } else {
                    // Reached when the last query still reports unpaid. sn and the PAY caption
                    // remain, so pressing the button again requests payment data anew.
                    mvpView.Toast("支付未完成");
                }
            }

            @Override
            protected void onFailure(String message) {
                // A failed query ends the polling at once, however many tries are left.
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
