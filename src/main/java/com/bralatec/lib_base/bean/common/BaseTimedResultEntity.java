/*
 * Pairs a payload of any type with a server time held as a long. The no-argument constructor
 * leaves the time 0 and the data null; the other sets both.
 */
package com.bralatec.lib_base.bean.common;

public class BaseTimedResultEntity<T> implements java.io.Serializable {

    private long serverTime;
    private T data;

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public BaseTimedResultEntity() {
    }

    public BaseTimedResultEntity(long serverTime, T data) {
        this.serverTime = serverTime;
        this.data = data;
    }
}
