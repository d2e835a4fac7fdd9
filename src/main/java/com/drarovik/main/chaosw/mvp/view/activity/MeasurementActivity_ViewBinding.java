/*
 * Wires MeasurementActivity's view fields to the views in a root view and sends clicks on seven
 * views to its single onClick(View), which branches on the view id. Each clickable view is kept in
 * a private field so unbind can detach its listener after the activity's fields are nulled. unbind
 * may run only once: target is cleared first, so a repeated call throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class MeasurementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also marks whether the bindings were already
   * cleared.
   */
  private MeasurementActivity target;

  private View tvExamView;

  private View tvSubjectView;

  private View tvBackRightView;

  private View btnFirstView;

  private View btnQzEvaluationView;

  private View btnJdEvaluationView;

  /**
   * The back arrow has no activity field: it is bound only so that its clicks reach onClick, and
   * this reference is what lets unbind remove that listener.
   */
  private View ivBackLeftView;

  @UiThread
  public MeasurementActivity_ViewBinding(MeasurementActivity target) {
    // Searches the whole window, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeasurementActivity_ViewBinding(final MeasurementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_exam, "field 'tvExam' and method 'onClick'");
    target.tvExam = Utils.castView(view, R.id.tv_exam, "field 'tvExam'", SuperTextView.class);
    tvExamView = view;
    // Butter Knife's debouncing listener ignores further clicks on any debounced view until its
    // reset runs on the main thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onClick'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", SuperTextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For views without a click handler, findRequiredViewAsType does the lookup and the checked
    // cast in one call.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back_right, "field 'tvActionRight' and method 'onClick'");
    target.tvActionRight = Utils.castView(view, R.id.tv_back_right, "field 'tvActionRight'", Button.class);
    tvBackRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from a different R class. It must still exist in the bound layout, or the
    // lookup throws with the quoted description.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_first, "field 'btnFirst' and method 'onClick'");
    target.btnFirst = Utils.castView(view, R.id.btn_first, "field 'btnFirst'", Button.class);
    btnFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qz_evaluation, "field 'btnQzEvaluation' and method 'onClick'");
    target.btnQzEvaluation = Utils.castView(view, R.id.btn_qz_evaluation, "field 'btnQzEvaluation'", Button.class);
    btnQzEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jd_evaluation, "field 'btnJdEvaluation' and method 'onClick'");
    target.btnJdEvaluation = Utils.castView(view, R.id.btn_jd_evaluation, "field 'btnJdEvaluation'", Button.class);
    btnJdEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // Only the method is named in the description, because the view is not stored on the activity.
    view = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left, "method 'onClick'");
    ivBackLeftView = view;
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
    MeasurementActivity target = this.target;
    // target is checked and cleared before anything else, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExam = null;
    target.tvSubject = null;
    target.actionBar = null;
    target.tvActionRight = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.btnFirst = null;
    target.btnQzEvaluation = null;
    target.btnJdEvaluation = null;
    target.llOther = null;

    // Removing every listener, including the back arrow's, drops the anonymous listeners' hold on
    // target so the activity is not kept alive by its views.
    tvExamView.setOnClickListener(null);
    tvExamView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    tvBackRightView.setOnClickListener(null);
    tvBackRightView = null;
    btnFirstView.setOnClickListener(null);
    btnFirstView = null;
    btnQzEvaluationView.setOnClickListener(null);
    btnQzEvaluationView = null;
    btnJdEvaluationView.setOnClickListener(null);
    btnJdEvaluationView = null;
    ivBackLeftView.setOnClickListener(null);
    ivBackLeftView = null;
  }
}
