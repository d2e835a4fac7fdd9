/*
 * Binds TopicSheetActivity's six view fields by id under a root view, and sends clicks on the back
 * button to the activity's onClick. Only that button gets a listener, so it is the only view kept
 * for unbind to detach. unbind clears every bound field and may run once.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.xinxinghua.R;

public class TopicSheetActivity_ViewBinding implements Unbinder {
  private TopicSheetActivity target;

  /**
   * Kept so unbind can remove the listener set on the back button.
   */
  private View ivBackClickView;

  @UiThread
  public TopicSheetActivity_ViewBinding(TopicSheetActivity target) {
    // Lookups are rooted at the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicSheetActivity_ViewBinding(final TopicSheetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back_left, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Clicks that arrive before the listener re-enables itself on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSheet = Utils.findRequiredViewAsType(source, R.id.rv_sheet, "field 'rvSheet'", RecyclerView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    // Each lookup throws if the id is absent from the layout or the view is not of the given type.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicSheetActivity target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvSheet = null;
    target.actionBar = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;

    // Detaching the listener removes the view's reference back to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
