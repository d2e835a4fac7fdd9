/*
 * Every call goes through observer, which wraps a success action in the same four-argument
 * BaseObserver and shows a failure's message as a toast. getCode picks the SMS scene from the
 * screen type. regist and forget send the same mobile, password and code map; regist passes it
 * through CustomParamController first.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.CensusOption;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.view.activity.RegistActivity;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-up and password reset with an SMS code: a sign-up signs the new user in, a reset sends the
 * user back to sign in with the new password.
 */
public class RegistPresenter extends BasePresenter<BaseView> {

    public RegistPresenter(BaseView view) {
        super(view);
    }

    public void getCode(String mobile, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        // Any type other than REGIST_TYPE asks for a password-reset code.
        map.put("scene", type == RegistActivity.REGIST_TYPE ? "register" : "findpassword");
        // The server's answer is cast to String and shown as the message.
        addSubscribe(api.getCode(true, map), observer(false, data -> mvpView.Toast((String) data)));
    }

    public void regist(String mobile, String password, String code) {
        addSubscribe(api.Register(true, CustomParamController.getRegistAndLoginMap(map(mobile, password, code))), observer(true, data -> {
            // The user is saved before LoginNext opens the next screen.
            UserDaoHelper.savaUser((LoginBean) data);
            CensusOption.insertCensus("regist_user");
            mvpView.Toast("注册成功");
            CustomViewController.LoginNext(mvpView.getActivity());
        }));
    }

    public void forget(String mobile, String password, String code) {
        // The reset map goes out as built, without passing through CustomParamController as the
        // sign-up map does.
        addSubscribe(api.ResetPwd(true, map(mobile, password, code)), observer(true, data -> {
            mvpView.Toast("密码已重置，请用新密码登录");
            mvpView.getActivity().finish();
        }));
    }

    private static Map<String, Object> map(String mobile, String password, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("code", code);
        return map;
    }

    private interface Success {
        void on(Object data);
    }

    /** Answers without the login check; a refusal is shown as its message. */
    private BaseObserver observer(boolean isLoad, Success success) {
        // The observer uses the raw type, so success data arrives as Object and each action casts
        // it to what its call returns.
        return new BaseObserver(mvpView, isLoad, false, false) {
            @Override
            protected void onSuccees(Object data) {
                success.on(data);
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        };
    }
}
