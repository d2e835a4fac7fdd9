/*
 * Serializable feedback record that turns numeric fields into display text: feedbacktype picks a
 * label from TopicConfig.FEEDBACKTYPES.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.drarovik.main.chaosw.config.TopicConfig;
import com.drarovik.main.chaosw.topic.TopicBean;

import java.io.Serializable;

public class FeedBackResultBean implements Serializable {
    public int id;
    public TopicBean item;
    public String feedbackcontent;
    public int feedbacktype;
    private int isprocess;// 1是 0否
    public String date;

    /**
     * 错误类型
     */
    public String getFeedbacktypename() {
        // feedbacktype is 1-based, so 3 reads index 2. An out-of-range value such as 0 throws
        // inside the try, and the label at index 5 is used.
        try {
            return "错误类型：" + TopicConfig.FEEDBACKTYPES[feedbacktype - 1];
        } catch (Exception e) {
            return "错误类型：" + TopicConfig.FEEDBACKTYPES[5];
        }
    }

    /**
     * 是否处理
     */
    public boolean isprocess() {
        // Only the value 1 counts as processed; 0 or any other number gives false.
        return isprocess == 1;
    }

    /**
     * 是否处理
     */
    public void isprocess(int isprocess) {
        this.isprocess = isprocess;
    }
}
