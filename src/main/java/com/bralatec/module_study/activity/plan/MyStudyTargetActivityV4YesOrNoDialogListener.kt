/*
 * Answers the confirm dialog on MyStudyTargetActivityV4, and confirm and cancel both lead to
 * gotoPayResultAc(false).
 */
package com.bralatec.module_study.activity.plan

import com.bralatec.lib_common.dialog.ConfirmDialog

class MyStudyTargetActivityV4YesOrNoDialogListener(val activity: MyStudyTargetActivityV4) :
    ConfirmDialog.OnYesOrNoClickListener {

    override fun cancel() {
        activity.gotoPayResultAc(false)
    }

    override fun confirm() {
        activity.gotoPayResultAc(false)
    }
}
