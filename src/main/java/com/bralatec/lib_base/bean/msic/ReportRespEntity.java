/*
 * The reply to a report: BaseEntity's id plus a status string.
 */
package com.bralatec.lib_base.bean.msic;

public class ReportRespEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
