/*
 * Result of a part-time application: invitation code, URL, audit status and failure reason, plus
 * the audit status codes that PartTimeSummaryEntity also checks.
 */
package com.bralatec.lib_base.bean.parttime

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class PartTimeApplyResultEntity(
        var invitationCode: String?,
        var url: String?,
        var auditStatus: Int,

        @SerializedName(value = "failureReason", alternate = ["failReason"])
        var failureReason: String?
) : BaseEntity() {

    /**
     * The no-argument constructor starts with pending status (0) and all text null.
     */
    constructor() : this(null, null, 0, null)

    companion object {
        const val AUDIT_STATUS_PENDING = 0
        const val AUDIT_STATUS_SUCCESS = 1
        const val AUDIT_STATUS_FAILURE = 2
    }

    fun isAuditSuccess(): Boolean {
        return auditStatus == AUDIT_STATUS_SUCCESS
    }
}
