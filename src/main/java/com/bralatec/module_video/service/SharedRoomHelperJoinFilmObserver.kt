/*
 * Handles the result of a film join request. On success it joins the returned room, and on failure
 * it either reports the error or opens a room for the film.
 */
package com.bralatec.module_video.service

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.module_video.vm.SharedRoomViewModel

internal class SharedRoomHelperJoinFilmObserver(
    model: SharedRoomViewModel,
    private val helper: SharedRoomHelper,
    private val film: UserRelatedFilmDetailEntity
) : AutoRemoveObserver<Tuple5<Any?, Boolean, Any?, BaseRoomEntity, BusinessErrorException>>(
    true,
    model
) {

    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, BaseRoomEntity, BusinessErrorException>) {
        super.onChanged(it)
        helper.unregisterLoadingEvent()

        if (!helper.isCleared && helper.checkContextValid()) {
            if (it.second) {
                // Assumes forth is non-null on success, as the !! throws otherwise.
                helper.joinRoomIfNecessary(it.forth!!)
            } else {
                // Only a business-data-null error whose msg contains OK opens the film room. A
                // null fifth short-circuits before msg is read and ends in the error message.
                if (it.fifth == null || !it.fifth.isBusinessDataNullError() || !it.fifth.msg.contains("OK")) {
                    ErrorHandler.showErrorMessage(it.fifth)
                    helper.onRequestFinished()
                } else {
                    helper.openFilmRoomIfNecessary(film)
                }
            }
        }
    }
}
