package com.drarovik.main.chaosw.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View llUrerView;
  private View llOrderView;
  private View llCacheView;
  private View llWdxyView;
  private View rlCouponsView;
  private View rlWdkcView;
  private View rlWdbjView;
  private View rlWdjlView;
  private View rlWdscView;
  private View rlZtjlView;
  private View rlCpbbView;
  private View rlGgwmView;
  private View rlBbzxView;
  private View rlYyfkView;
  private View btOutloginView;
  private View llCheckUpdateView;
  private View rlWdtkView;
  private View rlWdzbkView;
  private View llFkjgView;
  private View llMessageCentreView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    fragment.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_urer, "field 'llUrer' and method 'onClick'");
    fragment.llUrer = Utils.castView(view, R.id.ll_urer, "field 'llUrer'", LinearLayout.class);
    llUrerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    fragment.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onClick'");
    fragment.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdxy, "field 'll_wdxy' and method 'onClick'");
    fragment.ll_wdxy = Utils.castView(view, R.id.ll_wdxy, "field 'll_wdxy'", LinearLayout.class);
    llWdxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupons, "field 'rlCoupons' and method 'onClick'");
    fragment.rlCoupons = Utils.castView(view, R.id.rl_coupons, "field 'rlCoupons'", RelativeLayout.class);
    rlCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdkc, "field 'rlWdkc' and method 'onClick'");
    fragment.rlWdkc = Utils.castView(view, R.id.rl_wdkc, "field 'rlWdkc'", RelativeLayout.class);
    rlWdkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdbj, "field 'rlWdbj' and method 'onClick'");
    fragment.rlWdbj = Utils.castView(view, R.id.rl_wdbj, "field 'rlWdbj'", RelativeLayout.class);
    rlWdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdjl, "field 'rlWdjl' and method 'onClick'");
    fragment.rlWdjl = Utils.castView(view, R.id.rl_wdjl, "field 'rlWdjl'", RelativeLayout.class);
    rlWdjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdsc, "field 'rlWdsc' and method 'onClick'");
    fragment.rlWdsc = Utils.castView(view, R.id.rl_wdsc, "field 'rlWdsc'", RelativeLayout.class);
    rlWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ztjl, "field 'rlZtjl' and method 'onClick'");
    fragment.rlZtjl = Utils.castView(view, R.id.rl_ztjl, "field 'rlZtjl'", RelativeLayout.class);
    rlZtjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cpbb, "field 'rlCpbb' and method 'onClick'");
    fragment.rlCpbb = Utils.castView(view, R.id.rl_cpbb, "field 'rlCpbb'", RelativeLayout.class);
    rlCpbbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ggwm, "field 'rlGgwm' and method 'onClick'");
    fragment.rlGgwm = Utils.castView(view, R.id.rl_ggwm, "field 'rlGgwm'", RelativeLayout.class);
    rlGgwmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbzx, "field 'rlBbzx' and method 'onClick'");
    fragment.rlBbzx = Utils.castView(view, R.id.rl_bbzx, "field 'rlBbzx'", RelativeLayout.class);
    rlBbzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yyfk, "field 'rlYyfk' and method 'onClick'");
    fragment.rlYyfk = Utils.castView(view, R.id.rl_yyfk, "field 'rlYyfk'", RelativeLayout.class);
    rlYyfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_outlogin, "field 'btOutlogin' and method 'onClick'");
    fragment.btOutlogin = Utils.castView(view, R.id.bt_outlogin, "field 'btOutlogin'", Button.class);
    btOutloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'rlCheckUpdate' and method 'onClick'");
    fragment.rlCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'rlCheckUpdate'", LinearLayout.class);
    llCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wdtk, "field 'rl_wdtk' and method 'onClick'");
    fragment.rl_wdtk = Utils.castView(view, R.id.rl_wdtk, "field 'rl_wdtk'", RelativeLayout.class);
    rlWdtkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wdzbk, "field 'rl_wdzbk' and method 'onClick'");
    fragment.rl_wdzbk = Utils.castView(view, R.id.rl_wdzbk, "field 'rl_wdzbk'", RelativeLayout.class);
    rlWdzbkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fkjg, "field 'll_fkjg' and method 'onClick'");
    fragment.ll_fkjg = Utils.castView(view, R.id.ll_fkjg, "field 'll_fkjg'", LinearLayout.class);
    llFkjgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_centre, "field 'll_message_centre' and method 'onClick'");
    fragment.ll_message_centre = Utils.castView(view, R.id.ll_message_centre, "field 'll_message_centre'", LinearLayout.class);
    llMessageCentreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.iv_message_amount = Utils.findRequiredViewAsType(source, R.id.iv_message_amount, "field 'iv_message_amount'", ImageView.class);
    fragment.v_divide_message_centre = Utils.findRequiredView(source, R.id.v_divide_message_centre, "field 'v_divide_message_centre'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.llUrer = null;
    target.llOrder = null;
    target.llCache = null;
    target.ll_wdxy = null;
    target.rlCoupons = null;
    target.rlWdkc = null;
    target.rlWdbj = null;
    target.rlWdjl = null;
    target.rlWdsc = null;
    target.rlZtjl = null;
    target.rlCpbb = null;
    target.rlGgwm = null;
    target.rlBbzx = null;
    target.rlYyfk = null;
    target.btOutlogin = null;
    target.rlCheckUpdate = null;
    target.tvVersion = null;
    target.rl_wdtk = null;
    target.rl_wdzbk = null;
    target.ll_fkjg = null;
    target.ll_message_centre = null;
    target.iv_message_amount = null;
    target.v_divide_message_centre = null;

    llUrerView.setOnClickListener(null);
    llUrerView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llWdxyView.setOnClickListener(null);
    llWdxyView = null;
    rlCouponsView.setOnClickListener(null);
    rlCouponsView = null;
    rlWdkcView.setOnClickListener(null);
    rlWdkcView = null;
    rlWdbjView.setOnClickListener(null);
    rlWdbjView = null;
    rlWdjlView.setOnClickListener(null);
    rlWdjlView = null;
    rlWdscView.setOnClickListener(null);
    rlWdscView = null;
    rlZtjlView.setOnClickListener(null);
    rlZtjlView = null;
    rlCpbbView.setOnClickListener(null);
    rlCpbbView = null;
    rlGgwmView.setOnClickListener(null);
    rlGgwmView = null;
    rlBbzxView.setOnClickListener(null);
    rlBbzxView = null;
    rlYyfkView.setOnClickListener(null);
    rlYyfkView = null;
    btOutloginView.setOnClickListener(null);
    btOutloginView = null;
    llCheckUpdateView.setOnClickListener(null);
    llCheckUpdateView = null;
    rlWdtkView.setOnClickListener(null);
    rlWdtkView = null;
    rlWdzbkView.setOnClickListener(null);
    rlWdzbkView = null;
    llFkjgView.setOnClickListener(null);
    llFkjgView = null;
    llMessageCentreView.setOnClickListener(null);
    llMessageCentreView = null;
  }
}
