/*
 * Holds one keyword-search hit, set entirely by its constructor and read through getters only;
 * children lets hits nest into a tree of any depth.
 */
package com.bralatec.lib_common.map;

import java.util.List;

/**
 * One place found by a keyword search, with its sub places as children.
 */
public class SuggestionResult {
    private String key;
    private String city;
    private String district;
    /**
     * Kept by reference, so changes made through Location's setters show up in getPt.
     */
    private Location pt;
    private String uid;
    private String tag;
    private String address;
    /**
     * Stored and returned as the same list, with no copy; it may be null, and a caller that
     * changes the returned list changes this result.
     */
    private List<SuggestionResult> children;

    public SuggestionResult(String key, String city, String district, Location pt, String uid, String tag, String address, List<SuggestionResult> children) {
        this.key = key;
        this.city = city;
        this.district = district;
        this.pt = pt;
        this.uid = uid;
        this.tag = tag;
        this.address = address;
        this.children = children;
    }

    public String getKey() {
        return key;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public Location getPt() {
        return pt;
    }

    public String getUid() {
        return uid;
    }

    public String getTag() {
        return tag;
    }

    public String getAddress() {
        return address;
    }

    public List<SuggestionResult> getChildren() {
        return children;
    }
}
