/*
 * Shows the user's orders for one order key (mParam1) in a RecyclerView inside a pull-to-refresh
 * layout. The key comes from the arguments through newInstance and onCreate, and is passed to
 * every presenter request and to both row delegates. initView sets up the list and hands adapter
 * creation to the presenter. createAdapter2 builds a multi-type adapter inside an EmptyWrapper,
 * which refreshAdapter later notifies, so createAdapter2 must run before the first refreshAdapter.
 * The first lazy load and pull-to-refresh request with true, load-more requests with false, and
 * refreshAdapter ends both spinners.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.mvp.model.Order;
import com.drarovik.main.chaosw.mvp.presenter.MyOrderPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyOrderCourseAdapter;
import com.drarovik.main.chaosw.mvp.view.adapter.MyOrderQuestionAdapter;
import com.drarovik.main.chaosw.mvp.view.iview.IMyOrderView;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

/**
 * 我的订单fragment
 */
public class MyOrderFragment extends MvpFragment<MyOrderPresenter> implements IMyOrderView, OnRefreshLoadMoreListener {

    /**
     * Bundle key that newInstance writes the order key under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Stays null when the fragment was built without arguments; it is then passed on as null to
     * the presenter and the delegates.
     */
    private String mParam1;

    //多个条目同时创建
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * Null until createAdapter2 runs, so calling refreshAdapter before that throws a
     * NullPointerException.
     */
    private EmptyWrapper emptyWrapper;
    private MyOrderCourseAdapter myOrderCourseAdapter;
    private MyOrderQuestionAdapter myOrderQuestionAdapter;

    public MyOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MyOrderFragment.
     */
    public static MyOrderFragment newInstance(String param1) {
        // The key travels in the arguments Bundle rather than the constructor, because the system
        // recreates fragments through the empty constructor and restores only the arguments.
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made through the public constructor has no arguments, so the key is left
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * The first load passes true, the same flag a pull-to-refresh uses.
     */
    @Override
    protected void lazyLoad() {
        //加载数据
        mvpPresenter.request(mParam1, true);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The list gets its layout manager and divider here; the adapter itself is created by the
        // presenter from the order key.
        intRecyclerView();
        //初始化适配器
        mvpPresenter.intAdapter(mParam1);
        //初始化点击事件
        inEvent();
    }

    /**
     * 初始化列表
     */
    private void intRecyclerView() {
        // One listener handles both refresh and load-more for this layout.
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);

        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.question_bank_item_divider));

        rv.addItemDecoration(divider);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    /**
     * 初始化点击事件
     */
    private void inEvent() {

    }

    /**
     * false, against true in onRefresh and lazyLoad, tells the presenter which kind of load this
     * is.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载数据,加载更多
        mvpPresenter.request(mParam1, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //加载数据,刷新
        mvpPresenter.request(mParam1, true);

    }

    @Override
    public void refreshAdapter() {
        // The wrapper is notified rather than the inner adapter, so the choice between rows and
        // the empty view is redone too.
        emptyWrapper.notifyDataSetChanged();

        // Both spinners are stopped because the same callback ends a refresh and a load-more
        // alike.
        smartrefreshlayout.finishLoadMore();
        smartrefreshlayout.finishRefresh();
    }

    @Override
    public void createAdapter1(ArrayList<String> data) {

    }

    /**
     * The multi-type adapter is built over the order list handed in by the presenter.
     */
    @Override
    public void createAdapter2(ArrayList<Order> data) {
        //1.多类型条目的适配器
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), data);

        //2.两个条目视图
        myOrderCourseAdapter = new MyOrderCourseAdapter(mParam1, getContext(), mvpPresenter);
        myOrderQuestionAdapter = new MyOrderQuestionAdapter(mParam1, getContext(), mvpPresenter);
        // Both delegates are registered, and for each Order the adapter uses the one that reports
        // it handles that item.
        multiItemTypeAdapter.addItemViewDelegate(myOrderCourseAdapter);
        multiItemTypeAdapter.addItemViewDelegate(myOrderQuestionAdapter);

        emptyWrapper = new EmptyWrapper<>(multiItemTypeAdapter);
        // Shown in place of rows when the order list is empty.
        emptyWrapper.setEmptyView(setEmptyView("暂无订单数据", R.drawable.wudingdandatu));

        rv.setAdapter(emptyWrapper);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartrefreshlayout;
    }
}
