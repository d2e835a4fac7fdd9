/*
 * View contract exposing the course screen's Banner, SmartRefreshLayout and ClassifyCouserAdapter
 * to the presenter, plus one text setter.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.view.adapter.ClassifyCouserAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public interface ICourseView extends BaseView {
    Banner getBanner();
    SmartRefreshLayout getSmartRefreshLayout();
    ClassifyCouserAdapter getClassifyCouserAdapter( );
   void setTvTest(String   test);
}
