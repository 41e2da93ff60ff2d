/*
 * Builds the create-room Observable for the shared-room view model. It maps the two flags to the
 * server's open and capacity strings, reads the user and IM ids from UserManager, and calls
 * createRoom. Any error is routed to SharedRoomCreateRoomRetryOnExistingRoom. The result is then
 * moved to the main thread, where SharedRoomCreateRoomResultHandler records it. Nothing is sent
 * until invoke is called and the result is subscribed.
 */
package com.bralatec.module_video.vm;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import kotlin.jvm.functions.Function0;

class SharedRoomCreateRoomRequest implements Function0<Observable<RoomWrapperEntity>> {
    final SharedRoomViewModel viewModel;
    final boolean isOpenTypePublic;
    final boolean isCapacityTypeMultiple;
    /**
     * A raw List passed unchanged to createRoom, to the retry and to the create-room command.
     */
    final List filmIds;

    SharedRoomCreateRoomRequest(final SharedRoomViewModel viewModel, final boolean isOpenTypePublic,
            final boolean isCapacityTypeMultiple, final List filmIds) {
        this.viewModel = viewModel;
        this.isOpenTypePublic = isOpenTypePublic;
        this.isCapacityTypeMultiple = isCapacityTypeMultiple;
        this.filmIds = filmIds;
    }

    @Override
    public Observable<RoomWrapperEntity> invoke() {
        String openType = isOpenTypePublic ? "OPEN" : "PRIVATE";
        String capacityType = isCapacityTypeMultiple ? "MUTLI" : "COUPLE";
        long userId = UserManager.getInstance().getUserId();
        UserManager.ImProfile imProfile = UserManager.getInstance().getUserProfile().getImProfileCompat();
        // With no IM profile, the IM id becomes an empty string rather than null.
        String imId = imProfile == null ? "" : imProfile.getImIdCompat();
        // oppositeLimit is fixed at false and the same false is handed to the retry step. The
        // result handler sits after onErrorResumeNext, so a room produced by the retry path is
        // recorded the same way as one from the first attempt.
        return viewModel.getModel().createRoom(userId, filmIds, false, openType, capacityType, imId)
                .onErrorResumeNext(new SharedRoomCreateRoomRetryOnExistingRoom(this, false, openType, capacityType, imId))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new SharedRoomCreateRoomResultHandler(this));
    }
}
