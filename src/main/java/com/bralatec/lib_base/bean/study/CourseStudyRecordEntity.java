/*
 * Study progress for one course period: the course and period ids, a long process value, an int
 * processPercentage, a finished flag and an int status. Each field is set on its own.
 * processPercentage is not computed from process, and studyFinished is not derived from either.
 */
package com.bralatec.lib_base.bean.study;

public class CourseStudyRecordEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String courseId;
    private String periodId;
    private long process;
    /**
     * An int stored as given, with no clamping to 0 to 100.
     */
    private int processPercentage;
    private boolean studyFinished;
    /**
     * An int code that reads 0 until it is set.
     */
    private int status;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPeriodId() {
        return periodId;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    public int getProcessPercentage() {
        return processPercentage;
    }

    public void setProcessPercentage(int processPercentage) {
        this.processPercentage = processPercentage;
    }

    public boolean isStudyFinished() {
        return studyFinished;
    }

    public void setStudyFinished(boolean studyFinished) {
        this.studyFinished = studyFinished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
