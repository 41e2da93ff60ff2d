/*
 * Holds a user's shop flags for Gson, where createdAt maps to JSON "createTime". isInBlackList is
 * true exactly when enable is false.
 */
package com.bralatec.lib_base.bean.study

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * 简单版的用户店铺信息
 */
open class SimpleUserShopEntity : BaseEntity {

    @SerializedName("enable")
    var enable = false

    @SerializedName("createTime")
    var createdAt = -1L

    var userId: String? = null

    /**
     * Because the field is transient, Gson skips it and it keeps its default true after parsing.
     */
    @Transient
    var isOpenChallenge: Boolean = true

    constructor() : super()

    constructor(id:String?,
            userId:String?,
            isOpenChallenge: Boolean,
            enable: Boolean,
            createdAt: Long) : this() {
        // A null id is stored as an empty string.
        this.id = id?:"";
        this.userId = userId;
        this.isOpenChallenge = isOpenChallenge;
        this.enable = enable;
        this.createdAt = createdAt;
    }

    fun isInBlackList() : Boolean {
        return !enable;
    }
}
