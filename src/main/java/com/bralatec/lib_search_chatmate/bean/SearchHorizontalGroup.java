/*
 * Wraps a whole list of group search results as one row for a multi-type list adapter, with a
 * heading text. The adapter reads getItemType to pick the horizontal-group layout for that row.
 */
package com.bralatec.lib_search_chatmate.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class SearchHorizontalGroup implements Serializable, MultiItemEntity {

    /**
     * Default heading; setText replaces it, and no public getter is declared here.
     */
    String text = "相关群聊";

    /**
     * Holds the caller's list reference as given; stays null after the no-argument constructor
     * until the setter runs.
     */
    List<SearchChatGroupEntity>horizontalGroupList;

    public SearchHorizontalGroup() {
    }

    public SearchHorizontalGroup(List<SearchChatGroupEntity> horizontalGroupList) {
        this.horizontalGroupList = horizontalGroupList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<SearchChatGroupEntity> getHorizontalGroupList() {
        return horizontalGroupList;
    }

    public void setHorizontalGroupList(List<SearchChatGroupEntity> horizontalGroupList) {
        this.horizontalGroupList = horizontalGroupList;
    }

    @Override
    public int getItemType() {
        // Fixed type id, so every instance maps to the same row type whatever the list holds, even
        // when empty or null.
        return CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_GROUP_HORIZONTAL;
    }
}
