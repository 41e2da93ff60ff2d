/*
 * Models a room as deserialized from JSON, with many fields renamed through SerializedName, and
 * derives identity, ownership and validity from those fields. Ids fall back across fields:
 * getRoomId and getRoomImId use roomId when id or imId is empty, and getRoomAdminUserId uses the
 * creator when no admin id is set. isMyRoom also checks the current login state through
 * UserProfileUtils and UserManager.
 */
package com.bralatec.lib_base.bean.room;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.base.BaseEntity;
import com.bralatec.lib_base.bean.media.PlayListEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.message.SimpleMessageEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.helper.UserProfileUtils;

import java.util.List;

public class BaseRoomEntity extends BaseEntity implements SimpleFilmRoomInterface {

    public String name;
    @SerializedName("roomNum")
    public String roomNumber;
    /**
     * 显示类型，OPEN表示公开
     */
    @SerializedName("showWith")
    public String roomOpenType;
    /**
     * 房间状态，OPEN表示开放
     */
    @SerializedName("status")
    public String roomStatus;
    /**
     * 房间类型，STUDY表示学习
     */
    @SerializedName("type")
    public String roomType;
    @SerializedName("maxMemberNum")
    public int maxMemberCount;
    @SerializedName("memberNum")
    public int memberCount;
    @SerializedName("lastActivityTime")
    public String lastActiveTime;
    @SerializedName("huanXinRoomId")
    public String imId;
    public String roomId;
    @SerializedName("adminUserId")
    public long adminUserId;
    @SerializedName("adminUser")
    public UserEntity adminUser;
    @SerializedName("userId")
    public long creatorUserId;
    @SerializedName("user")
    public UserEntity creatorUser;
    @SerializedName("messages")
    public List<SimpleMessageEntity> latestMessages;
    @SerializedName("onlineUserCount")
    public int onlineUserCount;

    /**
     * 正在播放的影片
     */
    public UserRelatedFilmDetailEntity playingFilm;
    public List<PlayListEntity> playList;
    public List<UserEntity> roomUsers;

    public boolean directEnter = false;

    public long createTime;
    /**
     * 播放时刻
     */
    @SerializedName("process")
    public long playingFilmProgress = -1;
    public String lastProcessUpdateTime;

    /**
     * Returns the raw inherited id without the roomId fallback, so it can be null or empty in
     * cases where getRoomId is not.
     */
    @Override
    public String id() {
        return id;
    }

    @Override
    public String roomImId() {
        return getRoomImId();
    }

    /**
     * Null when no film is set; otherwise the film's own id().
     */
    @Override
    public String playingFilmId() {
        return playingFilm == null ? null : playingFilm.id();
    }

    public void setPlayingFilm(UserRelatedFilmDetailEntity playingFilm) {
        this.playingFilm = playingFilm;
    }

    @Override
    public UserRelatedFilmDetailEntity getPlayingFilm() {
        return playingFilm;
    }

    /**
     * 获取当前roomId，id为空时使用roomId
     */
    public String getRoomId() {
        // Empty means null or zero length under TextUtils.isEmpty; an empty id with roomId "r1"
        // yields "r1".
        return !TextUtils.isEmpty(id) ? id : roomId;
    }

    /**
     * Falls back to roomId itself, not to getRoomId, so id plays no part here.
     */
    public String getRoomImId() {
        return !TextUtils.isEmpty(imId) ? imId : roomId;
    }

    /**
     * Zero means unset: adminUserId 0 with creatorUserId 42 gives 42, and a negative adminUserId
     * is returned as it is.
     */
    public long getRoomAdminUserId() {
        return adminUserId != 0 ? adminUserId : creatorUserId;
    }

    /**
     * No creator fallback here: any adminUserId of 0 or below becomes 0.
     */
    public long getRoomAdminUserIdWithNull() {
        return adminUserId > 0 ? adminUserId : 0L;
    }

    public UserEntity getRoomAdminUser() {
        return adminUser != null ? adminUser : creatorUser;
    }

    /**
     * Needs non-null ids after the fallbacks and a status of exactly OPEN; an empty-string id
     * still passes the null checks.
     */
    public boolean isValidRoom() {
        return this.getRoomId() != null && this.getRoomImId() != null &&
                "OPEN".equals(roomStatus);
    }

    public boolean isStudyRoom() {
        boolean studyRoom = false;
        if (!TextUtils.isEmpty(roomType)) {
            studyRoom = "STUDY".equals(roomType);
        }

        return studyRoom;
    }

    /**
     * Returns false when UserProfileUtils.isVisitor() is true. Otherwise only a positive
     * adminUserId equal to the current user id counts, and the creator id is never consulted.
     */
    public boolean isMyRoom() {
        if (UserProfileUtils.isVisitor()) {
            return false;
        } else {
            long roomAdminUserIdWithNull = getRoomAdminUserIdWithNull();
            if (roomAdminUserIdWithNull <= 0) {
                return false;
            }
            return roomAdminUserIdWithNull == UserManager.getInstance().getUserId();
        }
    }

    public boolean isDirectEnter() {
        return directEnter;
    }

    public void setDirectEnter(boolean directEnter) {
        this.directEnter = directEnter;
    }

    /**
     * Compares showWith with OPEN, which is separate from the roomStatus used by isValidRoom.
     */
    public boolean isPublicRoom() {
        return "OPEN".equals(roomOpenType);
    }
}
