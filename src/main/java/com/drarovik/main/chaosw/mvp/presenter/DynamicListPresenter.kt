/*
 * Loads and edits the exam group's dynamics for ExamGroupFragment, keeping two separate paged
 * lists. Public dynamics go in mNetDynamics and the user's own in mMyDynamics, each with its own
 * page counter. getDynamics picks the list, and each load either appends the next page or, on
 * refresh, restarts at page 1 and replaces the list once the response arrives. A like changes the
 * bean and repaints its row directly, while a deletion removes the row from mMyDynamics and asks
 * the fragment to refresh its content.
 */
package com.drarovik.main.chaosw.mvp.presenter

import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BasePresenter
import com.drarovik.main.chaosw.db.UserDaoHelper
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean
import com.drarovik.main.chaosw.mvp.model.PageBean
import com.drarovik.main.chaosw.mvp.view.fragment.ExamGroupFragment
import com.drarovik.main.chaosw.net.BaseObserver
import com.zhy.adapter.recyclerview.base.ViewHolder

class DynamicListPresenter(fragment: ExamGroupFragment?) : BasePresenter<ExamGroupFragment>(fragment) {
    var data: List<ExamCircleDynamicBean> = arrayListOf()


    /**
     * Public dynamics and the last page requested for them; only getPublicDynamic changes these
     * two fields.
     */
    var mNetDynamics = arrayListOf<ExamCircleDynamicBean>()
    var mNetPage = 1

    /**
     * The logged-in user's own dynamics and their page; delDynamic removes rows from this list
     * only.
     */
    var mMyDynamics = arrayListOf<ExamCircleDynamicBean>()
    var mMyPage = 1

    /**
     * Same toggle as in the comment detail presenter. The flag and count change only after the
     * server accepts the request, and only the row in holder is redrawn.
     */
    fun likeDynamic(holder: ViewHolder, data: ExamCircleDynamicBean) {
        addSubscribe(api.likeDynamic(data.id, data.type), object : BaseObserver<Any>(mvpView, true) {
            override fun onSuccees(bean: Any?) {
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

    /**
     * position must still index this dynamic in mMyDynamics when the response comes back, because
     * removeAt goes by index, not by id.
     */
    fun delDynamic(dynamic: ExamCircleDynamicBean, position: Int) {
        addSubscribe(api.delDynamic(dynamic.id), object : BaseObserver<Any>(mvpView, true) {
            override fun onSuccees(bean: Any?) {
                mMyDynamics.removeAt(position)
                mvpView.refreshContent()
            }
            override fun onFailure(error: String?) {
                mvpView.Toast(error)
            }
            override fun onFinish() {
            }
        })
    }

    fun getDynamics(isUserDynamic: Boolean, refresh: Boolean) {
        // isUserDynamic true loads the user's own list and false loads the public one; refresh
        // resets that list's page to 1.
        if (isUserDynamic) getUserDynamic(refresh)
        else getPublicDynamic(refresh)
    }

    private fun getPublicDynamic(refresh: Boolean) {
        // Page advances before the request and goes back on failure, so the next load asks again.
        mNetPage = if (refresh) 1 else mNetPage + 1
        val map = hashMapOf<String, Any>()
        map["page"] = mNetPage
        addSubscribe(api.getPublicDynamic(map), object : BaseObserver<PageBean<List<ExamCircleDynamicBean>>>(mvpView, false, true, false) {
            override fun onSuccees(bean: PageBean<List<ExamCircleDynamicBean>>?) {
                if (refresh) mNetDynamics.clear()
                bean?.list?.let { mNetDynamics.addAll(it) }
                bean?.page_total?.let {
                    // mNetPage 2 with page_total 2 tells the fragment there is no more data, while
                    // page_total 5 tells it more remains.
                    mvpView.setIsMoreData(mNetPage >= it)
                }
            }

            override fun onFinish() {
                mvpView.refreshAdapter()
            }

            override fun onFailure(error: String?) {
                if (refresh) mNetDynamics.clear() else mNetPage--
                mvpView.Toast(error)
            }
        })
    }

    private fun getUserDynamic(refresh: Boolean) {
        // Without a login no request is made and mMyPage is left unchanged; the fragment just
        // redraws whatever mMyDynamics already holds.
        if (!UserDaoHelper.isLogin()) {
            mvpView.refreshAdapter()
            return
        }

        mMyPage = if (refresh) 1 else mMyPage + 1
        val map = hashMapOf<String, Any>()
        map["page"] = mMyPage
        // Unlike the public load, this observer is built with mvpView alone, so BaseObserver's
        // remaining settings take their defaults.
        addSubscribe(api.getUserDynamic(map), object : BaseObserver<PageBean<List<ExamCircleDynamicBean>>>(mvpView) {
            override fun onSuccees(bean: PageBean<List<ExamCircleDynamicBean>>?) {
                // Clearing here, not before the request, keeps the old rows visible until the
                // first page arrives.
                if (refresh) mMyDynamics.clear()
                bean?.list?.let { mMyDynamics.addAll(it) }
                bean?.page_total?.let {
                    mvpView.setIsMoreData(mMyPage >= it)
                }
            }

            override fun onFinish() {
                mvpView.refreshAdapter()
            }

            override fun onFailure(error: String?) {
                // A failed refresh empties the list rather than keeping stale rows; a failed load
                // of more takes its page back.
                if (refresh) mMyDynamics.clear() else mMyPage--
                mvpView.Toast(error)
            }
        })
    }
}
