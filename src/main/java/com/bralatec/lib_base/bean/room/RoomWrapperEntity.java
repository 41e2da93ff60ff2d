/*
 * Wraps an optional room with three flags: empty state, exit by the user, and create or join by
 * the user. It answers the room interface queries by delegating to the wrapped room behind null
 * checks. isEmpty and a null room are separate conditions: createEmpty sets the flag but leaves
 * room null, and a wrapper can also lack a room without the flag being set.
 */
package com.bralatec.lib_base.bean.room;

import android.text.TextUtils;

import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.media.FilmOrRoomInterface;
import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.helper.UserProfileUtils;

import java.io.Serializable;
import java.util.Objects;

public class RoomWrapperEntity implements FilmOrRoomInterface, Serializable, SimpleFilmRoomInterface {

    public BaseRoomEntity room;
    public boolean isEmpty = false;

    /**
     * 是否用户主动退出房间
     */
    public boolean exitByUser = false;

    /**
     * 是否是用户刚刚主动执行了加入或者创建了聊天室
     */
    public boolean createOrJoinRoomByUser = false;

    /**
     * Empty wrapper that also records whether the user left the room; the no-argument variant
     * leaves exitByUser false.
     */
    public static RoomWrapperEntity createEmpty(boolean exitByUser) {
        RoomWrapperEntity roomWrapperEntity = new RoomWrapperEntity();
        roomWrapperEntity.isEmpty = true;
        roomWrapperEntity.exitByUser = exitByUser;
        return roomWrapperEntity;
    }

    public static RoomWrapperEntity createEmpty() {
        RoomWrapperEntity roomWrapperEntity = new RoomWrapperEntity();
        roomWrapperEntity.isEmpty = true;
        return roomWrapperEntity;
    }

    public boolean hasRoom() {
        return room != null;
    }

    /**
     * Uses getRoomId, so a room with an empty id still reports its roomId.
     */
    @Override
    public String id() {
        return room == null ? null : room.getRoomId();
    }

    @Override
    public String roomImId() {
        return room == null ? null : room.getRoomImId();
    }

    @Override
    public String playingFilmId() {
        return room == null ? null : room.playingFilmId();
    }

    /**
     * All three must hold: the wrapper is not flagged empty, a room is present, and the room
     * passes its own id and status checks.
     */
    @Override
    public boolean isValidRoom() {
        return !isEmpty && hasRoom() && room.isValidRoom();
    }

    @Override
    public boolean isStudyRoom() {
        if (room != null && !TextUtils.isEmpty(room.roomType)) {
            return "STUDY".equals(room.roomType);
        }
        return false;
    }

    /**
     * Follows the same rule as BaseRoomEntity.isMyRoom, with a null room giving false. The current
     * user id is only fetched when the admin id is positive.
     */
    @Override
    public boolean isMyRoom() {
        if (UserProfileUtils.isVisitor()) {
            return false;
        } else {
            boolean isMyRoom = false;
            if (room != null) {
                long roomAdminUserIdWithNull = room.getRoomAdminUserIdWithNull();
                if (roomAdminUserIdWithNull <= 0) {
                    isMyRoom = false;
                } else {
                    isMyRoom = roomAdminUserIdWithNull == UserManager.getInstance().getUserId();
                }
            }

            return isMyRoom;
        }
    }

    @Override
    public SimpleFilmInterface getPlayingFilm() {
        return room == null ? null : room.getPlayingFilm();
    }

    /**
     * Equality and hash depend on room alone, so the three flags are ignored and two wrappers with
     * null rooms are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomWrapperEntity that = (RoomWrapperEntity) o;
        return Objects.equals(room, that.room);
    }

    @Override
    public int hashCode() {
        return Objects.hash(room);
    }
}
