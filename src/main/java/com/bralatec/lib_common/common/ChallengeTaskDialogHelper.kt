/*
 * Decides whether a finished-challenge message can be shown as a dialog right now, and otherwise
 * posts it to a LiveEventBus channel instead. A dialog is shown only when the top activity is a
 * FragmentActivity other than SplashActivity, the ad player is not full screen, and isReady has
 * been set true. Showing replaces any earlier dialog under the same tag.
 */
package com.bralatec.lib_common.common

import android.graphics.Color
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.study.StudyEarnChallengeEntity
import com.bralatec.lib_common.R
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.player.adPlayer.AdPlayerHelper

object ChallengeTaskDialogHelper {
    /**
     * Starts false, so every message goes to the bus until some caller sets this.
     */
    var isReady = false

    @JvmStatic
    fun handleImMessage(entity: StudyEarnChallengeEntity?) {
        if (entity == null) {
            return
        }
        val activity = ActivityUtils.getTopActivity()
        if (activity != null && activity is FragmentActivity &&
            "SplashActivity" != activity.javaClass.simpleName &&
            !AdPlayerHelper.isFullScreen() &&
            isReady
        ) {
            showTaskFinishDialog(activity.supportFragmentManager, entity)
        } else {
            LiveEventBus.get<StudyEarnChallengeEntity>("im_challenge_task_finish")
                .post(entity)
        }
    }

    @JvmStatic
    fun showTaskFinishDialog(fragmentManager: FragmentManager, entity: StudyEarnChallengeEntity) {
        val taskFinishDialog = fragmentManager.findFragmentByTag("ChallengeTaskFinishDialog")
        // Removal is committed synchronously so the new dialog is added after the old one is gone,
        // leaving at most one under this tag.
        if (taskFinishDialog != null) {
            fragmentManager.beginTransaction()
                .remove(taskFinishDialog)
                .commitNowAllowingStateLoss()
        }

        // A null amount is shown as 0, and the colour applies only to the amount segment appended
        // just before it.
        val spanned = SpanUtils.with(null as TextView?)
            .append("恭喜您，完成挑战，您现在有 ")
            .append((entity.gainedChallengeAmount ?: "0") + "元")
            .setForegroundColor(Color.parseColor("#FFA03C"))
            .append(" 现金可提现")
            .create()

        val dialog =
            ConfirmDialog.newInstance(R.mipmap.ic_dialog_title_alert, true,
                "温馨提示",
                spanned, "知道了", null,
                object : ConfirmDialog.OnYesOrNoClickListener {
                    override fun cancel() {}
                    override fun confirm() {}
                }
            )

        dialog.isCancelable = true
        dialog.show(fragmentManager, "ChallengeTaskFinishDialog")
    }

}
