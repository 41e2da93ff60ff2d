/*
 * Backs a short-drama detail screen. It asks the inherited `model` for the description, detail,
 * keywords, phrases, starred lines, episode collection, recommendations and comments, and hands
 * each result to its own notifier for the UI to observe. Paged streams keep a counter that is
 * reset on a first-page or refresh call and advanced only after a successful response. The
 * starred-lines load and the add/remove action each remember their live `Disposable`, so a new
 * call cancels the previous one and only the newest request's result is delivered.
 */
package com.bralatec.module_video.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.bean.common.Tuple4
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.bean.study.EnglishTermsEntity
import com.bralatec.lib_base.bean.study.EnglishWordEntity
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.data.pojo.VideoDetail
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.LinesLikeEventHelper
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.event.business.LinesLikeEvent
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.vm.DramaPlayerViewModel
import com.bralatec.lib_common.vm.data.CommentEntityWrapperV2
import io.reactivex.rxjava3.disposables.Disposable

class DramaDetailViewModel: DramaPlayerViewModel() {

    val syncVideoTimeFromPlayer: UnPeekLiveData<Long> = UnPeekLiveData<Long>()

    val syncPlayFromUser: UnPeekLiveData<Long> = UnPeekLiveData<Long>()

    val oneshotLinesFromUser: UnPeekLiveData<Tuple4<String, Boolean, Long, Long>> = UnPeekLiveData<Tuple4<String, Boolean, Long, Long>>()

    /**
     * The constants below are the only values `updateDramaSerialItemPlayingItem` posts to
     * `playerSerialPosNotifier`.
     */
    companion object{
        const val DEFAULT_EPISODE = 0

        const val FIRST_EPISODE = 1

        const val MIDDLE_EPISODE = 2

        const val LAST_EPISODE = 3
    }

    // DES
    val dramaDesNotifier = UnPeekLiveData<VideoDetail>()

    //达人推荐短剧
    val recommendedDramaNotifier = UnPeekLiveData<List<DramaItemEntity>>()

    //短剧集合
    val dramaGatherNotifier = UnPeekLiveData<MutableList<SnippetGatherEntity>>()

    //一级评论
    val dramaOneCommentNotifier = UnPeekLiveData<PageResult<List<CommentEntityWrapperV2>>>()

    //二级评论
    val dramaTwoCommentNotifier = UnPeekLiveData<Pair<Int, List<CommentEntityWrapperV2>>>()

    // 一集多剧data
    val playerSerialPosNotifier = UnPeekLiveData<Int>()

    // 单剧详情
    val snippedDetailNotifier = UnPeekLiveData<DramaItemEntity>()

    /**
     * The tuple holds a success flag, the drama id, the page of words (null on error), the error
     * (null on success) and whether this was the first page, so an observer can tell replacing
     * from appending.
     */
    val dramaKeyWordsNotifier = UnPeekLiveData<Tuple5<Boolean, String, List<EnglishWordEntity>, BusinessErrorException?, Boolean>>()

    val dramaKeyPhrasesNotifier = UnPeekLiveData<Tuple5<Boolean, String, List<EnglishTermsEntity>, BusinessErrorException?, Boolean>>()

    /**
     * Same tuple shape as the keyword notifier, but the last element is always true, because
     * starred lines are fetched in a single request of up to 500.
     */
    val dramaFavLinesNotifier = MutableLiveData<Tuple5<Boolean, String, List<VideoLinesEntity>, BusinessErrorException?, Boolean>>()

    /**
     * The tuple holds a success flag, the drama id, the affected line, true for add or false for
     * remove, and the error, which is null on success.
     */
    val dramaFavLinesActionNotifier = UnPeekLiveData<Tuple5<Boolean, String, SubtitleInterface, Boolean, BusinessErrorException?>>()

    /**
     * The keyword and phrase counters are zero-based page indexes, and each applies only to its
     * own stream.
     */
    private var keywordsPage = 0

    private var keyPhrasePage = 0

    private var commentPage = 0

    /**
     * Reply page per parent comment id. A missing key means page 1, and a refresh clears every
     * entry.
     */
    private val childCommentPage: MutableMap<String, Int> = mutableMapOf()

