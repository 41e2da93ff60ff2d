/*
 * Loads one page of benefit courses. It posts the result, paired with the requested page number,
 * on benefitSuccess, or the page and the error message on benefitFail.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.BenefitEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class CourseWelfareViewModel : BaseViewModel() {
    val benefitSuccess = MutableLiveData<Tuple2<Int, BenefitEntity>>()
    val benefitFail = MutableLiveData<Tuple2<Int, String>>()
    fun getBenefitCourse(page: Int, size: Int) {
        model.getBenefitCourse(page, size).to(RxLife.toMain(this)).subscribe(object : NetCallback<BenefitEntity>() {
            override fun onSuccess(entity: BenefitEntity) {
                // For example, a response for page 3 arrives as Tuple2(3, entity), which lets an
                // observer place it without tracking its requests.
                benefitSuccess.postValue(Tuple2(page, entity))
            }

            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
                benefitFail.postValue(Tuple2(page, e.message))
            }
        })
    }
}
