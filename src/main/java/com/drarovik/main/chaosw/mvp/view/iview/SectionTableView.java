/*
 * Callback contract through which the presenter delivers a list of SectionBean entries.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.SectionBean;

import java.util.List;

public interface SectionTableView  extends BaseView {
    void returnSection(List<SectionBean>  sectionBeans);
}
