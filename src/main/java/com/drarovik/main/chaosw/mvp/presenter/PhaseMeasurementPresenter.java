/*
 * Fetches the assessment subjects in one call and always answers the view through
 * returnEvaluationknowledge: with the list, or with null after a failure.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;
import com.drarovik.main.chaosw.mvp.view.iview.PhaseMeasurementView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

/**
 * The subjects of the phase assessment and their chapters (assess/knowledge).
 */
public class PhaseMeasurementPresenter extends BasePresenter<PhaseMeasurementView> {

    public PhaseMeasurementPresenter(PhaseMeasurementView mvpView) {
        super(mvpView);
    }

    public void getEvaluationknowledge() {
        addSubscribe(api.getEvaluationknowledge(), new BaseObserver<List<EvaluationSectionBean>>(mvpView) {
            @Override
            protected void onSuccees(List<EvaluationSectionBean> data) {
                mvpView.returnEvaluationknowledge(data);
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
                // After the toast the view still gets a call, with null, so it must handle null as
                // well as a list.
                mvpView.returnEvaluationknowledge(null);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
