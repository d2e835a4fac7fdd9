package com.drarovik.main.chaosw.mvp.view.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.drarovik.main.chaosw.mvp.model.NewsChannelBean
import com.drarovik.main.chaosw.mvp.view.fragment.ExamGroupFragment
import com.drarovik.main.chaosw.mvp.view.fragment.OtherNewsChannelFragment
import com.drarovik.main.chaosw.util.ObjectUtil

/**
 * Page count and titles come from mTitles, so it must hold one more entry than mHomeCateLists:
 * page 0 is the exam group, page n is channel n-1.
 */
class NewsChannelsAdapter(fm: FragmentManager, private val mHomeCateLists: List<NewsChannelBean>?, private val mTitles: List<String>)
    : FragmentStatePagerAdapter(fm) {

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getItem(position: Int): Fragment {
        // With no channel list every page is an exam group page.
        return if (ObjectUtil.isNullOrEmpty(mHomeCateLists)) {
            ExamGroupFragment.startAction()
        } else {
            when (position) {
                0 -> ExamGroupFragment.startAction()
                else -> OtherNewsChannelFragment.startAction(mHomeCateLists!![position - 1], position)
            }
        }
    }
}
