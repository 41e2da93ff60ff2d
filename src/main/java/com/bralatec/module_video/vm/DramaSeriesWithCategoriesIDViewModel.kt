/*
 * Loads paged drama snippet lists for each category and publishes every result, tagged with its
 * category id, through one shared LiveData. Callers register observers that filter by category id,
 * so several category pages can share one ViewModel. Page numbers are kept per category and
 * advance only after a successful load. Video lines and like state use the same pattern: each
 * value is tagged with its category id and filtered in the observer.
 */
package com.bralatec.module_video.vm

import android.text.TextUtils
import android.util.ArrayMap

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.source.NetDataSource
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_common.iinterf.OnAnyCallback

@Deprecated(message = "使用DramaItemWithAdListViewModel")
class DramaSeriesWithCategoriesIDViewModel : DramaCategoryViewModel(){
    /**
     *  pair<categoryId,PageResult<List<DramaItemEntity>>>
     */
    private val dramaSeriesDataSuc = MutableLiveData<Pair<String,PageResult<List<DramaItemEntity>>>>()

    /**
     * Triple<categoriesID, id, List<VideoLinesEntity>>>
     */
    private val videoLinesWithIdAndcategoryId = MutableLiveData<Triple<String,String,List<VideoLinesEntity>>>()

    /**
     * Int :位置 ,Boolean :是否喜欢Triple<categoriesID,Int ,Boolean>>
     */
    private val likeVideoWithCategoryID = MutableLiveData<Triple<String,Int,Boolean>>()

    /**
     * Caches item lists by category id. setData ignores null, so a null never evicts a cached
     * list, and getData returns null for an unknown id.
     */
    private val dramaDataMap = ArrayMap<String, MutableList<DramaItemEntity>>()
    private val dramaPagerIndexMap = ArrayMap<String,Int>()


    /**
     * A refresh resets the page to 0 before it is read. A null or empty id (per TextUtils) loads
     * recommended snippets, 10 per page; any other id uses the category request. Example: a
     * refresh loads page 0 and success stores 1, so the next call loads page 1. A failure leaves
     * the index unchanged, so the same page is retried, and publishes an empty, failed result.
     */
    fun getSnippetByCategoriesId2(categoryId: String, isRefresh:Boolean = false) {
        if(isRefresh){
            setPagerIndex(categoryId,0)
        }
        val pageIndex = getPagerIndex(categoryId)

        model.run {
            if(TextUtils.isEmpty(categoryId)) {
                (model as NetDataSource).getRecommendedSnippets(pageIndex,10)
            }else{
                getSnippetByCategoriesId(categoryId,pageIndex)
            }
        }.lifeOnMain(this).netCallback(
            onSuccess = {
                dramaSeriesDataSuc.value = Pair(categoryId,PageResult(isRefresh, data = it))
                setPagerIndex(categoryId,pageIndex+1)
            },
            onError = {
                ErrorHandler.showErrorMessage(it)
                dramaSeriesDataSuc.value = Pair(categoryId,PageResult(isRefresh, false,
                    emptyList()
                ))
            }
        )
    }

    /**
     * All categories share one LiveData, so an observer hears only values for its own id. A value
     * posted while the observer is inactive can be overwritten by another category's value before
     * it resumes.
     */
    fun observeDataByCategoriesID(categoryId: String, life: LifecycleOwner, callBack: OnAnyCallback<PageResult<List<DramaItemEntity>>>){
        dramaSeriesDataSuc.observe(life){
            if (categoryId == it.first){
                callBack.callback(it.second)
            }
        }
    }

    /**
     * Only a successful load is published. The value carries both ids so observers can match their
     * category and know which video the lines belong to.
     */
    fun videoLinesWithID(categoryId:String,videoId:String){
        model.loadVideoLines(videoId).lifeOnMain(this).netCallback(
            onSuccess = {
                videoLinesWithIdAndcategoryId.value = Triple(categoryId,videoId,it)
            }
        )
    }

    fun observerVideoLinesWithIDAndCategoryId(
        categoryId: String,
        life: LifecycleOwner,
        callback : OnAnyCallback<Pair<String,List<VideoLinesEntity>>>
    ){
        videoLinesWithIdAndcategoryId.observe(life){
            if (categoryId == it.first){
                callback.callback(it.second to it.third)
            }
        }
    }

    fun observeLikeVideoWithCategoryID(
        categoryId: String,
        life: LifecycleOwner,
        callback : OnAnyCallback<Pair<Int,Boolean>>
    ){
        likeVideoWithCategoryID.observe(life){
            if (categoryId == it.first){
                callback.callback(it.second to it.third)
            }
        }
    }

    fun setPagerIndex(id: String,index:Int){
        dramaPagerIndexMap.put(id,index)
    }

    fun getPagerIndex(id: String) = dramaPagerIndexMap[id] ?: 0

    fun getData(id: String) = dramaDataMap.get(id)

    fun setData(id: String,data: MutableList<DramaItemEntity>?){
        if (data == null) return
        dramaDataMap.put(id,data)
    }
}
