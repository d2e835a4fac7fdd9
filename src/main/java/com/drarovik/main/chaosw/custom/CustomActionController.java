package com.drarovik.main.chaosw.custom;

import android.content.Context;

import com.drarovik.main.chaosw.annotation.onAgencyInfoSuccess;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.presenter.DiscoverPresenter;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.mvp.presenter.MinePresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyCourseAdapter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.umeng.message.entity.UMessage;

/**
 * What this agency's build does at the points where builds differ.
 */
public class CustomActionController {

    /** Before a signed-in user is stored: the exam chosen on this device is kept on the account. */
    public static void preSaveUser(LoginBean loginBean) {
        if (loginBean != null && UserDaoHelper.hasExam()) {
            loginBean.setExam_id(UserDaoHelper.getExamId());
            loginBean.setExam_name(UserDaoHelper.getExamName());
        }
    }

    /** After an exam is chosen: the stored user gets it too. */
    public static void postSavaExam(String examId, String examName) {
        LoginBean loginBean = UserDaoHelper.readUser();
        if (loginBean != null) {
            loginBean.setExam_id(examId);
            loginBean.setExam_name(examName);
            UserDaoHelper.updateUser(loginBean);
        }
    }

    /** The agency's logos and contact: the user's own, else the agency's defaults kept on the device. */
    public static LoginBean.AgencyIconBean getAgencyIconBean(LoginBean loginBean) {
        if (loginBean != null && !ObjectUtil.isNullOrEmpty(loginBean.getAgency_icon())) {
            return loginBean.getAgency_icon();
        }
        LoginBean.AgencyIconBean stored = SharedPrefUtil.getInstance().read(UserDaoHelper.AGENCY_ICON, LoginBean.AgencyIconBean.class);
        return stored == null ? new LoginBean.AgencyIconBean() : stored;
    }

    /** The agency's defaults (logo, contact) from the server, kept on the device; then the callback. */
    public static void getAgencyInfo(BasePresenter<?> presenter, onAgencyInfoSuccess callback) {
        presenter.addSubscribe(presenter.api.getAgencyInfo(true, CustomParamController.getCommonMap()),
                new BaseObserver<LoginBean.AgencyIconBean>((BaseView) presenter.mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(LoginBean.AgencyIconBean data) {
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

    /**
     * My courses were listed or one is opened: a course whose agreement is unsigned is not studied
     * before it is signed. False, with a prompt, while one is unsigned.
     * For the lead: the prompt should open MyAgreementActivity (the orders issue's) to sign it; that
     * screen is not in this tree yet.
     */
    public static boolean checkNotAgreement(MyCourseAdapter adapter, Context context) {
        for (MyCourse course : adapter.getDatas()) {
            if (!ObjectUtil.isNullOrEmpty(course.agreement_log_id)) {
                AppToast.showToast("请先签署《" + course.title + "》的课程协议");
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

    /** A push notification: true when handled here, false leaves it to the push SDK. */
    public static boolean dealWithNotificationMessage(Context context, UMessage msg) {
        return false;
    }

    public static boolean launchApp(Context context, UMessage msg) {
        return false;
    }

    public static boolean openUrl(Context context, UMessage msg) {
        return false;
    }

    public static boolean openActivity(Context context, UMessage msg) {
        return false;
    }

    public static boolean dealWithCustomAction(Context context, UMessage msg) {
        return false;
    }
}
