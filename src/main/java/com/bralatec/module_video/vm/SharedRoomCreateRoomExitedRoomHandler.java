/*
 * Main-thread side effect run once the server confirms the blocking room was left during a create
 * retry: it resets the view model's user-room state and posts an exit command for that room.
 */
package com.bralatec.module_video.vm;

import com.bralatec.lib_base.bean.room.RoomWrapperEntity;

import io.reactivex.rxjava3.functions.Consumer;

class SharedRoomCreateRoomExitedRoomHandler implements Consumer<String> {
    final SharedRoomCreateRoomExitExistingRoom parent;
    final RoomWrapperEntity room;

    SharedRoomCreateRoomExitedRoomHandler(final SharedRoomCreateRoomExitExistingRoom parent, final RoomWrapperEntity room) {
        this.parent = parent;
        this.room = room;
    }

    @Override
    public void accept(String s) throws Throwable {
        // This runs in doOnNext ahead of concatMap, so state is reset before the recreate request
        // begins.
        parent.parent.parent.viewModel.clearAndResetUserRoom(true, true);
        parent.parent.parent.viewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createExitRoomAction(room.room.getRoomId(), room.room.getRoomImId()));
    }
}
