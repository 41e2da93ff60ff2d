/*
 * Handles one result of a room ensure request. It detaches itself and ends the loading state
 * first, even if the helper is gone. Then, only while the helper is not cleared and its context is
 * valid, it passes the room to next on success or the error to error on failure.
 */
package com.bralatec.module_video.service

import androidx.lifecycle.Observer

import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.module_video.vm.SharedRoomViewModel

internal class SharedRoomHelperEnsureObserver(
    private val viewModel: SharedRoomViewModel,
    private val helper: SharedRoomHelper,
    private val next: RxJavas.RunnableEx<RoomWrapperEntity>?,
    private val error: RxJavas.RunnableEx<BusinessErrorException>?
) : Observer<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>> {

    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>) {
        viewModel.removeObserver(this)
        helper.unregisterLoadingEvent()

        if (!helper.isCleared && helper.checkContextValid()) {
            if (it.second) {
                // Passes the view model's userRoomSafe, not the room value carried in the tuple.
                next?.run(viewModel.userRoomSafe)
            } else {
                error?.run(it.fifth)
            }
        }
    }
}
