/*
 * Requests the first speaking-training intro from the model with no arguments and reports the
 * outcome through two LiveData: the entity on success and the error message on failure. Results
 * arrive on the main thread through RxLife, and the request is tied to this view model.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroFirstEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class SpeakFirstViewModel : BaseViewModel() {
    private val dataSuccessNotifier: MutableLiveData<SpeakTrainingIntroFirstEntity> = MutableLiveData()
    private val dataFailureNotifier: MutableLiveData<String> = MutableLiveData()

    fun getDataSuccessNotifier() = dataSuccessNotifier

    fun getDataFailureNotifier() = dataFailureNotifier

    fun getSpeakTrainingIntroFirst() {
        model.getSpeakTrainingIntroFirst()
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<SpeakTrainingIntroFirstEntity>() {
                override fun onSuccess(entity: SpeakTrainingIntroFirstEntity) {
                    dataSuccessNotifier.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    // Only the message reaches the UI, after the base callback has handled the
                    // error.
                    dataFailureNotifier.postValue(e.message)
                }
            })
    }
}
