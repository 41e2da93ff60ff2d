/*
 * Main-thread side effect for a room created by either path of the create request: it logs a stat
 * event with the room's IM id, caches the room as the latest one, and posts a create-room command.
 */
package com.bralatec.module_video.vm;

import com.blankj.utilcode.util.Utils;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_common.stat.mgr.StatManager;

import io.reactivex.rxjava3.functions.Consumer;

class SharedRoomCreateRoomResultHandler implements Consumer<RoomWrapperEntity> {
    final SharedRoomCreateRoomRequest parent;

    SharedRoomCreateRoomResultHandler(final SharedRoomCreateRoomRequest parent) {
        this.parent = parent;
    }

    @Override
    public void accept(RoomWrapperEntity roomWrapperEntity) throws Throwable {
        StatManager.getInstance(Utils.getApp()).trackEvent("DD-DD-2-1", true, "", "FILM_ROOM", roomWrapperEntity.roomImId());

        StatManager.getInstance(Utils.getApp()).trackEvent("DD-DD-2-1", true, "", "FILM_ROOM", roomWrapperEntity.roomImId());

        // The room is cached before the command is posted.
        parent.viewModel.cacheLatestRoom(roomWrapperEntity, true);
        // The command carries the whole entity, its room id and IM id, and the request's film ids.
        parent.viewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createCreateRoomAction(roomWrapperEntity, roomWrapperEntity.room.getRoomId(), roomWrapperEntity.room.getRoomImId(), parent.filmIds));
    }
}
