/*
 * Holds the chosen map provider; isGaodeMap is true for "GAODE" and for any value other than
 * "BAIDU", including null.
 */
package com.bralatec.lib_common.map.util;

public class MapConfig {
    private static String mMap =  "GAODE";

    public static void init(String map){
        mMap = map;
    }

    public static boolean isGaodeMap(){
       if("GAODE".equals(mMap)){
           return true;
       }else if("BAIDU".equals(mMap)){
           return false;
       }else {
           return true;
       }

    }

}
