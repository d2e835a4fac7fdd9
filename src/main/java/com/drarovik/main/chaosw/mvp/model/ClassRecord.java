/*
 * Course progress record passed between Android components through a Parcel, holding the last
 * lesson, its time point, the progress rate and product details. Booleans travel as single bytes,
 * and each field is read back in the order it was written. Fields default to empty strings, false
 * or zero, so an instance from the no-arg constructor holds no nulls until a setter or a parcel
 * stores one.
 */
package com.drarovik.main.chaosw.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable course record, also Serializable so that a FullScreen holding one can be serialized;
 * writeToParcel and the Parcel constructor must use the same field order and types, or every later
 * field reads shifted data.
 */
public class ClassRecord implements Parcelable, Serializable {
    private boolean isOffline = false;//是否离线
    private String payAddress = "";//课程地址
    /**
     * Unlike the other fields this one is public, so code can change it without going through
     * setCheck.
     */
    public boolean isCheck = false;//课程是否勾选
    private int last_learn_lesson;// 最后学习课时id
    private int last_learn_time; // 最后学习时间点
    private String last_lesson_name =""; // 最后学习的课程名称
    private String type = "";
    private String rate = "";// 课程进度
    private int class_id = 0;
    private String product_name = "";// 课程名称
    private String product_img = "";// 课程图片

    public ClassRecord(){}

    /**
     * Reads the fields in the same sequence writeToParcel writes them: byte, string, byte, int,
     * int, string, string, string, int, string, string. Swapping any two reads shifts every field
     * after them.
     */
    protected ClassRecord(Parcel in) {
        // writeToParcel stores 1 or 0, and any nonzero byte comes back as true.
        isOffline = in.readByte() != 0;
        // readString returns null if null was written, which replaces the empty-string default.
        payAddress = in.readString();
        isCheck = in.readByte() != 0;
        last_learn_lesson = in.readInt();
        last_learn_time = in.readInt();
        last_lesson_name = in.readString();
        type = in.readString();
        rate = in.readString();
        class_id = in.readInt();
        product_name = in.readString();
        product_img = in.readString();
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getPayAddress() {
        return payAddress;
    }

    public void setPayAddress(String payAddress) {
        this.payAddress = payAddress;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getLast_learn_lesson() {
        return last_learn_lesson;
    }

    public void setLast_learn_lesson(int last_learn_lesson) {
        this.last_learn_lesson = last_learn_lesson;
    }

    public int getLast_learn_time() {
        return last_learn_time;
    }

    public void setLast_learn_time(int last_learn_time) {
        this.last_learn_time = last_learn_time;
    }

    public String getLast_lesson_name() {
        return last_lesson_name;
    }

    public void setLast_lesson_name(String last_lesson_name) {
        this.last_lesson_name = last_lesson_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel here carries each boolean as a byte, 1 for true and 0 for false, and the
        // constructor reads it back with readByte in the same slot.
        dest.writeByte(isOffline ? (byte) 1 : (byte) 0);
        dest.writeString(payAddress);
        dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(last_learn_lesson);
        dest.writeInt(last_learn_time);
        dest.writeString(last_lesson_name);
        dest.writeString(type);
        dest.writeString(rate);
        dest.writeInt(class_id);
        dest.writeString(product_name);
        dest.writeString(product_img);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel: createFromParcel delegates to the
     * Parcel constructor, and newArray supplies typed arrays.
     */
    public static final Creator<ClassRecord> CREATOR = new Creator<ClassRecord>() {
        @Override
        public ClassRecord createFromParcel(Parcel in) {
            return new ClassRecord(in);
        }

        @Override
        public ClassRecord[] newArray(int size) {
            return new ClassRecord[size];
        }
    };
}
