/*
 * Handles both account registration and password reset, chosen by the int "type" extra, which
 * defaults to REGIST_TYPE. initView sets the labels and the agreement row from type and then wires
 * the events. A phone-number check enables the code button. Pressing it starts a 60-second resend
 * countdown in RxJava. The agreement checkbox toggles the submit button, and submit validates
 * input before calling the presenter's regist or forget. The countdown subscription is held in
 * disposable and released in onDestroy.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.RegexUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.RegistPresenter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RegistActivity extends MvpActivity<RegistPresenter> implements BaseView {

  @BindView(R.id.actionbar)
  MyActionBar actionbar;
  @BindView(R.id.et_phone)
  ContainsEmojiEditText etPhone;
  @BindView(R.id.et_code)
  ContainsEmojiEditText etCode;
  @BindView(R.id.btn_code)
  SuperButton btnCode;
  @BindView(R.id.et_password)
  ContainsEmojiEditText etPassword;
  @BindView(R.id.et_password_true)
  ContainsEmojiEditText etPasswordTrue;
  @BindView(R.id.btn_regist)
  SuperButton btnRegist;
  @BindView(R.id.cb_agreement)
  CheckBox cbAgreement;
  @BindView(R.id.ll_agreement)
  LinearLayout llAgreement;


  public static final int REGIST_TYPE = 101;
  public static final int FORGET_TYPE = 102;
  private int type;

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    // Every branch compares only against REGIST_TYPE, so any other value, not just FORGET_TYPE,
    // behaves as password reset.
    type = getIntent().getIntExtra("type", REGIST_TYPE);
    llAgreement.setVisibility(type == REGIST_TYPE ? View.VISIBLE : View.GONE);
    btnRegist.setText(type == REGIST_TYPE ? "用户注册" : "重置密码");
    actionbar.setTitle(type == REGIST_TYPE ? "用户注册" : "重置密码");

    // Stays disabled until the phone text passes the mobile check in the watcher below.
    btnCode.setEnabled(false);
    initEvent();
  }

  @SuppressLint("CheckResult")
  private void initEvent() {
    actionbar.setOnClickListener(this);
    etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-checked on every edit, so deleting a digit disables the button again.
        if (RegexUtils.isMobileSimple(s)) {
          btnCode.setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorPrimary)).setUseShape();
          btnCode.setEnabled(true);
        } else {
          btnCode.setShapeSolidColor(ContextCompat.getColor(mContext, R.color.white4)).setUseShape();
          btnCode.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // throttleFirst ignores further taps within one second. Each accepted tap requests a code,
    // disables the button and starts a countdown. The interval emits 0..59 on the io scheduler,
    // mapped to 59..0. observeOn moves the label updates to the main thread.
    disposable = RxView.clicks(btnCode)
        .throttleFirst(1, TimeUnit.SECONDS)
        .flatMap(o -> {
              getMvpPresenter().getCode(etPhone.getText().toString().trim(), type);
              RxView.enabled(btnCode).accept(false);
              // The starting label is a literal, so it matches MAX_COUNT_TIME only while that
              // stays 60.
              RxTextView.text(btnCode).accept("剩余60 秒");
              return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                  .take(MAX_COUNT_TIME)
                  .map(aLong -> MAX_COUNT_TIME - (aLong + 1));
            }
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(integer -> {
          // A value of 0 is the last tick: the button is re-enabled and its label reset.
          // Otherwise, for example, 42 shows as "剩余42 秒".
          if (Long.parseLong(integer+"") == 0) {
            RxView.enabled(btnCode).accept(true);
            RxTextView.text(btnCode).accept("获取验证码");
          } else RxTextView.text(btnCode).accept("剩余" + integer + " 秒");
        });

    // Only registration ties the submit button to the agreement; in reset mode this listener
    // changes nothing.
    cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (type == REGIST_TYPE) {
        if (isChecked) {
          btnRegist.setEnabled(true);
          btnRegist.setShapeSolidColor(ContextCompat.getColor(mContext, R.color.colorPrimary)).setUseShape();
        } else {
          btnRegist.setEnabled(false);
          btnRegist.setShapeSolidColor(ContextCompat.getColor(mContext, R.color.white4)).setUseShape();
        }
      }
    });

    // Both calls take phone, password and code in the same order, and only after checkInput
    // passes.
    btnRegist.setOnClickListener(view-> {
      if (checkInput()) {
        if (type == REGIST_TYPE)
          getMvpPresenter().regist(etPhone.getText().toString().trim(),
              etPassword.getText().toString().trim(), etCode.getText().toString().trim());
        else
          getMvpPresenter().forget(etPhone.getText().toString().trim(),
              etPassword.getText().toString().trim(), etCode.getText().toString().trim());
      }
    });
  }

  /**
   * Requires a mobile number, a code of at least 4 characters, and two passwords of at least 6
   * characters that are equal after trimming. On failure, only the first broken rule is reported,
   * in the order phone, code, mismatch, length. So "abc12" entered twice passes the match check
   * but gets the length message.
   */
  private boolean checkInput() {
    if (RegexUtils.isMobileSimple(etPhone.getText().toString().trim())
        && etCode.getText().toString().trim().length() >= 4
        && etPassword.getText().toString().trim().length() >= 6
        && etPasswordTrue.getText().toString().trim().length() >= 6
        && etPassword.getText().toString().trim().equals(etPasswordTrue.getText().toString().trim()))
      return true;
    else {
      if (!RegexUtils.isMobileSimple(etPhone.getText().toString().trim()))
        AppToast.showToast("请检查手机号是否有误！");
      else if (etCode.getText().toString().trim().length() < 4)
        AppToast.showToast("请检查验证码是否有误！");
      else if (!etPassword.getText().toString().trim().equals(etPasswordTrue.getText().toString().trim()))
        AppToast.showToast("两次密码输入不一致！");
      else AppToast.showToast("密码长度必须大于六位！");
      return false;
    }
  }

  @Override
  protected int setLayout() {
    return R.layout.activity_regist;
  }

  @Override
  protected boolean isCheckLogin() {
    return false;
  }

  @Override
  protected RegistPresenter createPresenter() {
    return new RegistPresenter(this);
  }

  /**
   * type should be REGIST_TYPE or FORGET_TYPE; it is read back in initView.
   */
  public static void startActivity(Context context, int type) {
    Intent intent = new Intent(context, RegistActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  /**
   * Assigned in initEvent from the code-button subscription.
   */
  public Disposable disposable;
  /**
   * Countdown length in seconds; also the number of interval ticks taken.
   */
  public static final int MAX_COUNT_TIME = 60;

  @Override
  protected void onDestroy() {
    // Ends the countdown so no ticks reach the button after the activity is destroyed.
    disposable.dispose();
    super.onDestroy();
  }
}
