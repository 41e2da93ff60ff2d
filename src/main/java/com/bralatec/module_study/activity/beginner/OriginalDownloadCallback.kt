/*
 * Handles a voice download result for the phonetic study screen: a failed download shows a
 * centered toast and calls resetViewStatus to restore the buttons, while start and success do
 * nothing.
 */
package com.bralatec.module_study.activity.beginner

import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.EnglishWordVoiceHelper

internal class OriginalDownloadCallback(
    private val activity: PhoneticStudyingActivity,
) : EnglishWordVoiceHelper.VoiceDownloadCallback {
    override fun onDownloadFinished(success: Boolean) {
        if (!success) {
            ToastUtil.showCenter("播放失败")
            activity.resetViewStatus()
        }
    }

    override fun onDownloadStart() {
    }
}
