/*
 * Binds the five statistic views of a StatViewHolder, a progress bar and four text views, from the
 * item's root view into the holder, and releases them on unbind. The constructor must run before
 * the holder's fields are read, and unbind may be called only once.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

public class TopicResultAdapter$StatViewHolder_ViewBinding implements Unbinder {
  private TopicResultAdapter.StatViewHolder target;

  @UiThread
  public TopicResultAdapter$StatViewHolder_ViewBinding(TopicResultAdapter.StatViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    target.tvWorng = Utils.findRequiredViewAsType(source, R.id.tv_worng, "field 'tvWorng'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicResultAdapter.StatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tvTotal = null;
    target.tvCorrect = null;
    target.tvWorng = null;
    target.tvTime = null;
  }
}
