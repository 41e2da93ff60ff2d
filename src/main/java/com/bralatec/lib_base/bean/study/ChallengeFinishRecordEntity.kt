/*
 * Models one challenge record that Gson fills from renamed JSON keys, or that the constructor
 * fills directly. Equality and hashing use only the inherited id, so records sharing an id count
 * as equal in sets and maps.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

class ChallengeFinishRecordEntity(
    id: String,
    eventName: String,
    eventDesc: String,
    imageUrl: String,
    createdAt: Long,
    createdString: String,
    changedAmount: String,
) : BaseEntity() {

    /**
     * The constructor never assigns this, so records built by hand keep -1.
     */
    @SerializedName("type")
    var challengeTaskCategory = -1

    @SerializedName("icon")
    var imageUrl: String

    /**
     * 事件名称
     */
    var eventName: String

    /**
     * 充能描述
     */
    @SerializedName("desc")
    var eventDesc: String

    /**
     * 支持正负数表示增加和扣减
     */
    @SerializedName("unlockAmount")
    var changedAmount: String?

    /**
     * 完成时间
     */
    @SerializedName("createTime")
    var createdAt: Long = 0L

    /**
     * 充能日期
     */
    var createdAtString: String?

    init {
        this.id = id
        this.imageUrl = imageUrl
        this.id = id
        this.eventName = eventName
        this.eventDesc = eventDesc
        this.changedAmount = changedAmount
        this.createdAt = createdAt
        // createdAtString has no @SerializedName, so Gson matches it by its own field name.
        this.createdAtString = createdString
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so an instance of a subclass never equals an instance
        // of this class.
        if (javaClass != other?.javaClass) return false
        other as ChallengeFinishRecordEntity
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
