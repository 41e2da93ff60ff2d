/*
 * Holds the invitation reward amount as a nullable Float.
 */
package com.bralatec.lib_base.bean.app

class InvitationSettingEntity(
    var rewardAmount: Float?
) {}
