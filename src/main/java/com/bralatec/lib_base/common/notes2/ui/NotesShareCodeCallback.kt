/*
 * Hands a URL from ShareCodeHelper to NotesShareActivity, which draws it as the poster's QR code.
 */
package com.bralatec.lib_base.common.notes2.ui

import com.bralatec.lib_common.common.ShareCodeHelper

class NotesShareCodeCallback(private val activity: NotesShareActivity): ShareCodeHelper.OnCallback {

    override fun onCallback(url: String) {
        activity.initQrCode(url)
    }
}
