/*
 * Holds the reward route and the Bundle key for passing a reward entity.
 */
package com.bralatec.lib_common.router

object RouterReward {

    private const val REWARD = "/reward"

    const val REWARD_NORMAL = "$REWARD/receive"

    const val KEY_REWARD_ENTITY = "reward_entity"

}
