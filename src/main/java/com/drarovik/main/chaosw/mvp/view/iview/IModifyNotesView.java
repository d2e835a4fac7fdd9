/*
 * View contract for a note screen: setters for title, time and record, editor text in and out,
 * editability, and a button label.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IModifyNotesView extends BaseView {
 void setTitle(String  title);
 void setTime(String  time);
 void setRecord(String  record);
 String  getEditorString();
 void   setEditorString(String  text);
void    setEditor(boolean  editor);
String  getButton();
void    setButton(String  button);
}
