/*
 * Connects MyPackageCourseActivity's action bar, course list and refresh layout fields to their
 * views, which are searched from the window decor view by default. unbind drops those references
 * and may be called only once.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPackageCourseActivity_ViewBinding implements Unbinder {
  private MyPackageCourseActivity target;

  @UiThread
  public MyPackageCourseActivity_ViewBinding(MyPackageCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageCourseActivity_ViewBinding(MyPackageCourseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.rvPackageCourse = Utils.findRequiredViewAsType(source, R.id.rv_package_course, "field 'rvPackageCourse'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPackageCourseActivity target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mb = null;
    target.rvPackageCourse = null;
    target.smartrefreshlayout = null;
  }
}