    // DES
    fun loadDramaDesc(snippetId: String){
        // Delivered with `postValue`, while most other loaders assign `value` directly.
        netCallback(model.getSnippetDesc(snippetId).lifeOnMain(this),{
            dramaDesNotifier.postValue(it)
        })
    }

    /**
     * The caller must pass true for the first load; otherwise paging continues from wherever
     * `keywordsPage` was left, possibly on another drama.
     */
    fun getDramaKeyWords(isFirstPage: Boolean, dramaId: String) {
        if(isFirstPage){
            keywordsPage = 0
        }

        model.getKeyWords("", dramaId, keywordsPage, 20).to(RxLife.toMain(this)).subscribe(object :
            NetCallback<List<EnglishWordEntity>>() {
            override fun onSuccess(entity: List<EnglishWordEntity>) {
                // The page advances only on success, so a failed page is requested again on the
                // next call.
                keywordsPage ++
                dramaKeyWordsNotifier.postValue(Tuple5(true, dramaId, entity, null, isFirstPage))
            }

            override fun onErr(e: BusinessErrorException) {
                dramaKeyWordsNotifier.postValue(Tuple5(false, dramaId, null, e, isFirstPage))
            }
        })
    }

    /**
     * Subscription of the starred-lines request still in flight. It is null when none is running.
     */
    var dramaFavLinesDisposable: Disposable? = null

    var dramaFavLinesActionDisposable: Disposable? = null

    fun getDramaKeyPhrases(isFirstPage: Boolean, dramaId: String) {
        if(isFirstPage){
            keyPhrasePage = 0
        }

        model.getKeyTerms("", dramaId, keyPhrasePage, 20).to(RxLife.toMain(this)).subscribe(object :
            NetCallback<List<EnglishTermsEntity>>() {
            override fun onSuccess(entity: List<EnglishTermsEntity>) {
                keyPhrasePage ++
                dramaKeyPhrasesNotifier.postValue(Tuple5(true, dramaId, entity, null, isFirstPage))
            }

            override fun onErr(e: BusinessErrorException) {
                dramaKeyPhrasesNotifier.postValue(Tuple5(false, dramaId, null, e, isFirstPage))
            }
        })
    }

