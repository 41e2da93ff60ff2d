/*
 * Holds one ad player controller for the app and forwards play, full-screen and teardown calls to
 * it, doing nothing while none is held. init looks the controller up by route path, builds its
 * view and wires its close listener to destroy. destroy drops the reference, so the next init
 * builds a new controller. Registered as lifecycle callbacks, it attaches the controller to each
 * resumed activity and detaches it on pause.
 */
package com.bralatec.lib_common.player.adPlayer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.launcher.ARouter

/**
 * @description ad广告视频播放控制view
 */
object AdPlayerHelper : Application.ActivityLifecycleCallbacks {
    var mProvider: IAdPlayerControllerProvider? = null

    fun init(content: Context) {
        if (mProvider == null) {
            mProvider =
                ARouter.getInstance().build("/study/study-ad-controller").navigation() as? IAdPlayerControllerProvider

            mProvider!!.createControllerView(content)
            mProvider!!.setCloseListener {
                destroy()
            }
        }
    }

    fun attach(activity: Activity) {
        mProvider?.attach(activity)

    }

    fun detach(activity: Activity) {
        mProvider?.detach(activity)
    }

    fun play(adUrl: String) {
        mProvider?.play(adUrl)
    }

    fun destroy() {
        mProvider?.destroy()
        mProvider = null
    }

    fun isAdPlaying(): Boolean {
        // Reports attachment as the provider's isAttach gives it, and is false when no controller
        // exists.
        if (mProvider != null && mProvider!!.isAttach()) {
            return true
        } else {
            return false
        }
    }

    fun isFullScreen(): Boolean {
        return mProvider?.isFullScreen() ?: false
    }
    fun isFullPlaying(): Boolean {
        // True only when a controller is attached and in full screen.
        return isAdPlaying() && isFullScreen()
    }

    fun setFullScreen(isFullScreen: Boolean) {
        mProvider?.setFullScreen(isFullScreen)
    }

    override fun onActivityResumed(activity: Activity) {
        attach(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        detach(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
