/*
 * Loads the user's agreement list into the public myAgreements list for the screen's adapter,
 * calling the view's refreshAdapter from onFinish after each request.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyAgreement;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAgreementPresenter extends BasePresenter<BaseView> {

    /**
     * The same list instance is cleared and refilled but never replaced, so an adapter holding
     * this reference sees every reload.
     */
    public List<MyAgreement.ListBean> myAgreements = new ArrayList<>();

    public MyAgreementPresenter(BaseView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        // refreshAdapter is called from onFinish rather than onSuccees.
        addSubscribe(api.MyAgreement(), new BaseObserver<MyAgreement>(mvpView, false) {

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }

            @Override
            protected void onSuccees(MyAgreement t) {
                loadAgreements(t);
            }

            protected void loadAgreements(MyAgreement t) {
                // The list is cleared before filling, so an empty response leaves no stale
                // entries. The emptiness check applies to the response object, not to its
                // getList().
                myAgreements.clear();
                if (!ObjectUtil.isNullOrEmpty(t)) {
                    myAgreements.addAll(t.getList());

                }
            }

            @Override
            protected void onFailure(String errorMsg) {
                mvpView.Toast(errorMsg);
            }
        });
    }

}
