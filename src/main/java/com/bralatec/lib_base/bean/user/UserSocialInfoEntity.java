package com.bralatec.lib_base.bean.user;

/**
 * A user's trade, profession and school, as the profile screens read them: names as text, with the
 * trade and profession codes beside them. The school part carries the fields the profile update
 * writes (SCHOOL_SET, DEPARTMENT_SET, MAJOR_SET, ENROLLMENT_TIME_SET), which the school screen reads
 * back: the department picker needs the school's code.
 */
public class UserSocialInfoEntity implements java.io.Serializable {

    private String trade;
    private String tradeCode;
    private String profession;
    private String professionCode;
    private String school;
    private String schoolCode;
    private String schoolType;
    private String department;
    private String departmentCode;
    private String major;
    private String majorId;
    /** Enrollment month as epoch milliseconds; 0 when unset. */
    private long enrollmentTime;

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getTradeCode() {
        return tradeCode;
    }

    public void setTradeCode(String tradeCode) {
        this.tradeCode = tradeCode;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartmentCode() {
        return departmentCode;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getMajorId() {
        return majorId;
    }

    public void setMajorId(String majorId) {
        this.majorId = majorId;
    }

    public long getEnrollmentTime() {
        return enrollmentTime;
    }

    public void setEnrollmentTime(long enrollmentTime) {
        this.enrollmentTime = enrollmentTime;
    }
}
