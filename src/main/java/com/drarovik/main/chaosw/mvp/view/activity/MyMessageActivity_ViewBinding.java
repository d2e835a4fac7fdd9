/*
 * Binds MyMessageActivity's view fields by id and sends clicks from four views to its one
 * onViewClicked method through debounced listeners. tv_back_right gets a listener but no field, so
 * the tvBackRightView reference kept here is the only handle on it. unbind first nulls the target
 * fields and then detaches all four listeners through the stored view references, and it may run
 * only once.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMessageActivity_ViewBinding implements Unbinder {
  private MyMessageActivity target;

  /**
   * These four references exist so unbind can still reach the clickable views after the target
   * fields are nulled.
   */
  private View cbAllselectView;

  private View btCheckView;

  private View btDeleteView;

  private View tvBackRightView;

  @UiThread
  public MyMessageActivity_ViewBinding(MyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", MyActionBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The checkbox's click is routed to onViewClicked like a button's, so the activity, not the
    // checkbox, decides its checked state.
    view = Utils.findRequiredView(source, R.id.cb_allselect, "field 'cbAllselect' and method 'onViewClicked'");
    target.cbAllselect = Utils.castView(view, R.id.cb_allselect, "field 'cbAllselect'", CheckBox.class);
    cbAllselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_check, "field 'btCheck' and method 'onViewClicked'");
    target.btCheck = Utils.castView(view, R.id.bt_check, "field 'btCheck'", TextView.class);
    btCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.bt_delete, "field 'btDelete'", TextView.class);
    btDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The description names only the method, because this view is wired for clicks and never
    // stored on the activity; it reaches onViewClicked as p0.
    view = Utils.findRequiredView(source, R.id.tv_back_right, "method 'onViewClicked'");
    tvBackRightView = view;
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
    MyMessageActivity target = this.target;
    // A second unbind throws here instead of acting on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.rvContent = null;
    target.refresh = null;
    target.cbAllselect = null;
    target.btCheck = null;
    target.btDelete = null;
    target.llBottom = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped, leaving no path from these views back to the activity.
    cbAllselectView.setOnClickListener(null);
    cbAllselectView = null;
    btCheckView.setOnClickListener(null);
    btCheckView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
    tvBackRightView.setOnClickListener(null);
    tvBackRightView = null;
  }
}
