/*
 * Signs a user in with an account and password, which the presenter reads back through getAccount
 * and getPassword. The account field suggests every account stored in the local history table, and
 * a tap opens that list at once. Sign-up and password reset open RegistActivity with a type
 * constant. The screen opens without a signed-in user. If a user is signed in on resume, control
 * passes to CustomViewController.LoginNext.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.db.HistoryUserDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.HistoryUserBean;
import com.drarovik.main.chaosw.mvp.presenter.LoginPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.ILoginView;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign in with account and password; the accounts signed in before are offered in the account
 * field. Sign-up and the forgotten password go to RegistActivity. Closes with RESULT_OK once a
 * user is signed in.
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements ILoginView {

    private AutoCompleteTextView etAccount;
    private EditText etPassword;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        List<String> accounts = new ArrayList<>();
        // Each stored history row adds its account in the order the query returns them; an account
        // stored twice would be listed twice.
        for (HistoryUserBean bean : HistoryUserDaoHelper.getInstance().query()) accounts.add(bean.account);
        etAccount.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, accounts));
        // An AutoCompleteTextView otherwise opens its list only after typing; this opens it on a
        // tap, even with an empty field.
        etAccount.setOnClickListener(v -> etAccount.showDropDown());
        findViewById(R.id.btn_login).setOnClickListener(v -> mvpPresenter.login());
        findViewById(R.id.tv_regist).setOnClickListener(v -> RegistActivity.startActivity(this, RegistActivity.REGIST_TYPE));
        findViewById(R.id.tv_forget).setOnClickListener(v -> RegistActivity.startActivity(this, RegistActivity.FORGET_TYPE));
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener(this);
    }

    /** Back from a sign-up, which signed the new user in. */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserDaoHelper.isLogin()) CustomViewController.LoginNext(this);
    }

    @Override
    public String getAccount() {
        // Both fields are trimmed, so leading or trailing spaces are never sent; a password of
        // only spaces becomes empty.
        return etAccount.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString().trim();
    }

    @Override
    public void LoginFail(String mssage) {
        Toast(mssage);
    }

    @Override
    protected boolean isCheckLogin() {
        // Sign-in happens on this screen, so it must open without the base class's login check.
        return false;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }
}
