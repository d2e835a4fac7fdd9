/*
 * View contract for a suggestion and help screen: it exposes three text views and the action bar,
 * toggles three sections by visibility value, and reads the suggestion phone and content text.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import android.widget.TextView;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.widget.MyActionBar;

public interface ISuggestView extends BaseView {
    TextView  getTv_Us_Introduce();
    TextView  getTv_Us_Detail();
    TextView  getTv_Us_Helpe();
    MyActionBar  getMb();
    void setScrollView(int visibility);
    void setLl_Suggest(int visibility);
    void   setLl_Helpe(int visibility);
    String  getEtetSuggestPhone();
    void  setEtetSuggestPhone( String text);
    String  getEtSuggestContent();
}
