/*
 * View contract a presenter drives for a course-detail screen. It starts playback from a URL at a
 * millisecond offset, loads images by URL, sets title and price labels for the screen and its
 * popup, and shows or hides rows by visibility value. returnCourseDetail delivers the loaded
 * CourseDetails with a type string, both declared @NotNull. The view also exposes its
 * CustomPopWindow and CheckBoxTeacherAdapter for the caller to work on.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.view.adapter.CheckBoxTeacherAdapter;
import com.drarovik.main.chaosw.util.CustomPopWindow;

import org.jetbrains.annotations.NotNull;

public   interface  ICourseDetailsView extends BaseView {
    /*视频播放地址*/
    void oneStatePlaying( String url,long  positionMs) ;
    void setVideoplayer(int visibility);
    void setIvback(int visibility);
    /*传入图片的地址*/
    void setIvLog(String url);
    void ivMagPop(String url);
    void tvTitlePop(String title);
    void tvPricePop( String price);
    void returnCourseDetail(@NotNull CourseDetails details, @NotNull String type);
    void packageType(int type);

    CustomPopWindow getCustomPopWindow();
    void setRbEvaluation( String  test);
    void tv_title(String  test);
    void tv_price(String  test);
    void tv_sujiect(String  test);
    void tv_line(int visibility);
    void ll_teacher(int visibility);
    CheckBoxTeacherAdapter getCheckBoxTeacherAdapter();
}
