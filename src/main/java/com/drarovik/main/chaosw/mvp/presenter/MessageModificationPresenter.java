/*
 * Drives a profile-editing screen. It checks values typed into the view, sends change requests for
 * name, email, password and mobile number, and after a successful change writes the new value into
 * the locally stored user record and closes the activity. Each alter method first validates, then
 * builds a parameter map from the view's current inputs and subscribes a BaseObserver through
 * addSubscribe, sending errors to the view's Fail or Toast. Password changes take one of two
 * routes, chosen by the stored agency id and mobile. Mobile changes run in two steps: verifying
 * the original number reveals the new-number section, and verifying the new number saves it.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.annotation.SuppressLint;
import android.view.View;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.config.Configuration;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMessageModificationView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.LogUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MessageModificationPresenter extends BasePresenter<IMessageModificationView> {
    /**
     * Holds the "type" extra of the launching intent, read once when the presenter is built.
     */
    private String stringExtra;

    public MessageModificationPresenter(IMessageModificationView mvpView) {
        super(mvpView);
        // Reading the intent here means the view's activity must already exist when this
        // constructor runs.
        stringExtra = mvpView.getActivity().getIntent().getStringExtra("type");
    }

    /**
     * Only the length is checked: an 11-character string passes, and a 10-character one fails with
     * a prompt for a correct phone number. The argument must be non-null.
     */
    public boolean checkPhone(String phone) {
        if (phone.length() != 11) {
            mvpView.CheckError("输入正确手机号");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is tested, so a single space passes.
     */
    public boolean checkCode(String code) {
        if (code.isEmpty()) {
            mvpView.CheckError("输入验证码");
            return false;
        }

        return true;
    }

    public boolean checkName(String name) {
        if (name.isEmpty()) {
            mvpView.CheckError("请输入名字");
            return false;
        }

        return true;
    }

    public boolean checkEmail(String email) {
        if (email.isEmpty()) {
            mvpView.CheckError("请输入邮箱");
            return false;
        }
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the view shows one message at
     * a time: old password present and 6 to 20 characters, new password present and 6 to 20
     * characters, confirmation present and equal to the new one. For example, an old password
     * "abc12" has length 5 and fails the range check. The confirmation needs no range check of its
     * own, because it must equal the new password.
     */
    public boolean checkPsd(String editPsd, String NewEdPsd, String QrEdPsd) {
        if (editPsd.isEmpty()) {
            mvpView.CheckError("请输入原密码");
            return false;
        }
        if (editPsd.length() < 6 || editPsd.length() > 20) {
            mvpView.CheckError("原密码必须位于6位到20位之间");
            return false;
        }

        if (NewEdPsd.isEmpty()) {
            mvpView.CheckError("请输入新密码");
            return false;
        }

        if (NewEdPsd.length() < 6 || NewEdPsd.length() > 20) {
            mvpView.CheckError("新密码必须位于6位到20位之间");
            return false;
        }
        if (QrEdPsd.isEmpty()) {
            mvpView.CheckError("请输入确认密码");
            return false;
        }
        if (!NewEdPsd.equals(QrEdPsd)) {
            mvpView.CheckError("新密码与确认密码不一致");
            return false;
        }
        return true;
    }

    /**
     * 获取验证码请求
     */
    public void getCode(String type) {

        HashMap<String, Object> stringHashMap = new HashMap<>();
        // A type of "0" sends the original mobile field; any other value, null included, sends the
        // new mobile field.
        stringHashMap.put("mobile", "0".equals(type) ? mvpView.getEdOriginalMobile() : mvpView.getEdNewMobile());
        stringHashMap.put("scene", "captcha");

        // The map is passed through CustomParamController.addCommonMap before the request is made.
        addSubscribe(api.getCode(true, CustomParamController.addCommonMap(stringHashMap)), new BaseObserver<String>(mvpView, false, true, false) {
            @Override
            protected void onSuccees(String t) {
                handleCodeResult(t);
            }

            @Override
            protected void onFailure(String errorMsg) {
                // Request failures are handed to the view's Fail with the error text.
                mvpView.Fail(errorMsg);
            }

            protected void handleCodeResult(String t) {
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    /**
     * 修改姓名
     */
    public void alterName() {
        // The name is read from the view at click time, both for validation and for the request
        // body.
        if (checkName(mvpView.getEdName())) {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("realname", mvpView.getEdName());
            addSubscribe(api.alterUserInfo(stringHashMap), new BaseObserver<HttpData>(mvpView) {
                @Override
                protected void onSuccees(HttpData t) {
                    updateRealName(t);
                }

                protected void updateRealName(HttpData t) {
                    // The local user record is changed only after the server accepts the change,
                    // and the name field is read again at that moment.
                    LoginBean user = UserDaoHelper.readUser();
                    user.setReal_name(mvpView.getEdName());
                    UserDaoHelper.updateUser(user);

                    mvpView.Toast("修改成功");

                    // Finishing the activity closes the edit screen once the change is saved.
                    mvpView.getActivity().finish();

                }

                @Override
                protected void onFailure(String errorMsg) {
                    // Failures here go to Toast, whereas the other change requests in this class
                    // use Fail.
                    mvpView.Toast(errorMsg);
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * 修改邮箱
     */
    public void alterEmail() {
        // Follows the same validate, send, then store-locally sequence as alterName, using the
        // email field.
        if (checkEmail(mvpView.getEdEmalil())) {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("email", mvpView.getEdEmalil());
            addSubscribe(api.alterUserInfo(stringHashMap), new BaseObserver<HttpData>(mvpView) {
                @Override
                protected void onSuccees(HttpData t) {
                    updateEmail(t);
                }

                protected void updateEmail(HttpData t) {
                    LoginBean user = UserDaoHelper.readUser();
                    user.setEmail(mvpView.getEdEmalil());
                    UserDaoHelper.updateUser(user);
                    mvpView.Toast("修改成功");
                    mvpView.getActivity().finish();

                }

                @Override
                protected void onFailure(String errorMsg) {
                    mvpView.Fail(errorMsg);
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * 修改密码
     */
    public void alterPsw() {
        // Nothing is sent unless every password check passes.
        if (checkPsd(mvpView.getEdPsdOld(), mvpView.getEdPsdNew(), mvpView.getEdPsdQr())) {
            // Together with the agency id, this locally stored mobile chooses the route: agency
            // "48" with a non-empty mobile goes to syncPwd, and every other case goes to alonePwd.
            String mobile = UserDaoHelper.getMobile();
            /*机构48且有手机号的用户走同步密码,其他走自身修改密码*/
            if ("48".equals(UserDaoHelper.getAgencyId()) && !ObjectUtil.isNullOrEmpty(mobile)) {
                syncPwd(mobile);
            } else {
                alonePwd();
            }

        }
    }

    //修改密码
    private void alonePwd() {

        // The fields are sent as typed; checkPsd has already ensured that newpass equals repass.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("pass", mvpView.getEdPsdOld());
        objectHashMap.put("newpass", mvpView.getEdPsdNew());
        objectHashMap.put("repass", mvpView.getEdPsdQr());

        // On success the user sees a confirmation toast and the screen closes.
        addSubscribe(api.alterPsw(objectHashMap), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object o) {
                mvpView.Toast("修改成功");
                mvpView.getActivity().finish();
            }

            @Override
            protected void onFailure(String errorMsg) {

                mvpView.Fail(errorMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 同步密码
     */
    @SuppressLint("CheckResult")
    private void syncPwd(String mobile) {
        // The payload is the same as in alonePwd.
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("pass", mvpView.getEdPsdOld());
        objectHashMap.put("newpass", mvpView.getEdPsdNew());
        objectHashMap.put("repass", mvpView.getEdPsdQr());
        // The change request runs on the IO scheduler. flatMap starts the sync call only when the
        // change succeeded, and both branches pass the original result downstream unchanged. The
        // outer observer therefore judges success by the change response alone and never by the
        // sync.
        addSubscribe(api.alterPsw(objectHashMap).subscribeOn(Schedulers.io()).flatMap(httpResult -> {
            if (httpResult.isSuccess()) {
                //修改成功后同步新密码
                HashMap<String, Object> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("uid", mobile);
                stringStringHashMap.put("pass", mvpView.getEdPsdNew());
                // The sync call is subscribed on its own, and its result and errors are only
                // logged, so the user is not told whether it worked.
                api.syncPwd(Configuration.SYNCEXAMWPWDURL, true, stringStringHashMap).subscribeWith(new Observer<HttpResult<Object>>() {
                    @Override
                    public void onNext(HttpResult<Object> objectHttpResult) {
                        logSyncResult(objectHttpResult);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the Disposable to mCompositeDisposable, when that exists, lets
                        // the nested sync be disposed together with the other subscriptions held
                        // there.
                        if (mCompositeDisposable != null)
                            mCompositeDisposable.add(d);
                    }

                    public void logSyncResult(HttpResult<Object> objectHttpResult) {
                        LogUtil.d("同步密码返回结果====" + objectHttpResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtil.d("同步密码失败====" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                return Observable.just(httpResult);
            } else {
                return Observable.just(httpResult);
            }
        }), new BaseObserver<Object>(mvpView, true, false) {

            @Override
            protected void onSuccees(Object o) {
                mvpView.Toast("修改成功");
                mvpView.getActivity().finish();
            }

            @Override
            protected void onFailure(String errorMsg) {
                mvpView.Fail(errorMsg);
            }

            @Override
            protected void onFinish() {

            }
        });

    }

    //修改手机号 第一步验证手机号
    public void alterPhoneOne(String step) {
        // Step one sends the original mobile, its SMS code and the step value.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mvpView.getEdOriginalMobile());
        map.put("sms_code", mvpView.getEdOriginalCode());
        map.put("step", step);
        addSubscribe(api.alterPhone(map), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object object) {
                // Success swaps the visible section, hiding the original-number block and showing
                // the new-number block for step two.
                mvpView.setllOriginal(View.GONE);

                mvpView.setllNew(View.VISIBLE);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mvpView.Fail(errorMsg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    //修改手机号 第二步验证手机号

    public void alterPhonetow(String step) {
        // Step two sends the new mobile and its code under the new_ keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("new_mobile", mvpView.getEdNewMobile());
        map.put("new_sms_code", mvpView.getEdNewCode());
        map.put("step", step);
        addSubscribe(api.alterPhone(map), new BaseObserver<HttpData>(mvpView, true, false) {
            @Override
            protected void onSuccees(HttpData t) {

                updatePhone(t);
            }

            protected void updatePhone(HttpData t) {

                // The local record receives the new mobile, re-read from the view, only after the
                // server accepts step two.
                LoginBean user = UserDaoHelper.readUser();
                user.setMobile(mvpView.getEdNewMobile());
                UserDaoHelper.updateUser(user);

                mvpView.Toast("修改成功");
                mvpView.getActivity().finish();
            }

            @Override
            protected void onFailure(String errorMsg) {
                mvpView.Fail(errorMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    //修改手机号
    public void ModifyPhoneOne(String step) {
        // Step "1" checks the original code and runs alterPhoneOne, and step "2" checks the new
        // code and runs alterPhonetow. Any other value, including null, does nothing. Only the SMS
        // code is validated here, not the phone number.
        if ("1".equals(step)) {
            if (checkCode(mvpView.getEdOriginalCode())) {
                alterPhoneOne("1");
            }
        } else if ("2".equals(step)) {
            if (checkCode(mvpView.getEdNewCode())) {
                alterPhonetow("2");
            }
        }

    }
}
