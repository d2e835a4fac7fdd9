/*
 * An order row as the lists show it. Every value is kept as a string, prices and status included.
 * OrderDetail extends it with what was bought, the coupon used and how the order was paid.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * An order as the lists show it; status is created, paid or cancelled.
 */
public class Order implements Serializable {
    private String sn;
    private String type;
    private String title;
    private String img;
    /**
     * price and pay_price are kept apart: the price of the item, and the amount actually to pay.
     */
    private String price;
    private String pay_price;
    private String status;
    private String create_time;

    public String getSn() {
        return sn;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
