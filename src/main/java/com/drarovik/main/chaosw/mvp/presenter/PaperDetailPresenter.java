/*
 * Asks the server for one paper by id and passes the result to returnPaperDetail, or null after a
 * failure.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.PaperBean;
import com.drarovik.main.chaosw.mvp.view.iview.PaperDetailView;
import com.drarovik.main.chaosw.net.BaseObserver;

/**
 * One paper's summary (paper/detail); a failure hands the view no paper.
 */
public class PaperDetailPresenter extends BasePresenter<PaperDetailView> {

    public PaperDetailPresenter(PaperDetailView mvpView) {
        super(mvpView);
    }

    public void getPaperDetail(String paperId) {
        addSubscribe(api.getPaperDetail(paperId), new BaseObserver<PaperBean>(mvpView, false, true, false) {
            @Override
            protected void onSuccees(PaperBean paper) {
                mvpView.returnPaperDetail(paper);
            }

            @Override
            protected void onFailure(String message) {
                // No toast is shown. The view's returnPaperDetail must treat null as the failure
                // case.
                mvpView.returnPaperDetail(null);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
