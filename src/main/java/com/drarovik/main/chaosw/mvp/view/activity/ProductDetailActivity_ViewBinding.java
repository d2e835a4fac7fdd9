/*
 * Connects ProductDetailActivity's annotated view fields to views found in a source view and
 * routes four clickable views to its onViewClicked. unbind undoes all of it. The one-argument
 * constructor searches the window's decor view. Each required lookup throws an exception naming
 * the field if the id is missing or the view has the wrong type. The four clickable views are kept
 * so unbind can detach their listeners after clearing the activity's fields.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.MyActionBar;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private ProductDetailActivity target;

  /**
   * Held only so unbind can remove the click listeners set below.
   */
  private View boundIvBackView;
  private View boundBtnRightView;
  private View boundLlServerView;
  private View boundTvBuyNowView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", MyActionBar.class);
    // The description string is used in the error message if the view cannot be found.
    view = Utils.findRequiredView(source, com.drarovik.main.xinxinghua.R.id.iv_back_left, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.drarovik.main.xinxinghua.R.id.iv_back_left, "field 'ivBack'", ImageView.class);
    boundIvBackView = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.tv_back_right, "field 'btnRight'", Button.class);
    boundBtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, com.drarovik.main.xinxinghua.R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_server, "field 'll_server' and method 'onViewClicked'");
    target.ll_server = view;
    boundLlServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    boundTvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Bound as a ViewStub; after the activity inflates it, the field still refers to the detached
    // stub.
    target.vsHead = Utils.findRequiredViewAsType(source, R.id.vs_head, "field 'vsHead'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.ivBack = null;
    target.btnRight = null;
    target.tabs = null;
    target.viewPager = null;
    target.ll_server = null;
    target.tvBuyNow = null;
    target.llBottom = null;
    target.vsHead = null;

    // Detaching listeners drops their references to the activity before the bound views are
    // released.
    boundIvBackView.setOnClickListener(null);
    boundIvBackView = null;
    boundBtnRightView.setOnClickListener(null);
    boundBtnRightView = null;
    boundLlServerView.setOnClickListener(null);
    boundLlServerView = null;
    boundTvBuyNowView.setOnClickListener(null);
    boundTvBuyNowView = null;
  }
}
