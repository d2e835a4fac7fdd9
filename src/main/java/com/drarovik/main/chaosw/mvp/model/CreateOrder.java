package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * A new unpaid order: its number, the amount to pay and when it was made.
 */
public class CreateOrder implements Serializable {
    private String sn;
    /**
     * pay_price is a string, so parse it before any arithmetic.
     */
    private String pay_price;
    private String create_time;

    public String getSn() {
        return sn;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getCreate_time() {
        return create_time;
    }
}
