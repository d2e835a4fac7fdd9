/*
 * Builds a list fragment whose only state is a flag passed in through its arguments. startAction
 * stores the flag under "type", and initView reads it back. No presenter is created, and lazy
 * loading does nothing.
 */
package com.drarovik.main.chaosw.mvp.view.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.drarovik.main.chaosw.R
import com.drarovik.main.chaosw.base.BaseEmptyAdapter
import com.drarovik.main.chaosw.base.MvpFragment
import com.drarovik.main.chaosw.mvp.presenter.DynamicListPresenter

class DynamicListFragment : MvpFragment<DynamicListPresenter>() {
    private var isme = false
    companion object {
        /**
         * The flag must go through arguments so that initView can read it after the fragment is
         * created.
         */
        fun startAction(isme: Boolean): Fragment = DynamicListFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("type", isme)
            arguments = bundle
        }
    }
    private var mAdapter: BaseEmptyAdapter<Any>? =null
    override fun setLayout(): Int {
        return R.layout.fragment_directory
    }

    override fun lazyLoad() {
    }

    override fun createPresenter(): DynamicListPresenter? {
        return null
    }

    override fun initView(savedInstanceState: Bundle?, rootView: View?) {
        // Without arguments, isme keeps its default of false.
        arguments?.let {
            isme = it.getBoolean("type")
        }
    }

}
