/*
 * Patches rows of a SearchMultipleAdapter in place after a follow, group-join or
 * like/comment/share change made elsewhere, then redraws just those rows. Each method walks
 * getData() by position and uses getItemType() to pick the concrete bean for the row, then casts
 * to it. It matches on a user id, group id or content id, changes the bean and calls
 * notifyItemChanged(position). Nothing is returned and the methods share no state; the adapter's
 * own list is the only thing read or written, and a null or empty adapter makes each call a no-op.
 */
package com.bralatec.lib_search_chatmate.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralatec.lib_base.base.UserManager;
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_search_chatmate.adapter.SearchMultipleAdapter;
import com.bralatec.lib_search_chatmate.bean.SearchHorizontalGroup;
import com.bralatec.lib_search_chatmate.bean.SearchHorizontalUser;

public class SearchMultipleAdapterHelper {

    /**
     * Log tag, taken from the class's simple name and used for the per-index trace in the
     * horizontal user strip.
     */
    static String TAG = SearchMultipleAdapterHelper.class.getSimpleName();

    /**
     * Sets isFollow on every row tied to userId and keeps scanning after a match, since one author
     * can own several snippet, moment and strip rows.
     */
    public static void changeFollowState(SearchMultipleAdapter multipleAdapter, long userId, boolean isFollow) {
        if (multipleAdapter == null || multipleAdapter.getData().size() <= 0) {
            return;
        }
        for (int position = 0; position < multipleAdapter.getData().size(); position++) {
            MultiItemEntity entity = multipleAdapter.getData().get(position);
            // Snippet rows are DramaItemEntity; the follow flag is on the row itself, matched
            // through its user's id.
            if (entity != null && entity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
                DramaItemEntity dramaItemEntity = (DramaItemEntity) entity;
                if (dramaItemEntity.getUser() != null && dramaItemEntity.getUser().getId() == userId) {
                    dramaItemEntity.setFollow(isFollow);
                    multipleAdapter.notifyItemChanged(position);
                }
            }else if (entity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT ||
                    entity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE ||
                    entity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                VlogVideoItemEntity vlogVideoItemEntity = (VlogVideoItemEntity) entity;
                if (vlogVideoItemEntity.getMoment() != null && vlogVideoItemEntity.getMoment().getUser() != null
                        && vlogVideoItemEntity.getMoment().getUser().getId() == userId) {
                    // The moment and its user each carry a follow flag, and both are set so they
                    // agree after the change.
                    vlogVideoItemEntity.getMoment().setFollow(isFollow);
                    vlogVideoItemEntity.getMoment().getUser().setFollow(isFollow);
                    multipleAdapter.notifyItemChanged(position);
                }
            }
            // This is a plain if, not another else-if, so the horizontal user strip type is tested
            // on every row on its own.
            if (entity.getItemType()== CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_USER_HORIZONTAL){
                SearchHorizontalUser searchHorizontalUser= (SearchHorizontalUser) entity;
                if (searchHorizontalUser.getHorizontalUserList()!=null && searchHorizontalUser.getHorizontalUserList().size()>0){
                    //获取横滑条目里的数据
                    for (int index=0;index<searchHorizontalUser.getHorizontalUserList().size();index++){
                        LogUtils.e(TAG,"index="+index);
                        CommonFriendUserEntity commonFriendUserEntity= (CommonFriendUserEntity) searchHorizontalUser.getHorizontalUserList().get(index);
                        // Every user in the strip with this id is updated; there is no break.
                        if (commonFriendUserEntity.getUserIdLong()==userId){
                            commonFriendUserEntity.setFollowNullable(isFollow);
                        }
                    }
                }
                // The strip row is refreshed whenever its type matches, even when its list is
                // empty or no user in it matched.
                multipleAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * Updates isJoin on every group with this id inside horizontal group strips. A null groupId
     * returns at once, and each strip row with a non-empty list is refreshed whether or not it
     * held the group.
     */
    public static void updateGroupJoinState(SearchMultipleAdapter multipleAdapter, String groupId, boolean isJoin) {
        if (multipleAdapter == null || groupId==null || multipleAdapter.getData().size() <= 0) {
            return;
        }
        for (int position = 0; position < multipleAdapter.getData().size(); position++) {
            MultiItemEntity entity = multipleAdapter.getData().get(position);
            if (entity != null && entity.getItemType() == CommonSearchResultWrapperEntity.SEARCH_ITEM_TYPE_GROUP_HORIZONTAL) {
                SearchHorizontalGroup searchHorizontalGroup= (SearchHorizontalGroup) entity;
                if (searchHorizontalGroup.getHorizontalGroupList()!=null && searchHorizontalGroup.getHorizontalGroupList().size()>0){
                    //获取横滑条目里的数据
                    for (int index=0;index<searchHorizontalGroup.getHorizontalGroupList().size();index++){
                        SearchChatGroupEntity searchChatGroupEntity= searchHorizontalGroup.getHorizontalGroupList().get(index);
                        if (searchChatGroupEntity!=null && groupId.equals(searchChatGroupEntity.getId())){
                            searchChatGroupEntity.setJoin(isJoin);
                            // Leaving also removes the current user, by UserManager's id, from the
                            // group's member list; joining adds nobody.
                            if (!isJoin) {
                                if (searchChatGroupEntity.getMembers() != null) {
                                    for (int userIndex = 0; userIndex < searchChatGroupEntity.getMembers().size(); userIndex++) {
                                        if (searchChatGroupEntity.getMembers().get(userIndex).getUserIdLong() == UserManager.getInstance().getUserId()) {
                                            searchChatGroupEntity.getMembers().remove(userIndex);
                                            // Only the first matching member is removed, and
                                            // breaking right after remove() means the shifted
                                            // indices are never read. For members [A, me, B] the
                                            // list becomes [A, B].
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    multipleAdapter.notifyItemChanged(position);
                }
            }
        }
    }


    /**
     * Copies the like flag and the like, comment and share counts from the given snippet onto the
     * first row with the same id, then stops. Inside the body the name DramaItemEntity refers to
     * the parameter, not the type, wherever getId() and the getters are called on it.
     */
    public static void changeStatisticCount(SearchMultipleAdapter searchMultipleAdapter, DramaItemEntity DramaItemEntity) {
        if (searchMultipleAdapter == null ||  searchMultipleAdapter.getData().size() <= 0) { return; }
        for (int position = 0; position < searchMultipleAdapter.getData().size(); position++) {
            MultiItemEntity itemEntity = searchMultipleAdapter.getData().get(position);
            if (itemEntity != null && itemEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
                DramaItemEntity dramaItemEntity = (DramaItemEntity) itemEntity;
                if (dramaItemEntity.getId()!=null && dramaItemEntity.getId().equals(DramaItemEntity.getId())) {
                    // 获取到想要的数据，赋值
                    dramaItemEntity.setLike(DramaItemEntity.getLike());
                    // The like flag is always copied, but the counts are copied only when both
                    // snippets have a statistic object; the row is refreshed either way.
                    if (dramaItemEntity.getSnippetStatistic() != null && DramaItemEntity.getSnippetStatistic() != null) {
                        dramaItemEntity.getSnippetStatistic().setLikeCount(DramaItemEntity.getSnippetStatistic().getLikeCount());
                        dramaItemEntity.getSnippetStatistic().setCommentCount(DramaItemEntity.getSnippetStatistic().getCommentCount());
                        dramaItemEntity.getSnippetStatistic().setShareCount(DramaItemEntity.getSnippetStatistic().getShareCount());
                    }
                    searchMultipleAdapter.notifyItemChanged(position);
                    return;
                }
            }
        }
    }



}
