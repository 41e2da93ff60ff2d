/*
 * Loads a film's key words and key phrases page by page, loads its starred subtitle lines in one
 * request, and stars or unstars a single line. Each outcome, success or failure, is posted as a
 * Tuple5 to its own notifier for the UI. The starred-line load and the star toggle each keep their
 * current subscription in a field. Each disposes the previous subscription before starting and
 * clears the field in its callback only if it is still current. onCleared disposes these two
 * subscriptions.
 */
package com.bralatec.module_video.vm

import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.event.business.LinesLikeEvent
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil

import io.reactivex.rxjava3.disposables.Disposable

class FilmWordViewModel : BaseViewModel() {

    var filmFavLinesDisposable: Disposable? = null
    private var filmFavLinesActionDisposable: Disposable? = null
    /**
     * Next page to request for words and for phrases. Both counters are shared by all film ids and
     * reset only by a first-page call, so loading another film needs isFirstPage = true.
     */
    private var keywordsPage: Int = 0
    private var keyPhrasePage: Int = 0

    /**
     * Together these let getFilmFavLines skip a repeat call for the video that is already loading.
     * Both are cleared when the current request ends.
     */
    private var isLoadingFavLines = false
    private var loadingFavLinesForId: String? = null

    val filmKeyWordsNotifier = UnPeekLiveData<Tuple5<Boolean, String, List<EnglishWordEntity>?, BusinessErrorException?, Boolean>>() // isSuccess, filmId, wordItems, error, isFirstPage

    val filmKeyPhrasesNotifier = UnPeekLiveData<Tuple5<Boolean, String, MutableList<EnglishTermsEntity>?, BusinessErrorException?, Boolean>>() // isSuccess, filmId, termItems, error, isFirstPage

    val filmFavLinesNotifier = UnPeekLiveData<Tuple5<Boolean, String, MutableList<VideoLinesEntity>?, BusinessErrorException?, Boolean>>() // isSuccess, videoId, lines, error, isFirstPage

    val filmFavLinesActionNotifier = UnPeekLiveData<Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException?>>() // isSuccess, filmId, line, addNew, error

    /**
     * The page advances only on success, so a failed call requests the same page again. Example: a
     * first-page call loads page 0 and sets 1, and a later call that fails at page 1 leaves the
     * counter at 1.
     */
    fun getFilmKeyWords(isFirstPage: Boolean, filmId: String) {
        if (isFirstPage) {
            keywordsPage = 0
        }

        model.getKeyWords("", filmId, keywordsPage, 20).to(RxLife.toMain(this)).subscribe(object : NetCallback<List<EnglishWordEntity>>() {
            override fun onSuccess(entity: List<EnglishWordEntity>) {
                keywordsPage += 1
                filmKeyWordsNotifier.postValue(Tuple5(true, filmId, entity, null, isFirstPage))
            }

            override fun onErr(e: BusinessErrorException) {
                filmKeyWordsNotifier.postValue(Tuple5(false, filmId, null, e, isFirstPage))
            }
        })
    }

    /**
     * Uses the same paging as getFilmKeyWords with its own counter. The result is copied to a
     * mutable list before it is posted.
     */
    fun getFilmKeyPhrases(isFirstPage: Boolean, filmId: String) {
        if (isFirstPage) {
            keyPhrasePage = 0
        }

        model.getKeyTerms("", filmId, keyPhrasePage, 20).to(RxLife.toMain(this)).subscribe(object : NetCallback<List<EnglishTermsEntity>>() {
            override fun onSuccess(entity: List<EnglishTermsEntity>) {
                keyPhrasePage += 1
                filmKeyPhrasesNotifier.postValue(Tuple5(true, filmId, entity.toMutableList(), null, isFirstPage))
            }

            override fun onErr(e: BusinessErrorException) {
                filmKeyPhrasesNotifier.postValue(Tuple5(false, filmId, null, e, isFirstPage))
            }
        })
    }

