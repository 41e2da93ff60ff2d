/*
 * Handles the result of a request to join or open a room. It first clears the loading indicator,
 * then drops the result if the helper is cleared or its context is no longer valid. On success it
 * joins the returned room if there is one, or opens a new room for the returned film detail; on
 * failure it shows the error and marks the request finished.
 */
package com.bralatec.module_video.service

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.module_video.vm.SharedRoomViewModel

class JoinFilmRoomObserver(model: SharedRoomViewModel, private val helper: SharedRoomHelper)
    : AutoRemoveObserver<Tuple5<Any?, Boolean,
        Any?, Tuple2<BaseRoomEntity?, UserRelatedFilmDetailEntity?>, BusinessErrorException>>(true, model) {

    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, Tuple2<BaseRoomEntity?, UserRelatedFilmDetailEntity?>, BusinessErrorException>) {
        super.onChanged(it)
        // The loading indicator is cleared before the validity check, so it goes away even when
        // the result is ignored.
        helper.unregisterLoadingEvent()
        if (helper.isCleared || !helper.checkContextValid()) {
            return;
        }

        // second is the success flag and forth holds the room and film pair; both are
        // force-unwrapped, so a success value must carry forth.
        if (it.second!!) {
            val data = it.forth!!

            if (data.first != null) {// 如果存在则加入房间，否则新建房间
                helper.joinRoomIfNecessary(data.first!!)
            } else {
                helper.openNewRoomIfNecessary(data.second)
            }
        } else {
            ErrorHandler.showErrorMessage(it.fifth)
            helper.onRequestFinished()
        }
    }
}
