/*
 * View contract whose single member gives the caller the screen's DirectoryAdapter.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.view.adapter.DirectoryAdapter;

public interface   IDirectoryView extends BaseView  {
      DirectoryAdapter     getAdapter();
}
