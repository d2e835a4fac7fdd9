/*
 * Wires a ReviewHistoryActivity to its layout by filling its tab layout and view pager fields and
 * sending taps on the back icon to the activity's onClick, then undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set. ButterKnife's required lookups throw if a view is missing or has the wrong
 * type. unbind may be called once only.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class ReviewHistoryActivity_ViewBinding implements Unbinder {
  private ReviewHistoryActivity target;

  private View ivBackView;

  @UiThread
  public ReviewHistoryActivity_ViewBinding(ReviewHistoryActivity target) {
    // Delegates with the whole window as the search root, so any view in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewHistoryActivity_ViewBinding(final ReviewHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tablayout'", TabLayout.class);
    // This id comes from the xinxinghua R class, while the tab id comes from the chaosw R class
    // imported above.
    target.viewPager = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.viewpager,
        "field 'viewPager'", ViewPager.class);
    // The back icon gets no field of its own. It is kept only in ivBackView so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewHistoryActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewPager = null;

    // Clearing the listener drops the anonymous class's captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
