/*
 * Pins the host activity's screen orientation while a dialog is shown and puts the earlier value
 * back when the dialog's view goes away. The owning DialogFragment forwards its lifecycle calls
 * here. onCreateView records the orientation, taking the saved value first or else the live one.
 * onStart then overrides the activity's orientation, onSaveInstanceState stores the recorded
 * value, and onDestroyView writes it back. The recorded field is the only state shared across
 * these calls, so onCreateView has to run before the others for the stored or restored value to be
 * meaningful.
 */
package com.bralatec.lib_common.dialog.coupon

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Holds no view of its own; each public method must be called from the matching method of the
 * wrapped dialog.
 */
class CouponDialogHelperInner(private val dialog: DialogFragment) {

    // -2 means no orientation has been recorded or restored yet
    private var mActivityOrientation : Int = -2

    fun onCreate(savedInstanceState: Bundle?) {

    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?) {
        // Preferring a saved value keeps the orientation from before the dialog rather than
        // whatever the activity requests at this point.
        val restoreOrientation = restoreActivityOrientation(savedInstanceState)
        this.mActivityOrientation = if (restoreOrientation == -2) {
            dialog.requireActivity().requestedOrientation
        } else {
            restoreOrientation
        }
    }

    fun onStart() {
        val activity = dialog.requireActivity()

        val fixedOrientationLandscape = CouponDialogHelperInner.isFixedOrientationLandscape(activity)

        // A screen no wider than tall, not fixed to landscape, is locked as it is; a
        // fixed-landscape or wider screen is kept in landscape.
        if (!fixedOrientationLandscape && screenWidth(activity) <= screenHeight(activity)) {
            Log.d("CouponCommonDialog", "onStart 竖屏 $mActivityOrientation ${activity.requestedOrientation}")
            // LOCKED holds the current rotation, so turning the device no longer rotates the
            // activity while the dialog is up.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        } else {
            Log.d("CouponCommonDialog", "onStart 横屏 $mActivityOrientation ${activity.requestedOrientation}")
            // Any landscape variant, such as USER_LANDSCAPE, is replaced here by plain LANDSCAPE.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun onDestroy() {
    }

    fun onDestroyView() {
        // Does nothing once the dialog is detached from its activity.
        dialog.activity?.apply {
            requestedOrientation = mActivityOrientation
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // Saved under the same key that restoreActivityOrientation looks for.
        outState.putInt("_activity_orientation_", mActivityOrientation)
    }

    private fun restoreActivityOrientation(savedInstanceState: Bundle?): Int {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("_activity_orientation_")) {
                // The key is known to be present, so the default argument is not used.
                return savedInstanceState.getInt("_activity_orientation_", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
        }
        // Returning the sentinel makes onCreateView fall back to the activity's live orientation.
        return -2
    }

    companion object {

        fun screenWidth(context: Context): Int {
            // Width in pixels of the default display in its current rotation, so it swaps with the
            // height when the device turns.
            return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        }

        fun screenHeight(context: Context): Int {
            return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.height
        }

        /**
         * @return Whether it is fixed to landscape orientation
         */
        @JvmStatic
        fun isFixedOrientationLandscape(activity: Activity): Boolean {
            val screenOrientation = activity.requestedOrientation
            // Only these four landscape constants count as fixed; sensor, unspecified and other
            // values return false.
            return screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        }

        /**
         * @return Whether it is fixed to portrait orientation
         */
        @JvmStatic
        fun isFixedOrientationPortrait(activity: Activity): Boolean {
            val screenOrientation = activity.requestedOrientation
            // Same check as isFixedOrientationLandscape, but for the four portrait constants.
            return screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                    || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
    }
}
