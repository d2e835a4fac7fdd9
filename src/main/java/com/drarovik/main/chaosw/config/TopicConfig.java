package com.drarovik.main.chaosw.config;

/**
 * Settings of the question engine.
 */
public class TopicConfig {
    /** Error types of a question report, in the order of the report screen's choices. */
    public static final String[] FEEDBACKTYPES = {"错别字", "答案错误", "解析错误", "题目错误", "图片错误", "其他"};
}
