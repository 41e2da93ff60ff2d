/*
 * Keeps the system recommendation list and the multi-type search list in step with follow, like,
 * comment and share changes made elsewhere. Follow changes touch every matching row: moment rows
 * through their moment and user, and horizontal user strip rows through the nested users. Each
 * follow change is also reported to the adapter through addFollowUser or removeFollowUser. The
 * statistic methods find the first row whose moment or snippet id matches, overwrite its flag and
 * counts with the values supplied, refresh that one row and return. SystemRecommendAdapter
 * refreshes pass payload 0 for a partial rebind, while SearchMultipleAdapter refreshes pass none.
 */
package com.bralatec.lib_search_chatmate.listener;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity;
import com.bralatec.lib_base.data.pojo.DramaItemEntity;
import com.bralatec.lib_base.data.pojo.Moment;
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity;
import com.bralatec.lib_base.event.business.CommonStatisticEvent;
import com.bralatec.lib_base.logger.LogUtils;
import com.bralatec.lib_search_chatmate.adapter.SearchMultipleAdapter;
import com.bralatec.lib_search_chatmate.adapter.SystemRecommendAdapter;

import java.util.List;

/*** 系统推荐页面 被关注 工具类 */
public class SystemRecommendAdapterFollowHelper {

    /**
     * Fixed log tag shared by every log call in this class.
     */
    static String TAG = "AdapterFollowHelper";

