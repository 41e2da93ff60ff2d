/*
 * Loads the article categories and reports the outcome through two LiveData fields, the list on
 * success or the error message on failure. RxLife.toMain ties the subscription to this view model
 * and delivers results on the main thread.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.ArticleCategoryEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class ChallengeCollegeViewModel : BaseViewModel() {

    val getArticleSuccess = MutableLiveData<List<ArticleCategoryEntity>>()
    val getArticleFail = MutableLiveData<String>()

    /**
     * Each call starts a new request, and a result posts to exactly one of the two LiveData
     * fields.
     */
    fun getArticleCategory(){
        model.getArticleCategory()
            .to(RxLife.toMain(this))
            .subscribe(object :NetCallback<List<ArticleCategoryEntity>>(){
                override fun onSuccess(list: List<ArticleCategoryEntity>) {
                    getArticleSuccess.postValue(list)
                }
                override fun onErr(e: BusinessErrorException) {
                    // super.onErr runs the shared NetCallback error handling before the message is
                    // posted.
                    super.onErr(e)
                    getArticleFail.postValue(e.message)
                }
            })
    }
}
