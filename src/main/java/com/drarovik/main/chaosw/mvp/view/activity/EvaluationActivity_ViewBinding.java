/*
 * Looks up ten views of an EvaluationActivity by their resource ids, stores them in its fields,
 * and later sets those fields back to null. One constructor searches under the window's decor
 * view. The other takes any root view, so the same lookups can run on an inflated layout. Each
 * lookup fails at once if the id is missing or the view has another type, and the message names
 * the field. unbind may run only once; after it the activity no longer holds these views.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.StarBar;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * Binds the views of EvaluationActivity by id and clears them on unbind.
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private EvaluationActivity target;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Every id in the layout set by setContentView sits under the decor view, so this constructor
    // must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;
    // Butter Knife's required lookup throws IllegalStateException if the id is absent or the view
    // is not of the class given; the quoted string names the field in that message.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", StarBar.class);
    target.ratingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar2'", StarBar.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.etEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'etEvaluation'", ContainsEmojiEditText.class);
    target.tvEtEvaluationNuber = Utils.findRequiredViewAsType(source, R.id.tv_et_evaluation_nuber, "field 'tvEtEvaluationNuber'", TextView.class);
    target.btEvaluation = Utils.findRequiredViewAsType(source, R.id.bt_evaluation, "field 'btEvaluation'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // The target is taken and cleared before the fields are nulled, so a repeat call throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.iv = null;
    target.tv = null;
    target.ratingBar1 = null;
    target.ratingBar2 = null;
    target.textView = null;
    target.relativeLayout = null;
    target.etEvaluation = null;
    target.tvEtEvaluationNuber = null;
    target.btEvaluation = null;
  }
}
