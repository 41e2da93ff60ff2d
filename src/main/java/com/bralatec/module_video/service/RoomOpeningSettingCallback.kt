/*
 * Connects the room-opening settings screen to the helper. On a create click, createRoomDirectly
 * decides whether the create request is sent at once or the user first goes on to pick films; in
 * both cases the popup is then dismissed. Room-created and cancel events are forwarded to the
 * helper.
 */
package com.bralatec.module_video.service

import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.module_video.ui.film.RoomOpeningSettingFragment

class RoomOpeningSettingCallback(private val createRoomDirectly: Boolean,
                                 private val helper: SharedRoomHelper) :
    RoomOpeningSettingFragment.RoomCallback {

    override fun onRoomCreatedClick(form: RoomOpeningSettingFragment.RoomSettingsForm): Boolean {
        if (createRoomDirectly) {
            helper.createRoomRequest(form)
        } else {
            helper.navigatePickFilmsAndCreateRoom(form)
        }

        helper.dismissRoomOpeningSettingPopup()
        return true
    }

    override fun onRoomCreated(room: RoomWrapperEntity) {
        helper.handleRoomCreated(room)
    }

    override fun onCancel() {
        helper.onRequestFinished()
    }
}
