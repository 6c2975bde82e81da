/*
 * Generic over the payload type T, so one class can wrap every response shape; all three fields
 * are read-only.
 */
package com.ixveria.microclass.bean;

/**
 * Envelope of every api response: code "1" means success, msg the message, data the payload.
 */
public class ResponseBean<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
