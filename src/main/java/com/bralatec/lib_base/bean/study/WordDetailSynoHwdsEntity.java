/*
 * Wraps a single string w, set and read through its accessors.
 */
package com.bralatec.lib_base.bean.study;

public class WordDetailSynoHwdsEntity implements java.io.Serializable {

    private String w;

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}
