/*
 * Adds one detail string to the fields inherited unchanged from SimpleLocationEntity.
 */
package com.bralatec.lib_base.bean.address;

public class LocationDetailEntity extends SimpleLocationEntity implements java.io.Serializable {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
