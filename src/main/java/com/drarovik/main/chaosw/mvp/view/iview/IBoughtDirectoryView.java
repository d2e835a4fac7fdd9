/*
 * View contract whose single member gives the caller the screen's BoughtDirectoryAdapter2.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.view.adapter.BoughtDirectoryAdapter2;

public interface  IBoughtDirectoryView  extends BaseView{
     BoughtDirectoryAdapter2   getAdapter();
}
