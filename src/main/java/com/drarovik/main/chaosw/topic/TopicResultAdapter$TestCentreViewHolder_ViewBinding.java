/*
 * Connects a TestCentreViewHolder's rvTestcentre field to the RecyclerView with that id in the
 * item view, and drops the reference on unbind.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class TopicResultAdapter$TestCentreViewHolder_ViewBinding implements Unbinder {
  private TopicResultAdapter.TestCentreViewHolder target;

  @UiThread
  public TopicResultAdapter$TestCentreViewHolder_ViewBinding(
      TopicResultAdapter.TestCentreViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view with it is not a RecyclerView.
    target.rvTestcentre = Utils.findRequiredViewAsType(source, R.id.rv_testcentre, "field 'rvTestcentre'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.TestCentreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of silently doing nothing.
    this.target = null;

    target.rvTestcentre = null;
  }
}
