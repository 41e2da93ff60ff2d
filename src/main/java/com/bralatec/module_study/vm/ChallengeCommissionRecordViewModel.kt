/*
 * Loads one page of store commission records and posts either the list or the error message to its
 * own LiveData. The subscription is bound to this view model through RxLife.toMain.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.study.StoreCommissionEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel

class ChallengeCommissionRecordViewModel : BaseUserViewModel() {

    val getCommissionSuccess = MutableLiveData<List<StoreCommissionEntity>>()
    val getCommissionFail = MutableLiveData<String>()

    /**
     * page and size go to the model unchanged; the posted list does not carry its page number, so
     * an observer must track which page it asked for.
     */
    fun getStoreCommission(page:Int, size:Int){
        model.getStoreCommission(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object :NetCallback<List<StoreCommissionEntity>>(){
                override fun onSuccess(list: List<StoreCommissionEntity>) {
                    getCommissionSuccess.postValue(list)
                }
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    // The message comes from the BusinessErrorException after NetCallback's own
                    // handling in super.onErr.
                    getCommissionFail.postValue(e.message)
                }
            })
    }
}
