/*
 * Runs one screen in one of three modes: feedback form, about-us page or help center. The
 * constructor reads the "activityType" intent extra, and setUi shows the matching panel and sets
 * the title. In about-us and help mode, setUi also starts a network request, and the HTML it
 * returns is rendered into the view's text views. request checks the feedback form, posts it, and
 * closes the activity on success. Each request is registered through addSubscribe with a
 * BaseObserver.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.model.AboutUs;
import com.drarovik.main.chaosw.mvp.model.Help;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.view.iview.ISuggestView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

public class SuggestPresenter extends BasePresenter<ISuggestView> {

    /**
     * These three values are compared with the activityType extra, and the matching one is also
     * used as the title bar text for that mode.
     */
    public static final String FEEDBACK = "意见反馈";
    public static final String ABOUT_US = "关于我们";
    public static final String HELP_CENTER = "帮助中心";
    /**
     * Read once in the constructor. It is null when the extra is absent, and then setUi matches no
     * branch and changes no panel or title.
     */
    private String activityType;

    public SuggestPresenter(ISuggestView mvpView) {
        super(mvpView);
        // setUi reads activityType, so the extra must be stored first, and the view's activity
        // must already be reachable during construction.
        activityType = mvpView.getActivity().getIntent().getStringExtra("activityType");
        setUi();
    }

    /**
     * The constants differ, so at most one branch runs. Each branch sets all three panels itself,
     * so the mode shown does not depend on the layout's defaults.
     */
    public void setUi() {
        if (FEEDBACK.equals(activityType)) {
            mvpView.setLl_Suggest(View.VISIBLE);
            mvpView.setLl_Helpe(View.GONE);
            mvpView.setScrollView(View.GONE);
            mvpView.getMb().setTitle(FEEDBACK);
        }
        if (ABOUT_US.equals(activityType)) {
            mvpView.setScrollView(View.VISIBLE);
            mvpView.setLl_Suggest(View.GONE);
            mvpView.setLl_Helpe(View.GONE);
            mvpView.getMb().setTitle(ABOUT_US);
            // About-us content is fetched only in this mode, after its panel is made visible.
            requestAbout();
        }
        if (HELP_CENTER.equals(activityType)) {
            mvpView.setLl_Helpe(View.VISIBLE);
            mvpView.setLl_Suggest(View.GONE);
            mvpView.setScrollView(View.GONE);
            mvpView.getMb().setTitle(HELP_CENTER);
            requestHelp();
        }
    }

    private void requestAbout() {

        addSubscribe(api.AboutUs(true, CustomParamController.getCommonMap()),
                new BaseObserver(mvpView, true, true, false) {
                    @Override
                    protected void onSuccees(Object bean) {
                        // The cast assumes this call delivers an AboutUs; any other type would
                        // throw ClassCastException here.
                        showAbout((AboutUs) bean);
                    }

                    protected void showAbout(AboutUs aboutUs) {
                        // The contact text fills the detail view and the about text fills the
                        // introduction view. Both are parsed as HTML so that server markup renders
                        // as formatted text.
                        mvpView.getTv_Us_Detail().setText(Html.fromHtml(aboutUs.getContact()));
                        LogUtils.d("详情：" + aboutUs.getContact());
                        mvpView.getTv_Us_Introduce().setText(Html.fromHtml(aboutUs.getAbout()));
                        LogUtils.d("简介：" + aboutUs.getAbout());
                    }

                    @Override
                    protected void onFailure(String message) {
                        AppToast.showToast(message);
                    }

                    @Override
                    protected void onFinish() {

                    }
                }
        );
    }

    private void requestHelp() {
        addSubscribe(api.Help(true, CustomParamController.getCommonMap()),
                new BaseObserver(mvpView, true, true, false) {
                    @Override
                    protected void onSuccees(Object bean) {
                        showHelp((Help) bean);
                    }

                    protected void showHelp(Help help) {
                        // The help center shows one HTML block taken from the question field.
                        mvpView.getTv_Us_Helpe().setText(Html.fromHtml(help.getQuestion()));
                    }

                    @Override
                    protected void onFailure(String message) {
                        AppToast.showToast(message);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    @Override
    public void request() {
        // Checks run in order: empty content is rejected first, then the phone must be exactly 11
        // characters. Only the length is checked, so any 11-character input passes, while a
        // 10-digit number shows a toast and returns without sending anything.
        if (mvpView.getEtSuggestContent().isEmpty()) {
            AppToast.showToast("请输入您宝贵的意见");
            return;
        }
        if (mvpView.getEtetSuggestPhone().length() != 11) {
            AppToast.showToast("输入正确手机号");
            return;
        }
        // CustomParamController packs the phone and content into the request map.
        addSubscribe(api.feedback(true, CustomParamController.getFeedBackMap(mvpView.getEtetSuggestPhone(), mvpView.getEtSuggestContent())),
                new BaseObserver(mvpView, true, true, false) {
                    @Override
                    protected void onSuccees(Object data) {
                        onSubmitted((HttpData) data);
                    }

                    protected void onSubmitted(HttpData data) {
                        AppToast.showToast("您的意见提交成功");
                        ((Activity) mvpView).finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        // Failure shows a fixed message instead of the server's message, and the
                        // form stays open with its input.
                        AppToast.showToast("您的意见提交失败");
                    }

                    @Override
                    protected void onFinish() {

                    }
                }
        );
    }
}
