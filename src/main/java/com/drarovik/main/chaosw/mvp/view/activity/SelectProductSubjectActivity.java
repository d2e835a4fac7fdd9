/*
 * Lists the subjects of a product package passed in by startAction, along with a flag for direct
 * purchase. Both onInvoke and a pull-down refresh ask SelectProductSubjectPresenter for the
 * package's subjects by package id and exam id. The adapter is built over the presenter's data
 * list together with the package and the flag. When the presenter calls refreshAdapter, the
 * refresh indicator is stopped and the list is redrawn. Load-more is turned off, so there is no
 * paging.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.SelectProductSubjectPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.SelectProductSubjectAdapter;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.drarovik.main.xinxinghua.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SelectProductSubjectActivity extends MvpActivity<SelectProductSubjectPresenter>
    implements BaseView, OnRefreshListener {

  @BindView(R.id.action_bar) MyActionBar actionBar;
  @BindView(R.id.rv_content) RecyclerView rvContent;
  @BindView(R.id.refresh) SmartRefreshLayout refresh;

  private SelectProductSubjectAdapter mAdapter;

  private ProductInfoBean pack;
  private boolean buy;//是否直接购买

  /**
   * The keys "package" and "buy" must match those read back in initView.
   */
  public static void startAction(Context context, ProductInfoBean pack, boolean buy) {
    Intent intent = new Intent(context, SelectProductSubjectActivity.class);
    intent.putExtra("package", pack);
    intent.putExtra("buy", buy);

    context.startActivity(intent);
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    pack = (ProductInfoBean) getIntent().getSerializableExtra("package");
    // A missing extra is replaced by an empty bean, so the later pack.getId() and pack.exam_id
    // calls do not fail on null. The request then uses that bean's default values.
    if (pack == null) pack = new ProductInfoBean();

    // If the flag was not passed, it is false, which means no direct purchase.
    buy = getIntent().getBooleanExtra("buy", false);
    initEvent();
  }

  /**
   * Sends the same request as onRefresh, so the initial load and a pull-down refresh fetch
   * identical data.
   */
  @Override protected void onInvoke() {
    getMvpPresenter().getPackageSubject(pack.getId(), pack.exam_id);
  }

  private void initEvent() {
    // The package and the buy flag are passed to the adapter as well as the presenter's list.
    mAdapter =
        new SelectProductSubjectAdapter(mContext, getMvpPresenter().data,
            pack, buy);
    rvContent.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
    rvContent.setLayoutManager(new LinearLayoutManager(mContext));
    rvContent.setAdapter(mAdapter);

    refresh.setOnRefreshListener(this);
    // Only pull-down refresh is enabled, because the whole subject list arrives in a single
    // request.
    refresh.setEnableLoadMore(false);
  }

  @Override public void refreshAdapter() {
    super.refreshAdapter();
    // Stopping the indicator here covers both the initial load and a user pull, since both end in
    // this callback.
    refresh.finishRefresh();
    mAdapter.notifyDataSetChanged();
  }

  @Override public boolean isCheckLogin() {
    return false;
  }

  @Override protected SelectProductSubjectPresenter createPresenter() {
    return new SelectProductSubjectPresenter(this);
  }

  @Override protected int setLayout() {
    // The layout comes from the chaosw R class, while the view ids in this class use the imported
    // xinxinghua R class.
    return com.drarovik.main.chaosw.R.layout.activity_select_product_subject;
  }

  /**
   * The back icon is the only clickable view routed here, and it just closes the screen.
   */
  @OnClick({ R.id.iv_back_left }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back_left:
        finish();
        break;
    }
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    getMvpPresenter().getPackageSubject(pack.getId(), pack.exam_id);
  }
}
