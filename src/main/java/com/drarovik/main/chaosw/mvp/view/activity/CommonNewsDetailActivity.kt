/*
 * Shows one news item in full: the title, the publication time with the responsible editor, and
 * the HTML body rendered as rich text. The item comes from the "data" extra, and the screen has no
 * presenter. Tapping an image in the body opens the image gallery at that position.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.base.BaseView
import com.drarovik.main.chaosw.base.MvpActivity
import com.drarovik.main.chaosw.mvp.model.CommonNewsDynamicBean
import com.drarovik.main.chaosw.topic.FullRichText
import com.drarovik.main.chaosw.util.TextViewUtil
import kotlinx.android.synthetic.main.activity_common_newsdetail.*

class CommonNewsDetailActivity: MvpActivity<BasePresenter<BaseView>>() {
    companion object {
        fun startAction(context: Context,data:CommonNewsDynamicBean){
            val intent=Intent(context,CommonNewsDetailActivity::class.java)
            intent.putExtra("data",data)
            context.startActivity(intent)
        }
    }

    private lateinit var  data:CommonNewsDynamicBean

    // No presenter, since all content comes from the intent.
    override fun createPresenter(): BasePresenter<BaseView>? =null

    override fun setLayout(): Int = R.layout.activity_common_newsdetail

    @SuppressLint("SetTextI18n")
    override fun initView(bundle: Bundle?) {
        // Throws if the "data" extra is missing or is not a CommonNewsDynamicBean.
        data=intent.getSerializableExtra("data") as CommonNewsDynamicBean
        iv_back_left.setOnClickListener {finish()  }
        tv_title.text=data.title
        // Time and editor name share one line, separated by three spaces.
        tv_info.text=data.simple_time+"   责任编辑："+data.creator_name

        tv_content.setRichText(TextViewUtil.outHtml(data.content))
        tv_content.setOnImageClickListener(object : FullRichText.OnImageClickListener{
            override fun imageClicked(imageUrls: MutableList<String>?, position: Int) {
                // Hands over the body's full image list and the tapped index, so the gallery
                // starts on the image that was clicked.
                ImageListDetailsActivity.startAction(mContext,imageUrls as ArrayList<String>,position)
            }
        })
    }
    // Viewing the item does not require login.
    override fun isCheckLogin(): Boolean=false
}
