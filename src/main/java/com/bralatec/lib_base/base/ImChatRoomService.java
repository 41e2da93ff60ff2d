/*
 * Declares joining, leaving and callback management for chat rooms identified by string ids. The
 * instance is cached and cleared through ServiceLoaders.
 */
package com.bralatec.lib_base.base;

public interface ImChatRoomService {

    static ImChatRoomService getInstance(){
        return ServiceLoaders.getInstance(ImChatRoomService.class, true);
    }

    /**
     * Only removes the cached instance and returns it. Unlike FilmRoomService.destroyService it
     * stops nothing, so exiting rooms is left to the caller.
     */
    static ImChatRoomService destroyService(){
        return (ImChatRoomService) ServiceLoaders.clearService(ImChatRoomService.class);
    }

    void joinRoom(String id, ChatRoomCallback callback);

    void exitAndClearRoom(String id);

    void removeChatRoomCallbacks(String id);

    void removeChatRoomCallbacks(String id, ChatRoomCallback callback);

    void clearChatRoomCallbacks();

    void clearCallbacks();

    public interface ChatRoomCallback {
        void onRoomJoinSuccess(String id);

        void onRoomJoinFailure(String id);
    }
}
