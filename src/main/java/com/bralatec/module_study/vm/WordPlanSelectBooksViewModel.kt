/*
 * Loads word-book categories and the books in one category, and switches the user's study plan.
 * Each request posts its outcome to a pair of success and failure LiveData fields that the screen
 * observes. The two list loads are bound to this view model through RxLife.toMain. The plan switch
 * subscribes directly and wraps the call in showLoading and dismissLoading.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class WordPlanSelectBooksViewModel : BaseViewModel() {


    /**
     * postValue delivers on the main thread, and if several posts arrive before it runs, observers
     * see only the last one.
     */
    val getCategorySuccess = MutableLiveData<List<WordsBooksCategoryEntity>>()
    val getCategoryFail = MutableLiveData<String?>()

    fun getWordsBooksCategory() {
        model.getWordsBooksCategory().to(RxLife.toMain(this)).subscribe(object :
            NetCallback<List<WordsBooksCategoryEntity>>() {
            override fun onSuccess(entity: List<WordsBooksCategoryEntity>) {
                getCategorySuccess.postValue(entity)
            }

            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
                // super.onErr runs the shared NetCallback handling before the message is posted;
                // e.message may be null, so the field holds String?.
                getCategoryFail.postValue(e.message)
            }

        })
    }

    val getWordsBooksSuccess = MutableLiveData<List<WordsBookEntity>>()
    val getWordsBooksFail = MutableLiveData<String?>()

    /**
     * page and size pass straight to the model, and each result replaces the LiveData value rather
     * than adding to it.
     */
    fun getWordsBooks(categoryId: String, page: Int, size: Int) {
        model.getWordsBooks(categoryId, "", page, size).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<WordsBookEntity>>() {
                override fun onSuccess(entity: List<WordsBookEntity>) {
                    getWordsBooksSuccess.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    getWordsBooksFail.postValue(e.message)
                }

            })
    }

    var updatePlanSuccess = MutableLiveData<String>()

    var updatePlanFail = MutableLiveData<BusinessErrorException>()


    fun updateStudyPlan(planId: String) {
        showLoading(null)
        model.switchWordStudyPlan(planId).subscribe(object : NetCallback<String>() {
            override fun onSuccess(entity: String) {
                dismissLoading()
                // Posts the planId that was requested, not the server's String reply, so observers
                // learn which plan is now active.
                updatePlanSuccess.postValue(planId)
            }

            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
                // Loading is dismissed on both paths so the indicator does not stay up after a
                // failure.
                dismissLoading()
                updatePlanFail.postValue(e)
            }

        })
    }

}
