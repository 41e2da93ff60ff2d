/*
 * Pairs a filter's image resource id with its display name.
 */
package com.bralatec.flo_app.videorecorder;

public class FilterInfo {
    public int filterImg;
    public String filterName;

    public FilterInfo(int filterImg, String filterName) {
        this.filterImg = filterImg;
        this.filterName = filterName;
    }
}
