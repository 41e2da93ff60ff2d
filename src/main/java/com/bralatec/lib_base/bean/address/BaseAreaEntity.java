/*
 * Serializable area record that Gson fills from JSON, mapping region_id, region_name and parentid
 * onto camelCase fields and reading level by its field name. Every value is held as a String, and
 * plain setters and getters expose the four fields.
 */
package com.bralatec.lib_base.bean.address;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseAreaEntity implements Serializable {

    @SerializedName("region_id")
    private String regionId;
    @SerializedName("region_name")
    private String regionName;
    /**
     * The JSON key is the all-lowercase parentid, not parent_id.
     */
    @SerializedName("parentid")
    private String parentId;
    private String level;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String region_id) {
        this.regionId = region_id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String region_name) {
        this.regionName = region_name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentid) {
        this.parentId = parentid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
