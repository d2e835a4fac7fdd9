/*
 * View contract for a course playback screen. The presenter shows or hides the video, live and
 * other sections by visibility value, sets titles, distance text and image resources, reads the
 * note text from getEditTextNotes and reports a saved note through addNotesSuccessful. The view
 * also exposes the JZ media interface, the refresh layout, the teacher adapter, two radio buttons
 * and two popup windows so the caller can operate them directly, and showSharePopupWindow and
 * showPopupWindow open popups on request.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import android.widget.RadioButton;

import cn.jzvd.JZMediaInterface;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.view.adapter.CheckBoxTeacherAdapter;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.widget.SupportPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface IMyCoursePlayView  extends BaseView {
    void  setIvLog(String urlimage);
    void  setBt_studio(String   text);
    void  setRl_video(int   visibility);
    void  setLl_havent(int  visibility);
    void  setImageView(int  visibility);
    SmartRefreshLayout  getSmartrefreshlayout();
     void  setImageViewResources(int resId);
    void  setRl_live(int   visibility);
    JZMediaInterface getJZExoPlayer();
    CheckBoxTeacherAdapter getCheckBoxTeacherAdapter();
    CustomPopWindow getCustomPopWindow( );
    void  setTvSpace(String text);
    void  setTv_distance(String text);
    RadioButton  getNewRadioButton();
    RadioButton  getOldRadioButton( );

    void  setTv_course(String text);
    void  setTvTitle(String text);

    void  setTvLine( int visibility);
    void  setllTeacher(int  visibility);
    void  setllYear(int  visibility);
    void  setLl_is(int  visibility);
    void  setLlDown(int  visibility);
    String  getEditTextNotes();
    void  showSharePopupWindow();
    SupportPopupWindow getSupportPopupWindow();
    void  showPopupWindow();
    void  addNotesSuccessful();
}
