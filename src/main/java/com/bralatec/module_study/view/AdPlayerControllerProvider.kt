/*
 * Creates one AdPlayerController view and moves it into an activity's content FrameLayout or any
 * given ViewGroup, remembering that container so it can be detached later. createControllerView
 * has to run first, because attach, play and the full-screen calls do nothing while the controller
 * is null. When the controller reports a close, the registered close listener runs and then
 * destroy() detaches the view and drops the controller. After that, a new createControllerView
 * call is needed before the view can be shown again.
 */
package com.bralatec.module_study.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.bralatec.lib_common.player.adPlayer.IAdPlayerControllerProvider

class AdPlayerControllerProvider : IAdPlayerControllerProvider {

    /**
     * Null before createControllerView and again after destroy; each method checks it before using
     * the view.
     */
    private var mController: AdPlayerController? = null
    /**
     * Last container the controller was added to; isAttach and destroy depend on it and detach
     * clears it.
     */
    private var mContainer: ViewGroup? = null
    private var mOnCloseListener: (() -> Unit)? = null

    override fun init(context: Context) {
    }

    override fun createControllerView(context: Context): View {
        mController = AdPlayerController(context)
        // The caller's close callback runs before teardown, so it can still query this provider
        // while the controller exists.
        mController!!.setOnCloseListener {
            mOnCloseListener?.invoke()
            destroy()
        }
        return mController!!
    }

    override fun attach(activity: Activity) {
        attach(getActivityRoot(activity))
    }

    fun attach(container: ViewGroup?) {
        if (container == null) {
            return
        }
        if (mController == null) {
            return
        }

        // Adding to the same container returns early; otherwise the view is taken out of its old
        // parent first, because addView throws when a child already has a parent.
        val parent: ViewGroup? = mController!!.parent as ViewGroup?
        if (parent === container) {
            return
        }
        parent?.removeView(mController)
        container.addView(mController)
        // Elevation 10 draws the controller above siblings with lower elevation in the same
        // container.
        mController!!.elevation = 10f
        mController?.attachContainer(container.context)
        mContainer = container
    }

    override fun detach(activity: Activity) {
        detach(getActivityRoot(activity))
    }

    /**
     * The view is removed only when it is attached to a window and is a direct child of this
     * container, but detachContainer runs and mContainer is cleared in every case, even for a null
     * container.
     */
    fun detach(container: ViewGroup?) {
        if (mController == null || container == null) {
            // do Nothing
        } else if (ViewCompat.isAttachedToWindow(mController!!)) {
            if (container.indexOfChild(mController) >= 0) {
                container.removeView(mController)
            }
        }
        mController?.detachContainer()
        mContainer = null
    }

    override fun play(adUrl: String) {
        mController?.play(adUrl)
    }

    override fun destroy() {
        // Detaching while mController is still set lets detach remove the view and call
        // detachContainer before the controller is destroyed.
        mContainer?.let { detach(it) }
        mController?.destroy()
        mController = null

    }

    override fun setCloseListener(l: () -> Unit) {
        this.mOnCloseListener = l
    }

    override fun isAttach(): Boolean {
        return mController != null && mContainer != null
    }

    override fun isFullScreen(): Boolean {
        return mController?.isFullScreen() ?: false
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        mController?.setFullScreen(isFullScreen)
    }

    /**
     * Returns the activity's android.R.id.content view, or null for a null activity or a failed
     * lookup or cast, so attach and detach then do nothing.
     */
    private fun getActivityRoot(activity: Activity?): FrameLayout? {
        if (activity == null) {
            return null
        }
        return try {
            activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
