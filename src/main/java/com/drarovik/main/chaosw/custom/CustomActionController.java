package com.drarovik.main.chaosw.custom;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.drarovik.main.chaosw.annotation.onAgencyInfoSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.presenter.DiscoverPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyAgreementActivity;
import com.drarovik.main.chaosw.mvp.view.activity.WebActivity;
import com.drarovik.main.chaosw.mvp.presenter.LearningPresenter;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.mvp.presenter.MinePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyCourseAdapter;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * What this agency's build does at the points where builds differ.
 */
public class CustomActionController {

    /** Before a signed-in user is stored: the exam chosen on this device is kept on the account. */
    public static void preSaveUser(LoginBean loginBean) {
        // Only when this device has an exam chosen. Otherwise the account keeps its own exam.
        if (loginBean != null && UserDaoHelper.hasExam()) {
            loginBean.setExam_id(UserDaoHelper.getExamId());
            loginBean.setExam_name(UserDaoHelper.getExamName());
        }
    }

    /** After an exam is chosen: the stored user gets it too. */
    public static void postSavaExam(String examId, String examName) {
        LoginBean loginBean = UserDaoHelper.readUser();
        // With no signed-in user, nothing changes here.
        if (loginBean != null) {
            loginBean.setExam_id(examId);
            loginBean.setExam_name(examName);
            UserDaoHelper.updateUser(loginBean);
        }
    }

    /** The agency's logos and contact: the user's own, else the agency's defaults kept on the device. */
    public static LoginBean.AgencyIconBean getAgencyIconBean(LoginBean loginBean) {
        // An empty icon bean counts as missing.
        if (loginBean != null && !ObjectUtil.isNullOrEmpty(loginBean.getAgency_icon())) {
            return loginBean.getAgency_icon();
        }
        LoginBean.AgencyIconBean stored = SharedPrefUtil.getInstance().read(UserDaoHelper.AGENCY_ICON, LoginBean.AgencyIconBean.class);
        // Never null. When nothing is stored, an empty bean is returned.
        return stored == null ? new LoginBean.AgencyIconBean() : stored;
    }

    /** The agency's defaults (logo, contact) from the server, kept on the device; then the callback. */
    public static void getAgencyInfo(BasePresenter<?> presenter, onAgencyInfoSuccess callback) {
        // On failure the callback is not called and the stored defaults stay as they were.
        presenter.addSubscribe(presenter.api.getAgencyInfo(true, CustomParamController.getCommonMap()),
                new BaseObserver<LoginBean.AgencyIconBean>((BaseView) presenter.mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(LoginBean.AgencyIconBean data) {
                        // Null data keeps the stored defaults, but the callback still runs.
                        if (data != null) SharedPrefUtil.getInstance().write(UserDaoHelper.AGENCY_ICON, data);
                        callback.onSuccess();
                    }

                    @Override
                    protected void onFailure(String message) {
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /** The logo shown at the top of the tabs. */
    public static String getIvLog() {
        return UserDaoHelper.getLogoUrl().getAgency_wap_logo();
    }

    /** The Learning tab opens or is pulled down: its course and question-bank records. */
    public static void learningRequest(LearningPresenter presenter) {
        presenter.request();
    }

    /**
     * My courses were listed or one is opened: a course whose agreement is unsigned is not studied
     * before it is signed. False, with a prompt that leads to my agreements, while one is unsigned.
     */
    public static boolean checkNotAgreement(MyCourseAdapter adapter, Context context) {
        // Checks the adapter's current rows. A non-empty agreement_log_id marks a course as
        // unsigned. An empty list returns true.
        for (MyCourse course : adapter.getDatas()) {
            if (!ObjectUtil.isNullOrEmpty(course.agreement_log_id)) {
                new AlertDialog.Builder(context).setMessage("请先签署《" + course.title + "》的课程协议")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("去签署", (dialog, which) -> context.startActivity(new Intent(context, MyAgreementActivity.class)))
                        .show();
                // Only the first unsigned course is named in the prompt.
                return false;
            }
        }
        return true;
    }

    /** The Discover tab opens: this build shows the agency's logo there. */
    public static void discoverRequest(DiscoverPresenter presenter) {
        presenter.initAgecyIcon();
    }

    /** The Me tab's unread-message badge: this agency's build has the message centre. */
    public static void checkUnreadMsgNumber(MinePresenter presenter) {
        presenter.checkUnreadMsgNumber();
    }

    /** A push notification: shown by the push SDK with App's layout (false: not handled here). */
    public static boolean dealWithNotificationMessage(Context context, UMessage msg) {
        // Returning false leaves the notification to the push SDK.
        return false;
    }

    /** A click that opens the app: the main screen. */
    public static boolean launchApp(Context context, UMessage msg) {
        // The context here may not be an activity, and starting an activity from a non-activity
        // context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** A click on a link: the app's own web page. */
    public static boolean openUrl(Context context, UMessage msg) {
        // With no URL, false lets another handler take the message.
        if (ObjectUtil.isNullOrEmpty(msg.url)) return false;
        context.startActivity(new Intent(context, WebActivity.class).putExtra(WebActivity.URL, msg.url)
                .putExtra(WebActivity.TITLE, msg.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** A click that names a screen: that screen of the app, with the message's extras; false for any other name. */
    public static boolean openActivity(Context context, UMessage msg) {
        if (ObjectUtil.isNullOrEmpty(msg.activity)) return false;
        // The trimmed name is looked up in this app's own package.
        Intent intent = new Intent().setClassName(context, msg.activity.trim());
        // A name that does not resolve returns false instead of throwing
        // ActivityNotFoundException.
        if (context.getPackageManager().resolveActivity(intent, 0) == null) return false;
        // Every extra is passed on as a string.
        for (Map.Entry<String, String> extra : msg.extra.entrySet()) {
            intent.putExtra(extra.getKey(), extra.getValue());
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** This agency's build defines no custom actions: they are only logged. */
    public static boolean dealWithCustomAction(Context context, UMessage msg) {
        return false;
    }
}
