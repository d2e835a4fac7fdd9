/*
 * Shows the exam group feed, which switches between everyone's posts and the user's own posts, and
 * has a button that opens the posting screen. isMeDynamic picks the feed. The radio tabs, pull to
 * refresh and load more all call the presenter's getDynamics with that flag, and true means start
 * over. refreshAdapter rebinds the matching presenter list and closes both refresh indicators.
 * onStart refreshes automatically each time, so coming back from the posting screen reloads the
 * current feed.
 */
package com.drarovik.main.chaosw.mvp.view.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BaseEmptyAdapter
import com.drarovik.main.chaosw.base.MvpFragment
import com.drarovik.main.chaosw.mvp.presenter.DynamicListPresenter
import com.drarovik.main.chaosw.mvp.view.activity.PublicDynamicActivity
import com.drarovik.main.chaosw.mvp.view.adapter.DynamicAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 考试群
 */
class ExamGroupFragment : MvpFragment<DynamicListPresenter>() {
    companion object {
        fun startAction(): ExamGroupFragment = ExamGroupFragment()
    }

    /**
     * False selects the network feed and true selects the user's own feed; this also picks which
     * presenter list refreshAdapter shows.
     */
    private var isMeDynamic = false
    private var isNoMoreNet = true
    private var isNoMoreMy = true
    private lateinit var mAdapter: BaseEmptyAdapter<Any>

    override fun setLayout(): Int {
        return R.layout.fragment_exam_group
    }

    override fun lazyLoad() {

    }

    override fun onStart() {
        super.onStart()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        //写动态
        view!!.findViewById<LinearLayout>(R.id.ll_fab).setOnClickListener {
            PublicDynamicActivity.startAction(mActivity)
        }
        //顶部切换按钮
        view!!.findViewById<RadioGroup>(R.id.tabs).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Checking the tab that is already active returns early, so the same feed is not
                // reloaded.
                R.id.sbtn_net -> {
                    if (isMeDynamic) {
                        isMeDynamic = false
                    } else {
                        return@setOnCheckedChangeListener
                    }
                    // If a refresh or load is already running, the presenter is called directly
                    // with a fresh load instead of starting another automatic refresh.
                    if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing() or view!!.findViewById<SmartRefreshLayout>(R.id.refresh).isLoading()) {
                        mvpPresenter.getDynamics(isMeDynamic, true)
                    } else {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                    }
                }
                R.id.sbtn_user -> {
                    if (isMeDynamic) {
                        return@setOnCheckedChangeListener
                    } else {
                        isMeDynamic = true
                    }
                    if (view!!.findViewById<SmartRefreshLayout>(R.id.refresh).isRefreshing() or view!!.findViewById<SmartRefreshLayout>(R.id.refresh).isLoading()) {
                        mvpPresenter.getDynamics(isMeDynamic, true)
                    } else {
                        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
                    }
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                mvpPresenter.getDynamics(isMeDynamic, true)
            }

            override fun onLoadMore(refreshlayout: RefreshLayout?) {
                mvpPresenter.getDynamics(isMeDynamic, false)
            }
        })
    }

    /**
     * A new adapter is built each time so it wraps the list of whichever feed is current. Both
     * finish calls run because either a refresh or a load more may have triggered this.
     */
    override fun refreshAdapter() {
        mAdapter = BaseEmptyAdapter(DynamicAdapter(context, isMeDynamic, mvpPresenter,
                if (isMeDynamic) mvpPresenter.mMyDynamics else mvpPresenter.mNetDynamics), R.layout.empty_layout3)
        view!!.findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
    }

    /**
     * Needs refreshAdapter to have run first, because mAdapter is lateinit and reading it earlier
     * throws.
     */
    fun refreshContent() {
        mAdapter.notifyDataSetChanged()
    }

    override fun createPresenter(): DynamicListPresenter? {
        return DynamicListPresenter(this)
    }

    /**
     * 是否还有更多数据
     */
    fun setIsMoreData(isMore: Boolean) {
        // The flag is stored for the current feed and is also passed unchanged to setNoMoreData.
        if (isMeDynamic) {
            isNoMoreMy = isMore
        } else {
            isNoMoreNet = isMore
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(isMore)
    }
}
