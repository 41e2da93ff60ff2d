/*
 * Holds invitation-page settings: background image, rule text, invitation code, reward amount.
 */
package com.bralatec.lib_base.bean.fission

data class FissionSettingsEntity(
        var bgImage: String?,
        var rule: String?,
        var invitationCode: String?,
        /**
         * 奖励金额（提现）
         */
        var amount: Float) {
}
