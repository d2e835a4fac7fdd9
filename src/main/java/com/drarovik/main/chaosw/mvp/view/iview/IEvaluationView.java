/*
 * View contract with two praise text setters and access to the screen's RecyclerView
 * HeaderAndFooterWrapper.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

public interface   IEvaluationView  extends BaseView {
      void tv_course_high_praise(String text);
      void tv_the_teachers_praised(String text);
      HeaderAndFooterWrapper getmHeaderAndFooterWrapper();
}
