/*
 * Holds one section of a combined search result: a string type naming the category, paired display
 * texts, one list per category, two counts, and extra fields for horizontal user and group strips.
 * Through MultiItemEntity, getItemType turns the string type into one of the int constants, so a
 * multi-type list adapter can pick a layout for each section. MOMENT sections are split further
 * into text, image or video by looking only at the first moment. Every other member is a plain
 * getter or setter that neither checks nor copies the lists it is given.
 */
package com.bralatec.lib_base.bean.search;

import android.graphics.Color;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralatec.lib_base.bean.im.ChatGroupEntity;
import com.bralatec.lib_base.bean.label.LabelEntity;
import com.bralatec.lib_base.bean.media.UserRelatedFilmDetailEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.bean.user.RelationUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.lib_base.data.pojo.Room;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;

import java.io.Serializable;
import java.util.List;

public class CommonSearchResultWrapperEntity implements Serializable, MultiItemEntity {

    /**
     * The values 0 to 9 are what getItemType returns. These are static but not final, so
     * reassigning one at runtime changes what every instance reports.
     */
    public static int COMMON_ITEM_TYPE_LABEL = 0;
    public static int COMMON_ITEM_TYPE_USER = 1;
    public static int COMMON_ITEM_TYPE_GROUP = 2;
    public static int COMMON_ITEM_TYPE_ROOM = 3;
    public static int COMMON_ITEM_TYPE_COURSE = 4;
    public static int COMMON_ITEM_TYPE_FILM = 5;
    public static int COMMON_ITEM_TYPE_SNIPPET = 6;
    public static int COMMON_ITEM_TYPE_MOMENT_TEXT = 7;
    public static int COMMON_ITEM_TYPE_MOMENT_IMAGE = 8;
    public static int COMMON_ITEM_TYPE_MOMENT_VIDEO = 9;

    /**
     * getItemType never returns 10 or 11, so any section using these view types must have its type
     * decided outside this class.
     */
    public static int SEARCH_ITEM_TYPE_USER_HORIZONTAL = 10;
    public static int SEARCH_ITEM_TYPE_GROUP_HORIZONTAL = 11;

    String name;
    String nameEn;
    String more;
    String moreEn;
    int index;
    /**
     * getItemType reads this key with case-sensitive equals, so "USER" maps to 1 but "user" falls
     * through to 0.
     */
    String type;

    List<RelationUserEntity> users;
    List<Room> rooms;
    List<DramaItemEntity> snippets;
    List<VlogVideoItemEntity> moments;
    List<UserRelatedFilmDetailEntity> films;
    List<ChatGroupEntity> groups;
    List<LabelEntity> labels;

    /**
     * These are stored apart from the lists, and nothing here keeps them equal to rooms.size() or
     * films.size().
     */
    int roomsCount;
    int filmsCount;

    /**
     * The list and its tip text and colour are separate fields with no link enforced between them,
     * so each one has to be set on its own.
     */
    List<CommonFriendUserEntity> horizontalUserList;
    String userHorizontalTips;
    Color userHorizontalColor;

    String groupHorizontalTips;
    Color groupHorizontalColor;

    public String getGroupHorizontalTips() {
        return groupHorizontalTips;
    }

    public void setGroupHorizontalTips(String groupHorizontalTips) {
        this.groupHorizontalTips = groupHorizontalTips;
    }

    public Color getGroupHorizontalColor() {
        return groupHorizontalColor;
    }

    public void setGroupHorizontalColor(Color groupHorizontalColor) {
        this.groupHorizontalColor = groupHorizontalColor;
    }

    public String getUserHorizontalTips() {
        return userHorizontalTips;
    }

    public void setUserHorizontalTips(String userHorizontalTips) {
        this.userHorizontalTips = userHorizontalTips;
    }

    public Color getUserHorizontalColor() {
        return userHorizontalColor;
    }

    public void setUserHorizontalColor(Color userHorizontalColor) {
        this.userHorizontalColor = userHorizontalColor;
    }

