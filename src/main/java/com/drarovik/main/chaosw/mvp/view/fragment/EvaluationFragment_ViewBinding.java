/*
 * Binds EvaluationFragment's rvCourse list and rl frame by id on construction, and unbind clears
 * both fields.
 */
package com.drarovik.main.chaosw.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;

/**
 * Binds EvaluationFragment's list and its frame, as ButterKnife's processor would.
 */
public class EvaluationFragment_ViewBinding implements Unbinder {
    private EvaluationFragment target;

    @UiThread
    public EvaluationFragment_ViewBinding(EvaluationFragment target, View source) {
        this.target = target;
        // A missing view, or one of a different type, throws with the field name in the message.
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The fields are cleared so the fragment holds no views after unbind.
        target.rvCourse = null;
        target.rl = null;
    }
}
