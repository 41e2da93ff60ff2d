package com.bralatec.module_video.vm;

import io.reactivex.rxjava3.functions.Consumer;

class SharedRoomViewModel$18$1 implements Consumer<String> {
    final SharedRoomViewModel$18 parent;

    SharedRoomViewModel$18$1(final SharedRoomViewModel$18 parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String status) throws Throwable {
        parent.viewModel.addExitedRoomId(parent.roomId);

        parent.viewModel.clearAndResetUserRoom(true, true);
        parent.viewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createExitRoomAction(parent.roomId, parent.roomImId));
    }
}
