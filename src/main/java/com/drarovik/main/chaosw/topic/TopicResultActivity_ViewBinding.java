/*
 * Connects TopicResultActivity's fields and click handlers to the views of its layout with
 * ButterKnife's helpers, and undoes this in unbind. The constructor finds each view under the
 * given root and assigns it to the activity's package-visible fields. It then installs debounced
 * click listeners that forward to onViewClicked. Each clickable view is also kept in a field so
 * that unbind can remove its listener. unbind then drops every reference to the activity and its
 * views.
 */
package com.drarovik.main.chaosw.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class TopicResultActivity_ViewBinding implements Unbinder {
    private TopicResultActivity target;

    private View viewSbtCheckAll;
    private View viewSbtCheckError;
    private View viewIvBackLeft;

    @UiThread
    public TopicResultActivity_ViewBinding(TopicResultActivity target) {
        // The one-argument form uses the window's decor view as the root, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicResultActivity_ViewBinding(final TopicResultActivity target, View source) {
        this.target = target;

        // These lookups throw IllegalStateException, quoting the description string, when the view
        // is missing or has the wrong type.
        target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
        target.rvContent = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.sbt_check_all, "field 'sbtCheckAll' and method 'onViewClicked'");
        target.sbtCheckAll = Utils.castView(view, R.id.sbt_check_all, "field 'sbtCheckAll'", SuperButton.class);
        viewSbtCheckAll = view;
        // A debouncing listener ignores a click that follows another too closely, so a double tap
        // does not open TopicActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sbt_check_error, "field 'sbtCheckError' and method 'onViewClicked'");
        target.sbtCheckError = Utils.castView(view, R.id.sbt_check_error, "field 'sbtCheckError'", SuperButton.class);
        viewSbtCheckError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon has no field, only click handling, so only its view is kept for unbind.
        view = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left, "method 'onViewClicked' and method 'onViewClicked'");
        viewIvBackLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back icon calls the no-argument handler first, then the View one, which
                // routes to onBackPressed.
                target.onViewClicked();

                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TopicResultActivity target = this.target;
        // A second unbind throws; the target is nulled first so this check catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mb = null;
        target.rvContent = null;
        target.sbtCheckAll = null;
        target.sbtCheckError = null;

        // The listeners capture the target, so they are removed along with the stored views.
        viewSbtCheckAll.setOnClickListener(null);
        viewSbtCheckAll = null;
        viewSbtCheckError.setOnClickListener(null);
        viewSbtCheckError = null;
        viewIvBackLeft.setOnClickListener(null);
        viewIvBackLeft = null;
    }
}
