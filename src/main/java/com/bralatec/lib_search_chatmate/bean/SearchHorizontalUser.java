/*
 * Packs a list of friend-user search results into one row for a multi-type list adapter.
 * getItemType returns the horizontal-user type, which the adapter uses to choose this row's
 * layout.
 */
package com.bralatec.lib_search_chatmate.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class SearchHorizontalUser implements Serializable, MultiItemEntity {

    /**
     * Holds the caller's list reference directly; null after the no-argument constructor until
     * set.
     */
    List<CommonFriendUserEntity>horizontalUserList;

    public SearchHorizontalUser() {
    }

    public SearchHorizontalUser(List<CommonFriendUserEntity> horizontalUserList) {
        this.horizontalUserList = horizontalUserList;
    }

    public List<CommonFriendUserEntity> getHorizontalUserList() {
        return horizontalUserList;
    }

    public void setHorizontalUserList(List<CommonFriendUserEntity> horizontalUserList) {
        this.horizontalUserList = horizontalUserList;
    }

    @Override
    public int getItemType() {
        // Constant id, independent of the list's contents or size.
        return CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_USER_HORIZONTAL;
    }
}
