/*
 * Loads paged drama lists with ads, one page sequence per category id, and publishes each page
 * into shared LiveData tagged with that id. Per-category state lives in ArrayMaps and sets: the
 * next page to request, whether a request is in flight, and whether the last page came back empty.
 * Screens call the observe methods with their own category id, so the single LiveData stream is
 * filtered down to that category. A refresh resets the category to page zero. Separate calls load
 * video lines, rolling comments and liked videos, each tagged with an id in the same way.
 */
package com.bralatec.module_video.vm

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.rxjava.rxlife.ObservableLife
import com.rxjava.rxlife.RxLife
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.bean.comment.CommentEntity
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.dynamic.DynamicCollectEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_common.iinterf.OnAnyCallback
import io.reactivex.rxjava3.disposables.Disposable

class DramaItemWithAdListViewModel : DramaCategoryViewModel() {
    /**
     * Holds the current comment request so that loadRollingComment can dispose of it before
     * starting a new one.
     */
    var rollingCommentsDisposable: Disposable? = null

    private val dramaData: UnPeekLiveData<Pair<String, PageResult<List<DramaWithAdvertiseEntity>>>> = UnPeekLiveData()
    private val dramaRecommendedData: UnPeekLiveData<Pair<String, PageResult<List<DramaWithAdvertiseEntity>>>> = UnPeekLiveData()
    private val videoLinesWithIdAndCategoryId = MutableLiveData<Triple<String, String, List<VideoLinesEntity>>>()

    /**
     * In-memory cache of lists per category id, written only by saveDramaData and read back by
     * getDramaCacheData.
     */
    private val dramaDataMap: ArrayMap<String, List<DramaWithAdvertiseEntity>> = ArrayMap()
    /**
     * Next page to request for each category in getSnippetList; a missing key means page 0.
     */
    private val dramaPagerIndexMap: ArrayMap<String, Int> = ArrayMap()
    /**
     * Next page counter for getRecommendedSnippet, kept apart from dramaPagerIndexMap so the two
     * lists page independently.
     */
    private val dramaPagerRecommendIndexMap: ArrayMap<String, Int> = ArrayMap()
   var rollingComments: UnPeekLiveData<Tuple2<String,List<CommentEntity>>> = UnPeekLiveData()
    val userLikeLinesVideoSuccess = MutableLiveData<Tuple2<String,List<DynamicCollectEntity>>>()
    // The first page of each category refresh, tagged with the category id.
    private val dramaListData = MutableLiveData<Pair<String, List<DramaWithAdvertiseEntity>>>()
    // Categories with a page request in flight, and categories whose last page came back empty.
    private val loadingCategories = mutableSetOf<String>()
    private val finishedCategories = mutableSetOf<String>()

    fun getDramas(categoryId: String, isRefresh: Boolean = false) {
        getSnippetList(categoryId, isRefresh)
    }

    fun isLoading(categoryId: String): Boolean = categoryId in loadingCategories

    fun isFinishLoadMore(categoryId: String): Boolean = categoryId in finishedCategories

    /** The first page of every successful refresh of this category. */
    fun getDramaListLiveData(categoryId: String): LiveData<List<DramaWithAdvertiseEntity>> {
        val result = MediatorLiveData<List<DramaWithAdvertiseEntity>>()
        // The mediator only follows dramaListData while it has an active observer, and each call
        // builds a new mediator, so callers should keep the one they get.
        result.addSource(dramaListData) { if (it.first == categoryId) result.value = it.second }
        return result
    }

    /** Lines loaded by loadVideoLines, as (video id, lines), whatever the category. */
    fun getVideoLinesWithIDAndCategoryIdLiveData(): LiveData<Pair<String, List<VideoLinesEntity>>> =
        Transformations.map(videoLinesWithIdAndCategoryId) { it.second to it.third }

    fun getSnippetList(categoryId: String, isRefresh: Boolean = false) {
        // A refresh sets the counter back to 0 before it is read, so the request below fetches the
        // first page.
        if (isRefresh) {
            setDramaPendingPageIndex(categoryId, 0)
        }

        var pagerIndex: Int = getDramaPendingPageIndex(categoryId)
        loadingCategories.add(categoryId)
        // An empty category id falls back to the recommended list
        if (TextUtils.isEmpty(categoryId)) {
            model.getRecommendedSnippetWithAd(pagerIndex, 10)
        } else {
            model.getSnippetWithAdByCategoryId(categoryId, pagerIndex)
        }.lifeOnMain(this).netCallback({
            loadingCategories.remove(categoryId)
            if (isRefresh) finishedCategories.remove(categoryId)
            if (it.isEmpty()) finishedCategories.add(categoryId)
            // Every page, whether a refresh or a load-more, goes to observeDramaData listeners;
            // only refreshes also reach dramaListData below.
            dramaData.value = categoryId to PageResult(isRefresh, data = it)
            if (isRefresh) dramaListData.value = categoryId to it
            // The counter moves forward only on success. For example, a refresh requests page 0
            // and stores 1, so the next call requests page 1.
            setDramaPendingPageIndex(categoryId, ++pagerIndex)
        }, {
            // On failure the counter is not advanced, so the next call asks for the same page
            // again.
            loadingCategories.remove(categoryId)
            ErrorHandler.showErrorMessage(it)
            dramaData.value = categoryId to PageResult(isRefresh, false, emptyList())
        })
    }

