/*
 * Wraps every server answer: isSuccess compares code with SUCCESS, getResult returns the payload
 * of type T, and msg carries the server's accompanying text.
 */
package com.drarovik.main.chaosw.mvp.model;

/**
 * Envelope of every server answer: code 200 is success, data holds the payload.
 */
public class HttpResult<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    /**
     * Any code other than 200 counts as failure, including 0 when the field is absent.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public T getResult() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
