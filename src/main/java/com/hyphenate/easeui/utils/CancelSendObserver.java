/*
 * Handles the "im_cancel_send_video" event. When any value arrives it closes the loading popup,
 * stops the given executor's tasks with shutdownNow, and unregisters itself from that event so it
 * reacts only once.
 */
package com.hyphenate.easeui.utils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.bralatec.lib_common.dialog.LoadingPopupWindow;

import java.util.concurrent.ExecutorService;

final class CancelSendObserver implements Observer<Object> {

    final ExecutorService executor;
    CancelSendObserver(final ExecutorService executor) {
        this.executor = executor;
    }
    @Override
    public void onChanged(Object o) {
        LoadingPopupWindow.cancel();
        executor.shutdownNow();
        LiveEventBus.get("im_cancel_send_video").removeObserver(this);
    }
}
