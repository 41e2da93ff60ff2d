/*
 * Carries a course list, read from the JSON key courses, together with a notice string describing
 * limits on it.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * <p>
 * 课程集合包装类
 */

public class CourseCartWrapperEntity {
    //课程列表属性
    @SerializedName("courses")
    private List<CourseEntity> courseEntityList;
    //限制总结
    private String notice;


    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getCourseEntityList.
     */
    public CourseCartWrapperEntity(List<CourseEntity> courseEntityList, String notice) {
        this.courseEntityList = courseEntityList;
        this.notice = notice;
    }

    /**
     * Leaves both fields null until they are set.
     */
    public CourseCartWrapperEntity() {
    }

    public List<CourseEntity> getCourseEntityList() {
        return courseEntityList;
    }

    public void setCourseEntityList(List<CourseEntity> courseEntityList) {
        this.courseEntityList = courseEntityList;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
