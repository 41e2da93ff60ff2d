/*
 * Error handler of the create request. It converts the throwable with ExceptionHandel. Only for a
 * business error with code 400 whose message contains the existing-room text does it fetch the
 * user's current room and pass it to SharedRoomCreateRoomExitExistingRoom. Every other error,
 * including one that converts to null, is emitted again unchanged.
 */
package com.bralatec.module_video.vm;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.lib_base.net.error.BusinessErrorException;
import com.bralatec.lib_base.net.error.ExceptionHandel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * When the server reports that the user already has a room, looks that room up so it can be left first.
 */
class SharedRoomCreateRoomRetryOnExistingRoom implements Function<Throwable, ObservableSource<? extends RoomWrapperEntity>> {
    final SharedRoomCreateRoomRequest parent;
    /**
     * These four values are kept so that the recreate after the exit reuses the first request's
     * settings.
     */
    final boolean oppositeLimit;
    final String openType;
    final String capacityType;
    final String imId;

    SharedRoomCreateRoomRetryOnExistingRoom(final SharedRoomCreateRoomRequest parent, final boolean oppositeLimit, final String openType,
            final String capacityType, final String imId) {
        this.parent = parent;
        this.oppositeLimit = oppositeLimit;
        this.openType = openType;
        this.capacityType = capacityType;
        this.imId = imId;
    }

    @Override
    public ObservableSource<? extends RoomWrapperEntity> apply(Throwable e) throws Throwable {
        BusinessErrorException businessError = ExceptionHandel.INSTANCE.handleException(e);
        // Both the code and the message must match. A 400 with a null or different message is
        // treated as a plain failure.
        if (businessError != null && businessError.getCode() == 400 && businessError.getMsg() != null && businessError.getMsg().contains("已存在房间")) {
            long userId = UserManager.getInstance().getUserId();
            // The original error travels along so that, if the lookup returns no usable room, that
            // error and not the lookup result reaches the subscriber.
            return parent.viewModel.getModel().getUserRoom(userId).concatMap(new SharedRoomCreateRoomExitExistingRoom(this, userId, e));
        } else {
            return Observable.error(e);
        }
    }
}
