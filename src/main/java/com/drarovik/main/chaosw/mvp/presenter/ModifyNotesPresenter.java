/*
 * Shows and edits one note passed in the launching intent, and can play that note's lesson from
 * the note's recorded position. The constructor reads the note once. setUi fills the view, and
 * modifyNotes toggles between reading and editing, saving through request when editing ends.
 * getPayUrl fetches the video address and opens full-screen playback.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.ClassRecord;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.HttpData;
import com.drarovik.main.chaosw.mvp.model.MyNote;
import com.drarovik.main.chaosw.mvp.view.activity.FullScreenActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IModifyNotesView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

public class ModifyNotesPresenter extends BasePresenter<IModifyNotesView> {
    /*接收的笔记实体类*/
    private final MyNote.ListBean myNotesEntity;

    public ModifyNotesPresenter(IModifyNotesView mvpView) {
        super(mvpView);
        // getSerializableExtra returns null when the extra is absent. setUi returns early in that
        // case, but getPayUrl and request use the note directly, so they need the extra to be
        // present.
        myNotesEntity = (MyNote.ListBean) mvpView.getActivity().getIntent().getSerializableExtra("myNotesEntity");
    }

    public void setUi() {
        if (myNotesEntity == null) {
            return;
        }
        // The duration is split into minutes and seconds: 125 becomes "2'5", with the seconds not
        // zero-padded.
        mvpView.setRecord(myNotesEntity.getDuration() / 60 + "'" + myNotesEntity.getDuration() % 60);
        mvpView.setEditorString(myNotesEntity.getContent());

        mvpView.setTime(myNotesEntity.getUpdate_time());
        mvpView.setTitle(myNotesEntity.getLesson().getName());

    }

    //修改或编辑笔记

    public void modifyNotes() {
        // The button label holds the state. "编辑" (edit) enables the editor and relabels the button
        // "修改" (modify). "修改" disables the editor, restores the label and sends the edit. Any
        // other label does nothing.
        if ("编辑".equals(mvpView.getButton())) {
            mvpView.setEditor(true);
            mvpView.setButton("修改");
        } else if ("修改".equals(mvpView.getButton())) {
            mvpView.setEditor(false);
            mvpView.setButton("编辑");
            request();

        }
    }


    //获取视频播放地址并播放
    public void getPayUrl() {
        addSubscribe(api.getPlayUrl(myNotesEntity.getLesson_id() + ""), new BaseObserver<GetPlayUrl>(mvpView, false) {
            @Override
            protected void onSuccees(GetPlayUrl t) {
                playLesson(t);
            }

            protected void playLesson(GetPlayUrl t) {
                LogUtils.d("课时id：" + myNotesEntity.getLesson_id() + "\n已经看的长度：" + myNotesEntity.getDuration() + "\n课时名字：" + myNotesEntity.getLesson().getName() + "\n课程播放地址" + t.getVideo_url());
                ClassRecord classRecord = new ClassRecord();
                classRecord.setPayAddress(t.getVideo_url());
                // Playback resumes at the note's recorded duration, and the lesson name from the
                // note is passed to the player.
                classRecord.setLast_learn_time(myNotesEntity.getDuration());
                classRecord.setLast_lesson_name(myNotesEntity.getLesson().getName());
                FullScreenActivity.startAction(mvpView.getActivity(), classRecord);
            }

            @Override
            protected void onFailure(String errorMsg) {
                mvpView.Toast(errorMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void request() {
        // Sends the note id as a string with the editor's current text. Success and failure only
        // show a toast, leaving the view as it is.
        addSubscribe(api.editNote(myNotesEntity.getId() + "", mvpView.getEditorString()), new BaseObserver<HttpData>(mvpView, true) {
            @Override
            protected void onSuccees(HttpData t) {
                showEditSuccess(t);
            }

            protected void showEditSuccess(HttpData t) {
                AppToast.showToast("修改成功");
            }

            @Override
            protected void onFailure(String errorMsg) {
                AppToast.showToast(errorMsg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
