/*
 * Summary of the user's part-time application state, exposing flags derived from reviewTime and
 * from the audit status codes defined in PartTimeApplyResultEntity.
 */
package com.bralatec.lib_base.bean.parttime

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class PartTimeSummaryEntity(
    var auditStatus: Int,

    @SerializedName(value = "failureReason", alternate = ["failReason"])
    var failureReason: String?,

    var hasApplyPartTime: Boolean = false,
    var reviewTime: String? = null,

    /**
     * 邀请码
     */
    var invitationCode: String? = null,

    var url: String? = null
): BaseEntity() {

    /**
     * Status 0 here matches AUDIT_STATUS_PENDING, so a default instance reads as neither success
     * nor failure.
     */
    constructor():this(0,null)

    /**
     * A null or empty reviewTime means not yet viewed.
     */
    val isPartTimeViewed get() = !TextUtils.isEmpty(reviewTime)

    val isAuditFailure get() = auditStatus == PartTimeApplyResultEntity.AUDIT_STATUS_FAILURE

    val isAuditSuccess get() = auditStatus == PartTimeApplyResultEntity.AUDIT_STATUS_SUCCESS

    companion object {

    }
}
