/*
 * Connects TopicRecordActivity's bound fields to views found by id under a root view, and routes
 * clicks on six of those views to the activity's onClick. Each lookup is required and throws when
 * the id is missing or the view has another type, so the layout must be set before construction.
 * The views that carry listeners are kept in fields so unbind can detach them. unbind may run only
 * once and nulls every bound field.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.xinxinghua.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private TopicRecordActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View llAllcheckClickView;
  private View btnDelClickView;
  private View tvDelClickView;
  private View ivBackLeftClickView;
  private View tvTitleLeftClickView;
  private View tvTitleRightClickView;

  @UiThread
  public TopicRecordActivity_ViewBinding(TopicRecordActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicRecordActivity_ViewBinding(final TopicRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ivAllcheck = Utils.findRequiredViewAsType(source, R.id.iv_allcheck, "field 'ivAllcheck'", ImageView.class);
    target.tvAllcheck = Utils.findRequiredViewAsType(source, R.id.tv_allcheck, "field 'tvAllcheck'", TextView.class);
    // Found as a plain View first because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_allcheck, "field 'llAllcheck' and method 'onClick'");
    target.llAllcheck = Utils.castView(view, R.id.ll_allcheck, "field 'llAllcheck'", LinearLayout.class);
    llAllcheckClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = Utils.castView(view, R.id.btn_del, "field 'btnDel'", SuperButton.class);
    btnDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    // tv_back_right is stored in the field tvDel; the activity uses it as the delete-mode toggle.
    view = Utils.findRequiredView(source, R.id.tv_back_right, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_back_right, "field 'tvDel'", TextView.class);
    tvDelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the imported R class, the same one the activity's onClick names for its
    // back-button case.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBackLeft' and method 'onClick'");
    target.ivBackLeft = Utils.castView(view, R.id.iv_back_left, "field 'ivBackLeft'", ImageButton.class);
    ivBackLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'", Button.class);
    tvTitleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", Button.class);
    tvTitleRightClickView = view;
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
    TopicRecordActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rvContent = null;
    target.refresh = null;
    target.ivAllcheck = null;
    target.tvAllcheck = null;
    target.llAllcheck = null;
    target.btnDel = null;
    target.llBottom = null;
    target.tvDel = null;
    target.ivBackLeft = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;

    // Removing each listener breaks the reference from the view back to the activity held by the
    // anonymous listener.
    llAllcheckClickView.setOnClickListener(null);
    llAllcheckClickView = null;
    btnDelClickView.setOnClickListener(null);
    btnDelClickView = null;
    tvDelClickView.setOnClickListener(null);
    tvDelClickView = null;
    ivBackLeftClickView.setOnClickListener(null);
    ivBackLeftClickView = null;
    tvTitleLeftClickView.setOnClickListener(null);
    tvTitleLeftClickView = null;
    tvTitleRightClickView.setOnClickListener(null);
    tvTitleRightClickView = null;
  }
}
