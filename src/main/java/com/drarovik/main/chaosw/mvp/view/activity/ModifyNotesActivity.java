/*
 * Shows one note and lets its text be edited. The text field is locked first, and then the
 * presenter fills the title, time, record and text through the setters. The edit button and the
 * play link both hand their taps to the presenter. getButton reads back the button's current label
 * and getEditorString the typed text, so the presenter can read the screen's state as well as set
 * it.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.ModifyNotesPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IModifyNotesView;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * One note (extra "myNotesEntity"): its lesson, time and video position; "编辑" unlocks the text,
 * "修改" saves it; "回放" replays the lesson from the note's position.
 */
public class ModifyNotesActivity extends MvpActivity<ModifyNotesPresenter> implements IModifyNotesView {
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvRecord;
    private EditText etNotes;
    private Button btEdit;

    @Override
    protected ModifyNotesPresenter createPresenter() {
        return new ModifyNotesPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_modify_notes;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((MyActionBar) findViewById(R.id.actionbar)).setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title_notes);
        tvTime = findViewById(R.id.tv_time);
        tvRecord = findViewById(R.id.tv_record);
        etNotes = findViewById(R.id.et_notes);
        btEdit = findViewById(R.id.bt_edit);
        // Locked before setUi fills the text, so the note opens read-only; only setEditor(true)
        // unlocks the field again.
        setEditor(false);
        mvpPresenter.setUi();
        // Every tap on this button reaches the same presenter call, whether the label at that
        // moment asks to unlock or to save. The current label is available through getButton.
        btEdit.setOnClickListener(v -> mvpPresenter.modifyNotes());
        findViewById(R.id.tv_play).setOnClickListener(v -> mvpPresenter.getPayUrl());
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTime(String time) {
        tvTime.setText(time);
    }

    @Override
    public void setRecord(String record) {
        tvRecord.setText(record);
    }

    @Override
    public String getEditorString() {
        return etNotes.getText().toString();
    }

    @Override
    public void setEditorString(String text) {
        etNotes.setText(text);
    }

    @Override
    public void setEditor(boolean editor) {
        etNotes.setEnabled(editor);
    }

    /**
     * Returns the label as shown, so callers compare it against the exact button text.
     */
    @Override
    public String getButton() {
        return btEdit.getText().toString();
    }

    @Override
    public void setButton(String button) {
        btEdit.setText(button);
    }
}
