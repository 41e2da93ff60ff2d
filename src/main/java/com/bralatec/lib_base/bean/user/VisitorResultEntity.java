/*
 * Carries visitor device details as public String fields on top of BaseEntity, including values
 * that are numeric in nature, such as the screen size and pixel ratio.
 */
package com.bralatec.lib_base.bean.user;

import com.bralatec.lib_base.bean.base.BaseEntity;

public class VisitorResultEntity extends BaseEntity {
    public String model;
    public String pixelRatio;
    public String windowWidth;
    public String screenHeight;
    public String language;
    public String createTime;
    public String updateTime;
    public String windowHeight;
    public String brand;
    public String deviceId;
    public String screenWidth;
    public String sex;
    public String operationSystem;
}
