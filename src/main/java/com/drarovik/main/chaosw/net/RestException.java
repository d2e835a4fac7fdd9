package com.drarovik.main.chaosw.net;

/**
 * A server answer whose code is not success (or a success without data, code 101).
 */
public class RestException extends RuntimeException {
    /**
     * This is the server's code, or 101 for a success without data.
     */
    private final int errCode;

    public RestException(int errCode, String message) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
