package com.bralatec.lib_base.data.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 满足台词列表与对应台词列表的分享
 */
@Parcelize
data class VideoLinesWithShared(
    /**
     * 分享句
     */
    var line : VideoLinesEntity,

    /**
     * 所属剧集
     */
    var drama : DramaItemEntity,
): Parcelable
