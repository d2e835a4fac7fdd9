/*
 * Binds the course details screen's views into the fields of a CourseDetailsActivity, looking up
 * each view by resource id under a root view and checking its type. It also attaches debounced
 * click listeners to the three radio buttons, and each one forwards to the activity's onClick.
 * unbind reverses all of this by clearing every bound field and removing the three listeners. It
 * works only once, and a second call throws.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null also marks the binding as
     * already cleared.
     */
    private CourseDetailsActivity target;

    /**
     * Keeps each clickable view so unbind can detach its listener.
     */
    private View rbDetailsView;

    private View rbDirectoryView;

    private View rbEvaluationView;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole window.
     * The activity's content view must already be set when this runs.
     */
    @UiThread
    public CourseDetailsActivity_ViewBinding(CourseDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the target's fields from views under source. Each lookup throws if the id is not found
     * or the view has another type, and the quoted description names the field in that error.
     */
    @UiThread
    public CourseDetailsActivity_ViewBinding(final CourseDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJZVideoPlayerStandard.class);
        // Unlike the other lookups, this id comes from the com.drarovik.main.xinxinghua R class
        // rather than the app's own R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.ll_teacher = Utils
                .findRequiredViewAsType(source, R.id.ll_teacher, "field 'll_teacher'", LinearLayout.class);
        target.rc_teacher = Utils
                .findRequiredViewAsType(source, R.id.rc_teacher, "field 'rc_teacher'", RecyclerView.class);
        // Each radio button is first fetched as a plain View. The same reference can then be cast
        // into the field and also kept in rbDetailsView and the like for listener removal.
        view = Utils.findRequiredView(source, R.id.rb_details, "field 'rbDetails' and method 'onClick'");
        target.rbDetails = Utils.castView(view, R.id.rb_details, "field 'rbDetails'", RadioButton.class);
        rbDetailsView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so a rapid double tap reaches onClick once. All three buttons call the same
        // target.onClick, which has to tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_directory, "field 'rbDirectory' and method 'onClick'");
        target.rbDirectory = Utils.castView(view, R.id.rb_directory, "field 'rbDirectory'", RadioButton.class);
        rbDirectoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_evaluation, "field 'rbEvaluation' and method 'onClick'");
        target.rbEvaluation = Utils.castView(view, R.id.rb_evaluation, "field 'rbEvaluation'", RadioButton.class);
        rbEvaluationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views are bound as fields only, with no listeners attached here.
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", RecyclerScrollView.class);
        target.smartrefreshlayout = Utils
                .findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
        target.llApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
        target.llSujiect = Utils.findRequiredViewAsType(source, R.id.ll_sujiect, "field 'llSujiect'", LinearLayout.class);
        target.TvSujiect = Utils.findRequiredViewAsType(source, R.id.tv_sujiect, "field 'TvSujiect'", TextView.class);
        target.tv_line = Utils
                .findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'imageButton'", ImageView.class);
        target.relativeLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'relativeLayoutBack'", RelativeLayout.class);
        target.mLog = Utils.findRequiredViewAsType(source, R.id.log, "field 'mLog'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so the fields can still be cleared after this.target is
        // set to null.
        CourseDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the field clears makes any later unbind call hit the exception
        // above.
        this.target = null;

        target.videoplayer = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvShare = null;
        target.ll_teacher = null;
        target.rc_teacher = null;
        target.rbDetails = null;
        target.rbDirectory = null;
        target.rbEvaluation = null;
        target.rg = null;
        target.fl = null;
        target.scrollview = null;
        target.smartrefreshlayout = null;
        target.llServer = null;
        target.llApply = null;
        target.llSujiect = null;
        target.TvSujiect = null;
        target.tv_line = null;
        target.imageButton = null;
        target.relativeLayoutBack = null;
        target.mLog = null;

        // Listeners are detached through the kept views, because target.rbDetails and the other
        // radio button fields were already set to null above.
        rbDetailsView.setOnClickListener(null);
        rbDetailsView = null;
        rbDirectoryView.setOnClickListener(null);
        rbDirectoryView = null;
        rbEvaluationView.setOnClickListener(null);
        rbEvaluationView = null;
    }
}
