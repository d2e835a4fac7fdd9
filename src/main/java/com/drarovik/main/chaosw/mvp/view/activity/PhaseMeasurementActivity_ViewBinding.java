/*
 * Binds PhaseMeasurementActivity's fields to views under a root view and routes clicks on the
 * subject row, start button and back view to onClick through debouncing listeners. unbind clears
 * those fields and listeners once; a second call throws IllegalStateException.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class PhaseMeasurementActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private PhaseMeasurementActivity target;

    private View sptvSubjectView;
    private View btnStartView;
    private View ivBackLeftView;

    @UiThread
    public PhaseMeasurementActivity_ViewBinding(PhaseMeasurementActivity target) {
        // Searches from the decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhaseMeasurementActivity_ViewBinding(final PhaseMeasurementActivity target, View source) {
        this.target = target;

        View view;
        // The subject row is both a field and a click source; the view is kept so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.sptv_subject, "field 'sptvSubject' and method 'onClick'");
        target.sptvSubject = Utils.castView(view, R.id.sptv_subject, "field 'sptvSubject'", SuperTextView.class);
        sptvSubjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
        // Throws if the id is missing or the view has a different type.
        target.rvContent = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", SuperButton.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back view only gets a listener; no field stores it.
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
        PhaseMeasurementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sptvSubject = null;
        target.mb = null;
        target.rvContent = null;
        target.btnStart = null;

        // Detaching the listeners drops their references to the activity.
        sptvSubjectView.setOnClickListener(null);
        sptvSubjectView = null;
        btnStartView.setOnClickListener(null);
        btnStartView = null;
        ivBackLeftView.setOnClickListener(null);
        ivBackLeftView = null;
    }
}
