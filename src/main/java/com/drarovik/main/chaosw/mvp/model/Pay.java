/*
 * Payment data the server prepares for an order. ConfirmOrderPresenter copies the seven WeChat
 * fields into a PayReq, or passes order_info to Alipay's PayTask, depending on which pay type was
 * chosen.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the server prepared for a payment: WeChat Pay's request fields, or Alipay's signed order
 * string.
 */
public class Pay implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so Gson's SerializedName maps the JSON key onto packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;
    private String order_info;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public String getOrder_info() {
        return order_info;
    }
}
