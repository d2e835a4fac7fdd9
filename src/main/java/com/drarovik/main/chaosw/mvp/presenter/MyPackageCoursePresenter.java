/*
 * Loads the courses inside one package and refreshes the view with them. The package id is read
 * once, at construction, from the launching activity's intent under PACKAGE_ID. request replaces
 * data with the server result and redraws the adapter in onFinish.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.content.Intent;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyPackageCourses;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPackageCoursePresenter extends BasePresenter<BaseView> {

    /**
     * Intent extra key under which the launching screen passes the package id.
     */
    public static final String PACKAGE_ID ="package_id";
    private String package_id;
    public List<MyPackageCourses> data;
    public static final String CLASSNAME = "CLASSNAME";
    public MyPackageCoursePresenter(BaseView mvpView) {
        super(mvpView);
        // The constructor needs the view's activity to exist already. If the extra is absent,
        // getStringExtra returns null, and that null is what request sends.
        Intent intent = mvpView.getActivity().getIntent();
        package_id = intent.getStringExtra(PACKAGE_ID);
        data = new ArrayList<>();
    }

    @Override
    public void request() {
        // "package" is sent as a fixed first argument together with the id taken from the intent.
        addSubscribe(api.myPackageCourses("package",package_id),
                new BaseObserver<List<MyPackageCourses>>(mvpView,false) {
                    @Override
                    protected void onSuccees(List<MyPackageCourses> beans) {
                        updateCourses(beans);
                    }

                    private void updateCourses(List<MyPackageCourses> beans) {
                        // data is cleared first, so a null or empty result leaves an empty list
                        // rather than the old courses.
                        data.clear();
                        if(!ObjectUtil.isNullOrEmpty(beans)){
                            data.addAll(beans);
                        }
                    }

                    @Override
                    protected void onFinish() {
                        mvpView.refreshAdapter();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mvpView.Toast(msg);
                    }
                });
    }
}
