/*
 * Shows news items from the presenter's data list as other_news_item rows. Each row shows a gray
 * bullet before the title, the creation time, and opens that item's detail screen when tapped.
 */
package com.drarovik.main.chaosw.mvp.view.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BaseCommonAdapter
import com.drarovik.main.chaosw.mvp.model.CommonNewsDynamicBean
import com.drarovik.main.chaosw.mvp.presenter.OtherNewsChannelPresenter
import com.drarovik.main.chaosw.mvp.view.activity.CommonNewsDetailActivity
import com.zhy.adapter.recyclerview.base.ViewHolder

class CommonNewsAdapter(context: Context, presenter: OtherNewsChannelPresenter)
    : BaseCommonAdapter<CommonNewsDynamicBean>(context, R.layout.other_news_item, presenter.data) {
    override fun convert(holder: ViewHolder, item: CommonNewsDynamicBean?, position: Int) {
        item?.run {
            title?.let {
                // The title part is drawn only when the title is non-null; the gray color is set
                // right after the bullet, so only the bullet is gray.
                SpanUtils.with(holder.getView<TextView>(com.drarovik.main.xinxinghua.R.id.tv_title)).append("•  ").setForegroundColor(Color.GRAY).append(it).create()
            }
        }
        // The time is prefixed with four spaces for indentation.
        holder.setText(R.id.tv_time, "    " + item?.create_time)
        holder.itemView.setOnClickListener {
            // A tap on a row whose item is null does nothing.
            item?.run {
                CommonNewsDetailActivity.startAction(mContext, this)
            }
        }
    }
}
