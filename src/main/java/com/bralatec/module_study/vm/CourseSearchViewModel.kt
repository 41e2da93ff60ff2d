/*
 * Drives course search screens through BasePagedViewModel. Each request is registered under one of
 * the tag constants, and its results come back on the LiveData that the base class keeps for that
 * tag. Paged searches go through loadPagedDataAuto, with a lambda that builds the request from the
 * page and size the base class supplies. One-shot lists go through requestOrLoadData. Search tips
 * are the exception: a data handler publishes them on tipsSuccess.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.search.CourseSearchResponseEntity
import com.bralatec.lib_base.bean.search.SearchSuggestionEntryEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseRankEntity
import com.bralatec.lib_base.bean.study.CourseSearchHotEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import io.reactivex.rxjava3.core.Observable

class CourseSearchViewModel : BasePagedViewModel() {

    companion object {
        /**
         * These are the keys under which the base class stores each request's results; a load
         * method and its observe method must use the same key.
         */
        const val TAG_SEARCH_TIPS = "searchTips";
        const val TAG_SEARCH_COURSE = "searchCourse";
        const val TAG_GET_RECOMMENDED_COURSES = "getRecommendedCourses";
        const val TAG_LOAD_SEARCH_HOT = "loadSearchHot";
        const val TAG_LOAD_COURSE_RANK = "loadCourseRank";
    }

    /**
     * This is filled only by the handler in loadSearchTips, not through a tag observer.
     */
    val tipsSuccess = MutableLiveData<List<SearchSuggestionEntryEntity>>()

    override fun shouldSaveState(): Boolean {
        return false
    }

    fun loadSearchTips(keyword: String) {

        requestOrLoadData(model.getCourseSearchSuggestions(keyword),
                false,
                TAG_SEARCH_TIPS,
                args = null,
                dataHandler = { tag, category, args, data ->
                    tipsSuccess.postValue(data)
                    true
                })
    }

    fun searchCourse(keyword: String, refreshOrReset: Boolean) {

        // The page size is fixed at 200 here, while getRecommendedCourses takes its size from the
        // caller.
        loadPagedDataAuto(
            { tag, category, args ->
                model.searchCourse(keyword, args.page, args.pageSize)
            }, false,
            tag = TAG_SEARCH_COURSE, rawArgs = null, refreshOrReset = refreshOrReset,
            pageSizeNullable = 200)
    }

    fun observeSearchCourse(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Any>, List<CourseSearchResponseEntity>, BusinessErrorException?>>) {
        // Existing observers for the tag are removed first, so calling this again replaces the
        // previous observer rather than adding a second one.
        removeObservers(TAG_SEARCH_COURSE)
        // With a null owner the observer is registered forever and is not tied to any lifecycle;
        // it stays until removeObservers runs for this tag again.
        owner?.apply {
            observe(TAG_SEARCH_COURSE, owner, observer)
        } ?: run {
            observeForever(TAG_SEARCH_COURSE, observer)
        }
    }

    fun getRecommendedCourses(refreshOrReset: Boolean, pageSize: Int) {

        loadPagedDataAuto(
            { tag, category, args ->
                model.getRecommendedCourses("", args.page, args.pageSize)
            }, false,
            tag = TAG_GET_RECOMMENDED_COURSES, rawArgs = null, refreshOrReset = refreshOrReset,
            pageSizeNullable = pageSize)
    }

    /**
     * Follows the same remove-then-observe steps as observeSearchCourse, here for recommended
     * courses.
     */
    fun observeRecommendedCourses(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Any>, List<CourseEntity>, BusinessErrorException?>>) {
        removeObservers(TAG_GET_RECOMMENDED_COURSES)
        owner?.apply {
            observe(TAG_GET_RECOMMENDED_COURSES, owner, observer)
        } ?: run {
            observeForever(TAG_GET_RECOMMENDED_COURSES, observer)
        }
    }

    fun loadSearchHot() {

        // No handler is given, so the result goes to the base class's LiveData for
        // TAG_LOAD_SEARCH_HOT, which observeSearchHot reads.
        requestOrLoadData(model.getCourseSearchHot(),
                false,
                TAG_LOAD_SEARCH_HOT,
                args = null)
    }

    fun observeSearchHot(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, List<CourseSearchHotEntity>, BusinessErrorException?>>) {
        removeObservers(TAG_LOAD_SEARCH_HOT)
        owner?.apply {
            observe(TAG_LOAD_SEARCH_HOT, owner, observer)
        } ?: run {
            observeForever(TAG_LOAD_SEARCH_HOT, observer)
        }
    }

    fun loadCourseRank() {

        // As with loadSearchHot, the result is read through observeCourseRank.
        requestOrLoadData(model.getCourseRank(),
                false,
                TAG_LOAD_COURSE_RANK,
                args = null)
    }

    fun observeCourseRank(owner: LifecycleOwner?, observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, List<CourseRankEntity>, BusinessErrorException?>>) {
        removeObservers(TAG_LOAD_COURSE_RANK)
        owner?.apply {
            observe(TAG_LOAD_COURSE_RANK, owner, observer)
        } ?: run {
            observeForever(TAG_LOAD_COURSE_RANK, observer)
        }
    }

    /**
     * Both factories return empty observables because every request in this class passes its own
     * observable directly.
     */
    override fun <T : Any?> onCreateNormalRequestObservable(tag: Any, args: Any?): Observable<T> {
        return Observable.empty()
    }

    override fun onCreatePagedRequestObservable(tag: Any, args: Any?, page: Int, reset: Boolean): Observable<List<Any>> {
        return Observable.empty()
    }
}
