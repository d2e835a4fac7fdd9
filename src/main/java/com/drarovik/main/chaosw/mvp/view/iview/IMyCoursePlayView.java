package com.drarovik.main.chaosw.mvp.view.iview;

import android.widget.RadioButton;

import cn.jzvd.JZMediaInterface;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.view.adapter.ChobxTeacherAdapter;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.widget.SupportPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * View contract for playing a course, with its video, live, teacher, notes and share popups.
 */
public interface IMyCoursePlayView  extends BaseView {
    void  setIvLog(String urlimage);
    void  setBt_studio(String   studio);
    void  setRl_video(int   unstudied);
    /**
     * Despite the parameter names, these int setters take visibility values.
     */
    void  setLl_havent(int  unstudied);
    void  setImageView(int  studio);
    SmartRefreshLayout  getSmartrefreshlayout();
     /**
      * Takes a drawable resource id, not a visibility value.
      */
     void  setImageViewResources(int resId);
    void  setRl_live(int   tv_SpeedGone);
    /**
     * Exposes the JZVideo media interface so the presenter can control playback.
     */
    JZMediaInterface getJZExoPlayer();
    ChobxTeacherAdapter getChobxTeacherAdapter();
    CustomPopWindow getCustomPopWindow( );
    void  setTvSpace(String studio);
    void  setTv_distance(String studio);
    RadioButton  getNewRadioButton();
    RadioButton  getOldRadioButton( );

    void  setTv_course(String studio);
    void  setTvTitle(String studio);

    void  setTvLine( int line);
    void  setllTeacher(int  everyone);
    void  setllYear(int  year);
    void  setLl_is(int  age);
    void  setLlDown(int  studio);
    String  getEditTextNotes();
    void  showSharePopupWindow();
    SupportPopupWindow getSupportPopupWindow();
    void  showPopupWindow();
    /**
     * Called once a note has been added.
     */
    void  addNotesSuccessful();
}
