/*
 * Fetches recommended users through the inherited model and reports the outcome on two LiveData
 * fields. The request is tied to this view model with RxLife.toMain, and a success posts the list
 * paired with the caller's refresh flag.
 */
package com.bralatec.module_im.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.user.CommonFriendUserEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class ChateMateUserRecommendationViewModel: BaseViewModel() {

    val loadRecommendedUserSuccess = MutableLiveData<Tuple2<Boolean, List<CommonFriendUserEntity>>>()
    val loadRecommendedUserFail = MutableLiveData<String?>()

    fun loadRecommendedUsers(size: Int, refresh: Boolean, withMoment:Boolean) {
        model.getRecommendedUsers(size, refresh, withMoment).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<CommonFriendUserEntity>>() {
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)

                    loadRecommendedUserFail.postValue(e.message)
                }

                override fun onSuccess(list: List<CommonFriendUserEntity>) {
                    // For a call with refresh=true that returns 20 users, observers receive
                    // Tuple2(true, those 20 users).
                    loadRecommendedUserSuccess.postValue(Tuple2(refresh, list))
                }
            })
    }

}
