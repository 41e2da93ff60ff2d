/*
 * Plain mutable holder for one outcome: a success flag, a message, a code, a tag and a typed data
 * payload.
 */
package com.tencent.qcloud.ugckit.basic;

public class QueryResult<T> {

    public boolean success;

    public String message;

    public int Tag;
    public int code;

    public T data;
}
