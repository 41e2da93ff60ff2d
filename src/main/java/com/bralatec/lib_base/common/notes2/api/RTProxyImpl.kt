/*
 * Forwards the editor's host requests to an activity reached through a soft reference. Once that
 * reference is cleared, calls that need the activity do nothing. Toasts are built from RTApi's
 * application context, so an RTApi must have been created first.
 */
package com.bralatec.lib_base.common.notes2.api

import android.app.Activity
import android.app.DialogFragment
import android.content.Intent
import android.widget.Toast
import java.lang.ref.SoftReference

/**
 * RTProxy over an activity, held softly so the proxy does not keep a finished activity alive.
 */
class RTProxyImpl(activity: Activity) : RTProxy {

    private val activity = SoftReference(activity)

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        activity.get()?.startActivityForResult(intent, requestCode)
    }

    override fun runOnUiThread(action: Runnable?) {
        activity.get()?.runOnUiThread(action)
    }

    override fun makeText(resId: Int, duration: Int): Toast = Toast.makeText(RTApi.getApplicationContext(), resId, duration)

    override fun makeText(text: CharSequence?, duration: Int): Toast = Toast.makeText(RTApi.getApplicationContext(), text, duration)

    @Suppress("DEPRECATION")
    override fun openDialogFragment(fragmentTag: String?, fragment: DialogFragment?) {
        // With no activity there is no fragment manager, so the dialog is not shown.
        val fragmentManager = activity.get()?.fragmentManager ?: return
        fragment?.show(fragmentManager, fragmentTag)
    }

    @Suppress("DEPRECATION")
    override fun removeFragment(fragmentTag: String?) {
        val fragmentManager = activity.get()?.fragmentManager ?: return
        val fragment = fragmentManager.findFragmentByTag(fragmentTag) ?: return
        // commit schedules the removal, so the fragment is gone only once the transaction runs.
        fragmentManager.beginTransaction().remove(fragment).commit()
    }
}
