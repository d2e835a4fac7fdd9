/*
 * Callback contract through which the presenter delivers a list of OnLineBean entries.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.OnLineBean;

import java.util.List;

public interface IonLineshowView  extends BaseView {
    void  returnMyOnlineShow(List<OnLineBean>  list);

}
