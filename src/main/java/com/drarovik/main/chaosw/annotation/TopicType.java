package com.drarovik.main.chaosw.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 题目类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {

}
