/*
 * Dialog listener that sends both confirm and cancel to the activity's gotoPayResultAc with false,
 * so both buttons end the same way.
 */
package com.bralatec.module_study.activity.quick

import com.bralatec.lib_common.dialog.ConfirmDialog

class QuickStudyPreOrderActivityV2PayResultDialogListener internal constructor(private val activity: QuickStudyPreOrderActivityV2)
    : ConfirmDialog.OnYesOrNoClickListener {

    override fun cancel() {
        activity.gotoPayResultAc(false)
    }

    override fun confirm() {
        activity.gotoPayResultAc(false)
    }
}
