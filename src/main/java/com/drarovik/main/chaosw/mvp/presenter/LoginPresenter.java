/*
 * Logs a user in from the account and password the view supplies. login checks both fields, builds
 * the request map, adds the push registration id when one exists, and sends it through
 * CustomParamController. On success the user is saved, the post-login step runs and a login count
 * is recorded; on failure the message goes back to the view.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.CensusOption;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.view.iview.ILoginView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginView>{
    public LoginPresenter(ILoginView iLoginView) {
        super(iLoginView);
    }

    /**
     * 登录请求
     */
    public void login(){
        // Stops when the account or the password is empty.
        if (TextUtils.isEmpty(mvpView.getAccount())||TextUtils.isEmpty(mvpView.getPassword())){
            mvpView.LoginFail("请输入账号和密码");
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("username", mvpView.getAccount());
        map.put("password", mvpView.getPassword());
        // The device token is added only when the push agent already has a non-empty registration
        // id; otherwise the request is sent without that key.
        PushAgent mPushAgent = PushAgent.getInstance(mvpView.getContext());
        String device_token = mPushAgent.getRegistrationId();
        if(!ObjectUtil.isNullOrEmpty(device_token)){
            map.put("device_token",device_token);
        }
        // The map goes through getRegistAndLoginMap, and its result, not the raw map, is what
        // api.Login receives.
        addSubscribe(api.Login(true,CustomParamController.getRegistAndLoginMap(map)),new BaseObserver(mvpView,true,false,false) {
            @Override
            protected void onSuccees(Object response) {
                saveLoginUser((LoginBean)response);
            }
            // Order matters here. The user is saved first, so the census step's
            // UserDaoHelper.getUserId can read the id just saved. LoginNext casts the view to
            // Activity, so the view must be one.
            protected void saveLoginUser(LoginBean response) {
                //用户数据保存
                UserDaoHelper.savaUser(response);
                //登录成功后续处理
                CustomViewController.LoginNext((Activity) mvpView);
                //用户成功登录后统计登录用户次数
                CensusOption.insertCensus("login_",UserDaoHelper.getUserId());
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.LoginFail(msg);

            }

            @Override
            protected void onFinish() {

            }
        });
    }


}
