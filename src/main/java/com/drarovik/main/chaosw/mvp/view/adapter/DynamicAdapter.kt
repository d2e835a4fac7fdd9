/*
 * Shows exam-circle posts as dynamic_details_item rows: the avatar, an optional image and
 * location, the name, time and content, and the like and comment counts. Likes, deletes and the
 * comment screen are wired per row in convert. Like and delete go to the DynamicListPresenter,
 * which only the four-argument constructor sets. isme decides whether the delete icon shows and is
 * passed on to the comment detail screen.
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
import com.drarovik.main.chaosw.mvp.presenter.DynamicListPresenter
import com.drarovik.main.chaosw.mvp.view.activity.CommentDetailActivity
import com.drarovik.main.chaosw.mvp.view.activity.ImageDetailsActivity
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity
import com.drarovik.main.chaosw.util.ObjectUtil
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog
import com.zhy.adapter.recyclerview.base.ViewHolder

class DynamicAdapter : BaseCommonAdapter<ExamCircleDynamicBean> {
    //是不是自己的
    private var isme = false
    /**
     * Left null by the two-argument constructor; like and delete then do nothing.
     */
    private var presenter: DynamicListPresenter? = null


    /**
     * Leaves isme false, so rows built through this constructor hide the delete icon.
     */
    constructor(context: Context?, data: List<ExamCircleDynamicBean>) : super(context, R.layout.dynamic_details_item, data)
    /**
     * Delegates to the two-argument constructor first, then stores the ownership flag and the
     * presenter used by like and delete.
     */
    constructor(context: Context?, isme: Boolean, mvpPresenter: DynamicListPresenter, data: ArrayList<ExamCircleDynamicBean>) : this(context, data) {
        this.isme = isme
        presenter = mvpPresenter
    }

    override fun convert(holder: ViewHolder, item: ExamCircleDynamicBean?, position: Int) {
        // Shows the loading drawable while the avatar loads and the wode_touxiang image if the
        // load fails.
        Glide.with(mContext).load(item?.avatar).apply(RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.wode_touxiang)).into(holder.getView<ImageView>(R.id.cti_head))
        val nullOrEmpty = ObjectUtil.isNullOrEmpty(item?.img)
        // The post image is hidden when img is null or empty; only a shown image gets a tap that
        // opens the full image screen.
        if (nullOrEmpty) {
            holder.setVisible(R.id.iv_img, false)
        } else {
            holder.setVisible(R.id.iv_img, true)
            Glide.with(mContext).load(item?.img).into(holder.getView<ImageView>(R.id.iv_img))
            holder.setOnClickListener(R.id.iv_img) {
                item?.run {
                    ImageDetailsActivity.startAction(this.img, mContext)
                }
            }
        }
        // The location line is hidden for a null or empty area, otherwise shown with the area
        // text.
        if (item?.area.isNullOrEmpty()) {
            holder.setVisible(com.drarovik.main.xinxinghua.R.id.tv_location, false)
        } else {
            holder.setVisible(com.drarovik.main.xinxinghua.R.id.tv_location, true)
            holder.setText(com.drarovik.main.xinxinghua.R.id.tv_location, item?.area)

        }
        holder.setText(R.id.tv_name, if (item?.user_name.isNullOrEmpty()) "未知用户" else item?.user_name)
        holder.setText(R.id.tv_time, item?.create_time)
        holder.setText(com.drarovik.main.xinxinghua.R.id.tv_content, item?.content)
        // The delete icon is shown on every row or on none, following isme.
        holder.setVisible(R.id.iv_delete, isme)
        holder.setOnClickListener(R.id.iv_delete) {
            if (item != null) {
                // The position captured when the row was bound is passed on to the delete call.
                delDynamic(holder, item, position)
            }
        }
        holder.setOnClickListener(R.id.tv_like) {
            // Login is checked when the like is tapped, not when the row is bound; a logged-out
            // tap opens the login screen instead.
            if (UserDaoHelper.isLogin()) {
                if (item != null) {
                    // With no presenter set, a logged-in tap does nothing.
                    presenter?.likeDynamic(holder, item)
                }
            } else {
                LoginActivity.startAction(mContext)
            }
        }
        val tvLike = holder.getView<TextView>(R.id.tv_like)
        tvLike.text = item?.digg_num.toString()
        // is_digg of 0 picks dz_tb; any other value, such as 1, picks dz_hover, and a null item
        // also gets dz_hover.
        val drawable = ContextCompat.getDrawable(mContext, if (item?.is_digg == 0) R.mipmap.dz_tb else R.mipmap.dz_hover)
        // setCompoundDrawables draws the drawable within its own bounds, so the bounds are set to
        // its intrinsic minimum size here or the icon would not appear.
        drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvLike.setCompoundDrawables(drawable, null, null, null)
        holder.setText(R.id.tv_comment, item?.review_num.toString())

        // Opens the comment screen with this row's item and the same isme flag.
        holder.setOnClickListener(R.id.tv_comment) { CommentDetailActivity.startAction(mContext, item, isme) }
    }

    /**
     * 删除帖子
     */
    private fun delDynamic(holder: ViewHolder, item: ExamCircleDynamicBean, position: Int) {
        // Asks for confirmation first. The positive button passes the item and position to the
        // presenter and then closes the dialog. The negative button, a tap outside or the back key
        // just closes it.
        CommonDialog.Builder(mContext).setContent("您确定要删除该帖子吗？")
                .setPositiveButton("确定") { dialog ->
                    presenter?.delDynamic(item, position)
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog -> dialog.dismiss() }
                .setCancelableOutSide(true)
                .setCancelable(true)
                .show()
    }
}
