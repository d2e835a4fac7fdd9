package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * What is about to be bought (type class, package or tiku), with the user's coupons that fit its
 * price and the agreement it comes with, if any.
 */
public class MakeSureOrder implements Serializable {
    private String type;
    private String title;
    private String img;
    private String price;
    private String subject;
    /**
     * validity is an int and reads 0 when the data leaves it out.
     */
    private int validity;
    /**
     * This is null when the data holds no coupons, so check it before listing them.
     */
    private List<Coupons> coupon;
    /**
     * The agreement is a string and stays null when there is none.
     */
    private String agreement;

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

    public String getSubject() {
        return subject;
    }

    public int getValidity() {
        return validity;
    }

    public List<Coupons> getCoupon() {
        return coupon;
    }

    public String getAgreement() {
        return agreement;
    }
}
