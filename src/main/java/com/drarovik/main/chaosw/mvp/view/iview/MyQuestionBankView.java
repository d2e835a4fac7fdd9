/*
 * Callback contract through which the presenter delivers one MyQuestionBankBean result.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.MyQuestionBankBean;

public interface MyQuestionBankView extends BaseView {
    void returnMyQuestionList(MyQuestionBankBean  questionBankBean);
}
