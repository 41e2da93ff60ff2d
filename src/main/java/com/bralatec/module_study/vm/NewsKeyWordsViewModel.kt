/*
 * Fetches a word book's media info, fetches a page of its key words, and likes a batch of words.
 * Each network result is posted to one of the LiveData fields below for the screen to observe.
 * Every request is bound to this view model through RxLife.toMain and handled by a NetCallback,
 * whose onErr receives a BusinessErrorException. Both read requests share wordBookEmptyNotifier,
 * so its observer hears from either call. Because postValue is used, values reach observers later
 * on the main thread, and posts made close together can collapse into the last one.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.study.BookMediaInfoEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class NewsKeyWordsViewModel : BaseViewModel() {

    /**
     * Carries the error message, not data, when getWordBookInfo or getKeyWords fails with code
     * 7309.
     */
    val wordBookEmptyNotifier = MutableLiveData<String>()
    val wordBookMediaInfoSuccessNotifier = MutableLiveData<BookMediaInfoEntity>()

    val newsKeyWordsSuccess = MutableLiveData<List<EnglishWordEntity>>()
    val newsKeyWordsFailureNotifier = MutableLiveData<String>()

    /**
     * Receives the same list that was passed to batchMarkLike, so the UI learns exactly which
     * words were liked; the server's reply string is ignored.
     */
    val batchMarkLikeSuccess = MutableLiveData<List<EnglishWordEntity>>()
    val batchMarkLikeFail = MutableLiveData<String>()

    fun getWordBookInfo(bookId: String, subjectId: String) {
        model.getWordBookInfo(bookId, subjectId)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<BookMediaInfoEntity>() {
                override fun onSuccess(entity: BookMediaInfoEntity) {
                    wordBookMediaInfoSuccessNotifier.postValue(entity)
                }

                // Code 7309 is forwarded to the empty-book notifier. Other errors go to the base
                // onErr handling.
                override fun onErr(e: BusinessErrorException) {
                    // 7309: 词书为空
                    if(e.code == 7309) {
                        wordBookEmptyNotifier.postValue(e.message)
                    } else {
                        super.onErr(e)
                    }
                }
            })
    }

    /**
     * page and size go straight to the model and no paging state is kept here, so the caller must
     * track which page it requested.
     */
    fun getKeyWords(bookId: String, subjectId: String, page: Int, size: Int) {

        model.getKeyWords(bookId, subjectId, page, size)
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<EnglishWordEntity>>() {
                override fun onSuccess(entity: List<EnglishWordEntity>) {
                    newsKeyWordsSuccess.postValue(entity)
                }

                override fun onErr(e: BusinessErrorException) {
                    // Unlike getWordBookInfo, every other error also posts its message to
                    // newsKeyWordsFailureNotifier after the base handling, so observers of this
                    // list learn of the failure.
                    if(e.code == 7309) {
                        wordBookEmptyNotifier.postValue(e.message)
                    } else {
                        super.onErr(e)
                        newsKeyWordsFailureNotifier.postValue(e.message)
                    }
                }
            })
    }

    fun batchMarkLike(words: List<EnglishWordEntity>) {
        val ids: MutableList<String> = mutableListOf()
        // map is used only for its side effect of collecting each word's id in the given order,
        // keeping any duplicates. An empty list still sends a request with no ids.
        words.map {
            ids.add(it.id)
        }
        // The fixed flag true and the kind "WORD" apply to every id in the batch.
        model.doLikeOrCancel(true, ids, "WORD")
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<String>() {
                override fun onSuccess(s: String) {
                    batchMarkLikeSuccess.postValue(words)
                }

                // A failure reports the whole batch as failed and posts no partial result.
                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    batchMarkLikeFail.postValue(e.message)
                }
            })
    }
}
