/*
 * Builds the final step of the create-room retry: after the blocking room has been left, it sends
 * the same create request again, taking user id from its parent and film ids, flags and IM id from
 * further up the chain.
 */
package com.bralatec.module_video.vm;

import com.bralatec.lib_base.bean.room.RoomWrapperEntity;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

class SharedRoomCreateRoomAfterExit implements Function<String, ObservableSource<RoomWrapperEntity>> {
    final SharedRoomCreateRoomExitExistingRoom parent;

    SharedRoomCreateRoomAfterExit(final SharedRoomCreateRoomExitExistingRoom parent) {
        this.parent = parent;
    }

    @Override
    public ObservableSource<RoomWrapperEntity> apply(String s) throws Throwable {
        // The exit status string is ignored. The user id is the one read when the error was
        // handled, so the second request differs from the first in nothing else.
        return parent.parent.parent.viewModel.getModel().createRoom(parent.userId, parent.parent.parent.filmIds, parent.parent.oppositeLimit,
                parent.parent.openType, parent.parent.capacityType, parent.parent.imId);
    }
}
