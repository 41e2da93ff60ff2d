/*
 * Runs three independent requests for the challenge ranking, the invitation setting and the
 * invitation logs. Each has its own success and fail LiveData pair, and each subscription is bound
 * to this view model through RxLife.toMain. Only the logs result is paired with the page number it
 * was requested for.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.study.InvitationSettingEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class ChallengeInvitationViewModel : BaseViewModel() {

    val getRankingSuccess = MutableLiveData<List<RankingEntity>>()
    val getRankingFail = MutableLiveData<String>()
    val getInvitationSettingSuccess = MutableLiveData<InvitationSettingEntity>()
    val getInvitationSettingFail = MutableLiveData<String>()
    val getInvitationLogsSuccess = MutableLiveData<Tuple2<Int, List<InvitationDetailEntity>>>()
    val getInvitationLogsFail = MutableLiveData<String>()

    /**
     * Ranking pages are posted as plain lists, without the page they belong to.
     */
    fun getChallengeRanking(page:Int, size:Int){
        model.getChallengeRanking(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object :NetCallback<List<RankingEntity>>(){
                override fun onSuccess(list: List<RankingEntity>) {
                    getRankingSuccess.postValue(list)
                }
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    getRankingFail.postValue(e.message)
                }
            })
    }

    /**
     * This request has no parameters, and each success posts a single setting entity.
     */
    fun getInvitationSetting(){
        model.getInvitationSetting()
            .to(RxLife.toMain(this))
            .subscribe(object :NetCallback<InvitationSettingEntity>(){
                override fun onSuccess(entity: InvitationSettingEntity) {
                    getInvitationSettingSuccess.postValue(entity)
                }
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    getInvitationSettingFail.postValue(e.message)
                }
            })
    }

    /**
     * status, sort, page and size are passed straight to the model.
     */
    fun getInvitationLogs(status:Int, sort:Int, page:Int, size:Int){
        model.getInvitationLogs(status, sort, page, size)
            .to(RxLife.toMain(this))
            .subscribe(object :NetCallback<List<InvitationDetailEntity>>(){
                override fun onSuccess(list: List<InvitationDetailEntity>) {
                    // Pairs the page with its list, for example Tuple2(2, list) for the second
                    // page, so the observer knows which page arrived; since postValue only
                    // delivers the latest value, two quick responses can reach observers as one.
                    getInvitationLogsSuccess.postValue(Tuple2(page, list))
                }
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    // Failures post only the message, so the observer cannot tell which page
                    // failed.
                    getInvitationLogsFail.postValue(e.message)
                }
            })
    }
}
