/*
 * Lists the news of one channel with pull to refresh and load more. startAction packs the channel
 * bean and a position into the arguments, and initView unpacks them. The first lazy load triggers
 * an automatic refresh, which calls getNewsLists with the channel's column_id and true; load more
 * passes false. refreshAdapter creates the adapter once and only notifies it after that, then
 * closes both indicators.
 */
package com.drarovik.main.chaosw.mvp.view.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BaseEmptyAdapter
import com.drarovik.main.chaosw.base.MvpFragment
import com.drarovik.main.chaosw.mvp.model.NewsChannelBean
import com.drarovik.main.chaosw.mvp.presenter.OtherNewsChannelPresenter
import com.drarovik.main.chaosw.mvp.view.adapter.CommonNewsAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 其他新闻频道
 */
class OtherNewsChannelFragment : MvpFragment<OtherNewsChannelPresenter>() {

    companion object {
        /**
         * initView reads these arguments with non-null assertions, so the fragment must be created
         * through this method.
         */
        fun startAction(data: NewsChannelBean, pos: Int): OtherNewsChannelFragment = OtherNewsChannelFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            bundle.putInt("pos", pos)
            arguments = bundle
        }
    }

    private var data: NewsChannelBean? = null
    private var pos: Int = 0

    override fun setLayout(): Int {
        return R.layout.common_recycle_layout
    }

    override fun lazyLoad() {
        // An automatic refresh calls onRefresh below, so the first load goes through the same path
        // as a pull.
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).autoRefresh()
    }

    private var mAdapter: BaseEmptyAdapter<Any>? =null

    override fun initView(savedInstanceState: Bundle?, rootView: View) {
        arguments!!.let {
            // The cast throws if "data" is missing or of another type.
            data = it.getSerializable("data") as NewsChannelBean
            pos = it.getInt("pos")
        }
        view!!.run {
            findViewById<RecyclerView>(R.id.rv_content).layoutManager = LinearLayoutManager(activity)

            findViewById<SmartRefreshLayout>(R.id.refresh).setOnRefreshLoadMoreListener(object:OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshlayout: RefreshLayout?) {
                    mvpPresenter.getNewsLists(data?.column_id,false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout?) {
                    mvpPresenter.getNewsLists(data?.column_id,true)
                }
            })
        }
    }

    override fun refreshAdapter() {
        // notifyDataSetChanged returns Unit, so the left side is null only while mAdapter is null;
        // the lambda after the Elvis operator is invoked right away only on that first call.
        mAdapter?.notifyDataSetChanged()?:{
            mAdapter = BaseEmptyAdapter(CommonNewsAdapter(mActivity, mvpPresenter))
            view!!.findViewById<RecyclerView>(R.id.rv_content).adapter = mAdapter
        }()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore()
    }
    /**
     * 是否还有更多数据
     */
    fun returnNoMoreData(isMore:Boolean){
        view!!.run {
            // The flag goes to the refresh layout unchanged.
            findViewById<SmartRefreshLayout>(R.id.refresh).setNoMoreData(isMore)
        }
    }
    override fun createPresenter(): OtherNewsChannelPresenter? {
        return OtherNewsChannelPresenter(this)
    }


}
