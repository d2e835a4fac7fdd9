/*
 * Fetches the chapters of one subject and passes the list straight to returnSection. A failure
 * only shows its message, so the view keeps what it had.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.SectionBean;
import com.drarovik.main.chaosw.mvp.view.iview.SectionTableView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

/**
 * The chapters of a subject with their sections (tkproduct/knowledge).
 */
public class SectionTablePresenter extends BasePresenter<SectionTableView> {

    public SectionTablePresenter(SectionTableView mvpView) {
        super(mvpView);
    }

    public void getSection(String subjectId) {
        addSubscribe(api.getSection(subjectId), new BaseObserver<List<SectionBean>>(mvpView, false, true, false) {
            @Override
            protected void onSuccees(List<SectionBean> sections) {
                mvpView.returnSection(sections);
            }

            @Override
            protected void onFailure(String message) {
                mvpView.Toast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
