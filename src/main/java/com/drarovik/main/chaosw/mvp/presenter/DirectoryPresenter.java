/*
 * Holds the course's lesson list for the directory view: setDatas replaces lessons with the
 * reply's lessons, marks the current lesson id as selected in the adapter and refreshes it, and
 * keeps the whole details object in courseDetails.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.mvp.view.iview.IDirectoryView;

import java.util.ArrayList;
import java.util.List;

public class DirectoryPresenter extends BasePresenter<IDirectoryView> {
    public DirectoryPresenter(IDirectoryView iView) {
        super(iView);
    }

    public CourseDetails courseDetails;
    public List<LessonsBean> lessons = new ArrayList<>();

    public void setDatas(CourseDetails apis) {
        courseDetails = apis;
        lessons.clear();
        lessons.addAll(apis.getLessons());
        mvpView.getAdapter().setClickPosition(apis.getCurrent_lesson_id());
        mvpView.refreshAdapter();
    }
}
