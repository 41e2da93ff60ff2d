/*
 * Connects a lifecycle owner to the shared chat room message handler's message live data.
 * Registering starts the handler and forwards only messages whose conversation id equals the
 * room's IM id. Unregistering removes that owner's observers, but only if a handler already
 * exists.
 */
package com.bralatec.module_video.vm;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bralatec.module_video.service.SharedRoomProvider;

public class RoomMessageHandlerHelper {

    public static void unregisterImMessageListener(LifecycleOwner lifecycleOwner) {
        SharedChatRoomMessageHandler roomMessageHandler = SharedRoomProvider.getSharedRoomMessageHandlerNullable();

        // The nullable getter is used so unregistering never creates a handler.
        if (roomMessageHandler == null) return;

        // Removes every observer this owner has on the message live data, not only those added
        // through registerImMessageListener.
        roomMessageHandler.getImMessage().removeObservers(lifecycleOwner);
    }

    public static void registerImMessageListener(Context context, LifecycleOwner lifecycleOwner, String roomImId, SharedChatRoomMessageHandler.ImMessageListener listener) {
        SharedChatRoomMessageHandler roomMessageHandler = SharedRoomProvider.getSharedRoomMessageHandler(context, lifecycleOwner);
        roomMessageHandler.start();
        roomMessageHandler.getImMessage().observe(lifecycleOwner, new Observer<SharedChatRoomMessageHandler.BaseRoomImMessage>() {
            @Override
            public void onChanged(SharedChatRoomMessageHandler.BaseRoomImMessage message) {
                // only forward messages that belong to this room's conversation
                if (roomImId == null || TextUtils.isEmpty(roomImId) ||
                        message == null || message.conversationId == null || TextUtils.isEmpty(message.conversationId) ||
                        !roomImId.equals(message.conversationId)
                ) {
                    return;
                }

                if (listener != null) {
                    listener.onMessageReceived(message);
                }
            }
        });
    }
}
