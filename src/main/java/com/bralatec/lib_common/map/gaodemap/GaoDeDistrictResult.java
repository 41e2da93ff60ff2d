/*
 * Holds one district search answer and has no setters. The constructor stores a center point,
 * boundary polylines and three text codes, and each getter returns its field exactly as given, so
 * callers share the Location and list objects that were passed in.
 */
package com.bralatec.lib_common.map.gaodemap;

import com.bralatec.lib_common.map.IDistrictSearch;
import com.bralatec.lib_common.map.Location;

import java.util.List;

public class GaoDeDistrictResult implements IDistrictSearch.IDistrictResult{

    private Location centerPt;
    private String cityCode;
    private String cityName;
    private String adCode;
    private List<List<Location>> polyLines;

    /**
     * The parameter order differs from the field order: center, polylines, then city code, city
     * name and area code.
     */
    public GaoDeDistrictResult(Location centerPt,  List<List<Location>> polyLines,String cityCode,String cityName,String adCode) {
       this.centerPt=centerPt;
       this.adCode=adCode;
       this.polyLines=polyLines;
       this.cityCode=cityCode;
       this.cityName=cityName;
    }

    @Override
    public Location getCenterPt() {
        return centerPt ;
    }

    @Override
    public List<List<Location>> getPolyLines() {
        return polyLines;
    }

    @Override
    public String getCityCode() {
        return cityCode;
    }

    @Override
    public String getCityName() {
        return cityName;
    }

    @Override
    public String getAdCode() {
        return adCode;
    }
}
