/*
 * Holds referral details deserialized with Gson: an invitation code, an inviter mobile, a directly
 * supplied mobile and a share timestamp. Each field accepts either a long or a short JSON key. The
 * content is valid when either mobile passes PhoneNumberUtils.isGlobalPhoneNumber or the code is
 * non-empty. When looking up a mobile, fromMobile wins over fromMobileDirect.
 */
package com.bralatec.lib_base.base

import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

open class BaseNavigatorContent {

    @SerializedName(value = "_from_code_", alternate = ["_from_c_"])
    var fromCode: String? = null

    @SerializedName(value = "_from_mobile_", alternate = ["_from_m_"])
    var fromMobile: String? = null

    @SerializedName(value = "_current_mobile_", alternate = ["_curr_m_"])
    var fromMobileDirect: String? = null

    /**
     * Defaults to -1 when no timestamp is set.
     */
    @SerializedName(value = "_share_at_", alternate = ["_at_"])
    var shareAt: Long? = -1

    fun retrieveFromMobile() : String? {
        if (isMobileValid(fromMobile)) {
            return fromMobile
        }

        return if (PhoneNumberUtils.isGlobalPhoneNumber(fromMobileDirect)) {
            fromMobileDirect
        } else null
    }

    fun retrieveFromInvitationCode() : String? {
        return if (!TextUtils.isEmpty(fromCode)) {
            fromCode
        } else null
    }

    fun isValid() : Boolean {
        if (isMobileValid(fromMobile)) {
            return true
        }

        if (!TextUtils.isEmpty(fromCode)) {
            return true
        }

        return isMobileValid(fromMobileDirect)

    }

    private fun isMobileValid(fromMobile: String?): Boolean {
        return fromMobile != null && PhoneNumberUtils.isGlobalPhoneNumber(fromMobile)
    }

    /**
     * shareAt is left out of the text.
     */
    override fun toString(): String {
        return "BaseNavigatorContent(fromCode=$fromCode, fromMobile=$fromMobile, fromMobileDirect=$fromMobileDirect)"
    }

    companion object
    {
        const val TYPE_COURSE = "course"
    }
}
