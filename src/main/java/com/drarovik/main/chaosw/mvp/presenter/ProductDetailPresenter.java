package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;

/**
 * The product screen's presenter; its tabs load through their own presenters.
 */
public class ProductDetailPresenter extends BasePresenter<BaseView> {

    /**
     * Holds only the view; no request is made from here.
     */
    public ProductDetailPresenter(BaseView mvpView) {
        super(mvpView);
    }
}
