/*
 * Callback fired once exam information has been fetched successfully.
 */
package com.drarovik.main.chaosw.annotation;

/**
 * 考试信息获取成功回调
 */
public interface onExamSuccess {
    void onSuccess();
}
