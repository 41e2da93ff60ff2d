package com.bralatec.lib_base.bean.address;

import java.util.List;

public class ProvinceEntity implements java.io.Serializable {

    private String regionId;
    private String regionName;
    private List<CityEntity> city;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public List<CityEntity> getCity() {
        return city;
    }

    public void setCity(List<CityEntity> city) {
        this.city = city;
    }

    public static class CityEntity implements java.io.Serializable {
        private String regionId;
        private String regionName;
        private List<AreaEntity> area;

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public List<AreaEntity> getArea() {
            return area;
        }
    }

    public static class AreaEntity implements java.io.Serializable {
        private String regionId;
        private String regionName;

        public String getRegionId() {
            return regionId;
        }

        public String getRegionName() {
            return regionName;
        }
    }
}
