package com.drarovik.main.chaosw.base;

import android.app.Activity;
import android.content.Context;

import com.drarovik.main.chaosw.event.EventBusMess;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 基类View的基类
 *
 */
public interface BaseView {

    public Context getContext();

    public Activity getActivity();

    /**
     * 请求成功
     * @param o
     */
    public void successful(Object o);

    /**
     * 请求失败
     * @param o
     */
    public void Fail(Object o);

    /**
     * 弹出提示
     * @param s
     */
    public void Toast(String s);

    /**
     * 显示加载页面 true 显示 false 消失
     * @param isShow
     */
    public void showLoading(boolean isShow);

    /**
     * 隐藏加载页面
     */
    public void hideLoading();


    /**
     * 进入某个界面
     *
     * @param ac
     */
    public void startActivity(Context context, Class ac);

    public void startActivity(Context context, Class ac, String keyName, String keyId);
    public SmartRefreshLayout getSmartRefreshLayout();

    /**
     * 需要登录
     */
    public void logout();

    public void  refreshAdapter();

    public void eventBusMessg(EventBusMess eventBusMess);

}
