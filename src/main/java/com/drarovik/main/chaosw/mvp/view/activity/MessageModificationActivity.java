/*
 * Edits one profile field, chosen by the type extra, which should be one of the four constants.
 * initView shows the section for that type, hides the others, sets the title, and fills the name,
 * email and old mobile from the local user store. The presenter runs the checks and requests. It
 * reads the inputs through this view's getters and changes sections and title through its setters.
 * Changing the mobile takes two steps, each with its own SMS code; the visibility of the
 * old-mobile section tells which step a submit belongs to.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.MessageModificationPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IMessageModificationView;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * Edits one profile field, chosen by the "type" extra: the name, the email, the password, or the
 * mobile in two steps (the old mobile's SMS code, then the new mobile's).
 */
public class MessageModificationActivity extends MvpActivity<MessageModificationPresenter> implements IMessageModificationView {
    /**
     * startAction sends these values as the type extra, and initView and submit compare against
     * them.
     */
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String PSD = "psd";
    public static final String PHONE = "phone";

    private String type;
    private MyActionBar actionbar;

    public static void startAction(Context context, String type) {
        context.startActivity(new Intent(context, MessageModificationActivity.class).putExtra("type", type));
    }

    @Override
    protected MessageModificationPresenter createPresenter() {
        return new MessageModificationPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_message_modification;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        actionbar = findViewById(R.id.actionbar);
        actionbar.setOnClickListener(this);
        // For a known type exactly one of the four sections is visible; the new-mobile section
        // starts hidden in every case.
        setllName(NAME.equals(type) ? View.VISIBLE : View.GONE);
        setllEmalil(EMAIL.equals(type) ? View.VISIBLE : View.GONE);
        setllPsd(PSD.equals(type) ? View.VISIBLE : View.GONE);
        setllOriginal(PHONE.equals(type) ? View.VISIBLE : View.GONE);
        setllNew(View.GONE);
        // Any type other than name, email or password gets the mobile title; for example, a
        // missing extra gives a null type and this title.
        setMb(NAME.equals(type) ? "修改姓名" : EMAIL.equals(type) ? "修改邮箱" : PSD.equals(type) ? "修改密码" : "修改手机号");
        setEdName(UserDaoHelper.getUserRealName());
        setEdEmalil(UserDaoHelper.getEmail());
        setDOriginalMobile(UserDaoHelper.getMobile());
        // "0" asks for a code sent to the current mobile. "1" below asks for one sent to the new
        // mobile and is requested only after checkPhone accepts the number typed.
        findViewById(R.id.bt_original_code).setOnClickListener(v -> mvpPresenter.getCode("0"));
        findViewById(R.id.bt_new_code).setOnClickListener(v -> {
            if (mvpPresenter.checkPhone(getEdNewMobile())) mvpPresenter.getCode("1");
        });
        findViewById(R.id.bt_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The checks run in the same order as the title, so an unknown type also ends in the
        // mobile branch.
        if (NAME.equals(type)) {
            mvpPresenter.alterName();
        } else if (EMAIL.equals(type)) {
            mvpPresenter.alterEmail();
        } else if (PSD.equals(type)) {
            mvpPresenter.alterPsw();
        } else {
            // Step "1" applies while the old-mobile section is showing, and step "2" once it is
            // hidden.
            mvpPresenter.ModifyPhoneOne(findViewById(R.id.ll_original).getVisibility() == View.VISIBLE ? "1" : "2");
        }
    }

    private String text(int id) {
        // The cast requires the id to be an EditText; values are trimmed, so text of only spaces
        // reads as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void setText(int id, String text) {
        ((EditText) findViewById(id)).setText(text);
    }

    @Override
    public void setEdName(String name) {
        setText(R.id.et_name, name);
    }

    @Override
    public String getEdName() {
        return text(R.id.et_name);
    }

    @Override
    public void alterInfo(String message) {
        Toast(message);
    }

    @Override
    public String getEdEmalil() {
        return text(R.id.et_emalil);
    }

    @Override
    public void setEdEmalil(String text) {
        setText(R.id.et_emalil, text);
    }

    @Override
    public String getEdPsdQr() {
        return text(R.id.et_psd_qr);
    }

    @Override
    public String getEdNewCode() {
        return text(R.id.et_new_code);
    }

    @Override
    public String getEdPsdNew() {
        return text(R.id.et_psd_new);
    }

    @Override
    public String getEdPsdOld() {
        return text(R.id.et_psd_old);
    }

    @Override
    public String getEdNewMobile() {
        return text(R.id.et_new_mobile);
    }

    @Override
    public String getEdOriginalCode() {
        return text(R.id.et_original_code);
    }

    @Override
    public String getEdOriginalMobile() {
        return text(R.id.et_original_mobile);
    }

    @Override
    public void setDOriginalMobile(String mobile) {
        // The old mobile is filled from the store, not typed by the user.
        setText(R.id.et_original_mobile, mobile);
    }

    @Override
    public void CheckError(String message) {
        Toast(message);
    }

    @Override
    public void setMb(String title) {
        actionbar.setTitle(title);
    }

    @Override
    public void setllName(int visibility) {
        findViewById(R.id.ll_name).setVisibility(visibility);
    }

    @Override
    public void setllPsd(int visibility) {
        findViewById(R.id.ll_psd).setVisibility(visibility);
    }

    @Override
    public void setllNew(int visibility) {
        findViewById(R.id.ll_new).setVisibility(visibility);
    }

    @Override
    public void setllOriginal(int visibility) {
        findViewById(R.id.ll_original).setVisibility(visibility);
    }

    @Override
    public void setllEmalil(int visibility) {
        findViewById(R.id.ll_emalil).setVisibility(visibility);
    }

    @Override
    public void Fail(Object message) {
        Toast(String.valueOf(message));
    }
}
