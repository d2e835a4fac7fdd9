package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A coupon of the user: price off orders of at least full_price, until end_time.
 */
public class Coupons implements Serializable {
    private String id;
    private String name;
    private String price;
    /**
     * price and full_price are strings, so parse them before comparing, e.g. an order of "120"
     * against a full_price of "100".
     */
    private String full_price;
    private String end_time;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getFull_price() {
        return full_price;
    }

    public String getEnd_time() {
        return end_time;
    }
}
