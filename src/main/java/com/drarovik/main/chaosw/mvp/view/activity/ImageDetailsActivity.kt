/*
 * Full-screen viewer for one image, whose path or URL arrives in the "path" extra. Glide loads it
 * into photoView with the shared CustomRequestOption settings, and the back icon closes the
 * screen. No presenter is used.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.base.MvpActivity
import com.drarovik.main.chaosw.util.CustomRequestOption
import kotlinx.android.synthetic.main.activity_image_details.*

/**
 * 查看大图或者查看单张图片
 */
class ImageDetailsActivity : MvpActivity<BasePresenter<*>>() {

    private lateinit var imagePath:String

    companion object {
        /**
         * Stores the path under "path", the key initView reads.
         */
        fun startAction(path: String,context: Context){
            val intent=Intent(context,ImageDetailsActivity::class.java)
            intent.putExtra("path",path)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): BasePresenter<*>? =null

    override fun setLayout(): Int = R.layout.activity_image_details

    override fun initView(bundle: Bundle?) {
        // The !! throws if the activity was started without a "path" extra.
        imagePath=intent.getStringExtra("path")!!
        iv_back_left.setOnClickListener {finish()  }
        // Uses the app-wide request options instead of per-call placeholder settings.
        Glide.with(mContext)
                .load(imagePath)
                .apply(CustomRequestOption.options)
                .into(photoView)

    }
}
