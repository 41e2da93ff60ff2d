/*
 * Loads the user's shop and a paged sales ranking from the inherited model and publishes each
 * result, or its failure, on LiveData fields. Ranking requests stop at a fixed page limit, where
 * an empty list is posted instead, so the list observer receives no more rows.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.RankingEntity
import com.bralatec.lib_base.bean.study.UserShopEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class MyShopViewModel : BaseViewModel() {


    val getShopSuccess = MutableLiveData<UserShopEntity>()
    val getShopFail = MutableLiveData<BusinessErrorException>()
    val getRankingSuccess = MutableLiveData<List<RankingEntity>>()
    val getRankingFail = MutableLiveData<String>()

    fun getUserShop() {
        model.getUserShop()
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<UserShopEntity>() {

                    override fun onSuccess(entity: UserShopEntity) {
                        getShopSuccess.postValue(entity)
                    }

                    // Posts the whole exception and does not call super.onErr, unlike the ranking
                    // handler below.
                    override fun onErr(e: BusinessErrorException) {
                        getShopFail.postValue(e)
                    }
                })
    }

    fun getSaleRanking(page:Int,size:Int) {
        // Only pages below 5 are fetched; page 4 loads normally, while page 5 or higher makes no
        // request and yields an empty list.
        if (page < 5) {
            model.getSaleRanking( page, size)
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
        } else {
            // 把值设置为空
            getRankingSuccess.postValue(ArrayList())
        }
    }
}
