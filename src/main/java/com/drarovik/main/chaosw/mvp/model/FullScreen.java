/*
 * Plain holder that ties a long record value and a payment address and name to a ClassRecord. The
 * strings start empty and classRecord starts null.
 */
package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * Serializable, so classRecord (a Serializable ClassRecord) is serialized along with it.
 */
public class FullScreen implements Serializable {
    /**
     * Stays 0 until setRecord is called.
     */
    private long record = 0;
    private String payAddress = "";  // 支付地址
    private String payName = "";  // 支付名称
    private ClassRecord classRecord;

    public long getRecord() {
        return record;
    }

    public void setRecord(long record) {
        this.record = record;
    }

    public String getPayAddress() {
        return payAddress;
    }

    public void setPayAddress(String payAddress) {
        this.payAddress = payAddress;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public ClassRecord getClassRecord() {
        return classRecord;
    }

    /**
     * Stores the reference as given, so a null passed here makes getClassRecord return null.
     */
    public void setClassRecord(ClassRecord classRecord) {
        this.classRecord = classRecord;
    }
}
