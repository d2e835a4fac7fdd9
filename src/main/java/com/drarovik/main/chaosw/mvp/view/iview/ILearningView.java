/*
 * View contract that loads an image by URL and applies four visibility values in one isEmpty call.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface  ILearningView  extends BaseView {
       void isEmpty(int ivEmpty,int tvEmpty,int list,int activity_Empty_Gray);
       void setIvLog(String url);
}
