/*
 * Holds question-bank totals (right, total and done counts, plus a percentage string) and a list
 * of ProductInfoBean entries; no relation between the counts is checked.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyQuestionBankBean implements Serializable {
    private int rightNumber;

    private int totalNumber;

    private int doneNumber;

    /**
     * A string that starts empty, not a number, so no arithmetic is done on it here.
     */
    private String percentage = "";

    /**
     * Starts as an empty list, so getProducts returns a usable list until setProducts replaces it,
     * possibly with null.
     */
    private List<ProductInfoBean> products = new ArrayList<>();

    public int getRightNumber() {
        return rightNumber;
    }

    public void setRightNumber(int rightNumber) {
        this.rightNumber = rightNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<ProductInfoBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfoBean> products) {
        this.products = products;
    }

    public int getDoneNumber() {
        return doneNumber;
    }

    public void setDoneNumber(int doneNumber) {
        this.doneNumber = doneNumber;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
