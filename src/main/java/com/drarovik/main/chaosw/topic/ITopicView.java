package com.drarovik.main.chaosw.topic;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.event.TopicResultEvent;

/**
 * The question screen as TopicPresenter reports to it; refreshAdapter (BaseView) follows a load.
 */
public interface ITopicView extends BaseView {
    /**
     * Each of these calls carries whether the request to the server succeeded.
     */
    void collect(boolean success);

    void cancalCollect(boolean success);

    void delWrong(boolean success);

    void submitcomplete(TopicResultEvent event);
}
