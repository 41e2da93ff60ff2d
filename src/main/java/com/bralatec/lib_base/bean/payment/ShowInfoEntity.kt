/*
 * Holds the nullable, mutable display texts, a web link, and background and cover strings for one
 * shown block, with a style string that selects its presentation. The class is Serializable, so
 * its instances can go through Java serialization.
 */
package com.bralatec.lib_base.bean.payment

import java.io.Serializable

/**
 * @desc : 展示信息
 *
 */
data class ShowInfoEntity(
    //展示风格
    var style :String?,
    var title: String?,
    var subTitle: String?,
    var tip: String?,
    var btnTitle: String?,
    var background: String?,
    //web链接
    var url: String?,
    var adCover: String?,
    var webSubTitle: String?,
    var centerTitle: String?,
) :Serializable{
    /**
     * These are the known values for style. The class never checks style against them, so any
     * string, or null, is accepted.
     */
    companion object {
        /**
         * 普通
         */
        const val STYLE_NORMAL = "normal"

        /**
         * 推广
         */
        const val STYLE_PROMOTION = "promotion"

        /**
         * 零元课程
         */
        const val STYLE_ZERO_COURSE = "zero_course"

        /**
         * 通知
         */
        const val STYLE_NOTICE = "notice"

        /**
         * 通用
         */
        const val STYLE_COMMON = "common"

        /**
         * 成功
         */
        const val STYLE_SUCCESS = "success"

        /**
         * 确认
         */
        const val STYLE_CONFIRM = "confirm"
    }
}
