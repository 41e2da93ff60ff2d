/*
 * Immutable holder for one district search answer, exposed through
 * IDistrictSearch.IDistrictResult. The constructor sets the center point, boundary lines, city
 * code, city name and area code, and the getters only return them.
 */
package com.bralatec.lib_common.map.baidumap;

import com.bralatec.lib_common.map.IDistrictSearch;
import com.bralatec.lib_common.map.Location;

import java.util.List;

public class BaiduDistrictResult implements IDistrictSearch.IDistrictResult {

    private Location centerPt;
    /**
     * Each inner list is one boundary line of points. BaiduDistrictSearch passes null here, so
     * callers of getPolyLines must expect null.
     */
    private List<List<Location>> polyLines;
    private String cityCode;
    private String cityName;
    private String adCode;

    public BaiduDistrictResult(Location centerPt, List<List<Location>> polyLines, String cityCode,
            String cityName, String adCode) {
        this.centerPt = centerPt;
        this.polyLines = polyLines;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.adCode = adCode;
    }

    @Override
    public Location getCenterPt() {
        return centerPt;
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
