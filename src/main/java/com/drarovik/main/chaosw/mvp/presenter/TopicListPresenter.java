/*
 * Loads a paged list of questions for the logged-in user, from either the collection or the
 * error-type list, chosen by the mode held in the TopicClient singleton. getTopicList resets or
 * advances the page counter and sends the request for the chosen list. Each list passes its page
 * items, or null on failure, back to the view together with the refresh flag.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.PageBean;
import com.drarovik.main.chaosw.mvp.view.iview.TopicListView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.topic.TopicBean;
import com.drarovik.main.chaosw.topic.TopicClient;

import java.util.List;

public class TopicListPresenter extends BasePresenter<TopicListView> {
    /**
     * A one-based page counter shared by both lists, so changing mode without a refresh continues
     * from the page the other list reached.
     */
    private int page = 1;

    public TopicListPresenter(TopicListView mvpView) {
        super(mvpView);
    }

    public void getTopicList(boolean refresh) {
        // When logged out, the view gets a null list, no request is sent, and the page counter is
        // left unchanged.
        if (!UserDaoHelper.isLogin()) {
            mvpView.returnTopicList(refresh,null);
            return;
        }
        // A refresh resets the counter to 1; otherwise page 3 becomes 4. The counter moves before
        // the request, so a failed load-more still leaves it advanced.
        page = refresh ? 1 : page + 1;
        int type = TopicClient.getInstance().getMode();
        // Mode 5 selects the collection; any other mode loads the error-type list for
        // TopicClient's real type.
        if (type == 5) {
            //收藏
            getCollectList(refresh);
        } else {
            //错题
            getWrongList(refresh);
        }

    }

    private void getWrongList(boolean refresh) {
        addSubscribe(api.getErrorTypeList(TopicClient.getInstance().getRealType(), page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object data) {
                handleList((PageBean) data);
            }

            protected void handleList(PageBean<List<TopicBean>> data) {
                mvpView.returnTopicList(refresh, data.getList());
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.returnTopicList(refresh, null);
            }

            @Override
            protected void onFinish() {
            }

        });
    }

    private void getCollectList(boolean refresh) {
        addSubscribe(api.getCollect(page), new BaseObserver(mvpView) {
            @Override
            protected void onSuccees(Object data) {
                handleList((PageBean) data);
            }

            protected void handleList(PageBean<List<TopicBean>> data) {
                mvpView.returnTopicList(refresh, data.getList());
            }

            @Override
            protected void onFailure(String msg) {
                mvpView.returnTopicList(refresh, null);
            }

            @Override
            protected void onFinish() {
            }

        });
    }
}
