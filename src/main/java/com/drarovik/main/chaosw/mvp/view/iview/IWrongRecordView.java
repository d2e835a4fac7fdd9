/*
 * Callback contract through which the presenter delivers a list of WrongRecordBean entries.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.WrongRecordBean;

import java.util.List;

public interface IWrongRecordView extends BaseView {
    void  returnErrorList(List<WrongRecordBean>  errorList);
}
