/*
 * Shows a list of exam categories loaded by SelectExamPresenter and lets the user pick one. The
 * choice is saved through UserDaoHelper and MainActivity is opened. The adapter is built over the
 * presenter's data list. The presenter calls back into refreshAdapter, which redraws the list and
 * toggles between the list and an empty view. Tapping the empty view's tip text repeats the
 * request. Confirming without a selection only shows a toast.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.SelectExamPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.SuperTestAdapter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

public class SelectEaxmActivity extends MvpActivity<SelectExamPresenter> implements BaseView {

  @BindView(R.id.rv_test) RecyclerView rvTest;
  @BindView(R.id.btn_ok) SuperButton btnOk;
  @BindView(R.id.tv_empty_tip) TextView tvEmptyTip;
  @BindView(R.id.empty_view) View emptyRootview;

  SuperTestAdapter adapter;

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    // The empty view doubles as a retry control, since tapping this text runs initData again.
    tvEmptyTip.setText("重新加载");
    // The empty view stays hidden until the first refreshAdapter decides between the list and the
    // empty view.
    emptyRootview.setVisibility(View.GONE);
    // refreshAdapter only calls notifyDataSetChanged and never passes new data. The rows therefore
    // come from the list object handed over here.
    adapter = new SuperTestAdapter(mContext, mvpPresenter.data, false);
    rvTest.setLayoutManager(new LinearLayoutManager(mContext));
    rvTest.setAdapter(adapter);

    initData();
  }

  private void initData() {
    mvpPresenter.request();
  }

  @Override public void refreshAdapter() {
    super.refreshAdapter();
    adapter.notifyDataSetChanged();

    // With a size of 0 the empty view is shown and the RecyclerView is hidden. With a size of 3 it
    // is the other way round.
    emptyRootview.setVisibility(adapter.getSize() > 0?View.GONE:View.VISIBLE);
    rvTest.setVisibility(adapter.getSize() > 0?View.VISIBLE:View.GONE);
  }

  @Override protected boolean isCheckLogin() {
    return false;
  }

  @Override protected SelectExamPresenter createPresenter() {
    return new SelectExamPresenter(this);
  }

  @Override protected int setLayout() {
    return R.layout.activity_guide;
  }

  @OnClick({ R.id.btn_ok, R.id.tv_empty_tip }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_empty_tip:
        initData();
        break;

      case R.id.btn_ok:
        // If no category has been checked, the user is asked to choose one, and nothing is saved
        // and no navigation happens.
        if (ObjectUtil.isNullOrEmpty(adapter.checkId)) {
          AppToast.showToast("请选择考试类别");
          return;
        }

        // The selection is stored before navigating, so MainActivity starts after the exam choice
        // has been saved.
        UserDaoHelper.savaExam(adapter.checkId, adapter.checkName);
        next();
        break;
    }
  }

  private void next() {
    // finish removes this screen, so pressing Back from MainActivity does not return to the exam
    // picker.
    MainActivity.startAction(mContext, 1);
    finish();
  }

  public static void startAction(Context context) {
    Intent intent = new Intent(context, SelectEaxmActivity.class);
    context.startActivity(intent);
  }
}
