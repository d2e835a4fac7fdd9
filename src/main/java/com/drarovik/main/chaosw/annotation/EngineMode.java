package com.drarovik.main.chaosw.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 引擎显示类型
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EngineMode {

}
