/*
 * Binds CouponsFragment's four view fields to the views with ids tv_nuber, ll_nuber, rv and
 * smartrefreshlayout inside the given view, and fails if any of them is missing or has the wrong
 * type. unbind nulls those fields and the target reference, so the fragment stops holding the
 * views, and a second call throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponsFragment_ViewBinding implements Unbinder {
  private CouponsFragment target;

  @UiThread
  public CouponsFragment_ViewBinding(CouponsFragment target, View source) {
    this.target = target;

    target.tvNuber = Utils.findRequiredViewAsType(source, R.id.tv_nuber, "field 'tvNuber'", TextView.class);
    target.llNber = Utils.findRequiredViewAsType(source, R.id.ll_nuber, "field 'llNber'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNuber = null;
    target.llNber = null;
    target.rv = null;
    target.smartrefreshlayout = null;
  }
}
