/*
 * Loads film categories and pages of films for a category into LiveData for the UI to observe.
 */
package com.bralatec.module_video.vm

import androidx.lifecycle.MutableLiveData

import com.rxjava.rxlife.lifeOnMain
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.media.FilmWrapperEntity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.extension.netCallback

class WatchFilmViewModel : BaseViewModel() {

    val plazaFilmsData = MutableLiveData<List<FilmWrapperEntity>>()
    val filmsCategory = MutableLiveData<List<VideoCategories>>()
    private var currentPage = 0
    fun getPlazaFilms(categoryId: String, isRefresh: Boolean = false) {
        // The counter advances only after a successful load, so a failed load retries the same
        // page.
        if (isRefresh) currentPage = 0
        // Pages hold 10 films; plazaFilmsData receives only the latest page, not an accumulated
        // list.
        model.loadCategoryFilms(currentPage, 10, categoryId).lifeOnMain(this@WatchFilmViewModel)
            .netCallback(onSuccess = {
                plazaFilmsData.value = it
                currentPage++
            })
    }

    fun getFilmsCategories() {
        // The first two categories are dropped; with fewer than two, an empty list results.
        model.getFilmsCategories().lifeOnMain(this@WatchFilmViewModel).netCallback(onSuccess = {
            filmsCategory.value = it.drop(2)
        })
    }

}
