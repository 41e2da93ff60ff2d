/*
 * Joins and leaves Hyphenate chat rooms for app callers. Each room gets at most one in-flight
 * join, and many listeners share that join's result. joinRoom either adds the listener to a live
 * wrapper in mCallbacks or creates a new wrapper, registers it and calls joinChatRoom. The wrapper
 * notifies a snapshot of its listeners and then removes itself from the map. On failure it stores
 * the room as pending, and the connection listener rejoins that room on the next onConnected.
 * mCallbacks, the pending room and each wrapper's flags are all guarded by mLock, which the outer
 * class and the inner classes share. The clear methods cancel unfinished wrappers so that their
 * late results are dropped.
 */
package com.bralatec.im.base;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.bralatec.lib_base.base.ImChatRoomService;
import com.bralatec.lib_base.net.RxJavas;
import com.bralatec.module_im.MessageInitializer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IMChatRoomManager implements ImChatRoomService {

    /**
     * Maps a room id to the wrapper for its current join. An entry leaves the map when the join
     * finishes (makeFinished), when exitRoom cancels it, or when everything is cleared.
     */
    private Map<String, EMValueCallBackWrapper> mCallbacks = new HashMap<>();
    /**
     * Holds the single room to rejoin after reconnecting, or null. onError sets it, and joinRoom,
     * exitRoom and the clear methods reset it.
     */
    private volatile String mPendingJoinRoom;
    /**
     * This lock is shared with EMValueCallBackWrapper, so map edits and wrapper flag changes never
     * interleave. Java monitors are reentrant, so makeFinished can call
     * removeChatRoomCallbacksInternal while already holding it.
     */
    private Object mLock = new Object();
    /**
     * Listener registration uses its own lock, so it does not contend with callback bookkeeping.
     */
    private Object mLockForConnectionListener = new Object();
    private EMConnectionListener mEMConnectionListener;

    /**
     * Registration is idempotent: only the first call after creation or after unregistering adds a
     * listener to EMClient.
     */
    private void registerConnectionListener() {
        synchronized (mLockForConnectionListener) {
            if (this.mEMConnectionListener == null) {

                this.mEMConnectionListener = new EMConnectionListenerImpl();
                EMClient.getInstance().addConnectionListener(this.mEMConnectionListener);
            }
        }
    }

    /**
     * The listener is detached from EMClient and the field is nulled, so a later joinRoom can
     * register a fresh one.
     */
    private void unregisterConnectionListener() {
        synchronized (mLockForConnectionListener) {
            if (this.mEMConnectionListener != null) {

                EMClient.getInstance().removeConnectionListener(this.mEMConnectionListener);
                this.mEMConnectionListener = null;
            }
        }
    }

    private String getPendingJoinRoom() {
        synchronized (mLock) {
            return mPendingJoinRoom;
        }
    }

    private void savePendingJoinRoom(String pendingJoinRoom) {
        synchronized (mLock) {
            this.mPendingJoinRoom = pendingJoinRoom;
        }
    }

    @Override
    public void clearChatRoomCallbacks() {
        synchronized (mLock) {
            Set<String> roomIds = mCallbacks.keySet();
            for (String roomId : roomIds) {
                EMValueCallBackWrapper callBackWrapper = mCallbacks.get(roomId);
                if (callBackWrapper != null) {
                    if (!callBackWrapper.isFinished()) {
                        callBackWrapper.markCancelled();
                    }
                    callBackWrapper.clearChatRoomCallbacks();
                }
            }
            mCallbacks.clear();
        }
    }

    @Override
    public void removeChatRoomCallbacks(String roomId, ChatRoomCallback callback) {
        synchronized (mLock) {
            EMValueCallBackWrapper callBackWrapper = mCallbacks.get(roomId);
            if (callBackWrapper != null) {
                callBackWrapper.removeChatRoomCallback(callback);
            }
        }
    }

    @Override
    public void removeChatRoomCallbacks(String roomId) {
        removeChatRoomCallbacksInternal(roomId);
    }

    /**
     * The wrapper is removed and its listener set emptied, so a stray later result reaches nobody.
     */
    private void removeChatRoomCallbacksInternal(String roomId) {
        synchronized (mLock) {
            EMValueCallBackWrapper callbacks = mCallbacks.remove(roomId);
            if (callbacks != null) {
                callbacks.clearChatRoomCallbacks();
            }
        }
    }

    private EMValueCallBackWrapper getChatRoomCallbacksInternal(String roomId) {
        synchronized (mLock) {
            return mCallbacks.get(roomId);
        }
    }

    private void addChatRoomCallbacks(String roomId, EMValueCallBackWrapper callBackWrapper) {
        synchronized (mLock) {
            this.mCallbacks.put(roomId, callBackWrapper);
        }
    }

    private boolean hasDataConnection() {
        // This is true only when the device has a data connection and the IM client also reports
        // itself connected.
        return NetUtils.hasDataConnection(MessageInitializer.getGlobalAppContext()) && EMClient.getInstance().isConnected();
    }

    @Override
    public final void joinRoom(String roomImId, ChatRoomCallback callback) {

        // Listener registration is handed to RxJavas.executeTask instead of being done inline
        // before the join.
        RxJavas.executeTask(new Runnable() {
            @Override
            public void run() {
                registerConnectionListener();
            }
        });

        EMValueCallBackWrapper wrapper = getChatRoomCallbacksInternal(roomImId);
        // A wrapper is reused only while its join is still running and it has not been cancelled.
        // For example, two calls for room "A" before the SDK answers share one joinChatRoom
        // request, and both listeners are notified.
        if (wrapper != null && !wrapper.isFinished() && !wrapper.isMarkCancelled()) {
            wrapper.addChatRoomCallback(callback);
        }else {

            // The pending room is consumed here. If it is a different room, that room is left
            // through exitRoom. If it is the same room, clearing it is enough because a fresh join
            // follows.
            String pendingJoinRoom = getPendingJoinRoom();
            if (pendingJoinRoom != null) {
                savePendingJoinRoom(null);
                if (!pendingJoinRoom.equals(roomImId)) {
                    exitRoom(pendingJoinRoom);
                }
            }

            wrapper = new EMValueCallBackWrapper(roomImId);
            // A null callback, as passed from onConnected, is ignored by addChatRoomCallback, so
            // the join runs with no listeners.
            wrapper.addChatRoomCallback(callback);
            // The wrapper is put in the map before joinChatRoom is called, so makeFinished's
            // identity check can find and remove it when the result comes back.
            addChatRoomCallbacks(roomImId, wrapper);

            EMClient.getInstance().chatroomManager().joinChatRoom(roomImId, wrapper);
        }
    }

    @Override
    public final void exitAndClearRoom(String roomId) {
        exitAndClearAllRoom(roomId);
    }

    @Override
    public void clearCallbacks() {
        // Synchronizing on this serializes the call with exitAndClearAllRoom. Clearing the pending
        // room stops onConnected from rejoining after teardown.
        synchronized (this) {

            RxJavas.executeTask(new Runnable() {
                @Override
                public void run() {
                    unregisterConnectionListener();
                }
            });

            savePendingJoinRoom(null);
            clearChatRoomCallbacks();
        }
    }

    /**
     * Clearing a matching pending room stops a reconnect from rejoining a room the caller left.
     * leaveChatRoom is called even when no join is tracked. A null roomId only skips the leave
     * call.
     */
    final void exitRoom(String roomId) {
        String pendingJoinRoom = getPendingJoinRoom();
        if (roomId != null && roomId.equals(pendingJoinRoom)) {
            savePendingJoinRoom(null);
        }

        EMValueCallBackWrapper callbacks = getChatRoomCallbacksInternal(roomId);
        if (callbacks != null && !callbacks.isFinished()) {
            //keep callback if finished for success or failure!!!
            callbacks.markCancelled();
            removeChatRoomCallbacks(roomId);
        }

        if (roomId != null) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
        }
    }

    /**
     * Only roomId is left, but clearChatRoomCallbacks cancels and drops the wrappers of all rooms.
     */
    private void exitAndClearAllRoom(String roomId) {
        synchronized (this) {
            if (roomId != null) {
                exitRoom(roomId);
            }
            savePendingJoinRoom(null);
            clearChatRoomCallbacks();
        }
    }

    class EMConnectionListenerImpl implements EMConnectionListener {

        @Override
        public void onConnected() {
            // On reconnect the pending room is joined with no listener. joinRoom itself resets the
            // pending room before joining.
            String pendingRoomId = getPendingJoinRoom();
            if (pendingRoomId != null) {
                joinRoom(pendingRoomId, null);
            }
        }

        @Override
        public void onDisconnected(int error) {
        }
    }

    /**
     * Holds one join attempt per room. finished is set after the listeners are notified, and
     * markCancelled is set by exit or clear to suppress notification. Both flags are read and
     * written under mLock.
     */
    class EMValueCallBackWrapper implements EMValueCallBack<EMChatRoom> {

        private String roomId;
        /**
         * The set is created lazily on the first non-null listener, so it stays null if none was
         * ever added.
         */
        private Set<ChatRoomCallback> callbacks;

        private boolean markCancelled;
        private volatile boolean finished;

        public EMValueCallBackWrapper(String roomId) {
            this.roomId = roomId;
        }

        void clearChatRoomCallbacks() {
            synchronized (mLock) {
                if (callbacks == null) {
                    return;
                }
                callbacks.clear();
            }
        }

        void removeChatRoomCallback(ChatRoomCallback callback) {
            synchronized (mLock) {
                if (callbacks == null) {
                    return;
                }

                callbacks.remove(callback);
            }
        }

        Set<ChatRoomCallback> getRoomCallbacks() {
            synchronized (mLock) {
                // The copy lets listeners run outside mLock while other threads add or remove
                // listeners. It returns null when no listener was ever added.
                return callbacks != null ? new HashSet<>(callbacks) : null;
            }
        }

        void addChatRoomCallback(ChatRoomCallback callback) {
            synchronized (mLock) {
                // Null listeners are skipped, and a HashSet collapses duplicates, so each listener
                // is notified once.
                if (callback == null) {
                    return;
                }

                if (this.callbacks == null) {
                    this.callbacks = new HashSet<>();
                }
                this.callbacks.add(callback);
            }
        }

        void markCancelled() {
            synchronized (mLock) {
                this.markCancelled = true;
            }
        }

        boolean isFinished() {
            synchronized (mLock) {
                return finished;
            }
        }

        boolean isMarkCancelled() {
            synchronized (mLock) {
                return markCancelled;
            }
        }

        void makeFinished() {
            synchronized (mLock) {
                this.finished = true;
                // The identity check keeps a newer wrapper for the same room from being removed by
                // an older one that finished later.
                if (mCallbacks.get(this.roomId) == this) {
                    removeChatRoomCallbacksInternal(this.roomId);
                }
            }
        }

        @Override
        public void onSuccess(EMChatRoom value) {
            // A cancelled wrapper was already removed from mCallbacks by exitRoom or
            // clearChatRoomCallbacks, so it returns without notifying or finishing.
            if (isMarkCancelled()) {
                return;
            }

            // Listeners are called on the snapshot, outside the lock.
            Set<ChatRoomCallback> roomCallbacks = getRoomCallbacks();
            if (roomCallbacks != null) {
                for (ChatRoomCallback callback : roomCallbacks) {
                    callback.onRoomJoinSuccess(roomId);
                }
            }

            // The wrapper is marked finished only after every listener has been told of success.
            makeFinished();
        }

        @Override
        public void onError(int error, String errorMsg) {
            // A cancelled join's failure is dropped the same way, and its room is not saved for a
            // retry.
            if (isMarkCancelled()) {
                return;
            }

            Set<ChatRoomCallback> roomCallbacks = getRoomCallbacks();
            if (roomCallbacks != null) {
                for (ChatRoomCallback callback : roomCallbacks) {
                    callback.onRoomJoinFailure(roomId);
                }
            }

            // After the failure is reported, the wrapper leaves the map, so the next joinRoom for
            // this room starts a new attempt.
            makeFinished();

            // join the room when network is available!
            String pendingJoinRoom = getPendingJoinRoom();
            // An existing pending room is never overwritten, so when several joins fail, the first
            // one is retried on reconnect.
            if (pendingJoinRoom == null) {
                savePendingJoinRoom(roomId);
            }
        }
    }
}
