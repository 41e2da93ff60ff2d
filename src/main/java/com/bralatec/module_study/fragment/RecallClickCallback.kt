/*
 * Handles the recall button of a challenge recall dialog by asking the fragment's view model to
 * recall the challenge, then refreshing the fragment's summary and challenge views with the
 * returned data.
 */
package com.bralatec.module_study.fragment

import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_study.dialog.StudyEarnChallengeRecallDialog

class RecallClickCallback(
    val fragment: StudyChallengeMainFragment,
    val item: StudyEarnChallengeEntity
) : StudyEarnChallengeRecallDialog.OnCallback {
    override fun onRecallClicked() {
        fragment.viewModel.recallAChallenge(true, true, item.id, fragment.viewLifecycleOwner) {
            // On success forth must be non-null or the !! throws; its first value decides the
            // toast and its second feeds both refreshes.
            if (it.second) {
                val second = it.forth!!.second
                if (it.forth!!.first) {
                    ToastUtil.showCenter("挽回成功")
                }

                fragment.updatePageSummaryData(second)
                fragment.dataUiHelper?.updateChallengeDataOrPoster(second)
            }
        }
    }
}
