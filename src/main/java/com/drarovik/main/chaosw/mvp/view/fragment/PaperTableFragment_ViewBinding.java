/*
 * Binds PaperTableFragment's rvContent list and refresh layout by id, and unbind clears both
 * fields.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and the refresh layout of PaperTableFragment.
 */
public class PaperTableFragment_ViewBinding implements Unbinder {
  private PaperTableFragment target;

  @UiThread
  public PaperTableFragment_ViewBinding(PaperTableFragment target, View source) {
    this.target = target;
    // Each lookup throws if the view is missing or has a different type.
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperTableFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // The fields are cleared so the fragment holds no views after unbind.
    target.rvContent = null;
    target.refresh = null;
  }
}
