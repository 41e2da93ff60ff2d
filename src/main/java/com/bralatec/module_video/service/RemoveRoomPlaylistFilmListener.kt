/*
 * Handles the confirm dialog for removing a film from a room playlist. Confirming passes the room
 * id, IM id and film id to the helper's internal removal. Cancelling notifies the optional
 * callback and marks the request finished.
 */
package com.bralatec.module_video.service

import com.bralatec.lib_common.dialog.ConfirmDialog

class RemoveRoomPlaylistFilmListener(private val callback: SharedRoomHelper.OnCancelListener?,
                                     private val helper: SharedRoomHelper,
                                     private val roomId: String,
                                     private val roomImId: String,
                                     private val filmId: String)
    : ConfirmDialog.OnYesOrNoClickListener {

    override fun cancel() {
        callback?.onCancel();
        helper.onRequestFinished()
    }

    override fun confirm() {
        helper.removeRoomPlaylistFilmsInternal(roomId, roomImId, filmId)
    }
}
