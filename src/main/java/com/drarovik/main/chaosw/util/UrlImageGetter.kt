/*
 * Supplies images for Html-rendered text in a TextView. getDrawable returns an empty URLDrawable
 * at once and starts a Glide bitmap load into a SimpleTarget. That target's callbacks later set
 * the URLDrawable's bounds and inner drawable. Sizing depends on maxWidth, which is computed once
 * at construction from the TextView's width minus its compound paddings. If the view is not yet
 * laid out, maxWidth is zero or negative and the fallback sizing branches are taken.
 */
package com.drarovik.main.chaosw.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.App
import com.drarovik.main.chaosw.topic.URLDrawable

//加载html中图片url的Html.ImageGetter
class UrlImageGetter(private val mTextView: TextView) : Html.ImageGetter {
    /**
     * Assigned in init and fixed afterwards, so a later change in the TextView's width has no
     * effect on image sizing.
     */
    private val maxWidth: Int
    /**
     * Produces a white block of maxWidth by half that height. For example, a maxWidth of 600 gives
     * 600x300.
     */
    private fun createPicPlaceholder(): Drawable {
        val drawable = ColorDrawable(App.context.resources.getColor(R.color.white))
        drawable.setBounds(0, 0, maxWidth, maxWidth / 2)
        return drawable
    }

    /**
     * Holds a reference to each target created by getDrawable for as long as this getter lives.
     */
    private var targets = HashSet<Target<*>>()

    @SuppressLint("CheckResult")
    override fun getDrawable(source: String): Drawable {
        var drawable: Drawable? = null
        // This object is what Html embeds in the text, so later callbacks must mutate it rather
        // than replace it.
        var urlDrawable = URLDrawable() //先构造一个URLDrawable对象，并且请求bitmap

        val iTarget = object : SimpleTarget<Bitmap>() {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // With a known width, the image fills that width and keeps its aspect ratio.
                if (maxWidth > 0) {
                    drawable = BitmapDrawable(mTextView.context.resources, resource)
                    drawable!!.setBounds(0, 0, maxWidth, calculatePicHeight(drawable!!))
                    urlDrawable.setBounds(drawable!!.bounds)
                    urlDrawable.setDrawable(drawable!!)
                } else {
                    drawable = BitmapDrawable(mTextView.context.resources, resource)
                    // Without a usable width, the bitmap is drawn at twice its pixel size. For
                    // example, a 100x50 bitmap gets bounds of 200x100.
                    drawable!!.setBounds(0, 0, resource.width * 2, resource.height * 2)
                    urlDrawable.setBounds(drawable!!.bounds)
                    urlDrawable.setDrawable(drawable!!)
                }
                // 刷新该TexTview，重新设置这则信息
                mTextView.text = mTextView.text
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // A failed load is given the same maxWidth by maxWidth/2 box used by the
                // placeholder. Unlike success, this path does not reset the text.
                if (errorDrawable == null) {
                    drawable = createPicPlaceholder()
                    urlDrawable.setBounds(drawable!!.bounds)
                    urlDrawable.setDrawable(drawable!!)
                } else {
                    errorDrawable.setBounds(0, 0, maxWidth, maxWidth / 2)
                    urlDrawable.setBounds(errorDrawable.bounds)
                    urlDrawable.setDrawable(errorDrawable)
                }
            }

            override fun onLoadStarted(placeholderDrawable: Drawable?) {
                if (placeholderDrawable == null) {
                    drawable = createPicPlaceholder()
                    urlDrawable.setBounds(drawable!!.bounds)
                    urlDrawable.setDrawable(drawable!!)
                } else {
                    placeholderDrawable.setBounds(0, 0, maxWidth, maxWidth / 2)
                    urlDrawable.setBounds(placeholderDrawable.bounds)
                    urlDrawable.setDrawable(placeholderDrawable)
                }
            }
        }
        targets.add(iTarget)
        Glide
                .with(mTextView.context)
                .asBitmap()
                .load(source).into(iTarget)
        return urlDrawable
    }

    /**
     * Scales the height by the image's aspect ratio. For example, an 800x400 bitmap with maxWidth
     * 600 gives a rate of 0.5 and a height of 300. Otherwise the intrinsic height is returned.
     */
    private fun calculatePicHeight(placeholder: Drawable): Int {
        val w = placeholder.intrinsicWidth.toFloat()
        val h = placeholder.intrinsicHeight.toFloat()
        val rate = h / w
        var picHeight: Int
        if (maxWidth > 0) {
            picHeight = (rate * maxWidth).toInt()
        } else {
            picHeight = h.toInt()
        }
        return picHeight
    }

    /**
     * Runs after the property initializers, so maxWidth is only known once construction completes.
     */
    init {
        //控件可显示的最大宽度
        maxWidth = mTextView.width - mTextView.compoundPaddingLeft - mTextView.compoundPaddingRight
    }
}
