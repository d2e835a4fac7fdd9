/*
 * Adapts an RxJava observer to a request made on behalf of a view. onStart can show the view's
 * loading indicator, and it reports no network, or a logged-out user when the login check is on,
 * straight to onFailure and onFinish. Results and errors then reach the subclass's onSuccees,
 * onFailure and onFinish through the Failure and Finish wrappers. Error codes are mapped to
 * messages, to a null success or to a logout, and the indicator is hidden on error or completion.
 */
package com.drarovik.main.chaosw.net;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.UserDaoHelper;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private BaseView mvpView;
    /**
     * isLoad decides both showing and hiding the view's loading indicator; isCancel is only passed
     * on to showLoading.
     */
    private boolean isLoad = false;
    private boolean isCancel = false;
    private boolean isLoginVerify = true;
    /**
     * Cleared when onStart has already reported a failure; after that onError and onComplete only
     * hide the indicator. Only those two methods read it, so onNext still delivers data.
     */
    private boolean isPerformCallback = true;

    public BaseObserver(BaseView baseView, boolean isLoad, boolean isCancel, boolean isLoginVerify) {
        this.mvpView = baseView;
        this.isLoad = isLoad;
        this.isCancel = isCancel;
        this.isLoginVerify = isLoginVerify;
    }

    /**
     * Defaults: no loading indicator, cancelable flag true, login check on.
     */
    public BaseObserver(BaseView baseView) {
        this(baseView, false, true);
    }

    public BaseObserver(BaseView baseView, boolean isLoad) {
        this(baseView, isLoad, true);
    }

    public BaseObserver(BaseView baseView, boolean isLoad, boolean isCancel) {
        this(baseView, isLoad, isCancel, true);
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (isLoad) {
            this.mvpView.showLoading(isCancel);
        }

        // The network is checked before login, so an offline, logged-out user gets the network
        // message; the subscription is not disposed here.
        if (!NetworkUtils.isConnected()) {
            isPerformCallback = false;
            Failure("请检查网络是否连接！");
            Finish();
        } else if (isLoginVerify && !UserDaoHelper.isLogin()) {
            isPerformCallback = false;
            // A failed login check passes a one-space message.
            Failure(" ");
            Finish();
        }
    }

    /**
     * 成功
     *
     * @param data
     */
    protected abstract void onSuccees(T data);

    /**
     * 失败
     */
    protected abstract void onFailure(String message);

    /**
     * 全部调用结束
     */
    protected abstract void onFinish();

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (isPerformCallback) {
            if (e instanceof RestException) {
                RestException restException = (RestException) e;
                // 501 goes to tokenLose instead of onFailure. 101 becomes a success with null
                // data, so onSuccees must accept null. Any other code reports the exception's own
                // message.
                if (restException.getErrCode() == 501) { //标识token无效
                    tokenLose();
                } else if (restException.getErrCode() == 101) {//自定义返回数据异常
                    LogUtils.d("自定义返回数据空指针异常");
                    onNext(null);
                } else {
                    Failure(e.getMessage());
                }
            } else if (e instanceof HttpException) {
                Failure("网络连接失败！");
            } else {
                Failure("服务器异常");
            }
            // With code 101, onFinish runs twice: once inside onNext and once here.
            Finish();
        }
        hideLoadDialog();
    }

    protected void tokenLose() {
        if (this.mvpView != null) {
            this.mvpView.logout();
        }
    }

    /**
     * An exception from onSuccees goes through onError and is reported as a failure, for example
     * "服务器异常" for a plain RuntimeException. Finish runs in finally either way, and onComplete
     * calls it again at the end of the stream.
     */
    @Override
    public void onNext(T t) {
        try {
            onSuccees(t);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        } finally {
            Finish();
        }
    }

    @Override
    public void onComplete() {
        if (isPerformCallback) {
            Finish();
        }
        hideLoadDialog();
    }

    /**
     * Exceptions from the subclass callbacks are caught and logged here, so they do not escape
     * into onError or the Rx chain.
     */
    public void Failure(String message) {
        try {
            onFailure(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void Finish() {
        try {
            onFinish();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    private void hideLoadDialog() {
        if (isLoad) {
            this.mvpView.hideLoading();
        }
    }
}
