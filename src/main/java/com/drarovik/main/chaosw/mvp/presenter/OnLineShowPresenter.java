/*
 * Makes two separate server calls. request hands the list of the user's live lessons straight to
 * the view and redraws the adapter after a success or a failure. getLiveInfo asks again for one
 * lesson's state before entering its room.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.mvp.model.OnLineBean;
import com.drarovik.main.chaosw.mvp.view.activity.LiveActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IonLineshowView;
import com.drarovik.main.chaosw.net.BaseObserver;

import java.util.List;

/**
 * My live lessons, and the way into a lesson's live room once the server says it can be watched.
 */
public class OnLineShowPresenter extends BasePresenter<IonLineshowView> {

    public OnLineShowPresenter(IonLineshowView mvpView) {
        super(mvpView);
    }

    @Override
    public void request() {
        addSubscribe(api.getMyOnlineShow(), new BaseObserver<List<OnLineBean>>(mvpView, false) {
            @Override
            protected void onSuccees(List<OnLineBean> list) {
                mvpView.returnMyOnlineShow(list);
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
                mvpView.refreshAdapter();
            }
        });
    }

    /** Asks for the lesson's current state: a lesson not started yet has no room to enter. */
    public void getLiveInfo(LessonsBean lesson) {
        // The passed lesson's id is used only to ask. The room opens with the channel id from the
        // fresh answer, not from the passed lesson.
        addSubscribe(api.getLiveInfo("" + lesson.getId()), new BaseObserver<LessonsBean>(mvpView, true) {
            @Override
            protected void onSuccees(LessonsBean info) {
                // Only state 2 blocks entry; every other state opens the live room.
                if (info.getState() == 2) {
                    mvpView.Toast("直播暂未开始");
                } else {
                    LiveActivity.startAction(mvpView.getActivity(), info.getChannel_id());
                }
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.Toast(msg);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
