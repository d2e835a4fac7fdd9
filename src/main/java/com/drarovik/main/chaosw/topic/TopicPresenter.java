/*
 * Sends actions from the question screen to the server and reports each outcome to the view. The
 * actions are favouriting and unfavouriting a question, deleting an entry by its error id,
 * submitting answers and loading a question list. Each per-question action reads its question by
 * index from the shared TopicClient singleton and builds the request from it. It then registers
 * the call through addSubscribe with a BaseObserver whose callbacks report back to mvpView. A
 * favourite change that succeeds is written back into TopicClient's list, so the flag matches the
 * server. A loaded list is passed to TopicUtil to fill TopicClient before the view redraws.
 */
package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.model.TopicResultBean;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopicPresenter extends BasePresenter<ITopicView> {
    public TopicPresenter(ITopicView mvpView) {
        super(mvpView);
    }

    /**
     * The index must be valid for TopicClient's current list, or the get call throws before any
     * request is sent. Every field comes from that question except source_type and exam_id, which
     * come from TopicClient and UserDaoHelper.
     */
    public void collect(int index) {
        TopicClient client = TopicClient.getInstance();
        TopicBean bean = client.getTopic().get(index);
        Map<String, Object> map = new HashMap<>();
        map.put("item_id", bean.getId());
        map.put("subject_id", bean.getSubject_Id());
        map.put("type", bean.getType());
        map.put("item_pid", bean.getPid());
        map.put("source_type", client.getSourceType());
        // source_id prefers the question's paper id. When that id is null or empty, the client's
        // CnID is sent instead; for example, a paper id of "" sends the CnID.
        if (ObjectUtil.isNullOrEmpty(bean.getPaper_id())) {
            map.put("source_id", client.getCnID());
        } else {
            map.put("source_id", bean.getPaper_id());
        }
        map.put("exam_id", UserDaoHelper.getExamId());

        addSubscribe(api.collect(map), new BaseObserver(mvpView, true, false) {
            @Override
            protected void onSuccees(Object bean) {
                // The question is looked up again by index when the reply arrives, so the flag
                // goes on whatever item sits at that index in TopicClient's list at that moment.
                TopicClient.getInstance().getTopic().get(index).setFavorite(true);
                TopicPresenter.this.mvpView.collect(true);
            }

            @Override
            protected void onFailure(String msg) {
                TopicPresenter.this.mvpView.collect(false);
            }

            @Override
            protected void onFinish() {
            }
        });
    }

    /**
     * Only success reaches the view: a failed request calls nothing, so the view gets no
     * delWrong(false).
     */
    public void delWrong(int index) {
        TopicClient client = TopicClient.getInstance();
        TopicBean bean = client.getTopic().get(index);
        addSubscribe(api.delWrong(bean.getError_id()), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object bean) {
                TopicPresenter.this.mvpView.delWrong(true);
            }

            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void cancalCollect(int index) {
        // Unlike collect, only the item id is sent to remove the favourite.
        Map<String, Object> map = new HashMap<>();
        TopicClient client = TopicClient.getInstance();
        TopicBean bean = client.getTopic().get(index);
        map.put("item_id", bean.getId());
        addSubscribe(api.cancalCollect(map), new BaseObserver<Object>(mvpView, true, false) {
            @Override
            protected void onSuccees(Object o) {
                // Clears the flag the same way collect sets it, by index into the list as it
                // stands when the reply comes.
                TopicClient.getInstance().getTopic().get(index).setFavorite(false);
                TopicPresenter.this.mvpView.cancalCollect(true);
            }

            @Override
            protected void onFailure(String msg) {
                TopicPresenter.this.mvpView.cancalCollect(false);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void submit(String url, final TopicResultEvent event) {
        // The event's data string is sent unchanged as a UTF-8 JSON request body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), event.getData());
        addSubscribe(api.submit(true, true, url, requestBody), new BaseObserver<TopicResultBean>(mvpView, true, false) {
            @Override
            protected void onSuccees(TopicResultBean bean) {
                handleResult(bean);
            }

            protected void handleResult(TopicResultBean bean) {
                // A first assessment (mode 10) handed in is recorded, as abandoning it is.
                if (TopicClient.getInstance().getMode() == 10) UserDaoHelper.savaEvaluation(true);
                // The server's info and recommended courses are copied into the same event object
                // that the caller passed in, and that object is then handed back to the view.
                event.setInfo(bean.getInfo());
                event.setCourses(bean.getRecommend());
                TopicPresenter.this.mvpView.submitcomplete(event);
            }

            @Override
            protected void onFailure(String msg) {
                // On failure the view still gets the event, only without info or courses, so the
                // next step runs either way.
                TopicPresenter.this.mvpView.submitcomplete(event);
            }

            @Override
            protected void tokenLose() {
                super.tokenLose();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    public void getTopic(String url, Map<String, Object> map) {
        addSubscribe(api.getTopic(url, map), new BaseObserver<List<TopicBean>>(mvpView, true) {
            @Override
            protected void onSuccees(List<TopicBean> bean) {
                handleTopicList(bean);
            }

            protected void handleTopicList(List<TopicBean> bean) {
                // TopicUtil.handleTopic fills the shared TopicClient from the returned list;
                // nothing is stored in the presenter.
                TopicUtil.handleTopic(TopicClient.getInstance(), bean);
            }

            @Override
            protected void onFailure(String msg) {
                // A failed load empties TopicClient, so the next redraw shows no questions rather
                // than the previous set.
                TopicClient.getInstance().clear();
            }

            @Override
            protected void onFinish() {
                // The redraw happens in onFinish, so the view reflects whatever TopicClient holds
                // at that point, whether filled or cleared.
                TopicPresenter.this.mvpView.refreshAdapter();
            }
        });
    }


}
