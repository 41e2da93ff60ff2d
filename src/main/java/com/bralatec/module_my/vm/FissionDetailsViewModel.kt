/*
 * Requests one page of invitation logs from the model and reports the outcome through two LiveData
 * fields: success gets the requested page paired with the entity, and failure gets the error
 * message.
 */
package com.bralatec.module_my.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.fission.InvitationLogsEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class FissionDetailsViewModel : BaseUserViewModel() {

    /**
     * The page in each pair is the argument given to getInvitationDetail, not a value read from
     * the response.
     */
    val getInvitationLogsSuccess = MutableLiveData<Tuple2<Int, InvitationLogsEntity>>()
    val getInvitationLogsFail = MutableLiveData<String>()

    fun getInvitationDetail(page: Int, size: Int) {
        model.getInvitationDetail(page, size, 3)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<InvitationLogsEntity>() {
                override fun onSuccess(entity: InvitationLogsEntity) {
                    getInvitationLogsSuccess.postValue(Tuple2(page, entity))
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    // postValue hands the value to the main thread, so it works from whichever
                    // thread the callback runs on.
                    getInvitationLogsFail.postValue(e.message)
                }

            })
    }
}