    fun getDramaFavLines(videoId: String) {
        // Cancelling the older request first keeps a stale response from overwriting a newer one.
        dramaFavLinesDisposable?.dispose()
        dramaFavLinesDisposable = null
        model.getStarredLines(videoId, 0, 500).to(RxLife.toMain(this)).subscribe(object : NetCallback<List<VideoLinesEntity>>() {

            // Records this request's own subscription so its callbacks can check whether they are
            // still the current request.
            var local: Disposable? = null

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                local = d
                dramaFavLinesDisposable = d
            }

            override fun onSuccess(entity: List<VideoLinesEntity>) {
                // The field is cleared only if it still points to this request. If a newer call
                // has replaced it, the newer reference is left alone.
                if (local == dramaFavLinesDisposable){
                    local = null
                    dramaFavLinesDisposable = null
                }
                dramaFavLinesNotifier.postValue(Tuple5(true, videoId, entity, null, true))
            }

            override fun onErr(e: BusinessErrorException) {
                if (local == dramaFavLinesDisposable){
                    local = null
                    dramaFavLinesDisposable = null
                }
                dramaFavLinesNotifier.postValue(Tuple5(false, videoId, null, e, true))
            }
        })
    }

    /**
     * Adds or removes `line` from the starred lines, shows a toast and posts to the action
     * notifier; a newer call cancels an unfinished one.
     */
    fun addOrRemoveDramaFavLine(add: Boolean, dramaId: String, line: SubtitleInterface) {

        dramaFavLinesActionDisposable?.dispose()

        dramaFavLinesActionDisposable = null

        // Every path that receives a response calls `dismissLoading`, both on success and on
        // error.
        showLoading(null)

        model.addOrRemoveFavLine(add, line.timeMs(), "SNIPPET", dramaId, line.videoId())
            .to(RxLife.toMain(this)).subscribe(object : NetCallback<String>(){

                var local: Disposable? = null

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    local = d
                    dramaFavLinesActionDisposable = d
                }

                override fun onSuccess(entity: String) {
                    dismissLoading()
                    ToastUtil.showCenter("${if (add) "收藏" else "取消收藏"}成功")
                    // Same ownership check as in `getDramaFavLines`, applied to the action
                    // subscription.
                    if (local == dramaFavLinesActionDisposable){
                        local = null
                        dramaFavLinesActionDisposable = null
                    }
                    dramaFavLinesActionNotifier.postValue(Tuple5(true, dramaId, line, add, null))
                    // Broadcasts the change through `LinesLikeEventHelper` so other listeners can
                    // update the same line.
                    LinesLikeEventHelper.notifyLineLikeEvent(LinesLikeEvent("SNIPPET", dramaId, line, add))
                }

                override fun onErr(e: BusinessErrorException) {
                    dismissLoading()
                    ErrorHandler.showErrorMessage(e)
                    if (local == dramaFavLinesActionDisposable){
                        local = null
                        dramaFavLinesActionDisposable = null
                    }
                    dramaFavLinesActionNotifier.postValue(Tuple5(false, dramaId, line, add, e))
                }
            })
    }

    // 一集多剧
    fun getDramaCollection(name: String){
        // Always requests the first page with 10 items, then copies the result into a fresh
        // mutable list for the notifier.
        netCallback(model.getSnippetGather(name, SharedMoreDramaViewModel.FIRST_PAGE, 10).lifeOnMain(this),{
            val list: MutableList<SnippetGatherEntity> = ArrayList()
            list.addAll(it)
            dramaGatherNotifier.value = list
        })
    }

    // 达人推荐短剧
    fun getRecommendedDrama(id: String){
        netCallback(model.getRecommendedSnippets(0, 20, id).lifeOnMain(this),{
            recommendedDramaNotifier.value = it
        })
    }

    // 一级评论
    fun getComment(subjectId: String, isRefresh: Boolean = false){
        // A refresh also clears every reply page, because the parent comments are reloaded from
        // the start.
        if(isRefresh){
            commentPage = 0
            childCommentPage.clear()
        }
        netCallback(model.loadComments(commentPage, 10, subjectId, "SNIPPET").lifeOnMain(this),{
            dramaOneCommentNotifier.value = PageResult(isRefresh, false, CommentEntityWrapperV2.wrapExpandableComments(it.dataList()))
            // Counts up only after a successful load; for example, a refresh loads page 0 and
            // leaves the counter at 1.
            commentPage++
        })
    }

    // 二级评论
    fun getChildComment(pos: Int, commentId: String){
        // Reply pages start at 1, while top-level comments start at 0.
        var page: Int = childCommentPage[commentId] ?: 1
        netCallback(model.getCommentReplies(page, commentId).lifeOnMain(this),{
            dramaTwoCommentNotifier.value = pos to CommentEntityWrapperV2.wrapExpandableComments(it)
            // For example, the first expand of a comment requests page 1 and stores 2, so the next
            // expand requests page 2.
            childCommentPage[commentId] = page + 1
        })
    }

    /**
     * The success callback is empty, so this call notifies no observer.
     */
    @Deprecated("")
    fun likeStatus(status: Boolean, subjectId: String){
        netCallback(model.doLikeOrCancel(status, subjectId, "COMMENT").lifeOnMain(this),
            {

            })
    }

    // 一集多剧data
    fun updateDramaSerialItemPlayingItem(currentPos: Int, size: Int) {
        // For example, with size 5, position 0 gives FIRST_EPISODE, 4 gives LAST_EPISODE and 2
        // gives MIDDLE_EPISODE. A size of 0 or 1 gives DEFAULT_EPISODE whatever the position.
        if(size <= 1){
            playerSerialPosNotifier.value = DEFAULT_EPISODE
        } else if(currentPos == 0){
            playerSerialPosNotifier.value = FIRST_EPISODE
        } else if(currentPos == size - 1){
            playerSerialPosNotifier.value = LAST_EPISODE
        } else {
            playerSerialPosNotifier.value = MIDDLE_EPISODE
        }
    }

    // 获取短剧详情
    fun loadDramaDetail(snippetID: String){
        netCallback(model.getSnippetDetail(snippetID).lifeOnMain(this),{
            snippedDetailNotifier.value = it
        })
    }

    /**
     * Cancels any add/remove request still pending when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        dramaFavLinesActionDisposable?.dispose()
        dramaFavLinesActionDisposable = null
        dramaFavLinesActionDisposable = null
    }
}
