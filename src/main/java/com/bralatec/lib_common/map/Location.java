/*
 * Holds one map point as a mutable bean: two coordinate pairs, a city, direction and time reading,
 * and address parts, each with a plain getter and setter. Nothing here checks or converts values,
 * so whichever code fills an instance decides which fields mean something. Any field that was
 * never set stays null or zero.
 */
package com.bralatec.lib_common.map;

/**
 * A point on the map. latitude/longitude are the Baidu (BD09) coordinates; AMap results keep theirs
 * in the gaoDe fields.
 */
public class Location {
    /**
     * Only latitude and longitude are required by both constructors; every other field stays null,
     * 0 or 0f until its setter runs.
     */
    private double latitude;
    private double longitude;
    private String city;
    private float direction;
    private long time;
    private String name;
    private String province;
    private String district;
    private String addrStr;
    private String areaCode;
    private String cityCode;
    private String country;
    /**
     * Stays 0.0 unless setGaoDeLatitude is called, because neither constructor fills the gaoDe
     * pair.
     */
    private double gaoDeLatitude;
    private double gaoDeLongitude;
    private float radius;
    private float speed;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Delegates to the two-argument constructor first so the coordinates are assigned in one
     * place, then adds city, direction and time; the address fields and the gaoDe pair stay unset.
     */
    public Location(double latitude, double longitude, String city, float direction, long time) {
        this(latitude, longitude);
        this.city = city;
        this.direction = direction;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Setters let a Location change after it is handed out; SuggestionResult and both
     * GeoCoderResult types keep the instance they receive, so a change made here also shows
     * through their getters.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getGaoDeLatitude() {
        return gaoDeLatitude;
    }

    public void setGaoDeLatitude(double gaoDeLatitude) {
        this.gaoDeLatitude = gaoDeLatitude;
    }

    public double getGaoDeLongitude() {
        return gaoDeLongitude;
    }

    public void setGaoDeLongitude(double gaoDeLongitude) {
        this.gaoDeLongitude = gaoDeLongitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
