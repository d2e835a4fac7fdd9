/*
 * Callback fired once institution information has been fetched successfully.
 */
package com.drarovik.main.chaosw.annotation;

/**
 * 机构信息获取成功回调
 */
public interface onAgencyInfoSuccess {
    void onSuccess();
}
