/*
 * A key-value category that also carries its course list, two image strings and a short name, all
 * read and written through plain accessors.
 */
package com.bralatec.lib_base.bean.study;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.base.BaseKeyValueEntity;

import java.io.Serializable;
import java.util.List;

public class CategoryCourseEntity extends BaseKeyValueEntity implements Serializable {
    //课程列表属性
    @SerializedName("coures")
    private List<CourseEntity> courseList;

    private String image;

    private String txtImage;

    private String shortName;

    /**
     * The list is filled from the JSON key coures, exactly as spelled, so a payload using any
     * other key leaves it null.
     */
    public List<CourseEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseEntity> courseList) {
        this.courseList = courseList;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTxtImage() {
        return txtImage;
    }

    public void setTxtImage(String txtImage) {
        this.txtImage = txtImage;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
