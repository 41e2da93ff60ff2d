/*
 * Holds a study status: periods studied, total periods, a status code and a progress float. There
 * are only plain getters and setters, and no field is derived from another.
 */
package com.bralatec.lib_base.bean.study;

import java.io.Serializable;

public class StudyStatusEntity implements Serializable {

    private int periodStudy;

    private int periodTotal;

    private int status;

    /**
     * Defaults to -1f rather than 0, so an instance whose progress was never set reports -1.
     */
    private float studyProgressFloat = -1f;


    public float getStudyProgressFloat() {
        return studyProgressFloat;
    }

    public void setStudyProgressFloat(float studyProgressFloat) {
        this.studyProgressFloat = studyProgressFloat;
    }

    public int getPeriodStudy() {
        return periodStudy;
    }

    public void setPeriodStudy(int periodStudy) {
        this.periodStudy = periodStudy;
    }

    public int getPeriodTotal() {
        return periodTotal;
    }

    public void setPeriodTotal(int periodTotal) {
        this.periodTotal = periodTotal;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
