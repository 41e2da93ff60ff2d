/*
 * Wraps one item of any type with an int type and a string index; nothing here ties the type or
 * index to the data.
 */
package com.bralatec.lib_base.bean.common;

public class SectionDataEntity<T> implements java.io.Serializable {

    private T data;
    private int type;
    private String index;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
