/*
 * Each screen registers with ActivityManager on create and leaves it on destroy. It builds itself
 * through init and only then runs the interceptor check that leads to onInvoke. The check and
 * onActivityResult share one pending callback: intercept stores it before launching an
 * interceptor's screen, and onActivityResult takes it once. The BaseView callbacks that need the
 * screen are answered here: toasts, one reused loading dialog, plain activity starts and sign-out.
 * The rest are empty for subclasses to fill.
 */
package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.interceptor.InterceptWith;
import com.drarovik.main.chaosw.interceptor.Interceptor;
import com.drarovik.main.chaosw.interceptor.LoginInterceptor;
import com.drarovik.main.chaosw.interceptor.OnInterceptResult;
import com.drarovik.main.chaosw.interceptor.OnResultCallback;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.util.ActivityManager;
import com.drarovik.main.chaosw.util.AppToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of every screen: init() builds it, then onInvoke() runs once the interceptors of
 * InterceptWith (the login check, which isCheckLogin() turns off) have passed. An interceptor that
 * refuses opens its screen; when that screen closes, the check runs again, and a screen still
 * refused is closed.
 */
@InterceptWith(LoginInterceptor.class)
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * Set in onCreate to the activity itself, for subclasses that need a Context.
     */
    protected Context mContext;
    private ProgressDialog loadingDialog;
    /**
     * The pending reaction to an interceptor's screen; it is non-null only between that screen's
     * launch and the next onActivityResult.
     */
    private OnResultCallback interceptCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityManager.getInstance().addActivity(this);
        init(savedInstanceState);
        // init runs first, so onInvoke always finds the screen built, even when it runs later,
        // after an interceptor's screen returns.
        intercept(this::onInvoke);
    }

    private void intercept(OnInterceptResult result) {
        // Read from the running class. With no annotation, or with isCheckLogin() false, result
        // runs at once.
        InterceptWith interceptWith = getClass().getAnnotation(InterceptWith.class);
        if (isCheckLogin() && interceptWith != null) {
            for (Class<? extends Interceptor> type : interceptWith.value()) {
                Interceptor interceptor;
                try {
                    // Each interceptor needs a no-argument constructor, and a fresh instance is
                    // made on every check. Any failure to create one stops the screen with
                    // IllegalStateException.
                    interceptor = type.newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                // Interceptors are tried in the annotation's order, and the first one that refuses
                // ends the loop. Later ones are checked only when intercept runs again.
                if (!interceptor.isValid(this)) {
                    // resultCode is not looked at. Passing needs the matching request code and a
                    // valid state now; the whole check then restarts from the first interceptor.
                    // Any other result, such as the user backing out of the interceptor's screen,
                    // closes this screen.
                    interceptCallback = (requestCode, resultCode, data) -> {
                        if (requestCode == interceptor.getRequestCode() && interceptor.isValid(this)) {
                            intercept(result);
                        } else {
                            finish();
                        }
                    };
                    startActivityForResult(interceptor.getTargetIntent(this), interceptor.getRequestCode());
                    // Returning here keeps result from running until the check passes.
                    return;
                }
            }
        }
        result.invoke();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (interceptCallback != null) {
            // Cleared before the call, because the callback may call intercept again and store a
            // new callback, which must not be wiped afterwards.
            OnResultCallback callback = interceptCallback;
            interceptCallback = null;
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Builds the screen. */
    protected abstract void init(Bundle savedInstanceState);

    /** Whether the screen needs a signed-in user. */
    protected boolean isCheckLogin() {
        return true;
    }

    /** Runs after init once the login check has passed. */
    protected void onInvoke() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void successful(Object o) {
    }

    @Override
    public void Fail(Object o) {
    }

    @Override
    public void Toast(String s) {
        AppToast.showToast(s);
    }

    @Override
    public void showLoading(boolean isShow) {
        // A finishing activity can no longer show a dialog window, so the call is dropped.
        if (isFinishing()) return;
        // One dialog is made on first use and reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // isShow decides only whether the user can cancel the dialog; the dialog is shown in both
        // cases.
        loadingDialog.setCancelable(isShow);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog was made or it is already hidden, so onDestroy can call it
        // every time.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void startActivity(Context context, Class ac) {
        // The class is started from the given context, which need not be this activity.
        context.startActivity(new Intent(context, ac));
    }

    @Override
    public void startActivity(Context context, Class ac, String keyName, String keyId) {
        // keyId travels as a String extra under the name keyName.
        context.startActivity(new Intent(context, ac).putExtra(keyName, keyId));
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Null by default; a screen with a refresh layout overrides this.
        return null;
    }

    /** The session is gone (logged out or token no longer valid): the stored user is removed and the user may sign in again. */
    @Override
    public void logout() {
        UserDaoHelper.delUser();
        LoginActivity.startAction(this);
    }

    @Override
    public void refreshAdapter() {
    }

    @Override
    public void eventBusMessg(EventBusMess eventBusMess) {
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        // The dialog is dismissed before the window goes, so it is not left on a destroyed
        // activity.
        hideLoading();
        super.onDestroy();
    }
}
