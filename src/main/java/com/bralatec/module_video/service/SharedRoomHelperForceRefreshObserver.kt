/*
 * Wraps a caller's observer of a forced room refresh, handing it to the AutoRemoveObserver base.
 * After the base runs, it ends the loading state if one was shown and marks the helper's request
 * finished.
 */
package com.bralatec.module_video.service

import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.module_video.vm.SharedRoomViewModel

internal class SharedRoomHelperForceRefreshObserver(
    observer: Observer<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>>,
    private val showLoading: Boolean,
    private val helper: SharedRoomHelper,
    model: SharedRoomViewModel
) : AutoRemoveObserver<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>>(
    true,
    model,
    observer
) {

    override fun onChanged(t: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>?) {
        super.onChanged(t)
        if (showLoading) {
            helper.unregisterLoadingEvent()
        }
        // Runs whatever the tuple's success flag is, so success and failure both end the request.
        helper.onRequestFinished()
    }
}
