/*
 * Subclasses answer isValid for a context and supply a target Intent to start when it fails. A
 * request code, set through the final accessors, is kept with each instance.
 */
package com.drarovik.main.chaosw.interceptor;

import android.content.Context;
import android.content.Intent;

public abstract class Interceptor {
    private int requestCode;

    /**
     * 拦截判断 构造的 Activity 是否被拦截
     */
    public abstract boolean isValid(Context context);

    /**
     * 如果拦截了 构造 要跳转的 Activity
     */
    public abstract Intent getTargetIntent(Context context);
    public final int getRequestCode() {
        return requestCode;
    }

    public final void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
