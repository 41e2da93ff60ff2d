/*
 * Declares operations for showing, updating and dismissing a room floating view and for joining
 * rooms, with the instance supplied through ServiceLoaders. getInstance asks for a cached
 * instance. destroyService takes the instance out through clearService and calls stop on it, so
 * the next getInstance call goes back to ServiceLoaders for an instance.
 */
package com.bralatec.lib_base.base;

import android.app.Activity;

import com.bralatec.lib_base.bean.media.BaseFilmEntity;
import com.bralatec.lib_base.bean.room.BaseRoomEntity;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;

public interface FilmRoomService {

    static FilmRoomService getInstance() {
        return ServiceLoaders.getInstance(FilmRoomService.class, true);
    }

    static void destroyService() {
        FilmRoomService service = (FilmRoomService) ServiceLoaders.clearService(FilmRoomService.class);
        // A null result from clearService skips stop.
        if (service != null) {
            service.stop();
        }
    }

    void start(Object value);

    void stop();

    void updateRoomFloatingView(Activity activity, boolean attachService, RoomWrapperEntity curLiveRoomInfo, BaseFilmEntity baseFilmEntity);

    void updateRoomFloatingViewStrict(Activity activity, boolean attachService, RoomWrapperEntity curLiveRoomInfo, BaseFilmEntity baseFilmEntity);

    void showRoomFloatingView(Activity activity, Boolean attachService,  RoomWrapperEntity curLiveRoomInfo, BaseFilmEntity baseFilmEntity);

    void showRoomFloatingViewStrict(Activity activity, Boolean attachService,  RoomWrapperEntity curLiveRoomInfo, BaseFilmEntity baseFilmEntity);

    void dismissRoomFloatingView();

    boolean checkRoomService(Object value);

    void joinRoomIfNecessary(String userId, String targetUserId, boolean isMine, boolean checkRoomJoined);

    void joinRoomIfNecessary(BaseRoomEntity baseRoomEntity, boolean friendly);
}
