/*
 * View contract for an editable list: checkbox editability, an edit bar, a check label that is
 * written and read back, and select-all, invert and delete actions.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IOfflineCoureView  extends BaseView{
    /*选中不可编辑*/
    void   setCheckBox(boolean  isCheck);
    /*设置编辑时显示*/
    void   setLinearLayout(int  visibility);
    void   setCheckTextView(String text);
    String  getCheckTextView();
    void  allCheck(); // 全选
    void  allInvertCheck(); // 反选
    void delete(boolean isEditState);  //删除选中
}