    fun getRecommendedSnippet(categoryId: String, isRefresh: Boolean = false) {
        if (isRefresh) {
            setRecommendPagerIndex(categoryId, 0)
        }

        var pagerIndex: Int = getRecommendPagerIndex(categoryId)
        // The recommended list is fetched with a page size of 10, the same size used in
        // getSnippetList when the id is empty.
        model.getRecommendedSnippetWithAd(pagerIndex, 10).lifeOnMain(this).netCallback({
            dramaRecommendedData.postValue(categoryId to PageResult(isRefresh, data = it))
            // As in getSnippetList, a failed request leaves the counter unchanged.
            setRecommendPagerIndex(categoryId, ++pagerIndex)
        }, {
            ErrorHandler.showErrorMessage(it)
            dramaRecommendedData.postValue(categoryId to PageResult(isRefresh, false, emptyList()))
        })
    }

    fun observeDramaData(
        categoryId: String,
        life: LifecycleOwner,
        action: OnAnyCallback<PageResult<List<DramaWithAdvertiseEntity>>>?
    ) {
        // Each call adds another observer to the shared stream, and each observer passes on only
        // the pages tagged with its own category id.
        dramaData.observe(life) { data: Pair<String, PageResult<List<DramaWithAdvertiseEntity>>> ->
            val subId = data.first
            val pageDataResult: PageResult<List<DramaWithAdvertiseEntity>> = data.second
            if (categoryId == subId) {
                action?.callback(pageDataResult)
            }
        }
    }

    fun observeRecommendedDramaData(
        categoryId: String,
        life: LifecycleOwner,
        action: OnAnyCallback<PageResult<List<DramaWithAdvertiseEntity>>>?
    ) {
        dramaRecommendedData.observe(life) { data: Pair<String, PageResult<List<DramaWithAdvertiseEntity>>> ->
            val subId = data.first
            val pageDataResult: PageResult<List<DramaWithAdvertiseEntity>> = data.second
            if (categoryId == subId) {
                action?.callback(pageDataResult)
            }
        }
    }

    fun loadVideoLines(categoryId: String, videoId: String) {
        model.loadVideoLines(videoId).lifeOnMain(this).netCallback({
            // The category id is stored with the result so that observerVideoLines can route it;
            // no error branch is given, so a failed load publishes nothing.
            videoLinesWithIdAndCategoryId.value = Triple(categoryId, videoId, it)
        })
    }

    fun observerVideoLines(
        categoryId: String,
        life: LifecycleOwner,
        callback: OnAnyCallback<Pair<String, List<VideoLinesEntity>>>?
    ) {
        // Only lines loaded for this category are delivered, as a pair of video id and lines.
        videoLinesWithIdAndCategoryId.observe(life) { data: Triple<String, String, List<VideoLinesEntity>> ->
            if (categoryId == data.first) {
                callback?.callback(data.second to data.third)
            }
        }
    }


    fun setRecommendPagerIndex(id: String, index: Int) {
        dramaPagerRecommendIndexMap[id] = index
    }

    fun getRecommendPagerIndex(id: String): Int {
        return dramaPagerRecommendIndexMap[id] ?: 0
    }


    private fun setDramaPendingPageIndex(id: String, index: Int) {
        dramaPagerIndexMap[id] = index
    }

    private fun getDramaPendingPageIndex(id: String): Int {
        return dramaPagerIndexMap[id] ?: 0
    }

    fun getDramaCacheData(id: String): List<DramaWithAdvertiseEntity>? {
        return dramaDataMap[id]
    }

    fun saveDramaData(id: String, data: List<DramaWithAdvertiseEntity>?) {
        // A null list is ignored and leaves any cached list for this id in place.
        data ?: return
        dramaDataMap[id] = data
    }

    fun loadRollingComment(subjectId: String, subject: String, itemId: String) {
        // Disposing of the earlier request means a slow earlier response can no longer overwrite
        // the comments of the item now requested.
        rollingCommentsDisposable?.dispose()
        rollingCommentsDisposable =
            model.loadComments(0, 100, subjectId, subject).lifeOnMain(this).netCallback({
                val list = mutableListOf<CommentEntity>()
                // Null entries are dropped, and a null dataList gives an empty list, so observers
                // always receive a non-null list without nulls.
                it.dataList()?.forEach { entity -> if (entity != null) list.add(entity) }
                // The item id tags the list so that observers can match it to the item that asked
                // for it.
                rollingComments.value = Tuple2(itemId,list)
            })
    }


    fun getLikeLinesVideo(categoryId: String, subject: String, page: Int, size: Int) {
        model.getLikeLinesVideo(subject, page, size)
            .to<ObservableLife<List<DynamicCollectEntity>>>(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<DynamicCollectEntity>>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onSuccess(videoDataList: List<DynamicCollectEntity>) {
                    userLikeLinesVideoSuccess.postValue(Tuple2(categoryId,videoDataList))
                }

                override fun onErr(e: BusinessErrorException) {
                    super.onErr(e)
                    // On error an empty list is still posted for the category, so observers get a
                    // result instead of waiting.
                    userLikeLinesVideoSuccess.postValue(Tuple2(categoryId, emptyList()))
                }
            })
    }
}
