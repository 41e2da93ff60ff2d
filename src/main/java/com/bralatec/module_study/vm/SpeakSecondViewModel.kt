/*
 * Requests the second speaking-training intro for one category and reports it through two
 * LiveData: one carries the entity on success and the other carries the error message on failure.
 * The category id is passed straight to the model, and nothing is cached, so each call issues a
 * new request.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.SpeakTrainingIntroSecondEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class SpeakSecondViewModel : BaseViewModel() {
    private val dataSuccessNotifier: MutableLiveData<SpeakTrainingIntroSecondEntity> = MutableLiveData()
    private val dataFailureNotifier: MutableLiveData<String> = MutableLiveData()

    fun getDataSuccessNotifier(): MutableLiveData<SpeakTrainingIntroSecondEntity> {
        return dataSuccessNotifier
    }

    fun getDataFailureNotifier(): MutableLiveData<String> {
        return dataFailureNotifier
    }

    fun getSpeakTrainingIntroSecond(categoryId: String) {
        model.getSpeakTrainingIntroSecond(categoryId)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<SpeakTrainingIntroSecondEntity>() {
                override fun onSuccess(entity: SpeakTrainingIntroSecondEntity) {
                    // If calls overlap, LiveData keeps just the newest posted value, so observers
                    // may see only the last category's intro.
                    dataSuccessNotifier.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    dataFailureNotifier.postValue(e.message)
                }
            })
    }
}
