package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.util.AppToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Base of the fragments: the BaseView answers a page gives by default, loading shown by its
 * activity.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    public void successful(Object o) {
    }

    public void Fail(Object o) {
    }

    public void Toast(String s) {
        AppToast.showToast(s);
    }

    public void showLoading(boolean isShow) {
        if (mActivity instanceof BaseView) ((BaseView) mActivity).showLoading(isShow);
    }

    public void hideLoading() {
        if (mActivity instanceof BaseView) ((BaseView) mActivity).hideLoading();
    }

    public void startActivity(Context context, Class ac) {
        context.startActivity(new Intent(context, ac));
    }

    public void startActivity(Context context, Class ac, String keyName, String keyId) {
        context.startActivity(new Intent(context, ac).putExtra(keyName, keyId));
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return null;
    }

    /** The session is gone: the stored user is removed, as BaseActivity does. */
    public void logout() {
        UserDaoHelper.delUser();
    }

    public void refreshAdapter() {
    }

    public void eventBusMessg(EventBusMess eventBusMess) {
    }
}
