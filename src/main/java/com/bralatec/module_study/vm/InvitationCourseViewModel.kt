/*
 * Loads one page of invitation-code courses and reports the outcome through two LiveData fields:
 * courseSuccess for the course list and courseFail for the error message.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.InvitationCodeCourseEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class InvitationCourseViewModel : BaseUserViewModel() {

    /**
     * Set with postValue, so observers receive it asynchronously on the main thread.
     */
    val courseSuccess = MutableLiveData<MutableList<CourseEntity>>()
    val courseFail = MutableLiveData<String>()

    /**
     * page and size go to the model unchanged; the chain is bound through RxLife.toMain(this).
     */
    fun getInvitationCodeCourse(page: Int, size: Int) {
        model.getInvitationCodeCourse(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<InvitationCodeCourseEntity>() {
                override fun onSuccess(entity: InvitationCodeCourseEntity) {
                    courseSuccess.postValue(entity.courses)
                }

                // The base callback handles the error first, then the message, which may be null,
                // is posted to courseFail.
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    courseFail.postValue(e.message)
                }

            })
    }

}
