/*
 * View contract exposing the head ImageView and setting the unread-message count, the name and the
 * logout button's visibility.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import android.widget.ImageView;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMineView extends BaseView {
     ImageView getHeadImageview();
     void returnUnreadMsgNumber(int  UnreadMsg);
     void setTvName(String name);
     void setBtOutlogin(int visibility);
}
