/*
 * Loads snippet categories and pages of drama items for a category, and publishes both through
 * LiveData for the UI to observe. Errors are shown through ErrorHandler and still produce a value,
 * so observers always get a response.
 */
package com.bralatec.module_video.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.PageResult
import com.bralatec.lib_base.data.pojo.DramaItemEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.extension.netCallback
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_common.vm.DramaPlayerViewModel

open class DramaCategoryViewModel : DramaPlayerViewModel() {

    val categoriesData = MutableLiveData<List<VideoCategories>>()

    /**
     * Zero-based page counter that is not keyed by category. Start a new category with isRefresh
     * set to true so it begins at page 0.
     */
    private var snippetPage = 0;
    val dramaSeriesData: MutableLiveData<PageResult<List<DramaItemEntity>>> =
        MutableLiveData()

    fun getSnippetCategories(){
        model.getSnippetCategories().lifeOnMain(this).netCallback({
            categoriesData.value = it
        }, {
            ErrorHandler.showErrorMessage(it)
            // Failure publishes null, so observers of categoriesData must handle null.
            categoriesData.postValue(null)
        })
    }

    fun getSnippetByCategoriesId(categoryId: String, isRefresh: Boolean = false) {
        if (isRefresh) {
            snippetPage = 0;
        }
        model.getSnippetByCategoriesId(categoryId, snippetPage)
            .lifeOnMain(this)
            .netCallback({
                dramaSeriesData.postValue(PageResult(isRefresh, false, it))
                // Advances only on success, so a failed page is requested again on the next call.
                snippetPage++
            }, {
                ErrorHandler.showErrorMessage(it)
                // On failure, the same isRefresh flag is sent with an empty list, so a refresh
                // still reaches observers.
                dramaSeriesData.postValue(PageResult(isRefresh, false, emptyList()))
            })

    }
}
