/*
 * Toasts and activity starts are done in the fragment itself. Loading and sign-out go to the host
 * activity when it is a BaseView and are dropped otherwise. The other callbacks are empty for
 * subclasses to fill.
 */
package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.util.AppToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the fragments: the host activity and the view callbacks a page does not need itself,
 * handed to the host where it has them (loading, sign-out).
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * Not set in this class; subclasses assign it. While it is null, instanceof is false, so the
     * loading and sign-out calls do nothing.
     */
    protected Activity mActivity;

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
        // Forwarded so the host's single dialog serves all of its fragments.
        if (mActivity instanceof BaseView) ((BaseView) mActivity).showLoading(isShow);
    }

    @Override
    public void hideLoading() {
        if (mActivity instanceof BaseView) ((BaseView) mActivity).hideLoading();
    }

    @Override
    public void startActivity(Context context, Class ac) {
        context.startActivity(new Intent(context, ac));
    }

    @Override
    public void startActivity(Context context, Class ac, String keyName, String keyId) {
        context.startActivity(new Intent(context, ac).putExtra(keyName, keyId));
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        // Null by default; a page with a refresh layout overrides this.
        return null;
    }

    @Override
    public void logout() {
        if (mActivity instanceof BaseView) ((BaseView) mActivity).logout();
    }

    @Override
    public void refreshAdapter() {
    }

    @Override
    public void eventBusMessg(EventBusMess eventBusMess) {
    }
}
