/*
 * Shared click listener that only shows a short toast saying a query is about to start.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.view.View

import com.blankj.utilcode.util.ToastUtils

/**
 * 查询按钮的点击事件
 */
object QueryClickListener : View.OnClickListener {
    override fun onClick(p0: View?) {
        ToastUtils.showShort("准备查询")
    }
}
