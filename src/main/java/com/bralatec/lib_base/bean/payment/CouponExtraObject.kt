/*
 * Context for coupon selection: the page that started it, that page's serializable argument and a
 * unique request id; Serializable because CouponEntity holds it.
 */
package com.bralatec.lib_base.bean.payment

import java.io.Serializable

class CouponExtraObject: Serializable {

    /**
     * 来源于影响优惠券选择过程的界面
     */
    var fromPage: Int = -1

    /**
     * 对应{@link #fromPage}所使用的参数对象，需要确保为可序列化
     */
    var fromPageObject: Serializable? = null

    /**
     * 发起请求使用优惠券的界面的唯一id，需要确保彻底程序周期具有唯一性
     */
    var fromPageArgsId: String? = null

    /**
     * 是否来着课程详情界面
     */
    var isFromCourseDetail: Boolean = false
}
