/*
 * Fetches the error-type list in one request and passes it to the view, or passes null on failure,
 * so the view must treat null as a failed load.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;
import com.drarovik.main.chaosw.mvp.view.iview.IWrongRecordView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

public class WrongRecordPresenter extends BasePresenter<IWrongRecordView> {
    public WrongRecordPresenter(IWrongRecordView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.getErrorTypes(), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object data) {
                // Generic erasure means the element type is not checked here; a mismatch would
                // only show when an element is read as WrongRecordBean.
                List<WrongRecordBean> list = (List<WrongRecordBean>) data;
                showList(list);
            }

            protected void showList(List<WrongRecordBean> list) {
                mvpView.returnErrorList(list);
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.returnErrorList(null);
            }

            @Override
            protected void onFinish() {
            }

        });
    }
}
