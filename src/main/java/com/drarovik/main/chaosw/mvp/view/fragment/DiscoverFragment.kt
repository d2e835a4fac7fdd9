/*
 * Shows the discover screen: a tab strip over a pager of news channels, plus a logo image. The
 * presenter's request starts on the first lazy load and again on each SwitchExamEvent.
 * returnNewChannels then rebuilds the titles and the adapter and binds both to the pager and the
 * SlidingTabLayout. The EventBus registration made in initView is paired with the unregister in
 * onDestroyView, so events stop once the view is gone.
 */
package com.drarovik.main.chaosw.mvp.view.fragment

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.MvpFragment
import com.drarovik.main.chaosw.custom.CustomActionController
import com.drarovik.main.chaosw.event.SwitchExamEvent
import com.drarovik.main.chaosw.mvp.model.NewsChannelBean
import com.drarovik.main.chaosw.mvp.presenter.DiscoverPresenter
import com.drarovik.main.chaosw.mvp.view.adapter.NewsChannelsAdapter
import com.flyco.tablayout.SlidingTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class DiscoverFragment : MvpFragment<DiscoverPresenter>() {
    /**
     * Tab titles: a fixed first entry followed by one name per channel, so it always has one more
     * entry than the channel list.
     */
    private val titles = ArrayList<String>()
    private var adapter: NewsChannelsAdapter? = null

    override fun setLayout(): Int {
        return R.layout.fragment_discover
    }

    override fun createPresenter(): DiscoverPresenter {
        return DiscoverPresenter(this)
    }

    override fun lazyLoad() {
        mvpPresenter.request()
    }

    /**
     * 获取新闻频道
     */
    fun returnNewChannels(list: List<NewsChannelBean>?) {
        // Each exam switch calls this again, so old titles are cleared first; otherwise the tabs
        // would pile up duplicates.
        if (!titles.isEmpty()) {
            titles.clear()
        }
        titles.add("考试圈子")
        list?.forEach {
            titles.add(it.name)
        }
        adapter = NewsChannelsAdapter(childFragmentManager, list, titles)
        view!!.findViewById<ViewPager>(R.id.pager).apply {
            // Keeps every page alive up to a cap of five; for example, 3 channels give 4 titles
            // and a limit of 4, while 8 channels give 9 titles and a limit of 5.
            offscreenPageLimit = if (titles.size <= 5) titles.size else 5
            // The qualified name is needed because inside apply a bare adapter would refer to the
            // ViewPager's own property.
            adapter = this@DiscoverFragment.adapter

        }
        view!!.findViewById<SlidingTabLayout>(R.id.tabs).setViewPager(view!!.findViewById<ViewPager>(R.id.pager)
                , titles.toTypedArray())
    }

    fun setIvLog(iconUrl: String?) {
        context?.let {
            // Loads only while the fragment has a context.
            Glide.with(it).load(iconUrl).into(view!!.findViewById<ImageView>(R.id.iv_back_left))
        }
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        CustomActionController.discoverRequest(mvpPresenter)
        EventBus.getDefault().register(this)
    }

    /** Another exam was picked: its channels are loaded. */
    @Subscribe
    fun onSwitchExam(event: SwitchExamEvent) {
        mvpPresenter.request()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }
}
