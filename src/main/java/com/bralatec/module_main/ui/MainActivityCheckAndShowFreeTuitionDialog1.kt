/*
 * Glide target that shows the activity's free-tuition dialog once a bitmap finishes loading, and
 * calls observeTaskFinishedReceivedEvent instead when the load fails.
 */
package com.bralatec.module_main.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class MainActivityCheckAndShowFreeTuitionDialog1(
    private val delay: Long,
    private val activity: MainActivity
) : SimpleTarget<Bitmap>() {

    /**
     * A delay above zero posts to the main handler and rechecks isUiActive when it runs, since the
     * activity may close meanwhile; zero or less shows at once.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (delay > 0) {
            activity.mMainHandler.postDelayed({
                if (activity.isUiActive()) {
                    activity.showFreeTuitionDialog()
                }
            }, delay)

        } else if (activity.isUiActive()) {
            activity.showFreeTuitionDialog()
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        activity.observeTaskFinishedReceivedEvent()
    }
}
