/*
 * Shows the comments of a post, taken from the presenter's data list, as dynamic_comment_item
 * rows. The avatar, name, time, content and like rendering match the post rows, with no image,
 * location, delete or comment count. The presenter is a required constructor argument, so a
 * logged-in like tap always reaches it.
 */
package com.drarovik.main.chaosw.mvp.view.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BaseCommonAdapter
import com.drarovik.main.chaosw.db.UserDaoHelper
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean
import com.drarovik.main.chaosw.mvp.presenter.CommentDetailPresenter
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 动态的评论列表
 */
class DynamicCommentAdapter(mContext: Context, private val presenter: CommentDetailPresenter)
    : BaseCommonAdapter<ExamCircleDynamicBean>(mContext, R.layout.dynamic_comment_item, presenter.data) {
    override fun convert(holder: ViewHolder, item: ExamCircleDynamicBean?, position: Int) {
        Glide.with(mContext).load(item?.avatar).apply(RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.wode_touxiang)).into(holder.getView<ImageView>(R.id.cti_head))
        holder.setText(R.id.tv_name, if (item?.user_name.isNullOrEmpty()) "未知用户" else item?.user_name)
        holder.setText(R.id.tv_time, item?.create_time)
        holder.setText(com.drarovik.main.xinxinghua.R.id.tv_content, item?.content)
        // Login is checked at tap time; a logged-out user is sent to the login screen and no like
        // is sent.
        holder.setOnClickListener(R.id.tv_like) {
            if (UserDaoHelper.isLogin()) {
                if (item != null) {
                    presenter.likeDynamic(holder, item)
                }
            } else {
                LoginActivity.startAction(mContext)
            }
        }

        val tvLike = holder.getView<TextView>(R.id.tv_like)
        tvLike.text = item?.digg_num.toString()
        // is_digg of 0 gives dz_tb, and any other value or a null item gives dz_hover.
        val drawable = ContextCompat.getDrawable(mContext, if (item?.is_digg == 0) R.mipmap.dz_tb else R.mipmap.dz_hover)
        // Bounds must be set before setCompoundDrawables or the icon is drawn at zero size.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvLike.setCompoundDrawables(drawable, null, null, null)

    }
}
