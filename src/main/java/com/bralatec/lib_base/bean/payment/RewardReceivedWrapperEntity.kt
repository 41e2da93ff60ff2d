package com.bralatec.lib_base.bean.payment

import java.io.Serializable

/**
 * @desc： 被打赏包装
 *
 */
data class RewardReceivedWrapperEntity(
    val reward: RewardReceivedEntity?,
    /**
     * 该问题对应礼物的名字
     */
    val name: String?
) : Serializable
