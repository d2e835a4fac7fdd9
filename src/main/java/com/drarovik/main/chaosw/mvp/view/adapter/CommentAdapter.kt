/*
 * Provides a vlayout section whose rows are stacked in a single linear column by a
 * LinearLayoutHelper, one row per post in papers. When papers is empty it shows one full-size
 * placeholder row instead of post rows. isEmpty() drives item count, view creation and binding
 * together, so all three switch between the placeholder and data modes at once.
 */
package com.drarovik.main.chaosw.mvp.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean
import com.zhy.adapter.recyclerview.base.ViewHolder

open class CommentAdapter(private val mContext: Context, private val papers: List<ExamCircleDynamicBean>, mViewTypeItem: Int) : DelegateAdapter.Adapter<ViewHolder>() {
    private var mViewTypeItem = -1

    init {
        this.mViewTypeItem = mViewTypeItem
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * Every position reports the one view type fixed at construction, whether or not the list is
     * empty.
     */
    override fun getItemViewType(position: Int): Int {
        return mViewTypeItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (isEmpty()) {
            // Inflated with no parent, so the view gets no layout params from inflation; the next
            // line sets MATCH_PARENT on both axes so the placeholder fills the section.
            val view = View.inflate(mContext, R.layout.empty_layout, null)

            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return ViewHolder.createViewHolder(mContext, view)
        } else {
            // Data rows are inflated against the parent, so their layout params come from the
            // dynamic_details_item layout itself.
            return ViewHolder.createViewHolder(parent.context, parent, R.layout.dynamic_details_item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isEmpty()) {
            bindEmptyViewHolder(holder, position)
        } else {
            bindDataViewHolder(holder, position)
        }
    }

    private fun bindDataViewHolder(holder: ViewHolder, position: Int) {}

    private fun bindEmptyViewHolder(holder: ViewHolder, position: Int) {
        LinearLayoutHelper()
    }

    private fun isEmpty(): Boolean {
        return papers.isEmpty()
    }

    /**
     * The empty case still counts one row so the placeholder can appear: no posts gives 1, three
     * posts give 3.
     */
    override fun getItemCount(): Int {
        return if (isEmpty()) 1 else papers.size
    }
}
