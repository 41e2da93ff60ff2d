/*
 * Loads one page of courses for a given coupon and reports the outcome, tagged with the requested
 * page number, on courseSuccess or courseFail.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class CouponCourseViewModel : BaseViewModel() {
    val courseSuccess = MutableLiveData<Tuple2<Int, List<CourseEntity>>>()
    val courseFail = MutableLiveData<Tuple2<Int, String>>()
    fun getCouponCourse(couponId: String, page: Int, size: Int) {
        model.getCouponCourse(couponId, page, size).to(RxLife.toMain(this)).subscribe(object : NetCallback<List<CourseEntity>>() {
            override fun onSuccess(entity: List<CourseEntity>) {
                // Pairing the page with the result, for example Tuple2(2, list) for page 2, lets
                // an observer tell which page a response answers, even when requests overlap.
                courseSuccess.postValue(Tuple2(page, entity))
            }

            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
                courseFail.postValue(Tuple2(page, e.message))
            }
        })
    }
}
