/*
 * Java-serializable SimpleLocationEntity that adds a string poiId with a getter and setter.
 */
package com.bralatec.lib_base.bean.address;

import java.io.Serializable;

public class LbsLocationEntity extends SimpleLocationEntity implements Serializable {

    private String poiId;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
