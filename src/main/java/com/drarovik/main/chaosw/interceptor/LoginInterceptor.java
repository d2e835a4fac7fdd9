/*
 * Passes when UserDaoHelper reports a logged-in user; its target Intent opens LoginActivity and is
 * built fresh from the given context on each call.
 */
package com.drarovik.main.chaosw.interceptor;

import android.content.Context;
import android.content.Intent;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;

public class LoginInterceptor extends Interceptor {
    @Override
    public boolean isValid(Context context) {
        return UserDaoHelper.isLogin();
    }

    @Override
    public Intent getTargetIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
