/*
 * Wires MeActivity's view fields to the views in a root view and sends clicks on six of them to
 * the activity's single onClick(View). The constructor finds each required view by id, casts it to
 * the field's type and assigns it to the activity. For each clickable view it also keeps its own
 * reference, so that unbind can later detach the listener. unbind undoes all of this and may run
 * only once: target is cleared first, so a second call throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleImageView;

public class MeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind also uses it as the flag that tells whether
   * the bindings were already cleared.
   */
  private MeActivity target;

  /**
   * These View fields hold the clickable views separately from the activity's fields, so unbind
   * can still remove their listeners after it has nulled the activity's references.
   */
  private View rlTxView;

  private View llPhoneView;

  private View llNameView;

  private View llEmalilView;

  private View llPsdView;

  private View rlBackView;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout. The content view must therefore already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(final MeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, using the
    // quoted description in its message. A missing view fails here at bind time rather than later
    // as a null field.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tx, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.rl_tx, "field 'relativeLayout'", RelativeLayout.class);
    rlTxView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until its
    // reset runs on the main thread. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For views without a click handler, a single call performs both the lookup and the checked
    // cast.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onClick'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmalil = Utils.findRequiredViewAsType(source, R.id.tv_emalil, "field 'tvEmalil'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_emalil, "field 'llEmalil' and method 'onClick'");
    target.llEmalil = Utils.castView(view, R.id.ll_emalil, "field 'llEmalil'", LinearLayout.class);
    llEmalilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psd, "field 'llPsd' and method 'onClick'");
    target.llPsd = Utils.castView(view, R.id.ll_psd, "field 'llPsd'", LinearLayout.class);
    llPsdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_test is bound as a plain View, so no cast is applied.
    target.tv_test = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    // target is checked and cleared before any field is nulled, so a repeated unbind fails fast
    // instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.relativeLayout = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.tvName = null;
    target.llName = null;
    target.tvEmalil = null;
    target.llEmalil = null;
    target.llPsd = null;
    target.rl_back = null;
    target.tv_test = null;

    // Removing each listener drops the anonymous listener's hold on target, so the views no longer
    // keep the activity reachable.
    rlTxView.setOnClickListener(null);
    rlTxView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llEmalilView.setOnClickListener(null);
    llEmalilView = null;
    llPsdView.setOnClickListener(null);
    llPsdView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
