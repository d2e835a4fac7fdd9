/*
 * Callback contract delivering a list of TopicBean items together with a boolean state flag.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.topic.TopicBean;

import java.util.List;

public interface TopicListView  extends BaseView {
    void returnTopicList(boolean state,List<TopicBean> topicBeans);
}
