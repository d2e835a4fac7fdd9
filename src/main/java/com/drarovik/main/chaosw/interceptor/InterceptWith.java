/*
 * Runtime-visible class annotation that lists Interceptor subclasses; because of @Inherited,
 * subclasses of an annotated class carry the same list.
 */
package com.drarovik.main.chaosw.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description : 拦截注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface InterceptWith {
    Class<? extends Interceptor>[] value();
}
