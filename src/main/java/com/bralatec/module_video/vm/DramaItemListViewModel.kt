/*
 * Loads paged short-drama lists and video lines for several categories while sharing one LiveData
 * stream per kind of result. Each result is tagged with its category ID, and the observe methods
 * only forward values whose tag matches the caller's category. Per-category page counters let each
 * tab page on its own. A fetch reads the current page, and the counter moves on only after a
 * successful response.
 */
package com.bralatec.module_video.vm

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_common.iinterf.OnAnyCallback

class DramaItemListViewModel : DramaCategoryViewModel() {
    /**
     * One stream serves every category, so a value posted for one category replaces the previous
     * value for any other category.
     */
    private val dramaSeriesDataSuc = MutableLiveData<Pair<String, PageResult<List<DramaItemEntity>?>>>()
    private val dramaSeriesRecommendDataSuc = MutableLiveData<Pair<String, PageResult<List<DramaItemEntity>?>>>()
    private val videoLinesWithIdAndCategoryId = MutableLiveData<Triple<String, String, List<VideoLinesEntity>?>>()
    private val likeVideoWithCategoryID = MutableLiveData<Triple<String, Int, Boolean?>>()
    private val dramaDataMap = ArrayMap<String, List<DramaItemEntity>?>()

    /**
     * A category with no entry counts as page 0.
     */
    private val dramaPagerIndexMap = ArrayMap<String, Int>()
    private val dramaPagerRecommendIndexMap = ArrayMap<String, Int>()

    fun getSnippetList(categoryId: String,isRefresh: Boolean = false){
        // A refresh sets the page back to 0 before the page is read, so the request starts from
        // the first page.
        if (isRefresh){
            setPagerIndex(categoryId,0)
        }
        var pagerIndex = getPagerIndex(categoryId)
        // An empty category ID requests recommended snippets with a page size of 10 instead of a
        // category listing.
        val observable = if (TextUtils.isEmpty(categoryId)) {
            model.getRecommendedSnippets(pagerIndex,10)
        }else{
            model.getSnippetByCategoriesId(categoryId,pagerIndex)
        }
        observable.lifeOnMain(this).netCallback({
            dramaSeriesDataSuc.postValue(Pair(categoryId,PageResult(isRefresh,false,it)))
            // Example: if the index is 2, page 2 is posted and 3 is stored. Only the success path
            // advances the index.
            setPagerIndex(categoryId,++pagerIndex)
        },{
            ErrorHandler.showErrorMessage(it)
            // On failure an empty page is posted with the same refresh flag, so the list's loading
            // state can finish, and the index stays unchanged so the next call asks for the same
            // page again.
            dramaSeriesDataSuc.postValue(Pair(categoryId, PageResult(isRefresh, false, emptyList())))
        })
    }

    /**
     * Its page counter is kept apart from getSnippetList's, even when both use the same category
     * ID.
     */
    fun getRecommendedSnippet(categoryId: String, isRefresh: Boolean = false){
        if (isRefresh){
            setRecommendPagerIndex(categoryId,0)
        }
        var pagerIndex = getRecommendPagerIndex(categoryId)
        model.getRecommendedSnippets(pagerIndex,10).lifeOnMain(this).netCallback({
            dramaSeriesRecommendDataSuc.postValue(Pair(categoryId,PageResult(isRefresh,false,it)))
            setRecommendPagerIndex(categoryId,++pagerIndex)
        },{
            ErrorHandler.showErrorMessage(it)
            dramaSeriesRecommendDataSuc.postValue(Pair(categoryId, PageResult(isRefresh, false, emptyList())))
        })
    }

    fun observeDramaData(categoryId: String, life: LifecycleOwner, callBack: OnAnyCallback<PageResult<List<DramaItemEntity>?>>?){
        // Each call adds another observer to the shared stream. LiveData hands a new observer the
        // latest value at once, and that value is forwarded only if it carries this category.
        dramaSeriesDataSuc.observe(life, Observer {
            if (categoryId == it.first) {
                callBack?.callback(it.second)
            }
        })
    }

    fun observeRecommendedDramaData(categoryId: String, life: LifecycleOwner,callBack: OnAnyCallback<PageResult<List<DramaItemEntity>?>>?){
        dramaSeriesRecommendDataSuc.observe(life,  Observer {
            if (categoryId == it.first) {
                callBack?.callback(it.second)
            }
        })
    }

    fun videoLinesWithID(categoryId: String, videoId: String){
        model.loadVideoLines(videoId)
            .lifeOnMain(this).netCallback({
                // The result carries the category for filtering and the video ID so the receiver
                // can tell which video the lines belong to.
                videoLinesWithIdAndCategoryId.setValue(Triple(categoryId, videoId, it))
            })
    }

    fun observerVideoLinesWithIDAndCategoryId(categoryId: String, life: LifecycleOwner,callback:OnAnyCallback<Pair<String, List<VideoLinesEntity>?>>?){
        videoLinesWithIdAndCategoryId.observe(life, Observer {
            if (categoryId == it.first) {
                // The callback receives the video ID paired with its lines.
                callback?.callback(it.second to it.third)
            }
        })
    }

    fun observeLikeVideoWithCategoryID(categoryId: String, life: LifecycleOwner, callback: OnAnyCallback<Pair<Int, Boolean?>>?){
        likeVideoWithCategoryID.observe(life, Observer {
            if (categoryId == it.first) {
                callback?.callback(Pair(it.second,it.third))
            }
        })
    }

    fun setRecommendPagerIndex(id: String, index: Int) {
        dramaPagerRecommendIndexMap[id] = index
    }

    fun getRecommendPagerIndex(id: String): Int {
        return dramaPagerRecommendIndexMap[id] ?: 0
    }

    fun setPagerIndex(id: String, index: Int) {
        dramaPagerIndexMap[id] = index
    }

    fun getPagerIndex(id: String): Int {
        return dramaPagerIndexMap[id] ?: 0
    }

    /**
     * This returns null for a category that has never been stored.
     */
    fun getData(id: String): List<DramaItemEntity?>? {
        return dramaDataMap[id]
    }

    fun setData(id: String, data: List<DramaItemEntity>?) {
        // A null list is ignored, so any list already stored for the category is kept.
        if (data == null) return
        dramaDataMap[id] = data
    }
}
