/*
 * View contract for a notes list with an edit mode: the presenter reads and sets the action-bar
 * and check labels, toggles checkbox editability and the edit bar, and runs select-all, invert and
 * delete on the view.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface    IMyNotesView extends BaseView  {
    /*选中不可编辑*/
    void    setCheckBox(boolean  isCheck);
    /*设置编辑时显示*/
    void    setLinearLayout(int  visibility);
    String  getMyActionBarRight();
    void    setMyActionBarRight(String  text);
    void    setCheckTextView(String  text);
    String  getCheckTextView();
    void    allCheck();
    void    allInvertCheck();
    void    delete(boolean   isDelete);
    SmartRefreshLayout  getSmartrefreshlayout( );
}
