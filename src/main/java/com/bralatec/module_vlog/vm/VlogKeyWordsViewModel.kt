/*
 * Fetches a word book's media info and pages of key words for a book and subject, and delivers
 * each outcome through LiveData for observers. Both requests are tied to this view model's
 * lifecycle through RxLife.toMain. From either request, error code 7309 is routed to bookNotSelect
 * with the server message instead of the usual failure path.
 */
package com.bralatec.module_vlog.vm

import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.BookMediaInfoEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class VlogKeyWordsViewModel : BaseViewModel() {

    val bookNotSelect: MutableLiveData<String> = MutableLiveData()

    val getBookMediaInfoSuccess: MutableLiveData<BookMediaInfoEntity> = MutableLiveData()

    val getKeyWordsSuccess: MutableLiveData<List<EnglishWordEntity>> = MutableLiveData()
    val getKeyWordsFail: MutableLiveData<String> = MutableLiveData()

    fun getBookMediaInfo(bookId: String, subjectId: String) {

        model.getWordBookInfo(bookId, subjectId)
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<BookMediaInfoEntity>() {

                    override fun onSuccess(entity: BookMediaInfoEntity) {
                        getBookMediaInfoSuccess.postValue(entity)
                    }

                    // Only code 7309 is acted on here; any other error reaches neither the base
                    // handler nor a failure LiveData.
                    override fun onErr(e: BusinessErrorException) {
                        when (e.code) {
                            7309 -> {
                                bookNotSelect.postValue(e.message)
                            }
                        }
                    }
                })
    }

    /**
     * page and size are passed straight to the model, and each success posts only that page's
     * list, not an accumulated one.
     */
    fun getKeyWords(bookId: String, subjectId: String, page : Int, size : Int) {

        model.getKeyWords(bookId, subjectId, page, size)
                .to(RxLife.toMain(this))
                .subscribe(object : NetCallback<List<EnglishWordEntity>>() {

                    override fun onSuccess(entity: List<EnglishWordEntity>) {
                        getKeyWordsSuccess.postValue(entity)
                    }

                    override fun onErr(e: BusinessErrorException) {
                        when (e.code) {
                            7309 -> {
                                bookNotSelect.postValue(e.message)
                            }
                            else -> {
                                // Other codes get the base NetCallback handling first, and then
                                // the message is posted to getKeyWordsFail.
                                super.onErr(e)
                                getKeyWordsFail.postValue(e.message)
                            }
                        }
                    }
                })
    }
}
