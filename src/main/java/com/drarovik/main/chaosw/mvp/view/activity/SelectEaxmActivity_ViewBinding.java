/*
 * Binds the exam picker's list, confirm button, empty-tip text and empty container to an
 * activity's fields. It also sets one debounced click listener on each of the button and the tip
 * text. Both listeners call the same onViewClicked, which tells the taps apart by view id. unbind
 * nulls the fields and removes both listeners, and it throws if called a second time.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;

public class SelectEaxmActivity_ViewBinding implements Unbinder {
  private SelectEaxmActivity target;

  private View btnOkView;

  private View tvEmptyTipView;

  @UiThread
  public SelectEaxmActivity_ViewBinding(SelectEaxmActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEaxmActivity_ViewBinding(final SelectEaxmActivity target, View source) {
    this.target = target;

    View view;
    target.rvTest = Utils.findRequiredViewAsType(source, R.id.rv_test, "field 'rvTest'", RecyclerView.class);
    // The same looked-up view both fills the field and receives the listener. The description
    // names both uses for ButterKnife's error message.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty_tip, "field 'tvEmptyTip' and method 'onViewClicked'");
    target.tvEmptyTip = Utils.castView(view, R.id.tv_empty_tip, "field 'tvEmptyTip'", TextView.class);
    tvEmptyTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // emptyRootview is bound as a plain View with no cast, because the activity only changes its
    // visibility.
    target.emptyRootview = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyRootview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEaxmActivity target = this.target;
    // target is cleared first, so a repeated unbind call is rejected instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTest = null;
    target.btnOk = null;
    target.tvEmptyTip = null;
    target.emptyRootview = null;

    // The listener views are held separately from the fields because they must be detached even
    // after the fields are nulled.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tvEmptyTipView.setOnClickListener(null);
    tvEmptyTipView = null;
  }
}
