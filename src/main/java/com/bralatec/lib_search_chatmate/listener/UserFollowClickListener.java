/*
 * Callback for a follow tap in a user list, given the adapter, the tapped view, the backing user
 * list and the tapped item's position.
 */
package com.bralatec.lib_search_chatmate.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;

import java.util.List;

public interface UserFollowClickListener {
    void onUserFollowClick(BaseQuickAdapter adapter, View view, List<CommonFriendUserEntity> userFollowList, int position);
}
