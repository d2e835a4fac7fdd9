/*
 * View contract for a vlayout list. initRecyclerView returns the DelegateAdapter for the given
 * RecyclerView, and each other init method returns one BaseDelegateAdapter section, with initTitle
 * taking a title and a boolean flag.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.drarovik.main.chaosw.base.BaseDelegateAdapter;
import com.drarovik.main.chaosw.base.BaseView;

public interface ITopicResultView extends BaseView {
    DelegateAdapter initRecyclerView(RecyclerView   mRecyclerView);
    BaseDelegateAdapter initTitle(String   mTitle, boolean mMore );
    BaseDelegateAdapter initRankingAdapter();
    BaseDelegateAdapter initStatAdapter();
    BaseDelegateAdapter initSheetAdapter();
    BaseDelegateAdapter initRecommendAdapter();
    BaseDelegateAdapter  initTestcentreAdapter();
}
