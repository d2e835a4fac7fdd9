/*
 * View contract for a rating screen. The presenter sets the title, class, evaluation text, count
 * and image, sets two star bars with a value and a clickable flag, and reads back both ratings and
 * the text. setTextViewDetails is overloaded for text and visibility.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IUserEvaluationView  extends BaseView {
     void setTitle(String  title);
     void setClass(String  classs);
     void setEvaluation(String  Evaluation);
     void setButton(int  visibility);
     void setTextViewDetails(String  student);
     void setTextViewDetails(int  visibility);
     void setRelativeLayout(int  visibility);
     void setEvaluationNumber(String  EvaluationNumber);
     void setStarBar1(float  starBar1,boolean  clickable);
     void setStarBar2(float  starBar2,boolean  clickable);
     void setIv(String  urlImage);
     float getStarBar1();
     float getStarBar2();
     String getEvaluation();
}
