/*
 * Loads the user's courses into the public myCouserr list read by the screen's adapter. It marks
 * that adapter as loading before sending the request and refreshes the view from onFinish.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyCourse;
import com.drarovik.main.chaosw.mvp.view.activity.MyCourseActivity;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCoursePresenter extends BasePresenter<BaseView> {
    /**
     * Only cleared and refilled, never replaced, so a reference held by the adapter stays current.
     */
    public List<MyCourse> myCouserr = new ArrayList<>();

    public MyCoursePresenter(BaseView mvpView) {
        super(mvpView);
    }

    /**
     * mvpView must be a MyCourseActivity, because it is cast to reach the adapter's isLoading
     * flag; any other BaseView throws ClassCastException here.
     */
    @Override
    public void request() {
        ((MyCourseActivity) mvpView).myCourseAdapter.isLoading = true;

        addSubscribe(api.myCourses(), new BaseObserver<List<MyCourse>>(mvpView, false) {
            @Override
            protected void onSuccees(List<MyCourse> t) {
                loadCourses(t);
            }

            protected void loadCourses(List<MyCourse> t) {
                // Clearing first means a null or empty response leaves the list empty rather than
                // holding the previous courses.
                myCouserr.clear();

                if (!ObjectUtil.isNullOrEmpty(t)) {
                    myCouserr.addAll(t);
                }
            }

            @Override
            protected void onFinish() {
                // The adapter refresh is triggered from onFinish.
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String errorMsg) {
                mvpView.Toast(errorMsg);

            }
        });
    }
}
