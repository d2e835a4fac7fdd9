/*
 * Binds BoughtDirectoryFragment's RecyclerView and RelativeLayout fields to the views with ids
 * rc_course and rl inside the given view, and fails if either is missing or has the wrong type.
 * unbind clears both fields and the target, so a second call throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class BoughtDirectoryFragment_ViewBinding implements Unbinder {
  private BoughtDirectoryFragment target;

  @UiThread
  public BoughtDirectoryFragment_ViewBinding(BoughtDirectoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_course, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.relativeLayout = null;
  }
}
