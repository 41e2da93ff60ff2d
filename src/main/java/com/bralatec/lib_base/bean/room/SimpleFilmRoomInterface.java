/*
 * Room queries shared by BaseRoomEntity and RoomWrapperEntity. They add validity, room kind,
 * ownership, the playing film and two ids on top of FilmOrRoomInterface.
 */
package com.bralatec.lib_base.bean.room;

import com.bralatec.lib_base.bean.media.FilmOrRoomInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;

public interface SimpleFilmRoomInterface extends FilmOrRoomInterface {

    boolean isValidRoom();
    boolean isStudyRoom();
    boolean isMyRoom();
    SimpleFilmInterface getPlayingFilm();
    String roomImId();
    String playingFilmId();
}
