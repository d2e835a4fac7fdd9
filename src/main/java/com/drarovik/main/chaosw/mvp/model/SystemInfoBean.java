/*
 * Groups a list of AdvertisingBean entries and a SystemConfig in one serializable bean.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

public class SystemInfoBean implements Serializable {

    //广告类
    public List<AdvertisingBean>advertisingBeans;

    //系统配置
    public SystemConfig config;
}
