/*
 * Looks up the sheet RecyclerView inside a SheetViewHolder's item view, assigns it to the holder's
 * field, and nulls it again when unbind is called.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class TopicResultAdapter$SheetViewHolder_ViewBinding implements Unbinder {
  private TopicResultAdapter.SheetViewHolder target;

  @UiThread
  public TopicResultAdapter$SheetViewHolder_ViewBinding(TopicResultAdapter.SheetViewHolder target,
      View source) {
    this.target = target;

    target.rvSheet = Utils.findRequiredViewAsType(source, R.id.rv_sheet, "field 'rvSheet'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.SheetViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared target
    // before nulling the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSheet = null;
  }
}