    /**
     * Applies a follow change for userId across the whole list with no early exit; a null adapter
     * returns at once and an empty list does nothing.
     */
    public static void changeFollowState(SystemRecommendAdapter recommendAdapter, long userId, boolean isFollow) {
        if (recommendAdapter == null) {
            return;
        }

        for (int index = 0; index < recommendAdapter.getData().size(); index++) {
            CommonMomentWrapperEntity vlogVideoItemEntity = recommendAdapter.getData().get(index);
            // 类型 4 为横滑用户条目
            if (vlogVideoItemEntity.getItemType() != 4) {
                if (vlogVideoItemEntity.getMoment() != null && vlogVideoItemEntity.getMoment().getUser() != null && vlogVideoItemEntity.getMoment().getUser().getId() == userId) {

                    vlogVideoItemEntity.getMoment().setFollow(isFollow);
                    vlogVideoItemEntity.getMoment().getUser().setFollow(isFollow);
                    if (isFollow) {
                        // Besides setting the flags, the adapter is told of the change by user id,
                        // for follow and unfollow alike.
                        recommendAdapter.addFollowUser(vlogVideoItemEntity.getMoment().getUser().getId());
                    } else {
                        recommendAdapter.removeFollowUser(vlogVideoItemEntity.getMoment().getUser().getId());
                    }
                    // 带 payload 的局部刷新
                    recommendAdapter.notifyItemChanged(index,0);
                }
            } else {
                //横滑 处理
                if (vlogVideoItemEntity.userList != null && vlogVideoItemEntity.userList.size() > 0) {
                    List<CommonFriendUserEntity> horizontalUserList = vlogVideoItemEntity.userList;
                    // Every user in the strip with this id is updated, not just the first.
                    for (int userIndex = 0; userIndex < horizontalUserList.size(); userIndex++) {
                        CommonFriendUserEntity commonFriendUserEntity = horizontalUserList.get(userIndex);
                        if (commonFriendUserEntity != null && commonFriendUserEntity.getUserIdLong() == userId) {
                            commonFriendUserEntity.setFollowNullable(isFollow);
                            if (isFollow) {
                                recommendAdapter.addFollowUser(commonFriendUserEntity.getUserIdLong());
                            } else {
                                recommendAdapter.removeFollowUser(commonFriendUserEntity.getUserIdLong());
                            }
                            if (recommendAdapter.userAboutAdapter != null) {
                                // The user's index in userList is used as the position in
                                // userAboutAdapter, so that nested adapter is expected to show
                                // this list in the same order; only the user's cell is rebound,
                                // not the outer strip row.
                                recommendAdapter.userAboutAdapter.notifyItemChanged(userIndex,0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改VLOG条目
     */
    public static void changeVlogLikeCommentCount(SystemRecommendAdapter recommendAdapter, Moment moment) {
        // A missing moment, a moment without statistics, a null adapter or an empty list all
        // return here. The logged value is false when the adapter is null or empty, and true when
        // the return came from the moment side.
        if (moment == null || moment.getMomentStatistic() == null || recommendAdapter == null || recommendAdapter.getData().size() <= 0) {
            LogUtils.e(TAG, "adapter没数据吗？" + (recommendAdapter != null && recommendAdapter.getData().size() > 0));
            return;
        }
        for (int position = 0; position < recommendAdapter.getData().size(); position++) {
            if (recommendAdapter.getData().get(position) == null) continue;
            if ( recommendAdapter.getData().get(position).getMoment() != null) {
                Moment oldMoment = recommendAdapter.getData().get(position).getMoment();
                // A moment with a null id never matches, so nothing changes for it.
                if (moment.getId() != null && moment.getId().equals(oldMoment.getId())) {
                    CommonStatisticsEntity commonStatisticsEntity = oldMoment.getMomentStatistic();
                    // The like flag is set even when the stored row has no statistics, but the row
                    // is refreshed only when it has them; either way the scan ends at this first
                    // match.
                    recommendAdapter.getData().get(position).getMoment().setLike(moment.getLike());
                    if (commonStatisticsEntity != null) {
                        // Share, like and comment counts are replaced with the incoming totals,
                        // not adjusted by a delta.
                        commonStatisticsEntity.setShareCount(moment.getMomentStatistic().getShareCount());
                        commonStatisticsEntity.setLikeCount(moment.getMomentStatistic().getLikeCount());
                        commonStatisticsEntity.setCommentCount(moment.getMomentStatistic().getCommentCount());
                        recommendAdapter.notifyItemChanged(position,0);
                    } else {
                        LogUtils.e(TAG, "statistic=null");
                    }
                    return;
                }
            }
        }
    }

    /**
     * 点赞或者评论后来判断修改点赞的+-1或者修复的评论的+1
     */
    public static void changeMultipleCommentCountLikeStateCount(SearchMultipleAdapter multipleAdapter,
                                                                CommonStatisticEvent identifyStatisticBean) {
        // Maps the event's subject to row types: MOMENT to the three moment types (text, image,
        // video) and SNIPPET to snippet rows. Counts are set to the event's totals, cast to int,
        // rather than incremented, so an event with likeCount 12 makes the row show 12 whatever it
        // showed before. The first matching row is refreshed without a payload and the scan stops.
        if (multipleAdapter.getData() == null || multipleAdapter.getData().size() <= 0) {
            return;
        }
        for (int position = 0; position < multipleAdapter.getData().size(); position++) {
            if (multipleAdapter.getData().get(position) != null) {
                MultiItemEntity multiItemEntity = multipleAdapter.getData().get(position);
                //当返回的事件是moment事件-》转item类型
                if (identifyStatisticBean.subject.equals("MOMENT") && (multiItemEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_TEXT ||
                        multiItemEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_IMAGE ||
                        multiItemEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO)) {
                    VlogVideoItemEntity vlogVideoItemEntity = (VlogVideoItemEntity) multiItemEntity;
                    // Rows whose moment is null are skipped, and an event with a null id matches
                    // no moment row.
                    if (identifyStatisticBean.id!=null && vlogVideoItemEntity.getMoment()!=null && identifyStatisticBean.id.equals(vlogVideoItemEntity.getMoment().getId())) {
                        if (identifyStatisticBean.triggerEvent == CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE) {
                            CommonStatisticsEntity commonStatisticsEntity = vlogVideoItemEntity.getMoment().getMomentStatistic();
                            // On a like event the flag is set first, then the count if the moment
                            // has statistics; a comment event leaves the like flag alone.
                            vlogVideoItemEntity.getMoment().setLike(identifyStatisticBean.isLike);
                            LogUtils.e(TAG, "修改成功了！！！！！！！！！！EVENT_LIKE_OR_UNLIKE！" + identifyStatisticBean.likeCount);
                            if (commonStatisticsEntity != null) {
                                commonStatisticsEntity.setLikeCount((int) identifyStatisticBean.likeCount);
                            }
                        } else if (identifyStatisticBean.triggerEvent == CommonStatisticEvent.EVENT_COMMENT_OR_UNCOMMENT) {
                            CommonStatisticsEntity commonStatisticsEntity = vlogVideoItemEntity.getMoment().getMomentStatistic();
                            if (commonStatisticsEntity != null) {
                                commonStatisticsEntity.setCommentCount((int) identifyStatisticBean.commentCount);
                            }
                        }
                        // The row is refreshed and the scan ends on any id match, even if the
                        // trigger was neither like nor comment or no statistic object existed.
                        multipleAdapter.notifyItemChanged(position);
                        return;
                    }
                } else if (identifyStatisticBean.subject.equals("SNIPPET") && multiItemEntity.getItemType() == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_SNIPPET) {
                    DramaItemEntity dramaItemEntity = (DramaItemEntity) multiItemEntity;
                    if (identifyStatisticBean.id.equals(dramaItemEntity.getId())) {
                        if (identifyStatisticBean.triggerEvent == CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE) {
                            CommonStatisticsEntity commonStatisticsEntity = dramaItemEntity.getSnippetStatistic();
                            LogUtils.e(TAG, "修改点赞！EVENT_LIKE_OR_UNLIKE！" + identifyStatisticBean.likeCount);
                            if (commonStatisticsEntity != null) {
                                commonStatisticsEntity.setLikeCount((int) identifyStatisticBean.likeCount);
                            }
                            // Snippet like events set the count before the flag; the end state
                            // matches the moment case.
                            dramaItemEntity.setLike(identifyStatisticBean.isLike);
                        } else if (identifyStatisticBean.triggerEvent == CommonStatisticEvent.EVENT_COMMENT_OR_UNCOMMENT) {
                            CommonStatisticsEntity commonStatisticsEntity = dramaItemEntity.getSnippetStatistic();
                            if (commonStatisticsEntity != null) {
                                commonStatisticsEntity.setCommentCount((int) identifyStatisticBean.commentCount);
                            }
                        }
                        multipleAdapter.notifyItemChanged(position);
                        return;
                    }
                }
            }
        }
    }


    /**
     * 点赞或者评论后来判断修改点赞的+-1或者修复的评论的+1
     */
    public static void changeVlogLikeCommentCount(SystemRecommendAdapter recommendAdapter,
                                                  CommonStatisticEvent commonStatisticEvent) {
        // Starts true and is cleared only when the matched row's statistics were updated; its only
        // use is to decide whether to log.
        boolean statisticIsNull = true;
        if (commonStatisticEvent == null || recommendAdapter == null || recommendAdapter.getData().size() <= 0) {
            LogUtils.e(TAG, "adapter没数据吗？" + (recommendAdapter != null && recommendAdapter.getData().size() > 0));
            return;
        }
        // The trigger is checked for every row, so an event that is neither a comment nor a like
        // scans the whole list and changes nothing.
        for (int position = 0; position < recommendAdapter.getData().size(); position++) {
            if (recommendAdapter.getData().get(position) == null) {
                continue;
            }
            if (recommendAdapter.getData().get(position).getMoment() != null) {
                Moment moment = recommendAdapter.getData().get(position).getMoment();
                // Comment events change only the comment count and leave the like flag as it was.
                if (commonStatisticEvent.triggerEvent == CommonStatisticEvent.EVENT_COMMENT_OR_UNCOMMENT) {
                    if (moment.getId() != null && moment.getId().equals(commonStatisticEvent.id)) {
                        CommonStatisticsEntity momentStatistic = moment.getMomentStatistic();
                        if (momentStatistic != null) {
                            momentStatistic.setCommentCount((int) commonStatisticEvent.commentCount);
                            statisticIsNull = false;
                        }
                        if (statisticIsNull) {
                            LogUtils.e(TAG, "statistic=null");
                        }
                        // The matched row is refreshed even when its statistics were missing, and
                        // the scan ends here.
                        recommendAdapter.notifyItemChanged(position,0);
                        return;
                    }
                } else if (commonStatisticEvent.triggerEvent == CommonStatisticEvent.EVENT_LIKE_OR_UNLIKE) {
                    //点赞或取消点赞
                    if (moment.getId() != null && moment.getId().equals(commonStatisticEvent.id)) {
                        CommonStatisticsEntity momentStatistic = moment.getMomentStatistic();
                        // The like flag is set whether or not the row has statistics, so the liked
                        // state still updates when the count cannot.
                        moment.setLike(commonStatisticEvent.isLike);
                        if (momentStatistic != null) {
                            momentStatistic.setLikeCount((int) commonStatisticEvent.likeCount);
                            statisticIsNull = false;
                        }
                        if (statisticIsNull) {
                            LogUtils.e(TAG, "statistic=null");
                        }
                        recommendAdapter.notifyItemChanged(position,0);
                        return;
                    }
                }
            }
        }
    }

    /**
     * 修改图文数据的点赞数
     */
    public static void changeImageTextStatisticLike(SystemRecommendAdapter adapter, Moment moment) {
        // Only the like count and the like flag are copied from the incoming moment; the row's
        // comment and share counts stay as they were. Unlike changeVlogLikeCommentCount(Moment),
        // the matched row is refreshed even when its own statistics are null.
        if (moment == null || moment.getMomentStatistic() == null) {
            return;
        }
        LogUtils.e(TAG, "StatisticLikeChangeImageText==>点赞数变化了==》" + moment.getId() + "  " + moment.getMomentStatistic().getLikeCount());
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (int position = 0; position < adapter.getData().size(); position++) {
                if (adapter.getData().get(position) == null) continue;
                if (adapter.getData().get(position).getMoment() != null) {
                    Moment vlogItemMoment = adapter.getData().get(position).getMoment();
                    if (moment.getId() != null && moment.getId().equals(vlogItemMoment.getId())) {
                        CommonStatisticsEntity commonStatisticsEntity = vlogItemMoment.getMomentStatistic();
                        if (commonStatisticsEntity != null) {
                            commonStatisticsEntity.setLikeCount(moment.getMomentStatistic().getLikeCount());
                        }
                        adapter.getData().get(position).getMoment().setLike(moment.getLike());
                        adapter.notifyItemChanged(position,0);
                        return;
                    }
                }
            }
        }
    }

}
