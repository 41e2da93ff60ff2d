/*
 * Fetches the challenge package and the sales ranking through the model, using BaseUserViewModel
 * as its base. The package reply is decorated before it is published: each benefit in its equity
 * list gets a display name from its position, and the first three also get a local image. Each
 * request posts to its own success and failure LiveData, and the two requests share no state.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.bean.study.ChallengePackageEntity
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.BaseUserViewModel
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.module_study.R

class ShopPackageViewModel : BaseUserViewModel() {

    private val packageSuccess: MutableLiveData<ChallengePackageEntity> = MutableLiveData()
    private val packageFail: MutableLiveData<String> = MutableLiveData()

    fun getPackageSuccess(): MutableLiveData<ChallengePackageEntity> {
        return packageSuccess
    }

    fun getPackageFail(): MutableLiveData<String> {
        return packageFail
    }

    fun getChallengePackageResource() {
        model.getChallengePackageResource()
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<ChallengePackageEntity>() {
                override fun onSuccess(objectResponse: ChallengePackageEntity) {
                    // Example: with four benefits, indexes 0 to 2 get images
                    // ic_package_equity_v2_1 to _3, while index 3 keeps whatever imageRes it
                    // already had. Every item's name uses index + 1, so the first item passes 1 to
                    // int2chineseNum.
                    for ((index, it) in objectResponse.equityList.withIndex()) {
                        // Smart-casts the element so that imageRes and name can be set. An element
                        // of another type would throw a ClassCastException before packageSuccess
                        // is posted.
                        it as ChallengePackageEquityEntity
                        when (index) {
                            0 -> it.imageRes = R.mipmap.ic_package_equity_v2_1
                            1 -> it.imageRes = R.mipmap.ic_package_equity_v2_2
                            2 -> it.imageRes = R.mipmap.ic_package_equity_v2_3
                        }
                        it.name = "权益${NumberUtil.int2chineseNum(index + 1)}"
                    }
                    // Posted only after the loop, so observers receive the list already named and
                    // decorated.
                    packageSuccess.postValue(objectResponse)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    packageFail.postValue(e.message)
                }
            })
    }

    private val getRankingSuccess: MutableLiveData<List<RankingEntity>> =
        MutableLiveData()
    private val getRankingFail: MutableLiveData<String> = MutableLiveData()

    fun getGetRankingSuccess(): MutableLiveData<List<RankingEntity>> {
        return getRankingSuccess
    }

    fun getGetRankingFail(): MutableLiveData<String> {
        return getRankingFail
    }

    fun getSaleRanking(page: Int, size: Int) {
        model.getSaleRanking(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<RankingEntity>>() {
                override fun onSuccess(list: List<RankingEntity>) {
                    getRankingSuccess.postValue(list)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    getRankingFail.postValue(e.message)
                }
            })
    }
}
