/*
 * Attaches floating windows to each resumed activity whose window is opaque and has content, and
 * unbinds them on pause. Binding needs the decor view's window token, so when the token is missing
 * it waits for the next global layout. On stop, while background playback is on and the app is
 * backgrounded, the top activity goes through the resume path again to re-bind.
 */
package com.bralatec.lib_common.floating

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewTreeObserver
import com.blankj.utilcode.util.AppUtils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.PlayerConfig

internal class FloatWindowLifecycle : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        if (!AbsBaseActivity.checkWindowIsTranslucent(activity) && AbsBaseActivity.checkWindowContainsContent(activity)) {

            // A pending view is taken before the avoid check, so it is handed over even to an
            // activity that hosts no floating view.
            if (FloatWindowStarter.hasDelayView()) {
                FloatWindowStarter.takeDelayView(activity)
            }

            if (FloatWindowStarter.shouldAvoidAttachFloatingView(activity)) {
                return;
            }

            //通过此种方式实现获取Window的WindowToken
            val window = activity.window ?: return
            val decorView = window.decorView ?: return
            val viewTreeObserver = decorView.viewTreeObserver ?: return

            if (decorView.windowToken != null) {
                FloatWindowStarter.bindFloatWindow(activity, decorView.windowToken)
            } else {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The token is read again here. If it is still null, nothing is bound but
                        // the listener is removed anyway, so binding waits for the next resume.
                        val token = activity.window?.decorView?.windowToken
                        token?.apply {
                            FloatWindowStarter.bindFloatWindow(activity, this)
                        }
                        // The captured observer can be dead once the tree is replaced; then the
                        // listener is removed from the decor view's current observer.
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                        } else {
                            decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Unbinding comes before the pause handling, so the window is already detached when
        // handleActivityPause runs.
        FloatWindowStarter.unbindFloatWindow(activity)

        FloatWindowStarter.handleActivityPause(activity)
    }

    override fun onActivityStopped(activity: Activity) {

        //后台播放
        if (PlayerConfig.isPlayInBackground() && !AppUtils.isAppForeground()
            && !activity.isFinishing
            && AbsBaseActivity.findFirstTopActivity() == activity) {
            // Re-runs the resume checks and binding for the still-visible top activity.
            onActivityResumed(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {

        FloatWindowStarter.handleActivityDestroy(activity)

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}
}
