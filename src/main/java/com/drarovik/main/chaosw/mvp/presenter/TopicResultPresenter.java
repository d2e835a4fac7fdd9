/*
 * Binds an ITopicResultView to BasePresenter and adds no behaviour of its own.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.view.iview.ITopicResultView;

public class TopicResultPresenter extends BasePresenter<ITopicResultView> {
    public TopicResultPresenter(ITopicResultView mvpView) {
        super(mvpView);
    }
}
