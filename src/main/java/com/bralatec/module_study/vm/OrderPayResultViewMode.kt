/*
 * Fetches one course order's details by id and reports the outcome on two LiveData fields: the
 * entity goes to orderSuccess, or the error's msg goes to orderFail. The request is tied to this
 * view model through RxLife.toMain, and on error the base NetCallback handling runs before the
 * failure is posted.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.study.OrderDetailEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class OrderPayResultViewMode : BaseUserViewModel() {

    val orderSuccess = MutableLiveData<OrderDetailEntity>()
    val orderFail = MutableLiveData<String>()

    fun getCourseOrderDetail(orderId: String) {
        model.getCourseOrderDetail(orderId)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<OrderDetailEntity>() {
                override fun onSuccess(entity: OrderDetailEntity) {
                    orderSuccess.postValue(entity)
                }

                override fun onErr(error: BusinessErrorException) {
                    super.onErr(error)
                    orderFail.postValue(error.msg)
                }
            })
    }
}
