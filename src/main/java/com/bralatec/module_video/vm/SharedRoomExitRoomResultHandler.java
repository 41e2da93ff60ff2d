/*
 * Main-thread side effect after a requested exit succeeds; the status string is ignored.
 */
package com.bralatec.module_video.vm;

import io.reactivex.rxjava3.functions.Consumer;

class SharedRoomExitRoomResultHandler implements Consumer<String> {
    final SharedRoomExitRoomRequest parent;

    SharedRoomExitRoomResultHandler(final SharedRoomExitRoomRequest parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String status) throws Throwable {
        // Unlike the exit inside the create retry, this path records the room id as exited before
        // resetting state and posting the command.
        parent.viewModel.addExitedRoomId(parent.roomId);

        parent.viewModel.clearAndResetUserRoom(true, true);
        parent.viewModel.postCommandAction(SharedRoomViewModel.SharedRoomCommandAction.createExitRoomAction(parent.roomId, parent.roomImId));
    }
}
