/*
 * Reacts to an exit-room result by ending the loading state when one was shown and detaching
 * itself from the shared view model. The result flag leads to no further action.
 */
package com.bralatec.module_video.service

import androidx.lifecycle.Observer

import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.net.error.BusinessErrorException

internal class SharedRoomHelperExitObserver(
    private val showLoading: Boolean,
    private val helper: SharedRoomHelper
) : Observer<Tuple5<Any?, Boolean, Any?, String, BusinessErrorException>> {

    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, String, BusinessErrorException>) {
        if (showLoading) {
            helper.unregisterLoadingEvent()
        }

        // Needs sharedViewModel to be non-null here, as the !! throws otherwise.
        helper.sharedViewModel!!.removeObserver(this)
        // The exit result is read but needs no further handling.
        if (it.second) {
        }
    }
}
