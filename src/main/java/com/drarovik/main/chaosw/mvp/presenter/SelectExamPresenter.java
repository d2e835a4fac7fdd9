/*
 * Replaces data with the exam categories from the server and redraws the adapter in onFinish after
 * a success or a failure.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the exam categories for the guide; no login is needed.
 */
public class SelectExamPresenter extends BasePresenter<BaseView> {

    public List<CommonBean> data = new ArrayList<>();

    public SelectExamPresenter(BaseView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.getExams(true, CustomParamController.getExamMap()),
                new BaseObserver<List<CommonBean>>(mvpView, true, true, false) {
                    @Override
                    protected void onSuccees(List<CommonBean> exams) {
                        data.clear();
                        // A null list leaves data empty instead of failing.
                        if (exams != null) {
                            data.addAll(exams);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        mvpView.Toast(message);
                    }

                    @Override
                    protected void onFinish() {
                        // Redraws only when mvpView is not null.
                        if (mvpView != null) {
                            mvpView.refreshAdapter();
                        }
                    }
                });
    }
}
