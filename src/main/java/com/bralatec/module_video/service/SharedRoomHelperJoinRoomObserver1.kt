/*
 * Handles the result of joining a RoomWrapperEntity: success navigates to the room detail, and a
 * business-code failure is sorted by whether newRoom is a study room. Two flags steer the ending:
 * error keeps onRequestFinished from running while the opening popup is shown, and handled keeps
 * ErrorHandler from repeating a case a toast already covered.
 */
package com.bralatec.module_video.service

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_video.vm.SharedRoomViewModel

internal class SharedRoomHelperJoinRoomObserver1(
    private val helper: SharedRoomHelper,
    private val showLoading: Boolean,
    private val newRoom: RoomWrapperEntity,
    model: SharedRoomViewModel
) : AutoRemoveObserver<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>>(true, model, null) {

    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>) {
        super.onChanged(it)
        // Nothing runs, not even the loading cleanup, once the helper is cleared or its context is
        // invalid.
        if (!helper.isCleared && helper.checkContextValid()) {
            if (showLoading) {
                helper.unregisterLoadingEvent()
            }

            // Detaches directly as well as through the base class, and needs sharedViewModel to be
            // non-null.
            helper.sharedViewModel!!.removeObserver(this)
            var error = false
            var handled = false

            if (it.second) {
                helper.navigateRoomDetail(it.forth!!, true, false, false)
            } else {
                val exception = it.fifth

                if (exception != null && exception.isBusinessCodeError()) {
                    if (newRoom.isStudyRoom) {
                        // For study rooms, codes 5100, 4004 and 4005 each show their own centered
                        // toast and mark the error handled.
                        if (exception.code == 5100) {
                            ToastUtil.showCenter("你已被踢出房间, 禁止加入房间")
                            handled = true
                        }
                        if (exception.code == 4004) {
                            ToastUtil.showCenter("加入房间失败,直播已结束")
                            handled = true
                        }
                        if (exception.code == 4005) {
                            ToastUtil.showCenter("加入房间失败,房间已满人")
                            handled = true
                        }
                    } else {
                        // For other rooms, these codes open the opening popup, passing the playing
                        // film when the wrapper has a room with one. For example, code 4005 with a
                        // playing film calls the popup with that film and true and skips
                        // onRequestFinished. It still shows the ErrorHandler message, since
                        // handled stays false.
                        if (exception.code == 4004 || exception.code == 4005 || exception.code == 5100) {
                            if (newRoom.hasRoom() && newRoom.room.playingFilm != null) {
                                helper.showRoomOpeningSettingPopup(newRoom.room.playingFilm, true)
                            } else {
                                helper.showRoomOpeningSettingPopup(null, false)
                            }
                            error = true
                        }
                    }
                }

                if (!error) {
                    helper.onRequestFinished()
                }
                if (!handled) {
                    ErrorHandler.showErrorMessage(exception)
                }
            }
        }
    }
}
