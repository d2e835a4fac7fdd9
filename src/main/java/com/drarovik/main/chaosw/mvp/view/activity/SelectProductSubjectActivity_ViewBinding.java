/*
 * Binds SelectProductSubjectActivity's action bar, RecyclerView and refresh layout fields. It also
 * sets a debounced click listener on the back-left icon that calls onViewClicked. unbind nulls
 * those fields and detaches the listener, and it throws on a second call. Lookups throw if a
 * required view is absent or has the wrong type.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectProductSubjectActivity_ViewBinding implements Unbinder {
  private SelectProductSubjectActivity target;

  private View ivBackLeftView;

  @UiThread
  public SelectProductSubjectActivity_ViewBinding(SelectProductSubjectActivity target) {
    // Searches the activity's decor view, which holds the content only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductSubjectActivity_ViewBinding(final SelectProductSubjectActivity target,
      View source) {
    this.target = target;

    View view;
    // The action bar id is read from the imported chaosw R class. The remaining ids are fully
    // qualified from the xinxinghua R class.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    target.rvContent = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.rv_content,
        "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.refresh,
        "field 'refresh'", SmartRefreshLayout.class);
    // The back-left icon is not stored on the activity, only here, so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left,
        "method 'onViewClicked'");
    ivBackLeftView = view;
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
    SelectProductSubjectActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.rvContent = null;
    target.refresh = null;

    // Removing the listener stops the icon from keeping the activity reachable through the
    // anonymous listener.
    ivBackLeftView.setOnClickListener(null);
    ivBackLeftView = null;
  }
}
