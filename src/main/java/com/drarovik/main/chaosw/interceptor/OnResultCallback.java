/*
 * Callback that receives the request code, result code and Intent data of an activity result.
 */
package com.drarovik.main.chaosw.interceptor;

import android.content.Intent;

/**
 * Description : Activity 结果回调
 */
public interface OnResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
