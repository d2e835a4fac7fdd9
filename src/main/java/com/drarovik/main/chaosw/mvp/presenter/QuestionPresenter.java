/*
 * The constructor shows the saved exam name at once. request replaces the product list with the
 * server's, restarts the banner when banner images come back, and redraws in onFinish after a
 * success or a failure.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.model.QuestionHome;
import com.drarovik.main.chaosw.mvp.view.iview.IQuestionView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The question-bank tab: the products of the chosen exam (tkproduct/gettiku); browsing needs no
 * login.
 */
public class QuestionPresenter extends BasePresenter<IQuestionView> {

    public List<ProductInfoBean> data = new ArrayList<>();

    public QuestionPresenter(IQuestionView iView) {
        super(iView);
        // This runs during construction, so the view must be ready to take text before the
        // presenter is made.
        mvpView.setTvTest(UserDaoHelper.getExamName());
    }

    @Override
    public void request() {
        addSubscribe(api.gettiku(true, CustomParamController.getCommonMap()),
                new BaseObserver<QuestionHome>(mvpView, false, true, false) {
                    @Override
                    protected void onSuccees(QuestionHome home) {
                        // The list is replaced, not added to, so repeated requests never duplicate
                        // products.
                        data.clear();
                        data.addAll(home.getList());
                        // With no banner images, the banner keeps whatever it showed before.
                        if (!ObjectUtil.isNullOrEmpty(home.getBanner())) {
                            mvpView.getBanner().setImages(home.getBanner()).start();
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        mvpView.Toast(message);
                    }

                    @Override
                    protected void onFinish() {
                        if (mvpView != null) mvpView.refreshAdapter();
                    }
                });
    }
}
