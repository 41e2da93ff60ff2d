/*
 * Benefits bundle: an optional coupon plus an optional list of online courses.
 */
package com.bralatec.lib_base.bean.study

import com.bralatec.lib_base.bean.payment.CouponEntity

import java.util.ArrayList

class BenefitEntity(
    //优惠券
    var coupon: CouponEntity?,
    //线上课程
    var courses:ArrayList<CourseEntity>?
)
