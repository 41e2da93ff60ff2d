/*
 * Holds the list-level fields of an article, mapped from JSON keys such as author, createTime and
 * status through the SerializedName annotations. The two status codes, auditStatus and
 * managerEditStatus, are compared with the companion constants, and isEditable combines them.
 * updateNewsItemFrom refreshes an existing instance in place from a newer copy.
 */
package com.bralatec.lib_base.bean.news

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity
import com.bralatec.lib_base.bean.statistic.ArticleStatisticEntity
import com.bralatec.lib_base.bean.user.SimpleUserEntity

/**
 * 文章基本实体类
 */
open class NewsEntryEntity(
    /**
     * 文章封面图
     */
    var cover: String?,

    /**
     * 文章标题
     */
    var title: String?,

    /**
     * 文章作者
     */
    @SerializedName("author")
    var authorName: String?,

    /**
     * （录入时间）
     */
    @SerializedName("createTime")
    var createdAt: Long,

    /**
     * （发表时间）
     */
    @SerializedName("publishTime")
    var publishedAt: Long,


    /**
     * （更新时间）
     */
    @SerializedName("updateTime")
    var updatedAt: Long = -1,

    var createdAtString: String?,

    /**
     * 文章信息
     */
    var articleStatistic: ArticleStatisticEntity?,

    var auditStatus: Int = -1,

    /**
     * 管理员操作（编辑/管理）：
     * 0删除，
     * 1默认设置 (不操作）
     */
    @SerializedName("status")
    var managerEditStatus: Int = NEWS_MANAGER_STATUS_NORMAL,

    /**
     * 审核失败原因，！！！注意是string类型
     */
    @SerializedName("rejectReason")
    var auditFailReason: String? = null,

    // 当前用户是否点赞
    @SerializedName("like")
    var isLiked: Boolean = false,

    /**
     * 打赏人数
     */
    @SerializedName("rewardUserCount")
    var rewardUserCount: Int = 0,

    /**
     * 金币赏金
     */
    @SerializedName("rewardAmount")
    var rewardAmount : String? = "0",

    var user : SimpleUserEntity? = null
) : BaseEntity() {
    companion object {
        const val NEWS_STATUS_AUDIT_IN_PROGRESS = 0
        const val NEWS_STATUS_AUDIT_SUCCESS = 1
        const val NEWS_STATUS_AUDIT_FAILURE = 2
        const val NEWS_MANAGER_STATUS_DELETED = 0
        const val NEWS_MANAGER_STATUS_NORMAL = 1
    }

    /**
     * Sets createdAt and publishedAt to -1 and the text fields and statistic to null; the other
     * fields take their defaults, so auditStatus is -1.
     */
    constructor() : this(null, null, null, -1, -1, createdAtString = null, articleStatistic = null)

    /**
     * Takes the title before the cover, but passes them to the primary constructor as cover,
     * title, which is that constructor's declared order.
     */
    constructor(title: String?, cover: String?, createdAtString: String?) :
            this(cover, title, null, -1, -1, createdAtString = createdAtString,
                articleStatistic = null)

    /**
     * Copies only the fields listed; publishedAt, createdAtString, managerEditStatus,
     * auditFailReason and user keep their current values.
     */
    fun updateNewsItemFrom(item: NewsEntryEntity) {
        createdAt = item.createdAt
        updatedAt = item.updatedAt
        cover = item.cover
        title = item.title
        authorName = item.authorName
        articleStatistic = item.articleStatistic
        auditStatus = item.auditStatus
        isLiked = item.isLiked
        rewardUserCount = item.rewardUserCount
        rewardAmount = item.rewardAmount

    }

    fun isDeletedByEditor() : Boolean {
        return managerEditStatus == NEWS_MANAGER_STATUS_DELETED
    }

    fun isEditable() : Boolean {
        return if (isDeletedByEditor()) {
            false
        } else {
            // Only audit success (1) or failure (2) allows editing; in progress (0) or the default
            // -1 gives false, e.g. auditStatus 0 with managerEditStatus 1 returns false.
            auditStatus == NEWS_STATUS_AUDIT_FAILURE || auditStatus == NEWS_STATUS_AUDIT_SUCCESS
        }
    }
}
