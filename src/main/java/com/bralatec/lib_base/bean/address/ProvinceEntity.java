/*
 * One province of a three-level region list: the province holds cities, and each city holds its
 * areas in the field dict. All three levels extend BaseAreaEntity, and the areas add nothing to
 * it.
 */
package com.bralatec.lib_base.bean.address;

import java.io.Serializable;
import java.util.List;

/**
 * One province of the region list, with its cities and each city's areas (dict).
 */
public class ProvinceEntity extends BaseAreaEntity implements Serializable {

    /**
     * Null when never set; no empty list is created here.
     */
    private List<CityEntity> city;

    public List<CityEntity> getCity() {
        return city;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    public static class CityEntity extends BaseAreaEntity implements Serializable {

        private List<AreaEntity> dict;

        public List<AreaEntity> getDict() {
            return dict;
        }

        public void setDict(List<AreaEntity> dict) {
            this.dict = dict;
        }
    }

    public static class AreaEntity extends BaseAreaEntity implements Serializable {
    }
}
