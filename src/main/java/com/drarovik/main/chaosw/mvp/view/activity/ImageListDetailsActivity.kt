/*
 * Shows a swipeable preview of a list of image strings, opened at a chosen index. startAction puts
 * the list and the index in the Intent as "data" and "pos", and initView reads them back. initView
 * then builds the pager adapter and keeps the top bar's "current of total" title in step with the
 * page on screen. A single tap on a photo fades the top bar out, or back in.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.base.MvpActivity
import com.drarovik.main.chaosw.util.imagepicker.ImageListPageAdapter
import kotlinx.android.synthetic.main.activity_image_preview.*

/**
 * 图片预览
 */
class ImageListDetailsActivity : MvpActivity<BasePresenter<*>>() {
    private lateinit var mAdapter: ImageListPageAdapter
    private lateinit var mImageItems: ArrayList<String>
    // Zero-based index of the page on screen, shown one-based in the title, so index 2 of 5 images
    // reads as 3 of 5.
    private var mCurrentPosition = 0

    override fun isCheckLogin(): Boolean {
        return false
    }

    override fun setLayout(): Int {
        return R.layout.activity_image_preview
    }

    override fun initView(savedInstanceState: Bundle?) {
        mCurrentPosition = intent.getIntExtra("pos", 0)
        // The cast needs the "data" extra to hold an ArrayList<String>, which is how startAction
        // stores it.
        mImageItems = intent.getSerializableExtra("data") as ArrayList<String>

        // top bar
        top_bar.setTvRight("")
        top_bar.setTitle(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size))
        iv_back_left.setOnClickListener { onBackPressed() }

        // content
        mAdapter = ImageListPageAdapter(this, mImageItems)
        mAdapter.setPhotoViewClickListener(object : ImageListPageAdapter.PhotoViewClickListener {
            override fun OnPhotoTapListener(view: View, x: Float, y: Float) {
                onImageSingleTap()
            }
        })
        viewpager.adapter = mAdapter
        // Passing false jumps straight to the page without a smooth scroll. The change listener is
        // added only after this call, so the first title comes from the setTitle call above.
        viewpager.setCurrentItem(mCurrentPosition, false)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Each swipe updates both the stored index and the title, so the two stay in step.
                mCurrentPosition = position
                top_bar.setTitle(getString(R.string.ip_preview_image_count, mCurrentPosition + 1, mImageItems.size))
            }

            override fun onPageScrollStateChanged(i: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }

    override fun createPresenter(): BasePresenter<*> {
        return BasePresenter(this)
    }

    // Fades top_bar's alpha from `from` to `to` over 200 ms and sets the new visibility only when
    // the fade ends. When hiding, the bar stays visible while it dims and is removed from the
    // layout afterwards.
    private fun startAnimation(visibility: Int, from: Float, to: Float) {
        val mHiddenAction = ObjectAnimator.ofFloat(top_bar, "alpha", from, to).setDuration(200)
        mHiddenAction.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                top_bar.visibility = visibility

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
        mHiddenAction.start()
    }

    private fun onImageSingleTap() {
        // A visible bar fades from 1 to 0.5 and then becomes GONE. A hidden bar fades from 0.5 to
        // 1 and then becomes VISIBLE.
        if (top_bar.visibility == View.VISIBLE) {
            startAnimation(View.GONE, 1f, 0.5f)
        } else {
            startAnimation(View.VISIBLE, 0.5f, 1f)
        }
    }


    companion object {
        /**
         *
         * @param context 上下文
         * @param list    图片列表
         * @param pos     当前图片的索引
         */
        fun startAction(context: Context, list: ArrayList<String>, pos: Int) {
            // These extra keys must match the "data" and "pos" keys that initView reads. The list
            // is stored as a Serializable extra.
            val intent = Intent(context, ImageListDetailsActivity::class.java)
            intent.putExtra("data", list)
            intent.putExtra("pos", pos)
            context.startActivity(intent)
        }
    }
}
