/*
 * Shows one exam-circle post with its comment list, lets the user reply and page through comments,
 * and lets the post's owner delete it. The post arrives as a serialized intent extra; initView
 * reads it, builds a header view from it, and wraps DynamicCommentAdapter in a
 * HeaderAndFooterWrapper so that header scrolls above the comments. Loading, sending and deleting
 * all go through CommentDetailPresenter. Its results come back through refreshAdapter,
 * refreshNoMore and sendCommentResult, which update the header count, the list and the refresh
 * layout.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.MvpActivity
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean
import com.drarovik.main.chaosw.mvp.presenter.CommentDetailPresenter
import com.drarovik.main.chaosw.mvp.view.adapter.DynamicCommentAdapter
import com.drarovik.main.chaosw.util.ObjectUtil
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog
import com.drarovik.main.chaosw.widget.Dialog.IDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper
import kotlinx.android.synthetic.main.activity_comment_detail.*
import kotlinx.android.synthetic.main.comment_detail_head.view.*

class CommentDetailActivity :MvpActivity<CommentDetailPresenter>(){

    // Inflated in initHeadView and added as the first row of the wrapped adapter, so it scrolls
    // with the comments.
    lateinit var head: View
    // Declared as a plain adapter but always set to a HeaderAndFooterWrapper, which initView casts
    // back to add the header.
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    var emptyHeight = 0
    // The post being viewed, read from the "data" extra; every presenter call on this screen
    // receives it.
    lateinit var data:ExamCircleDynamicBean
    // True only when the caller passed isme, and it controls whether the delete icon is shown.
    var isme=false;

    companion object {
        const val HEADVIEW =  101   //头部内容
        const val TITLE    =  102      //标题
        const val COMMENT    =  103      //评论条目

        /**
         * Puts the bean under "data" and the flag under "isme", the keys initView reads back.
         */
        fun startAction(mContext: Context,bean:ExamCircleDynamicBean?,isme:Boolean){
            val intent=Intent(mContext,CommentDetailActivity::class.java)
            intent.putExtra("data",bean)
            intent.putExtra("isme",isme)
            mContext.startActivity(intent)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun refreshAdapter() {
            refresh.finishRefresh()
            refresh.finishLoadMore()
        //头部更新
        head.findViewById<TextView>(R.id.tv_comment_num).text="评论(${mvpPresenter.data.size})"
        adapter.notifyDataSetChanged()
    }


    override fun createPresenter(): CommentDetailPresenter? = CommentDetailPresenter(this@CommentDetailActivity)

    override fun isCheckLogin(): Boolean =false

    override fun setLayout(): Int =R.layout.activity_comment_detail

    override fun onInvoke() {
        initData()
    }

    fun initData(){
        // Passes true, the same flag the pull-to-refresh path uses, so the list is reloaded from
        // the start.
        mvpPresenter.getDynamicCommentDetail(data,true)
    }

    override fun initView(bundle: Bundle?) {
        // The cast throws if the extra is missing or of another type, and it must run before
        // initHeadView, which reads data.
        data=intent.getSerializableExtra("data") as ExamCircleDynamicBean
        isme= intent.getBooleanExtra("isme",false)
        iv_back_left.setOnClickListener {  finish() }

        et_comment.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME send action submits the text; returning false for other actions
                // leaves them to the default handling.
                if (actionId== EditorInfo.IME_ACTION_SEND) {
                    mvpPresenter.sendComment(et_comment.text.toString(),data)
                    return true
                }
                return false
            }
        })
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout?) {
                // Load-more passes false, while refresh below passes true.
                mvpPresenter.getDynamicCommentDetail(data,false)
            }
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                mvpPresenter.getDynamicCommentDetail(data,true)
            }
        })

        // The header has to exist before it is added to the wrapper below.
        initHeadView()
        adapter=  HeaderAndFooterWrapper<Any>(DynamicCommentAdapter(mContext,mvpPresenter))

       (adapter as HeaderAndFooterWrapper<*>).addHeaderView(head)

        rv_content.adapter = adapter
        rv_content.layoutManager = LinearLayoutManager(mContext)

    }

    private fun initHeadView(){
        head=View.inflate(mContext,R.layout.comment_detail_head, null)
        // With no area, the location row is hidden rather than left blank.
        if(ObjectUtil.isNullOrEmpty(data.area)){
            head.findViewById<TextView>(R.id.tv_location).visibility=View.GONE
        }else{
            head.findViewById<TextView>(R.id.tv_location).visibility=View.VISIBLE
            head.findViewById<TextView>(R.id.tv_location).text=data.area
        }
        // Shows a loading drawable while the avatar downloads and a default avatar if it fails.
        Glide.with(mContext).load(data.avatar).apply(RequestOptions().placeholder(R.drawable.loading).error(R.mipmap.wode_touxiang)).into(head.cti_head)

        if(ObjectUtil.isNullOrEmpty(data.img)){
            head.iv_img.visibility=View.GONE
        }else{
            head.iv_img.visibility=View.VISIBLE
            Glide.with(mContext).load(data.img).into(head.iv_img)
        }
        // A null or empty user name is shown as "未知用户".
        head.tv_name.text=data.user_name.let { if(it.isNullOrEmpty()) "未知用户" else it }
        head.tv_time.text = data.create_time
        head.tv_content.text = data.content

        // Only the post's owner, as flagged by isme, sees the delete icon.
        head.iv_delete.visibility=if(isme) View.VISIBLE else View.GONE
        head.iv_delete.setOnClickListener { delDynamic(data) }

    }


    // Asks for confirmation first, and only the positive button calls the presenter's delDynamic.
    private fun delDynamic(bean: ExamCircleDynamicBean){
        CommonDialog.Builder(mContext)
                .setContent("您确定要删除该帖子吗？")
                .setPositiveButton("确定",object :IDialog.OnClickListener{
                    override fun onClick(dialog: IDialog) {
                        mvpPresenter.delDynamic(bean)
                        dialog.dismiss()
                    }

                })
                .setNegativeButton("取消",DismissClickListener.instance)
                .setCancelableOutSide(true).setCancelable(true)
                .show()
    }

    // It holds no state, so every cancel button shares the single instance.
    private class DismissClickListener : IDialog.OnClickListener {
        override fun onClick(dialog: IDialog) {
            dialog.dismiss()
        }

        companion object {
            val instance = DismissClickListener()
        }
    }

    fun refreshNoMore(is_show: Boolean){
        // Forwards the flag to the refresh layout's no-more-data state, which controls further
        // load-more.
        refresh.setNoMoreData(is_show)
    }

    fun sendCommentResult(){
        // Clears the input, drops focus and hides the keyboard, shows a notice that the comment
        // awaits review, and then reloads the list from the start.
        et_comment.text.clear()
        et_comment.clearFocus()
        KeyboardUtils.hideSoftInput(et_comment)
        Toast("评论成功，请耐心等待审核")
        initData()
    }
}