    /**
     * A repeat call for the video already in flight returns at once. A call for another video
     * disposes the running load and starts a new one. Example: with A in flight, calling for B
     * disposes A and sets loadingFavLinesForId to B, and a second call for B is ignored. Up to 500
     * lines are fetched from page 0 in one request, so every result is posted as a first page.
     */
    fun getFilmFavLines(videoId: String) {
        if (isLoadingFavLines && videoId == loadingFavLinesForId) {
            return
        }
        filmFavLinesDisposable?.dispose()
        filmFavLinesDisposable = null
        loadingFavLinesForId = videoId

        isLoadingFavLines = true
        model.getStarredLines(videoId, 0, 500).to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<VideoLinesEntity>>() {
                var local: Disposable? = null
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    local = d
                    filmFavLinesDisposable = d
                }

                override fun onSuccess(entity: List<VideoLinesEntity>) {
                    // Shared state is cleared only if this subscription is still the current one,
                    // so a callback from a replaced request cannot reset the flags of a newer
                    // load. The result is posted either way.
                    if (local == filmFavLinesDisposable) {
                        isLoadingFavLines = false
                        loadingFavLinesForId = null
                        local = null
                        filmFavLinesDisposable = null
                    }

                    filmFavLinesNotifier.postValue(
                        Tuple5(
                            true,
                            videoId,
                            entity.toMutableList(),
                            null,
                            true
                        )
                    )
                }

                override fun onErr(e: BusinessErrorException) {
                    if (local == filmFavLinesDisposable) {
                        isLoadingFavLines = false
                        loadingFavLinesForId = null
                        local = null
                        filmFavLinesDisposable = null
                    }

                    filmFavLinesNotifier.postValue(
                        Tuple5(
                            false,
                            videoId,
                            null,
                            e,
                            true
                        )
                    )
                }
            })

    }

    /**
     * Exposes the toggle subscription so callers can dispose it. If a different disposable is set,
     * the running request's callbacks no longer clear the field, because their local check fails.
     */
    fun getFilmFavLinesActionDisposable(): Disposable? {
        return filmFavLinesActionDisposable
    }

    fun setFilmFavLinesActionDisposable(filmFavLinesActionDisposable: Disposable?) {
        this.filmFavLinesActionDisposable = filmFavLinesActionDisposable
    }


    /**
     * Any toggle still in flight is disposed first, so only the latest star or unstar completes.
     * The request sends the line's time and video id with the type FILM.
     */
    fun addOrRemoveFilmFavLine(add: Boolean, filmId: String, line: SubtitleInterface) {
        filmFavLinesActionDisposable?.dispose()
        filmFavLinesActionDisposable = null
        showLoading(null)
        model.addOrRemoveFavLine(add, line.timeMs(), "FILM", filmId, line.videoId())
            .to(RxLife.toMain(this)).subscribe(object : NetCallback<String>() {
                var local: Disposable? = null

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    local = d
                    filmFavLinesActionDisposable = d
                }

                override fun onSuccess(entity: String) {
                    dismissLoading()

                    val action = if (add) {
                        "收藏"
                    } else {
                        "取消收藏"
                    }
                    ToastUtil.showCenter("${action}成功")

                    if (local == filmFavLinesActionDisposable) {
                        local = null
                        filmFavLinesActionDisposable = null
                    }

                    // The notifier reaches this ViewModel's observers, and the LinesLikeEvent is
                    // sent through LinesLikeEventHelper to listeners outside it.
                    filmFavLinesActionNotifier.postValue(Tuple5(true, filmId, line, add, null))
                    LinesLikeEventHelper.notifyLineLikeEvent(
                        LinesLikeEvent(
                            "FILM",
                            filmId,
                            line,
                            add
                        )
                    )
                }

                override fun onErr(e: BusinessErrorException) {
                    dismissLoading()

                    ErrorHandler.showErrorMessage(e)

                    if (local == filmFavLinesActionDisposable) {
                        local = null
                        filmFavLinesActionDisposable = null
                    }
                    // The failure keeps the line and the add flag, so observers know which change
                    // did not apply.
                    filmFavLinesActionNotifier.postValue(Tuple5(false, filmId, line, add, e))
                }
            })
    }

    /**
     * Cancels any starred-line load or toggle still in flight. The keyword and phrase requests
     * keep no disposable here.
     */
    override fun onCleared() {
        super.onCleared()
        filmFavLinesDisposable?.dispose()
        filmFavLinesDisposable = null

        filmFavLinesActionDisposable?.dispose()
        filmFavLinesActionDisposable = null
    }
}
