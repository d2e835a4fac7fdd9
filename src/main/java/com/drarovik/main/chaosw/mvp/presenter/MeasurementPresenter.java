/*
 * Loads the evaluation page's subject list and grants evaluation permission. request stores the
 * list in exams and asks the view to refresh. alterEvaluation records the granted permission
 * locally and reports true or false to the view.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMeasurement;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测页面
 */

public class MeasurementPresenter extends BasePresenter<IMeasurement> {

    public  List<CommonBean> exams=new ArrayList<>();
    public List<CommonBean> subjects=new ArrayList<>();

    public MeasurementPresenter(IMeasurement iMeasurement) {
        super(iMeasurement);
    }



    @Override
    public void request() {
        addSubscribe(api.getSubject(),new BaseObserver(mvpView) {

            @Override
            protected void onSuccees(Object response) {
                updateExams((List<CommonBean>)response);
            }

            @Override
            protected void onFailure(String msg) {
                // Failure empties the current list in place, so the view refreshes to an empty
                // list.
                exams.clear();
                mvpView.refreshAdapter();
            }

            protected void updateExams(List<CommonBean> response) {
                  // Success replaces the list reference rather than copying into it, so code
                  // holding the earlier exams list does not see the new data.
                  exams=response;
                 //页面Adapter更新数据
                 mvpView.refreshAdapter();
            }

            @Override
            protected void onFinish() {

            }
        });
    }
    /**
     * 评测权限
     */
    public void alterEvaluation() {
        addSubscribe(api.alterEvaluation(), new BaseObserver<Object>(mvpView) {

            @Override
            protected void onSuccees(Object response) {
                //上级页面做逻辑
                UserDaoHelper.savaEvaluation(true);
                // The permission is saved before the view receives true, so the stored flag and
                // the reported result agree.
                mvpView.alterEvaluationResult(true);
            }

            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
                mvpView.alterEvaluationResult(false);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
