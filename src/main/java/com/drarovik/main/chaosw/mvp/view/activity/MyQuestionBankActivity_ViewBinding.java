/*
 * Connects MyQuestionBankActivity's six view fields to their views and routes clicks on the back
 * icon to onViewClicked. The default constructor searches the window decor view. The back view is
 * kept in a field so unbind can remove its click listener. unbind also nulls the fields and may
 * run only once.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleProgress;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyQuestionBankActivity_ViewBinding implements Unbinder {
  private MyQuestionBankActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View ivBackLeft;

  @UiThread
  public MyQuestionBankActivity_ViewBinding(MyQuestionBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionBankActivity_ViewBinding(final MyQuestionBankActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgress.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_question, "field 'rvQuestion'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left, "method 'onViewClicked'");
    ivBackLeft = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws.
    this.target = null;

    target.actionBar = null;
    target.progress = null;
    target.tvCorrect = null;
    target.tvTotal = null;
    target.rvQuestion = null;
    target.refresh = null;

    // Removing the listener stops the back view from keeping the activity reachable through the
    // click callback.
    ivBackLeft.setOnClickListener(null);
    ivBackLeft = null;
  }
}
