/*
 * Second step of the create-room retry. It receives the user's current room and either leaves it
 * and recreates, or hands the original creation error on.
 */
package com.bralatec.module_video.vm;

import com.bralatec.lib_base.bean.room.RoomWrapperEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Leaves the room the user is still in and then creates the requested room again.
 */
class SharedRoomCreateRoomExitExistingRoom implements Function<RoomWrapperEntity, ObservableSource<? extends RoomWrapperEntity>> {
    final SharedRoomCreateRoomRetryOnExistingRoom parent;
    /**
     * Read when the creation error was handled, and reused for the recreate call.
     */
    final long userId;
    /**
     * The first createRoom failure. It is emitted again when no room can be left, so the
     * subscriber sees that error and not the lookup's result.
     */
    final Throwable e;

    SharedRoomCreateRoomExitExistingRoom(final SharedRoomCreateRoomRetryOnExistingRoom parent, final long userId, final Throwable e) {
        this.parent = parent;
        this.userId = userId;
        this.e = e;
    }

    @Override
    public ObservableSource<? extends RoomWrapperEntity> apply(RoomWrapperEntity room) throws Throwable {
        if (SharedRoomViewModel.isValidAndMaybeInRoom(room)) {
            // The exit result is switched to the main thread so the handler runs there. concatMap
            // starts the recreate only after the exit has emitted and the handler has run.
            return parent.parent.viewModel.getModel().exitRoom(room.room.getRoomId(), room.room.playingFilmId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new SharedRoomCreateRoomExitedRoomHandler(this, room))
                    .concatMap(new SharedRoomCreateRoomAfterExit(this));
        } else {
            // The lookup gave no valid room, so the original error ends the stream.
            return Observable.error(e);
        }
    }
}
