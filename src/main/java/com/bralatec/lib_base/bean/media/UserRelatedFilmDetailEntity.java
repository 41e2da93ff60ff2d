/*
 * Film detail plus the current user's watch time, film statistics and yesterday's finishers,
 * tagged as a film row for multi-type list adapters.
 */
package com.bralatec.lib_base.bean.media;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity;
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity;
import com.bralatec.lib_base.bean.user.UserEntity;

import java.util.List;

/**
 * 用来表示一个电影/剧集的 详情, 其中还包含用户相关的数据
 */
public class UserRelatedFilmDetailEntity extends BaseFilmEntity implements MultiItemEntity {

    /**
     * 当前用户观看的时长
     */
    public long watchDuration;

    public CommonStatisticsEntity filmStatistic;

    /**
     * 昨日完成度超过90%的用户列表
     */
    public List<UserEntity> playFinishUsers;

    /**
     * 昨日完成度超过90%的用户数
     */
    @SerializedName("playFinishUserNum")
    public int playFinishUserCount;

    @Override
    public int getItemType() {
        // Always reports the film item type, so adapters that mix search results render this as a
        // film.
        return CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_FILM;
    }

    @Override
    public CommonStatisticsEntity filmStatistics() {
        // Returns the statistics this class holds, in place of the null the base film returns.
        return filmStatistic;
    }
}
