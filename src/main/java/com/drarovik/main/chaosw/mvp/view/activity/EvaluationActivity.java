/*
 * Shows a rating form that UserEvaluationPresenter fills and reads through the IUserEvaluationView
 * methods. The presenter sets the title or class name, the image, two star bars with their mark
 * and clickability, the visibility of the details text, layout and button, and the comment text.
 * Typing updates an "n/300字" counter, and a button click calls the presenter's submit, which reads
 * the comment and both star marks back through the getters. startAction passes its values as
 * intent extras, and this class never reads them itself.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.UserEvaluationPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IUserEvaluationView;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomRequestOption;
import com.drarovik.main.chaosw.util.StarBar;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * 用户评价界面的实现类
 */

public class EvaluationActivity extends MvpActivity<UserEvaluationPresenter> implements IUserEvaluationView {

    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ratingBar1)
    StarBar ratingBar1;
    @BindView(R.id.ratingBar2)
    StarBar ratingBar2;
    @BindView(R.id.textview)
    TextView textView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.et_evaluation)
    ContainsEmojiEditText etEvaluation;
    @BindView(R.id.tv_et_evaluation_nuber)
    TextView tvEtEvaluationNuber;
    @BindView(R.id.bt_evaluation)
    Button btEvaluation;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Passes the activity itself as the action bar's click listener.
        mb.setOnClickListener(this);
        intEvent();
    }

    /**
     * RxTextView.textChanges emits the current text on subscribe, so the counter shows "0/300字"
     * right away when the field is empty. The count is the number of characters, and 300 is only
     * displayed, not enforced here. Each button click goes straight to the presenter's submit
     * without debouncing.
     */
    @SuppressLint("CheckResult")
    private void intEvent() {
        //文字监听
        RxTextView.textChanges(etEvaluation)
                .subscribe(charSequence -> setEvaluationNumber(charSequence.length() + "/300字"));
        //按钮点击
        RxView.clicks(btEvaluation).subscribe(o -> getMvpPresenter().submit());
    }

    @Override
    protected UserEvaluationPresenter createPresenter() {
        return new UserEvaluationPresenter(EvaluationActivity.this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_evaluation;
    }
    /**
     * 设置title
     *
     * @param title
     */
    @Override
    public void setTitle(String title) {
        // Writes the same TextView as setClass, so whichever of the two runs last decides the
        // shown text.
        tv.setText(title);
    }

    /**
     * 获取评论框内容
     *
     * @return
     */
    @Override
    public String getEvaluation() {
        return etEvaluation.getText().toString();
    }

    /**
     * 设置评论框内容
     *
     * @param text
     */
    @Override
    public void setEvaluation(String text) {
        etEvaluation.setText(text);
    }

    /**
     * 设置评论框数字
     *
     * @param text
     */
    @Override
    public void setEvaluationNumber(String text) {
        tvEtEvaluationNuber.setText(text);
    }

    /**
     * 获取评价1星级
     *
     * @return
     */
    @Override
    public float getStarBar1() {
        // Returns ratingBar1's current mark as StarBar reports it, for the presenter to submit.
        return ratingBar1.getStarMark();
    }

    /**
     * 获取评价2星级
     *
     * @return
     */
    @Override
    public float getStarBar2() {
        return ratingBar2.getStarMark();
    }

    /**
     * 设置star1的星级和点击事件
     *
     * @param mark
     * @param clickable
     */
    @Override
    public void setStarBar1(float mark, boolean clickable) {
        // Sets the displayed mark and, through clickable, whether the user can still change it.
        // The same pattern is used for ratingBar2 below.
        ratingBar1.setStarMark(mark);
        ratingBar1.setIsClickable(clickable);
    }

    /**
     * 设置star2的星级和点击事件
     *
     * @param mark
     * @param clickable
     */
    @Override
    public void setStarBar2(float mark, boolean clickable) {
        ratingBar2.setStarMark(mark);
        ratingBar2.setIsClickable(clickable);
    }

    /**
     * 设置标控件
     *
     * @param visibility
     */
    @Override
    public void setRelativeLayout(int visibility) {
        // visibility takes a View constant such as View.VISIBLE or View.GONE.
        relativeLayout.setVisibility(visibility);
    }

    /**
     * 设置详情底下的评论框控件 的显示方式
     *
     * @param visibility
     */
    @Override
    public void setTextViewDetails(int visibility) {
        // This int overload changes only visibility. The String overload below changes only the
        // text of the same view.
        textView.setVisibility(visibility);
    }

    /**
     * 设置提交按钮显示
     *
     * @param visibility
     */
    @Override
    public void setButton(int visibility) {
        btEvaluation.setVisibility(visibility);
    }

    /**
     * 设置详情底下的评论框控件的内容
     *
     * @param text
     */
    @Override
    public void setTextViewDetails(String text) {
        textView.setText(text);
    }

    /**
     * 设置统计分析的图片
     *
     * @param url
     */
    @Override
    public void setIv(String url) {
        // Loads url with Glide using the shared CustomRequestOption.options and shows it in iv.
        Glide.with(mContext).load(url).apply(CustomRequestOption.options).into(iv);
    }

    /**
     * 设置评论的名字
     *
     * @param className
     */
    @Override
    public void setClass(String className) {
        tv.setText(className);
    }

    /**
     * Expects o to be a String message, and any other type throws ClassCastException at the cast.
     */
    @Override
    public void Fail(Object o) {
        AppToast.showToast((String) o);
    }

    /**
     * 启动界面
     *
     * @param mContext
     * @param imageview
     * @param classname
     * @param lesson_id
     * @param class_id
     * @param Evaluation
     */
    public static void startAction(Context mContext, String imageview, String classname, String lesson_id, String class_id, String Evaluation) {
        // Sends the values as extras under "IMAGEVIEW", "classname", "lesson_id", "class_id" and
        // "评价", then starts this screen for a result with request code 1. mContext must be a
        // MyCoursePlayActivity, because the cast below throws for any other context.
        Intent intent = new Intent(mContext, EvaluationActivity.class);
        intent.putExtra("IMAGEVIEW", imageview);
        intent.putExtra("classname", classname);
        intent.putExtra("lesson_id", lesson_id);
        intent.putExtra("class_id", class_id);
        intent.putExtra("评价", Evaluation);
        ((MyCoursePlayActivity) mContext).startActivityForResult(intent, 1);
    }
}
