/*
 * Holds one scholarship record: the amount, the course and exam it belongs to, its times and
 * status, and its withdrawal state. withdrawStatus takes one of the companion's WITHDRAW_STATUS
 * codes, from 0 to 4.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.base.BaseEntity

data class ScholarshipEntity(
    var amount: Float,
    var courseId: String?,
    var courseCover: String?,
    var courseName: String?,
    var createTime: Long,
    var expireTime: Long,
    var updateTime: Long,
    var examId: String?,
    var withdrawRejectReason: String?,
    var status: Int,
    var userId: Long?,
    var withdrawStatus: Int,
    var withdrawCoin: Boolean
) : BaseEntity() {
    companion object {
        /**
         * The code for a withdrawal that has not been requested yet.
         */
        const val WITHDRAW_STATUS_UN_APPLY = 0
        const val WITHDRAW_STATUS_UN_CHECK = 1 // 待审核
        const val WITHDRAW_STATUS_SUCCESS = 2 // 通过申请提现
        const val WITHDRAW_STATUS_FAIL = 3 // 拒绝申请提现
        const val WITHDRAW_STATUS_ABNORMAL_TRANSFER = 4 // 转账异常重新提现
    }
}
