/*
 * A teacher's profile on top of the user fields it inherits: school, years of teaching, experience
 * text, summary, labels and qualifications. Each value is held as set and handed back unchanged by
 * its getter.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class TeacherEntity extends com.bralatec.lib_base.bean.user.UserEntity implements java.io.Serializable {

    private String school;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int teachAge;
    private String experiencesText;
    private String summary;
    /**
     * The setter stores the given list itself, so later changes to that list show through the
     * getter.
     */
    private List<com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity> labels;
    private List<String> qualifications;

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getTeachAge() {
        return teachAge;
    }

    public void setTeachAge(int teachAge) {
        this.teachAge = teachAge;
    }

    public String getExperiencesText() {
        return experiencesText;
    }

    public void setExperiencesText(String experiencesText) {
        this.experiencesText = experiencesText;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<com.bralatec.lib_base.bean.common.SimpleLabelOrCategoryEntity> labels) {
        this.labels = labels;
    }

    public List<String> getQualifications() {
        return qualifications;
    }

    public void setQualifications(List<String> qualifications) {
        this.qualifications = qualifications;
    }

    /**
     * Reads name, a field declared in the superclass UserEntity and visible here; this class
     * declares no name field of its own.
     */
    public String getName() {
        return name;
    }
}
