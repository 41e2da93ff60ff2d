/*
 * Describes a released app version: its name, the version as a string and as a double, an update
 * type, an audit status, an update URL and notes. The fields are public and also have accessors.
 * isAuditPassed reduces the audit status to a boolean.
 */
package com.bralatec.lib_base.bean.app;

import java.io.Serializable;

/**
 * The latest released app version and how to update to it.
 */
public class AppVersionEntity implements Serializable {

    public String name;
    public String strVersion;
    /**
     * The same version as a double, which allows plain numeric comparison; nothing here keeps it
     * in step with strVersion.
     */
    public double douVersion;
    public int updateType;
    public int auditStatus;
    public String updateUrl;
    public String notes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStrVersion() {
        return strVersion;
    }

    public void setStrVersion(String strVersion) {
        this.strVersion = strVersion;
    }

    public double getDouVersion() {
        return douVersion;
    }

    public void setDouVersion(double douVersion) {
        this.douVersion = douVersion;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Only the status 1 counts as passed, as in AppVersionData.
     */
    public boolean isAuditPassed() {
        // Any other value, including the default 0 when no status was set, reads as not passed.
        return auditStatus == 1;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
