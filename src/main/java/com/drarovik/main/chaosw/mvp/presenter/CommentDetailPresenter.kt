/*
 * Drives the comment detail screen for one dynamic. It sends a comment, pages through the
 * dynamic's replies, toggles its like and deletes it, and each of these is a request registered
 * with addSubscribe. Replies build up in data, and page holds the last page that was asked for, so
 * getDynamicCommentDetail must be called with refresh true before any load-more. Otherwise the
 * first load-more starts at page 2. Results go back to CommentDetailActivity through its methods,
 * and a deletion also goes out on the default EventBus as a DelDynamicEvent before the screen
 * closes.
 */
package com.drarovik.main.chaosw.mvp.presenter

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.db.UserDaoHelper
import com.drarovik.main.chaosw.event.DelDynamicEvent
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean
import com.drarovik.main.chaosw.mvp.view.activity.CommentDetailActivity
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity
import com.drarovik.main.chaosw.net.BaseObserver
import com.zhy.adapter.recyclerview.base.ViewHolder

import org.greenrobot.eventbus.EventBus

class CommentDetailPresenter (activity: CommentDetailActivity?): BasePresenter<CommentDetailActivity>(activity) {

    var page = 1

    /**
     * Replies from every page loaded since the last refresh, kept in page order.
     */
    var data = arrayListOf<ExamCircleDynamicBean>()

    fun sendComment(content: String?, data: ExamCircleDynamicBean) {
        //判断是否登录
        if (!UserDaoHelper.isLogin()) {
            // Not logged in opens the login screen, and nothing is sent.
            mvpView.context.let {
                it.startActivity(Intent(it, LoginActivity::class.java))
            }
            return
        }

        // Content that is null, empty or only whitespace is refused with a toast. When content
        // passes this check, the untrimmed text is what gets sent.
        if (content?.trim().isNullOrEmpty()) {
            mvpView.Toast("内容不能为空")
            return
        }
        // The comment is attached by the dynamic's id, and on success the activity decides what
        // happens next through sendCommentResult.
        addSubscribe(api.sendComment(data.id, content), object : BaseObserver<Any>(mvpView, true) {
            override fun onSuccees(bean: Any?) {
                mvpView.sendCommentResult()
            }
            override fun onFailure(error: String?) {
                mvpView.Toast(error)
            }

            override fun onFinish() {
            }
        })
    }

    fun getDynamicCommentDetail(data: ExamCircleDynamicBean, refresh: Boolean) {
        // The page advances before the request and goes back when a load-more fails, so the next
        // one asks for that page again.
        page = if (refresh) 1 else page + 1

        addSubscribe(api.getDynamicCommentDetail(data.id, page),
                object : BaseObserver<ExamCircleDynamicBean>(mvpView, false, true, false) {
                    override fun onSuccees(bean: ExamCircleDynamicBean?) {
                        // Clearing on success, not before the request, keeps the old replies on
                        // screen until the new ones arrive.
                        if (refresh) this@CommentDetailPresenter.data.clear()
                        // With page 3 and page_total 3, refreshNoMore gets true. If page_total is
                        // missing, refreshNoMore is not called at all.
                        bean?.review?.page_total?.let {
                            mvpView.refreshNoMore(page >= it)
                        }
                        // Rows are appended, so a load-more adds the next page after the rows
                        // already held.
                        bean?.review?.list?.let {
                            this@CommentDetailPresenter.data.addAll(it)
                        }
                    }

                    override fun onFinish() {
                        mvpView.refreshAdapter()
                    }

                    override fun onFailure(error: String?) {
                        // A failed refresh empties data, so no stale replies stay on screen.
                        if (refresh) this@CommentDetailPresenter.data.clear() else page--
                        mvpView.Toast(error)
                    }
                })
    }

    /**
     * Changes the like state and count only after the server accepts the request, then repaints
     * just the row held by holder instead of the whole list.
     */
    fun likeDynamic(holder: ViewHolder, data: ExamCircleDynamicBean) {
        addSubscribe(api.likeDynamic(data.id, data.type), object : BaseObserver<Any>(mvpView, true) {
            override fun onSuccees(bean: Any?) {
                // Any is_digg other than 1 counts as not liked. For example, is_digg 1 with
                // digg_num 5 becomes 0 and 4, and is_digg 0 with digg_num 5 becomes 1 and 6.
                if (data.is_digg == 1) {
                    data.is_digg = 0
                    data.digg_num--
                }
                else {
                    data.is_digg = 1
                    data.digg_num++
                }
                val tv = holder.getView<TextView>(R.id.tv_like)
                tv.text = data.digg_num.toString()
                val drawable = ContextCompat.getDrawable(mvpView.context!!,
                        if (data.is_digg == 0) R.mipmap.dz_tb else R.mipmap.dz_hover)
                // setCompoundDrawables draws with the bounds the drawable already has, so the
                // bounds are set to its minimum size first.
                drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tv.setCompoundDrawables(drawable, null, null, null)
            }

            override fun onFailure(error: String?) {
                mvpView.Toast(error)
            }

            override fun onFinish() {
            }
        })
    }

    fun delDynamic(dynamic: ExamCircleDynamicBean) {
        addSubscribe(api.delDynamic(dynamic.id), object : BaseObserver<Any>(mvpView, true) {
            override fun onSuccees(bean: Any?) {
                // The same bean instance is posted before finish, so any subscriber can match it
                // and drop it.
                EventBus.getDefault().post(DelDynamicEvent(dynamic))
                mvpView.finish()
            }
            override fun onFailure(error: String?) {
                mvpView.Toast(error)
            }

            override fun onFinish() {
            }
        })
    }
}
