/*
 * Shows one agreement and collects the name and ID card number it is signed with. The "id" extra
 * is stored in the presenter, onInvoke asks it to load, and the text and details come back through
 * returnAgreement. The right-hand title bar button calls sign. The getters expose the title bar,
 * image, status text and both input fields so that the presenter can read them and change them
 * directly.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.AgreementDetails;
import com.drarovik.main.chaosw.mvp.presenter.SignDetailsAgreementPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.ISignDetailsAgreementView;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * One agreement (extra "id", the agreement_log_id): its text, and the name and ID card number it
 * is signed with; "签署" in the title bar signs it, after which it only shows who signed and when.
 */
public class SignDetailsAgreementActivity extends MvpActivity<SignDetailsAgreementPresenter> implements ISignDetailsAgreementView {
    private MyActionBar mb;
    private ImageView iv1;
    private TextView tvEcs;
    private ContainsEmojiEditText etName, etCard;

    public static void startAction(Context context, String id) {
        context.startActivity(new Intent(context, SignDetailsAgreementActivity.class).putExtra("id", id));
    }

    @Override
    protected SignDetailsAgreementPresenter createPresenter() {
        return new SignDetailsAgreementPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sign_agreement;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mb = findViewById(R.id.mb);
        iv1 = findViewById(R.id.iv1);
        tvEcs = findViewById(R.id.tv_ecs);
        etName = findViewById(R.id.et_name);
        etCard = findViewById(R.id.et_card);
        // Null if the extra is missing; it has to be set before the request in onInvoke.
        mvpPresenter.id = getIntent().getStringExtra("id");
        mb.setOnClickListener(this);
    }

    @Override
    public void clickListener(View v) {
        // The right-hand button is taken over for signing and never reaches the base handler; any
        // other click, such as back, does.
        if (v.getId() == R.id.tv_back_right) {
            mvpPresenter.sign();
        } else {
            super.clickListener(v);
        }
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        mvpPresenter.request();
    }

    @Override
    public MyActionBar getMyActionBar() {
        return mb;
    }

    @Override
    public ImageView getIv1() {
        return iv1;
    }

    @Override
    public void setIv1(Bitmap bitmap) {
        iv1.setImageBitmap(bitmap);
    }

    @Override
    public TextView getEcsTest() {
        return tvEcs;
    }

    @Override
    public void setEcsTest(String text) {
        tvEcs.setText(text);
    }

    @Override
    public ContainsEmojiEditText getEtwName() {
        return etName;
    }

    @Override
    public ContainsEmojiEditText getEtwCard() {
        return etCard;
    }

    @Override
    public void setRichText(String text) {
        ((TextView) findViewById(R.id.tv_content)).setText(Html.fromHtml(text));
    }

    /**
     * The body arrives separately as context and is not read from agreementDetails.
     */
    @Override
    public void returnAgreement(String context, AgreementDetails agreementDetails) {
        mb.setTitle(agreementDetails.getTitle());
        setRichText(context);
        // Only an is_sign of exactly 1 counts as signed. Then the sign button is hidden, and both
        // fields are locked and filled with the stored name and card number. Otherwise the fields
        // stay editable and keep what was typed.
        boolean signed = agreementDetails.getIs_sign() == 1;
        mb.setVisibility(R.id.tv_back_right, !signed);
        etName.setEnabled(!signed);
        etCard.setEnabled(!signed);
        if (signed) {
            etName.setText(agreementDetails.getName());
            etCard.setText(agreementDetails.getId_card());
        }
        // When signed this shows "已签署", two spaces, then the sign time; otherwise "未签署".
        setEcsTest(signed ? "已签署  " + agreementDetails.getSign_time() : "未签署");
    }
}
