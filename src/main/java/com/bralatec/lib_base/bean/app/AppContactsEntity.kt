/*
 * Holds launch-page and contact settings that Gson reads from JSON; several properties take their
 * values from JSON keys whose names differ, mapped through @SerializedName.
 */
package com.bralatec.lib_base.bean.app

import com.google.gson.annotations.SerializedName
import com.bralatec.lib_base.bean.base.BaseEntity

/**
 * Every property is nullable and starts as null, so a key the JSON lacks leaves that property
 * null.
 */
class AppContactsEntity : BaseEntity() {

    /**
     * 启动页面
     */
    @SerializedName("launchPage")
    var launchPage: String? = null

    /**
     * 官方热线
     */
    @SerializedName("hotlinePhone")
    var officialPhone: String? = null

    /**
     * 举报电话
     */
    @SerializedName("reportingPhone")
    var reportPhone: String? = null

    /**
     * 青少年保护热线电话
     */
    @SerializedName("protectionPhone")
    var youthPhone: String? = null

    /**
     * 官方邮箱
     */
    @SerializedName("mail")
    var officialEmail: String? = null
}
