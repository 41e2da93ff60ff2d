/*
 * Loads word-book categories, loads the books for a category page by page, and records the user's
 * chosen book, each through the shared model. Every request has its own pair of LiveData: one for
 * the success payload and one for the error message, which the screen observes through the
 * getters. The three requests share no state, so they can be called in any order. RxLife ties each
 * request to this view model and delivers its result on the main thread.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.WordsBookEntity
import com.bralatec.lib_base.bean.study.WordsBooksCategoryEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class SelectBooksViewModel : BaseViewModel() {
    /**
     * Holds the latest category list. If several posts land before dispatch, observers see only
     * the most recent one.
     */
    private val getCategorySuccess: MutableLiveData<List<WordsBooksCategoryEntity>> = MutableLiveData()
    private val getCategoryFail: MutableLiveData<String> = MutableLiveData()

    fun getGetCategorySuccess(): MutableLiveData<List<WordsBooksCategoryEntity>> {
        return getCategorySuccess
    }

    fun getGetCategoryFail(): MutableLiveData<String> {
        return getCategoryFail
    }

    fun getWordsBooksCategory() {
        model.getWordsBooksCategory()
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<WordsBooksCategoryEntity>>() {
                override fun onSuccess(entity: List<WordsBooksCategoryEntity>) {
                    getCategorySuccess.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    // The base handling runs first, and then observers get only the message text,
                    // not the exception.
                    super.onErr(e)
                    getCategoryFail.postValue(e.message)
                }
            })
    }

    private val getWordsBooksSuccess: MutableLiveData<List<WordsBookEntity>> = MutableLiveData()
    private val getWordsBooksFail: MutableLiveData<String> = MutableLiveData()

    fun getGetWordsBooksSuccess(): MutableLiveData<List<WordsBookEntity>> {
        return getWordsBooksSuccess
    }

    fun getGetWordsBooksFail(): MutableLiveData<String> {
        return getWordsBooksFail
    }

    /**
     * subjectId may be null. page and size are passed through unchanged, so the caller keeps track
     * of which page it is on.
     */
    fun getWordsBooks(categoryId: String, subjectId: String?, page: Int, size: Int) {
        model.getWordsBooks(categoryId, subjectId, page, size).to(RxLife.toMain(this))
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


    private val selectBookSuccess: MutableLiveData<WordsBookEntity> = MutableLiveData()
    private val selectBookFail: MutableLiveData<String> = MutableLiveData()

    fun getSelectBookSuccess(): MutableLiveData<WordsBookEntity> {
        return selectBookSuccess
    }

    fun getSelectBookFail(): MutableLiveData<String> {
        return selectBookFail
    }

    fun selectBook(book: WordsBookEntity) {
        model.selectBook(book.id).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<String>() {
                override fun onSuccess(entity: String) {
                    // Posts the book that was passed in rather than the server's string reply, so
                    // observers get the full entity they selected.
                    selectBookSuccess.postValue(book)
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    selectBookFail.postValue(e.message)
                }
            })
    }


}
