package com.bralatec.flo_app;

import java.io.Serializable;

/**
 * The backend's envelope: code ("200" on success), msg, data, for lists total, and on sign-in uid.
 */
public class BaseResponse<T> implements Serializable {
    private String code;
    private String msg;
    private T data;
    private String total;
    private String uid;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getTotal() {
        return total;
    }

    public String getUid() {
        return uid;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
