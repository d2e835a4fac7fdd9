/*
 * Callback contract that receives a single PaperBean.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

public interface PaperDetailView extends BaseView {
    void returnPaperDetail(PaperBean paperBean);
}
