/*
 * Wraps one feed entry that can carry a moment, a live room, a snippet, a film, a user list or an
 * advertised course, with the string field subject naming which one it is. getItemType picks a
 * view type for the multi-item list adapter. The other helpers read subject through getRawType and
 * pass id, author, follow and like calls to the nested object that matches "MOMENT", "SNIPPET" or
 * "ROOM". Those helpers work only when the nested object that matches the subject is set.
 */
package com.bralatec.lib_base.bean.dynamic;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralatec.lib_base.bean.media.DramaEntity;
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.UserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.data.pojo.User;

import java.io.Serializable;
import java.util.List;

public class CommonMomentWrapperEntity implements Serializable, MultiItemEntity {
    /**
     * View type codes returned by getItemType; TEXT also serves as the fallback for any entry it
     * cannot classify.
     */
    public static final int TEXT = 1;
    public static final int IMG = 2;
    public static final int VIDEO = 3;
    public static final int USER = 4;
    public static final int COURSE = 5;

    public String createTime;
    public int distance;
    public DramaItemEntity film;
    public String id;
    public int match;
    public Moment moment;
    public Room room;
    public String subject;
    public String updateTime;
    public DramaEntity snippet;
    public UserEntity user;
    /**
     * A non-empty list makes the entry a USER item, but only when no moment with a dynamic type is
     * present.
     */
    public List<CommonFriendUserEntity> userList;

    /**
     * Selected as a COURSE item through the subject string, not by checking whether this field is
     * set.
     */
    public SimpleAdvertiseCourseEntity course;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public DramaItemEntity getFilm() {
        return film;
    }

    public void setFilm(DramaItemEntity film) {
        this.film = film;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public DramaEntity getSnippet() {
        return snippet;
    }

    public void setSnippet(DramaEntity snippet) {
        this.snippet = snippet;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }


    @Override
    public int getItemType() {
        // The checks run in a fixed order: moment type first, then the user list, then the
        // subject. For example, a moment of type MOMENT_VIDEO gives 3, any other moment type gives
        // 1, no moment plus a two-user list gives 4, and subject "COURSE" with no moment and no
        // users gives 5.
        if (moment != null && moment.getDynamicType() != null) {
            if (moment.getDynamicType().getType() == DynamicType.MOMENT_IMAGE.getType()) {
                return IMG;
            }

            if (moment.getDynamicType().getType() == DynamicType.MOMENT_VIDEO.getType()) {
                return VIDEO;
            }
            return TEXT;
        }
        if (userList != null && userList.size() > 0)
            return USER;
        if (subject != null && subject.equals("COURSE"))
            return COURSE;
        return TEXT;
    }

    /**
     * A non-null subject is taken as the enum constant's name. When the subject is "MOMENT" and
     * the moment has a type, that type's name is used instead, so a MOMENT_IMAGE moment yields
     * MOMENT_IMAGE. With no subject, the moment's own type is returned directly.
     */
    public DynamicType getDynamicType() {
        if (subject != null) {
            String target = subject;
            if (subject.equals("MOMENT") && moment != null && moment.getDynamicType() != null) {
                target = moment.getDynamicType().name();
            }

            try {

                // valueOf throws for a name with no matching constant. The exception is swallowed
                // so that the method falls through to MOMENT_NONE rather than to the moment's own
                // type.
                return DynamicType.valueOf(target);
            }catch (Exception ignore) {}
        } else if (moment != null && moment.getDynamicType() != null) {
            return moment.getDynamicType();
        }

        return DynamicType.MOMENT_NONE;
    }

    /**
     * The wrapper's own id wins. The nested moment or snippet id is used only when id is null or
     * empty. Any other subject returns an empty string.
     */
    public String getSubjectId() {
        String rawType = getRawType();
        if (TextUtils.isEmpty(rawType)) {
            return "";
        }

        if (rawType.equals("MOMENT")) {
            if (TextUtils.isEmpty(id) && moment != null) {
                return moment.getId();
            }

            return id;
        }

        if (rawType.equals("SNIPPET")) {
            if (TextUtils.isEmpty(id) && snippet != null) {
                return snippet.getId();
            }

            return id;
        }

        return "";
    }

    /**
     * Never returns null: a missing subject becomes an empty string, so the equals checks in the
     * callers cannot throw.
     */
    public String getRawType() {
        String subject = getSubject();
        if (subject == null) {
            subject = "";
        }
        return subject;
    }

    /**
     * The author is read from the nested user of the matching object, and the two user types
     * expose their ids through different getters. Returns 0 when the subject is unknown or the
     * nested user is missing.
     */
    public long getUserID() {
        String rawType = getRawType();
        if (rawType == null) {
            return 0L;
        }

        if (rawType.equals("MOMENT")) {
            User user = this.moment.getUser();
            if (user != null) {
                return user.getId();
            }
        }
        if (rawType.equals("SNIPPET")) {
            UserEntity user = this.snippet.getUser();
            if (user != null) {
                return user.getUserIdLong();
            }
        }
        if (rawType.equals("ROOM")) {
            User user =  this.room.getUser();
            if (user != null) {
                return user.getId();
            }
        }

        return 0L;
    }

    /**
     * For a ROOM entry the flag is stored on the room's user, because the room itself has no
     * follow setter here.
     */
    public void setFollow(boolean follow) {
        String rawType = getRawType();
        if (rawType == null) {
            return;
        }

        if (rawType.equals("MOMENT")) {
            if (this.moment != null) {
                this.moment.setFollow(follow);
            }
        }
        if (rawType.equals("SNIPPET")) {
            if (snippet != null) {
                this.snippet.setFollow(follow);
            }
        }
        if (rawType.equals("ROOM")) {
            User user =  room.getUser();
            if (user != null) {
                user.setFollow(follow);
            }
        }
    }

    /**
     * Only moments and snippets carry like state. Every other subject reports false.
     */
    public boolean isLike() {
        String rawType = getRawType();
        if (rawType == null) {
            return false;
        }

        if (rawType.equals("MOMENT")) {
            return this.moment.getLike();
        }
        if (rawType.equals("SNIPPET")) {
            return this.snippet.isLike();
        }

        return false;
    }

    /**
     * Writes to the nested moment or snippet. Other subjects are ignored without error.
     */
    public void setLike(boolean like) {
        String rawType = getRawType();
        if (rawType == null) {
            return;
        }

        if (rawType.equals("MOMENT")) {
            this.moment.setLike(like);
        }
        if (rawType.equals("SNIPPET")) {
            this.snippet.setLike(like);
        }
    }

    @Override
    public String toString() {
        return "CommonDynamicEntityWrapperEntity{" +
                "createTime='" + createTime + '\'' +
                ", distance=" + distance +
                ", film=" + film +
                ", id='" + id + '\'' +
                ", match=" + match +
                ", moment=" + (moment != null ? moment.toString() : "null") +
                ", room=" + (room != null ? room.toString() : "null") +
                ", snippet=" + snippet +
                ", subject='" + subject + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", user=" + (user != null ? user.toString() : "null") +
                '}';
    }
}
