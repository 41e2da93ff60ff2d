/*
 * Mutable holder for one value in a public, reassignable field.
 */
package com.bralatec.lib_base.bean.common;

public class DataWrapper<T> {

    public T obj;

    public DataWrapper(T obj) {
        this.obj = obj;
    }
}
