/*
 * Test screen where the user picks a day on a calendar. The choice is kept as a formatted date
 * string and shown in a short toast. Query button clicks go to the shared QueryClickListener
 * object.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.drarovik.main.chaosw.R
import kotlinx.android.synthetic.main.activity_main_test.*

/**
 * 测试页面
 *
 * @property date 日期
 */
class MainTestActivity : AppCompatActivity() {

    private var date: String? = null

    companion object {


        @JvmStatic
        fun startAction(context: Context) {
            context.startActivity(Intent(context, MainTestActivity::class.java))
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_test)
        initView()
    }

    private fun initView() {
        cv_date.setOnDateChangeListener { _, year, month, dayOfMonth ->
            date = "${year}年${month + 1}月${dayOfMonth}日"
            ToastUtils.showShort(date)
        }
        btn_query.setOnClickListener(QueryClickListener)
    }
}
