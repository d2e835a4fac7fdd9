/*
 * Lets a presenter show or hide three image slots and a linear layout by visibility value, write
 * and read the question text, fill two spinners, and read back test and chapter strings.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IAskQuestionsView extends BaseView{
   void setImagView1(int visibility);
   void setImagView2(int visibility);
   void setImagView3(int visibility);
   void setQuestions(String    questions);
   String getQuestions();
   void setSpinner1(String Spinner);
   String getTest();
   String getChapter();
   void setSpinner2(  String Spinner);
   void setLinearLayout(  int  visibility);
}
