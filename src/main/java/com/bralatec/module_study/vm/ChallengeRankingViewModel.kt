/*
 * Loads the challenge ranking one page at a time through the shared model. It publishes each page
 * on getRankingSuccess, or the error message on getRankingFail. Both are posted with postValue, so
 * they can be set from any thread.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class ChallengeRankingViewModel : BaseViewModel() {
    val getRankingSuccess = MutableLiveData<List<RankingEntity>>()
    val getRankingFail = MutableLiveData<String>()
    fun getChallengeRanking(page: Int, size: Int) {
        // Only pages below 5 reach the network; page 5 or any later page posts an empty list as
        // success.
        if (page < 5) {
            model.getChallengeRanking(page, size).to(RxLife.toMain(this)).subscribe(object : NetCallback<List<RankingEntity>>() {
                override fun onSuccess(list: List<RankingEntity>) {
                    getRankingSuccess.postValue(list)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    getRankingFail.postValue(e.message)
                }
            })
        } else {
            getRankingSuccess.postValue(arrayListOf())
        }
    }
}
