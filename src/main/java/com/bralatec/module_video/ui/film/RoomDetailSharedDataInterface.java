/*
 * Declares what a room-detail screen shares with other components: whether the user is in the
 * current room and is its admin, the room's ids, entity and playlist, the film playing, and the
 * two view models that hold room state.
 */
package com.bralatec.module_video.ui.film;

import com.bralatec.lib_base.base.SharedData;
import com.bralatec.lib_base.bean.media.FilmWrapperEntity;
import com.bralatec.lib_base.bean.media.PlayingFilmInterface;
import com.bralatec.lib_base.bean.room.RoomWrapperEntity;
import com.bralatec.module_video.vm.RoomDetailViewModel;
import com.bralatec.module_video.vm.SharedRoomViewModel;

import java.util.List;

public interface RoomDetailSharedDataInterface extends SharedData {

    boolean isValidAndMaybeInRoom();

    boolean isInRoomAndAsAdmin();

    String getGlobalSharedRoomId();

    String getGlobalSharedRoomImId();

    PlayingFilmInterface getSharedRoomPlayingFilm();

    RoomWrapperEntity getGlobalSharedRoomEntitySafe();

    List<FilmWrapperEntity> getGlobalRoomPlaylist();

    SharedRoomViewModel getGlobalSharedRoomViewModel();

    RoomDetailViewModel getSharedRoomViewModel();

    String getSharedRoomPlayingFilmId();

    String getSharedRoomPlayingVideoId();

    /**
     * findFilmVideoId and findFilmId look up in opposite directions between a film id and a video
     * id.
     */
    String findFilmVideoId(String filmId);

    String findFilmId(String videoId);
}
