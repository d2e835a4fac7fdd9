/*
 * Fetches the user's question-bank summary and hands the whole MyQuestionBankBean to the view,
 * keeping no copy of it in the presenter.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;
import com.drarovik.main.chaosw.mvp.view.iview.MyQuestionBankView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;

public class MyQuestionBankPresenter extends BasePresenter<MyQuestionBankView> {
    public MyQuestionBankPresenter(MyQuestionBankView mvpView) {
        super(mvpView);
    }

    public void getMyQuestionList(){

        // This call uses the one-argument BaseObserver constructor, while the other presenters
        // pass extra flags.
        addSubscribe(api.getMyQuestionList(),
                new BaseObserver<MyQuestionBankBean>(mvpView) {
                    @Override
                    protected void onSuccees(MyQuestionBankBean bean) {
                        deliverQuestionList(bean);
                    }

                    private void deliverQuestionList(MyQuestionBankBean bean) {
                        mvpView.returnMyQuestionList(bean);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failure is shown through AppToast rather than through the view's Toast
                        // method.
                        AppToast.showToast(msg);
                    }

                    @Override
                    protected void onFinish() {
                        // The adapter is redrawn from onFinish, not from onSuccees.
                        mvpView.refreshAdapter();
                    }
                });
    }
}
