/*
 * Callback contract for the main screen, through which the presenter delivers system info, a
 * config photo URL with advertising entries, and a separate advertising list.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.mvp.model.AdvertisingBean;
import com.drarovik.main.chaosw.mvp.model.SystemInfoBean;

import java.util.List;

public interface IMainView  extends BaseView {
      void  returnSystemInfos(SystemInfoBean  systemInfoBean);
      void   retrunSystemConfig(String  urlphoto,List<AdvertisingBean>  advertisingBeans);
      void  returnAdvertising(List<AdvertisingBean>   advertisings);
}
