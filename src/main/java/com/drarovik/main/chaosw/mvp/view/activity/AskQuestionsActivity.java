/*
 * Lets the user write a course question and pick its class, lesson and question type from dialogs
 * filled from the presenter's classes, lessons and askTypes lists. Each pick goes back to the
 * presenter as an index through selectData with the key "1", "2" or "3", and the text it returns
 * is shown on the matching label. The presenter fills the lists in request(), which runs from
 * onInvoke. The submit button sends only when check() passes. The presenter also drives the icons,
 * the choice row's visibility and the question text through the view methods below.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.AskQuestionsPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IAskQuestionsView;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.List;

/**
 * Asks a course question. Type 1 (extras "id" class, "lesson_id") lets the user choose the class
 * and lesson; type 0 asks on the given lesson. The question type is chosen from the server's list.
 */
public class AskQuestionsActivity extends MvpActivity<AskQuestionsPresenter> implements IAskQuestionsView {
    private EditText etQuestions;
    private TextView tvClass;
    private TextView tvLesson;
    private TextView tvType;

    public static void startAction(Context context, int type, String classId, String lessonId) {
        context.startActivity(new Intent(context, AskQuestionsActivity.class)
                .putExtra("type", type).putExtra("id", classId).putExtra("lesson_id", lessonId));
    }

    @Override
    protected AskQuestionsPresenter createPresenter() {
        return new AskQuestionsPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_ask_questions;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener(this);
        etQuestions = findViewById(R.id.et_questions);
        tvClass = findViewById(R.id.tv_class);
        tvLesson = findViewById(R.id.tv_lesson);
        tvType = findViewById(R.id.tv_type);
        // Choosing a class also resets the lesson label to its prompt text, so a lesson picked
        // under the earlier class is not left showing.
        tvClass.setOnClickListener(v -> choose(names(mvpPresenter.classes, 1), i -> {
            setSpinner1(mvpPresenter.selectData(i, "1"));
            setSpinner2("请选择课时");
        }));
        tvLesson.setOnClickListener(v -> choose(names(mvpPresenter.lessons, 2), i -> setSpinner2(mvpPresenter.selectData(i, "2"))));
        tvType.setOnClickListener(v -> choose(names(mvpPresenter.askTypes, 3), i -> tvType.setText(mvpPresenter.selectData(i, "3"))));
        findViewById(R.id.bt_submit).setOnClickListener(v -> {
            if (mvpPresenter.check()) mvpPresenter.submit();
        });
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        mvpPresenter.request();
    }

    /**
     * Callback that receives the index of the tapped dialog row.
     */
    private interface OnChosen {
        void chosen(int which);
    }

    /**
     * Builds the dialog labels: type 1 reads class names, 2 reads lesson names, and any other
     * value reads the show_value of the ask types. The array length comes from list, so list must
     * be the same presenter list that type points to. For example, passing lessons of size 3 with
     * type 1 would read classes.get(0) to classes.get(2).
     */
    private String[] names(List<?> list, int type) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = type == 1 ? mvpPresenter.classes.get(i).getClass_name()
                    : type == 2 ? mvpPresenter.lessons.get(i).getName() : mvpPresenter.askTypes.get(i).show_value;
        }
        return names;
    }

    /**
     * The dialog reports the tapped row's index. That index equals the position in the list the
     * labels came from, so the presenter can look up the chosen item by it.
     */
    private void choose(String[] names, OnChosen onChosen) {
        new AlertDialog.Builder(this).setItems(names, (d, which) -> onChosen.chosen(which)).show();
    }

    @Override
    public void Fail(Object o) {
        Toast(String.valueOf(o));
    }

    @Override
    public void setImagView1(int visibility) {
        findViewById(R.id.iv_1).setVisibility(visibility);
    }

    @Override
    public void setImagView2(int visibility) {
        findViewById(R.id.iv_2).setVisibility(visibility);
    }

    @Override
    public void setImagView3(int visibility) {
        findViewById(R.id.iv_3).setVisibility(visibility);
    }

    @Override
    public void setQuestions(String questions) {
        etQuestions.setText(questions);
    }

    @Override
    public String getQuestions() {
        return etQuestions.getText().toString().trim();
    }

    @Override
    public void setSpinner1(String spinner) {
        tvClass.setText(spinner);
    }

    @Override
    public String getTest() {
        return tvClass.getText().toString();
    }

    @Override
    public String getChapter() {
        return tvLesson.getText().toString();
    }

    @Override
    public void setSpinner2(String spinner) {
        tvLesson.setText(spinner);
    }

    @Override
    public void setLinearLayout(int visibility) {
        findViewById(R.id.ll_choose).setVisibility(visibility);
    }
}
