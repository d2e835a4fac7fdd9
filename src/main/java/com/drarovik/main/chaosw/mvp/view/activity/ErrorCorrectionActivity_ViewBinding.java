/*
 * Binds ErrorCorrectionActivity's annotated fields by looking up each resource id under a root
 * view, by default the window's decor view. unbind clears them all. No listeners are attached
 * here, because the activity sets its own in initEvent.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class ErrorCorrectionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private ErrorCorrectionActivity target;

    @UiThread
    public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target) {
        // Searches the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorCorrectionActivity_ViewBinding(ErrorCorrectionActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the root or the view has another type, and
        // the quoted text names the field in that error.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", MyActionBar.class);
        // Uses findRequiredView without a type check because ivBack is declared as a plain View.
        // Its id comes from the com.drarovik.main.xinxinghua R class.
        target.ivBack = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left, "field 'ivBack'");
        target.rbTypos = Utils.findRequiredViewAsType(source, R.id.rb_typos, "field 'rbTypos'", RadioButton.class);
        target.rbAnswer = Utils.findRequiredViewAsType(source, R.id.rb_answer, "field 'rbAnswer'", RadioButton.class);
        target.rbAnaly = Utils.findRequiredViewAsType(source, R.id.rb_analy, "field 'rbAnaly'", RadioButton.class);
        target.rbTitle = Utils.findRequiredViewAsType(source, R.id.rb_title, "field 'rbTitle'", RadioButton.class);
        target.rbImg = Utils.findRequiredViewAsType(source, R.id.rb_img, "field 'rbImg'", RadioButton.class);
        target.rbRests = Utils.findRequiredViewAsType(source, R.id.rb_rests, "field 'rbRests'", RadioButton.class);
        target.rgErr = Utils.findRequiredViewAsType(source, R.id.rg_err, "field 'rgErr'", RadioGroup.class);
        target.etContent = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.et_content, "field 'etContent'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.rv_images, "field 'rvImages'", RecyclerView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", SuperButton.class);
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled, and the null check
        // stops a second unbind.
        ErrorCorrectionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionbar = null;
        target.ivBack = null;
        target.rbTypos = null;
        target.rbAnswer = null;
        target.rbAnaly = null;
        target.rbTitle = null;
        target.rbImg = null;
        target.rbRests = null;
        target.rgErr = null;
        target.etContent = null;
        target.tvNumber = null;
        target.rvImages = null;
        target.tvSure = null;
        target.rootview = null;
    }
}
