/*
 * Wires PaperDetailActivity's fields and click handler to views found under a root view. The
 * constructor looks up each required view by id and stores it in the matching activity field. It
 * also attaches debouncing click listeners to the practice, exam and back views, all forwarding to
 * onViewClicked. unbind reverses this: it nulls the activity fields, removes the three listeners
 * and then refuses a second call.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.NonScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaperDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private PaperDetailActivity target;

    /**
     * Kept only so that unbind can detach the listeners.
     */
    private View tvPracticeModeView;
    private View tvExamModeView;
    private View ivBackLeftView;

    @UiThread
    public PaperDetailActivity_ViewBinding(PaperDetailActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaperDetailActivity_ViewBinding(final PaperDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type, instead of leaving the field null.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NonScrollListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_practice_mode, "field 'tvPracticeMode' and method 'onViewClicked'");
        target.tvPracticeMode = Utils.castView(view, R.id.tv_practice_mode, "field 'tvPracticeMode'", TextView.class);
        tvPracticeModeView = view;
        // The debouncing listener ignores a second click that comes before the first has been
        // handled, so a fast double tap starts the topic screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exam_mode, "field 'tvExamMode' and method 'onViewClicked'");
        target.tvExamMode = Utils.castView(view, R.id.tv_exam_mode, "field 'tvExamMode'", TextView.class);
        tvExamModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // The back view is bound for its click only; no activity field receives it.
        view = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left, "method 'onViewClicked'");
        ivBackLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaperDetailActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvName = null;
        target.tvYear = null;
        target.tvType = null;
        target.tvScore = null;
        target.tvTime = null;
        target.tvNumber = null;
        target.listView = null;
        target.scrollView = null;
        target.refresh = null;
        target.tvPracticeMode = null;
        target.tvExamMode = null;
        target.llBottom = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        tvPracticeModeView.setOnClickListener(null);
        tvPracticeModeView = null;
        tvExamModeView.setOnClickListener(null);
        tvExamModeView = null;
        ivBackLeftView.setOnClickListener(null);
        ivBackLeftView = null;
    }
}
