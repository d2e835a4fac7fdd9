/*
 * Binds the views of the topic screen to fields on a TopicActivity, wires their clicks, and undoes
 * both on unbind. The constructor looks up each view by id under a source view, casts it to the
 * field's type and assigns it to the activity. Nine clickable views also get a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked(View). Those nine
 * views are also kept in this object's own fields, so unbind can still detach their listeners
 * after it has nulled the activity's fields. unbind may be called only once after construction.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CustomViewPager;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; unbind sets it to null, and that is how a
     * second unbind is detected.
     */
    private TopicActivity target;

    /**
     * Kept only so unbind can remove the click listener, because the activity's own reference to
     * the same view is cleared first.
     */
    private View viewIvTopLeft;
    private View viewIbLeft;
    private View viewLlSheet;
    private View viewLlCollection;
    private View viewLlAnalysis;
    private View viewLlSubmit;
    private View viewLlDel;
    private View viewIbRight;
    private View viewSbtnErrorCorrection;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting this description, if the id is
        // absent, so a layout missing any of these ids fails at bind time and not later.
        view = Utils.findRequiredView(source, R.id.iv_top_left, "field 'ivTopLeft' and method 'onViewClicked'");
        // castView checks the found view against ImageButton and throws if the layout declares a
        // different widget type.
        target.ivTopLeft = Utils.castView(view, R.id.iv_top_left, "field 'ivTopLeft'", ImageButton.class);
        viewIvTopLeft = view;
        // All nine listeners pass the clicked view to the same onViewClicked, so that method has
        // to branch on the view's id. The debouncing base class filters rapid repeated taps before
        // they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one call, with the same fail-at-bind
        // rules.
        target.tvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
        target.tvPcontent = Utils.findRequiredViewAsType(source, R.id.tv_pcontent, "field 'tvPcontent'", FullRichText.class);
        target.llShareStem = Utils.findRequiredViewAsType(source, R.id.ll_share_stem, "field 'llShareStem'", LinearLayout.class);
        target.tvOptType = Utils.findRequiredViewAsType(source, R.id.tv_opt_type, "field 'tvOptType'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // The pager id is read from a different package's R class than every other id here, so the
        // lookup succeeds only if the id exists in that resource set.
        target.pager = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.pager, "field 'pager'", CustomViewPager.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'ibLeft' and method 'onViewClicked'");
        target.ibLeft = Utils.castView(view, R.id.ib_left, "field 'ibLeft'", ImageButton.class);
        viewIbLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSheet = Utils.findRequiredViewAsType(source, R.id.tv_sheet, "field 'tvSheet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sheet, "field 'llSheet' and method 'onViewClicked'");
        target.llSheet = Utils.castView(view, R.id.ll_sheet, "field 'llSheet'", LinearLayout.class);
        viewLlSheet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
        target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        viewLlCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_analysis, "field 'llAnalysis' and method 'onViewClicked'");
        target.llAnalysis = Utils.castView(view, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
        viewLlAnalysis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
        target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        viewLlSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_del, "field 'llDel' and method 'onViewClicked'");
        target.llDel = Utils.castView(view, R.id.ll_del, "field 'llDel'", LinearLayout.class);
        viewLlDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_right, "field 'ibRight' and method 'onViewClicked'");
        target.ibRight = Utils.castView(view, R.id.ib_right, "field 'ibRight'", ImageButton.class);
        viewIbRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Stored as a plain View with no cast, so any widget type with this id is accepted.
        target.vDivide = Utils.findRequiredView(source, R.id.v_divide, "field 'vDivide'");
        view = Utils.findRequiredView(source, R.id.sbtn_error_correction, "field 'sbtnErrorCorrection' and method 'onViewClicked'");
        target.sbtnErrorCorrection = Utils.castView(view, R.id.sbtn_error_correction, "field 'sbtnErrorCorrection'", SuperButton.class);
        viewSbtnErrorCorrection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like vDivide, this view is bound without a type check.
        target.ll_headAudio = Utils.findRequiredView(source, R.id.ll_headAudio, "field 'll_headAudio'");
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.sb_bar = Utils.findRequiredViewAsType(source, R.id.sb_bar, "field 'sb_bar'", SeekBar.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    }

    /**
     * CallSuper requires a subclass that overrides unbind to call this version, or these clears
     * would not run.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the remaining clears can still reach
        // the activity.
        TopicActivity target = this.target;
        // A second call finds target already null and throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these view fields sees null.
        target.ivTopLeft = null;
        target.tvTopName = null;
        target.tvPcontent = null;
        target.llShareStem = null;
        target.tvOptType = null;
        target.tvNumber = null;
        target.pager = null;
        target.svContent = null;
        target.ibLeft = null;
        target.tvSheet = null;
        target.llSheet = null;
        target.llCollection = null;
        target.ivCollection = null;
        target.tvCollection = null;
        target.tvAnalysis = null;
        target.llAnalysis = null;
        target.tvSubmit = null;
        target.llSubmit = null;
        target.tvDel = null;
        target.llDel = null;
        target.ibRight = null;
        target.llBottom = null;
        target.vDivide = null;
        target.sbtnErrorCorrection = null;
        target.ll_headAudio = null;
        target.tv_start_time = null;
        target.sb_bar = null;
        target.tv_end_time = null;
        target.iv_play = null;

        // Removing each listener drops the anonymous listener that captured the activity, so these
        // views no longer hold a path to it.
        viewIvTopLeft.setOnClickListener(null);
        viewIvTopLeft = null;
        viewIbLeft.setOnClickListener(null);
        viewIbLeft = null;
        viewLlSheet.setOnClickListener(null);
        viewLlSheet = null;
        viewLlCollection.setOnClickListener(null);
        viewLlCollection = null;
        viewLlAnalysis.setOnClickListener(null);
        viewLlAnalysis = null;
        viewLlSubmit.setOnClickListener(null);
        viewLlSubmit = null;
        viewLlDel.setOnClickListener(null);
        viewLlDel = null;
        viewIbRight.setOnClickListener(null);
        viewIbRight = null;
        viewSbtnErrorCorrection.setOnClickListener(null);
        viewSbtnErrorCorrection = null;
    }
}
