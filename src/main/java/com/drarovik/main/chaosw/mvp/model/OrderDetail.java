package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * An order with what it contains, its coupon and how and when it was paid.
 */
public class OrderDetail extends Order {
    /**
     * This extends Order, so sn, the prices and the status come from the parent's fields.
     */
    private String subject;
    private int validity;
    private String coupon_name;
    private String coupon_price;
    private String pay_type;
    private String pay_time;

    public String getSubject() {
        return subject;
    }

    public int getValidity() {
        return validity;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    /**
     * The coupon fields are strings and stay null when their keys are absent.
     */
    public String getCoupon_price() {
        return coupon_price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }
}
