/*
 * Unchecked error that carries an integer code and its own message text, read through getMsg. The
 * String constructors never pass the text to RuntimeException, so getMessage stays null for them,
 * and code stays 0 unless the two-argument constructor sets it.
 */
package com.tellalix.opensdk.ex;

public class HFException extends RuntimeException {

    private int code;
    private String msg;

    public HFException(String msg) {
        this.msg = msg;
    }

    public HFException(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    /**
     * A null cause gets the fixed fallback text for a program exception.
     */
    public HFException(Throwable t) {
        super(t);
        msg = t == null ? "程序异常" : t.toString();
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "HFException{" +
                "mCode=" + code +
                ", mMsg='" + msg + '\'' +
                '}';
    }


}
