/*
 * Builds the Observable that leaves a room. It calls exitRoom with the room and film ids, moves
 * the result to the main thread, and lets SharedRoomExitRoomResultHandler update the view model.
 * roomImId is not sent to the server; it is used only in the posted exit command.
 */
package com.bralatec.module_video.vm;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import kotlin.jvm.functions.Function0;

class SharedRoomExitRoomRequest implements Function0<Observable<String>> {
    final SharedRoomViewModel viewModel;
    final String roomId;
    final String filmId;
    final String roomImId;

    SharedRoomExitRoomRequest(final SharedRoomViewModel viewModel, final String roomId, final String filmId,
            final String roomImId) {
        this.viewModel = viewModel;
        this.roomId = roomId;
        this.filmId = filmId;
        this.roomImId = roomImId;
    }

    @Override
    public Observable<String> invoke() {
        return viewModel.getModel().exitRoom(roomId, filmId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new SharedRoomExitRoomResultHandler(this));
    }
}
