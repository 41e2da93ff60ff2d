// Stand-in for the location SDK's location result (SDK not served here).
package com.baidu.location;

/**
 * One location report. {@link #getLocType()} tells a fix from a failure: the three Type*Location
 * codes are fixes, every other code is a failure.
 */
public class BDLocation {

    /** A satellite fix. */
    public static final int TypeGpsLocation = 61;
    /** Failure: nothing to locate from. The stand-in client reports this when no location is configured. */
    public static final int TypeCriteriaException = 62;
    /** Failure: the network request could not be made. */
    public static final int TypeNetWorkException = 63;
    /** An offline fix. */
    public static final int TypeOffLineLocation = 66;
    /** A network fix. */
    public static final int TypeNetWorkLocation = 161;
    /** Failure on the server side. */
    public static final int TypeServerError = 167;

    private int locType;
    private String locTypeDescription;
    private double latitude;
    private double longitude;
    private String time;
    private String addrStr;
    private String country;
    private String province;
    private String city;
    private String district;
    private String adCode;
    private String cityCode;
    private float direction = -1f;
    private float radius;
    private float speed;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getLocTypeDescription() {
        return locTypeDescription;
    }

    public void setLocTypeDescription(String locTypeDescription) {
        this.locTypeDescription = locTypeDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Fix time as "yyyy-MM-dd HH:mm:ss". */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** Heading in degrees, or -1 when unknown. */
    public float getDirection() {
        return direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", lat=" + latitude + ", lng=" + longitude
                + ", city=" + city + ", addr=" + addrStr + "}";
    }
}
