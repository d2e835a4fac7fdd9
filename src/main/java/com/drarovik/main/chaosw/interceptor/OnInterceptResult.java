/*
 * Callback with a single method, invoke, that takes no arguments and returns nothing.
 */
package com.drarovik.main.chaosw.interceptor;

/**
 * Description : 拦截结果
 */
public interface OnInterceptResult {
    void invoke();
}
