/*
 * View contract for an order-confirmation screen that a presenter fills and queries. Most setters
 * take an int visibility value to show or hide a section, such as the coupon row, course and
 * question-bank blocks, payment rows or totals, while string setters set label text. A few names
 * are overloaded: setTvSubjects takes text or visibility, and setLlYouHuiQuan takes visibility or
 * a checked state. Getters hand back the two payment rows, an image view and a WebView so the
 * caller can work on those widgets directly.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarovik.main.chaosw.base.BaseView;
import com.tencent.smtt.sdk.WebView;

public interface IConfirmOrderView extends BaseView {
     /*设置label的内容*/
     void setTvSubjects(String Subjects);
     /*设置隐藏label*/
     void setTvSubjects(int visibility);
     void setTvSubjects2(String Subjects);
     void setTvSubjects2(int visibility);
     void setLlYouHuiQuan(int visibility);
     void setKecheng(int visibility);
     void setTiku(int visibility);
     void setIv_Delete(int visibility);
     void setTvTitlePop(String TvTitlePop);
     void setTvPricePop(String TvPricePop);
     void setTvPricePop2(String TvPricePop2);
     LinearLayout getLl_wechat();
     void setLl_wechat(int visibility);
     void setBt(int visibility);
     LinearLayout getLl_alipay();
     void setLl(int visibility);
     void setLl_alipay(int visibility);
     ImageView getIvMagPop();
     void setType(String type);
     void cbWechat( boolean isChecked);
     void cbAlipay( boolean isChecked );
     void setLlYouHuiQuan(boolean isChecked);
     void setTvOrderid(String TvOrderid);
     void setBtn_Confirm_Pay(String Btn_Confirm_Pay);
     /**
      * Reads back the text last set through setBtn_Confirm_Pay, so the caller can check which
      * label is showing.
      */
     String getBtnConfirmPay();

     void setTv_Price(String tvPrice);
     void setTv_Yhq_Price(String Tv_Yhq_Price);
     void setTvTime(String TvTime);
     /**
      * Returns the com.tencent.smtt.sdk WebView, not android.webkit.WebView, so callers must use
      * that SDK's API.
      */
     WebView getWebView();
     void setLl_Yhq(int visibility);
     void setll_Hj(int visibility);
     void refreshAdapter(String volume);
     void view1(int visibility);
     void view2(int visibility);
     void botton(int visibility);
     void textVieQuan(String name);
  }