    public List<CommonFriendUserEntity> getHorizontalUserList() {
        return horizontalUserList;
    }

    public void setHorizontalUserList(List<CommonFriendUserEntity> horizontalUserList) {
        this.horizontalUserList = horizontalUserList;
    }

    public int getFilmsCount() {
        return filmsCount;
    }

    public void setFilmsCount(int filmsCount) {
        this.filmsCount = filmsCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getMoreEn() {
        return moreEn;
    }

    public void setMoreEn(String moreEn) {
        this.moreEn = moreEn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public int getRoomsCount() {
        return roomsCount;
    }

    public void setRoomsCount(int roomsCount) {
        this.roomsCount = roomsCount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<LabelEntity> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelEntity> labels) {
        this.labels = labels;
    }

    public List<DramaItemEntity> getSnippets() {
        return snippets;
    }

    public void setSnippets(List<DramaItemEntity> snippets) {
        this.snippets = snippets;
    }

    public List<VlogVideoItemEntity> getMoments() {
        return moments;
    }

    public void setMoments(List<VlogVideoItemEntity> moments) {
        this.moments = moments;
    }

    public List<UserRelatedFilmDetailEntity> getFilms() {
        return films;
    }

    public void setFilms(List<UserRelatedFilmDetailEntity> films) {
        this.films = films;
    }

    public List<ChatGroupEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<ChatGroupEntity> groups) {
        this.groups = groups;
    }

    public List<RelationUserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<RelationUserEntity> users) {
        this.users = users;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    /**
     * Tests the type strings in a fixed order and returns on the first match. For example, "ROOM"
     * gives 3 and "FILM" gives 5; "MOMENT" needs the extra look at the moments list below.
     */
    @Override
    public int getItemType() {
        if (type != null) {
            if (type.equals("LABEL")) {
                return COMMON_ITEM_TYPE_LABEL;
            } else if (type.equals("USER")) {
                return COMMON_ITEM_TYPE_USER;
            } else if (type.equals("GROUP")) {
                return COMMON_ITEM_TYPE_GROUP;
            } else if (type.equals("ROOM")) {
                return COMMON_ITEM_TYPE_ROOM;
            } else if (type.equals("COURSE")) {
                return COMMON_ITEM_TYPE_COURSE;
            } else if (type.equals("FILM")) {
                return COMMON_ITEM_TYPE_FILM;
            } else if (type.equals("SNIPPET")) {
                return COMMON_ITEM_TYPE_SNIPPET;
            } else if (type.equals("MOMENT")) {
                // Each guard keeps the next call from failing on a null or empty value: a null
                // list, an empty list, a null first element or a null moment all skip to the text
                // type. Later elements are never inspected.
                if (moments != null && !moments.isEmpty()
                        && moments.get(0) != null && moments.get(0).getMoment() != null) {
                    // Image is chosen either when the dynamic type is MOMENT_IMAGE or when its
                    // string form equals "IMAGE". For example, a first moment whose dynamic type
                    // is MOMENT_VIDEO gives 9 here.
                    if (moments.get(0).getMoment().getDynamicType() ==
                            DynamicType.MOMENT_IMAGE || String.valueOf(moments.get(0).getMoment().getDynamicType()).equals("IMAGE")) {
                        return COMMON_ITEM_TYPE_MOMENT_IMAGE;
                    } else if (moments.get(0).getMoment().getDynamicType() ==
                            DynamicType.MOMENT_VIDEO) {
                        return COMMON_ITEM_TYPE_MOMENT_VIDEO;
                    }
                }
                // Any other dynamic type, or missing moment data, gives 7. A MOMENT section with
                // an empty moments list therefore renders as text.
                return COMMON_ITEM_TYPE_MOMENT_TEXT;
            }

        }
        // A null type, or a string that matches none of the branches, falls back to 0, which is
        // the same value as LABEL.
        return COMMON_ITEM_TYPE_LABEL;
    }
}
