/*
 * Withdrawal record for a study challenge payout, read from JSON where createTime and rejectReason
 * fill createdAt and failReason.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class StudyChallengeWithdrawRecordEntity(id: String, status: Int, failReason: String?) : BaseEntity() {
    /**
     * 状态
     * 1. 处理中
     * 2. 成功
     * 3. 失败
     */
    var status: Int = -1
    var serialNo: String? = null
    var amount: String? = null
    @SerializedName(value = "createTime")
    var createdAt: Long = -1L
    var exchangeChannel: String? = null
    @SerializedName(value = "rejectReason")
    var failReason: String? = null

    /**
     * Runs after the property initializers, so the constructor arguments replace the -1 and null
     * defaults; status then holds one of the companion values 1 to 3.
     */
    init {
        this.id = id
        this.status = status
        this.failReason = failReason
    }

    companion object {

        const val STATUS_IN_PROGRESS = 1
        const val STATUS_SUCCESS = 2
        const val STATUS_FAILURE = 3
    }
}
