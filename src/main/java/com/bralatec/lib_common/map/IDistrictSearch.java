/*
 * District lookup by name, whose result comes back through the listener set here: centre point,
 * boundary lines and city and area codes.
 */
package com.bralatec.lib_common.map;

import java.util.List;

public interface IDistrictSearch {

    interface IDistrictResult {
        Location getCenterPt();

        /**
         * Each inner list is one boundary line of points.
         */
        List<List<Location>> getPolyLines();

        String getCityCode();

        String getCityName();

        String getAdCode();
    }

    interface IOnGetDistrictSearchResultListener {
        /** A null result means the search failed. */
        void onGetDistrictResult(IDistrictResult districtResult);
    }

    void setOnDistrictSearchListener(IOnGetDistrictSearchResultListener onLocationResultListener);

    void searchDistrict(String district);
}
