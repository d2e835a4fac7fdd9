/*
 * Connects MyNotesActivity's seven view fields to their views by id and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root view. unbind may be called only once per binding.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNotesActivity_ViewBinding implements Unbinder {
  private MyNotesActivity target;

  @UiThread
  public MyNotesActivity_ViewBinding(MyNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotesActivity_ViewBinding(MyNotesActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. It fails with an error
    // naming the field if the view is absent or of another type.
    target.mb = Utils.findRequiredViewAsType(source, R.id.mb, "field 'mb'", MyActionBar.class);
    target.btDelete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'btDelete'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
    target.btCheck = Utils.findRequiredViewAsType(source, R.id.bt_check, "field 'btCheck'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyNotesActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views.
    target.mb = null;
    target.btDelete = null;
    target.checkBox = null;
    target.btCheck = null;
    target.rv = null;
    target.smartrefreshlayout = null;
    target.linearLayout = null;
  }
}
