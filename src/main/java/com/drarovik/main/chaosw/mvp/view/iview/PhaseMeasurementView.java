/*
 * Callback contract through which the presenter delivers a list of EvaluationSectionBean entries.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;

import java.util.List;

public interface PhaseMeasurementView  extends BaseView {
    void returnEvaluationknowledge(List<EvaluationSectionBean> sectionBeans);
}
