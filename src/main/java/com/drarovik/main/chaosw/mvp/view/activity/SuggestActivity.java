/*
 * One layout serves three pages, chosen by the title passed to startAction as the ACTIVITYTYPE
 * extra. The visibility setters switch the scroll view, the feedback block and the help block for
 * each page. The getters look each view up again on every call instead of keeping fields. The
 * phone field is prefilled from the stored user, and the submit button sends the form through the
 * presenter.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.SuggestPresenter;
import com.drarovik.main.chaosw.mvp.view.fragment.MineFragment;
import com.drarovik.main.chaosw.mvp.view.iview.ISuggestView;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * About us, the help centre or the feedback form, as the title given to startAction says.
 */
public class SuggestActivity extends MvpActivity<SuggestPresenter> implements ISuggestView {

    public static void startAction(Context context, String title) {
        context.startActivity(new Intent(context, SuggestActivity.class).putExtra(MineFragment.ACTIVITYTYPE, title));
    }

    @Override
    protected boolean isCheckLogin() {
        // Opts this screen out of the base class's login check.
        return false;
    }

    @Override
    protected SuggestPresenter createPresenter() {
        return new SuggestPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        getMb().setOnClickListener(this);
        // Shown as UserDaoHelper returns it; the user can change it before submitting.
        setEtetSuggestPhone(UserDaoHelper.getMobile());
        findViewById(R.id.bt_submit).setOnClickListener(v -> mvpPresenter.request());
    }

    @Override
    public TextView getTv_Us_Introduce() {
        return findViewById(R.id.tv_us_introduce);
    }

    @Override
    public TextView getTv_Us_Detail() {
        return findViewById(R.id.tv_us_detail);
    }

    @Override
    public TextView getTv_Us_Helpe() {
        return findViewById(R.id.tv_us_helpe);
    }

    @Override
    public MyActionBar getMb() {
        return findViewById(R.id.actionbar);
    }

    @Override
    public void setScrollView(int visibility) {
        findViewById(R.id.scrollView).setVisibility(visibility);
    }

    @Override
    public void setLl_Suggest(int visibility) {
        findViewById(R.id.ll_suggest).setVisibility(visibility);
    }

    @Override
    public void setLl_Helpe(int visibility) {
        findViewById(R.id.ll_helpe).setVisibility(visibility);
    }

    @Override
    public String getEtetSuggestPhone() {
        // Trimmed, so a field holding only spaces reads as empty.
        return ((EditText) findViewById(R.id.et_suggest_phone)).getText().toString().trim();
    }

    @Override
    public void setEtetSuggestPhone(String text) {
        ((EditText) findViewById(R.id.et_suggest_phone)).setText(text);
    }

    @Override
    public String getEtSuggestContent() {
        // Trimmed like the phone, so whitespace-only feedback reads as empty.
        return ((EditText) findViewById(R.id.et_suggest_content)).getText().toString().trim();
    }
}
