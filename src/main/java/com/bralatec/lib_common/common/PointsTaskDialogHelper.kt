/*
 * Routes a finished points task to the user: handleImMessage either shows TaskSuccessDialog on the
 * top activity at once or posts the entity on the "im_task_finish" event bus channel, and setReady
 * sets the shared flag that gates the immediate path, while showTaskFinishDialog replaces any
 * dialog already shown under the same tag.
 */
package com.bralatec.lib_common.common

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.bean.points.PointsTaskEntity
import com.bralatec.lib_common.player.adPlayer.AdPlayerHelper

/**
 * Same flow as ChallengeTaskDialogHelper, for finished points tasks.
 */
object PointsTaskDialogHelper {
    /**
     * Starts false, so until setReady(true) is called every entity goes to the event bus.
     */
    private var isReady = false

    @JvmStatic
    fun setReady(ready: Boolean) {
        isReady = ready
    }

    @JvmStatic
    fun handleImMessage(entity: PointsTaskEntity?) {
        if (entity == null) {
            return
        }
        // Shown at once only on a ready, non-splash FragmentActivity with no fullscreen ad;
        // otherwise posted on "im_task_finish" for MainActivity to show later.
        val activity = ActivityUtils.getTopActivity()
        if (activity != null && activity is FragmentActivity &&
            "SplashActivity" != activity.javaClass.simpleName &&
            !AdPlayerHelper.isFullScreen() &&
            isReady
        ) {
            showTaskFinishDialog(activity.supportFragmentManager, entity)
        } else {
            LiveEventBus.get<PointsTaskEntity>("im_task_finish")
                .post(entity)
        }
    }

    @JvmStatic
    fun showTaskFinishDialog(fragmentManager: FragmentManager, entity: PointsTaskEntity) {
        val old = fragmentManager.findFragmentByTag("TaskSuccessDialog")
        if (old != null) {
            // commitNow removes the old dialog at once, before the new one is added under the same
            // tag.
            fragmentManager.beginTransaction()
                .remove(old)
                .commitNowAllowingStateLoss()
        }
        TaskSuccessDialog.newInstance(entity).show(fragmentManager, "TaskSuccessDialog")
    }
}
