package com.bralatec.lib_base.bean.payment

import java.io.Serializable

/**
 * @desc : 被问赏
 *
 */
data class RewardReceivedEntity (
    /**
     * 订单的ID
     */
    val orderId: String?,
    /**
     * 题目内容
     */
    val subject: String?,
    /**
     * 该问题类型
     */
    val giftType: String?,
    /**
     * 提问人的用户名
     */
    val userName: String?,
    /**
     * 收金币的老师ID
     */
    val toUserId: String?,
    /**
     * 提问用户的ID
     */
    val userId: String?,
    /**
     * 该问题的ID
     */
    val subjectId: String?,
    /**
     * 礼物的ID
     */
    val giftId: String?,
    /**
     * 收取金币老师的名字
     */
    val toUserName: String?,
    /**
     * 该流水记录的id
     */
    val id: String?,
    /**
     * 收取金币的数量
     */
    val coin: String?,
    /**
     * 收取金币的状态
     */
    val status: Int?,
    val createTime: Long?,
    val updateTime: Long?,
) : Serializable
