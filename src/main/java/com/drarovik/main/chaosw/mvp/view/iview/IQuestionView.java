/*
 * View contract exposing a Banner and setting one text value.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.youth.banner.Banner;

public interface IQuestionView extends BaseView {
    Banner getBanner();
    void setTvTest(String   test);
}
