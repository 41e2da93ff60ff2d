/*
 * Handles a join result when no target room is given. The study-room check instead uses the room
 * carried in the exception's errorExtraData. Success navigates to the room detail, and every
 * failure ends in ErrorHandler.
 */
package com.bralatec.module_video.service

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.module_video.vm.SharedRoomViewModel

internal class SharedRoomHelperJoinRoomObserver3(
    private val helper: SharedRoomHelper,
    private val showLoading: Boolean,
    model: SharedRoomViewModel
) : AutoRemoveObserver<Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>>(true, model, null) {

    override fun onChanged(it: Tuple5<Any?, Boolean, Any?, RoomWrapperEntity, BusinessErrorException>) {
        super.onChanged(it)
        if (!helper.isCleared && helper.checkContextValid()) {
            if (showLoading) {
                helper.unregisterLoadingEvent()
            }

            helper.sharedViewModel!!.removeObserver(this)
            var handled = false

            if (it.second) {
                helper.navigateRoomDetail(it.forth!!, true, false, false)
            } else {
                val exception = it.fifth

                if (exception != null && exception.isBusinessCodeError()) {
                    // errorExtraData must be a BaseRoomEntity or null, since the cast throws
                    // otherwise. A null extra, or a room that is not a study room, falls to the
                    // popup branch.
                    val roomOld = exception.errorExtraData as BaseRoomEntity?
                    if (roomOld != null && roomOld.isStudyRoom) {
                        // Study-room toasts here do not set handled, so the request still finishes
                        // and ErrorHandler also shows its message.
                        if (exception.code == 5100) {
                            ToastUtil.showCenter("你已被踢出房间,禁止加入房间")
                        }
                        if (exception.code == 4004) {
                            ToastUtil.showCenter("加入房间失败,直播已结束")
                        }
                        if (exception.code == 4005) {
                            ToastUtil.showCenter("加入房间失败,房间已满人")
                        }
                    } else {
                        if (exception.code == 4004 || exception.code == 4005 || exception.code == 5100) {
                            helper.showRoomOpeningSettingPopup(null, false)
                            // Here handled only means the popup is showing, so it skips
                            // onRequestFinished but not the error message.
                            handled = true
                        }
                    }
                }

                if (!handled) {
                    helper.onRequestFinished()
                }
                // Runs on every failure. For example, a non-study room with code 4004 opens the
                // popup with no film, leaves the request unfinished, and still shows this message.
                ErrorHandler.showErrorMessage(exception)
            }
        }
    }
}
