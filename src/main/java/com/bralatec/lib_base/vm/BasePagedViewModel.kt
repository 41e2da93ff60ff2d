/*
 * Builds paged requests on top of BaseRequestViewModel and keeps per-tag paging state for them.
 * The load methods work out page number, page size, a first-page flag and a request action from
 * that state and hand the observable to requestDataInternal. When cacheData is called with
 * PagedArgsWrapper arguments, it replaces or appends the tag's cached list, records the page in
 * pagesCache, and sets an end-of-data hint if the page is shorter than the page size. nextPage
 * reads pagesCache, so load-more only advances once a page has been cached for the tag.
 * removeCacheData and clearAllInternal reset the list, the page number and the hint together.
 */
package com.bralatec.lib_base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.bralatec.lib_base.bean.base.BaseEntity
import com.bralatec.lib_base.bean.base.ResultCollectionInterface
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.net.error.BusinessErrorException
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.ConcurrentHashMap

abstract class BasePagedViewModel : BaseRequestViewModel {

    /**
     * Last page number recorded per tag; nextPage adds one to it, and a missing entry means paging
     * restarts at the first page.
     */
    protected var pagesCache: MutableMap<Any, Int> = ConcurrentHashMap();
    /**
     * End-of-data hint per tag, true when the last page came back short; stays null until
     * something is first written through pageDataEndHintContainer.
     */
    private var pageDataEndHint : MutableMap<Any, Boolean>? = null

    constructor() : super()

    constructor(handle: SavedStateHandle) : super(handle)

    /**
     * Readers pass created = false so a lookup or removal never allocates the map; in that case
     * the result is null until a writer has created it.
     */
    protected fun pageDataEndHintContainer(created : Boolean = true) : MutableMap<Any, Boolean>? {
        if (pageDataEndHint == null && created) {
            pageDataEndHint = mutableMapOf()
        }

        return this.pageDataEndHint
    }


    /**
     * Convenience overload that passes null page, page size and first-page flag so the full
     * overload derives all three from tag state, with cacheData set to true.
     */
    protected open fun <T> loadPagedDataAuto(
        observableCreate: (Any, Int, PagedArgsWrapperExt<Any>) -> Observable<List<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        rawArgs: Any?,
        refreshOrReset: Boolean,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        loadPagedDataAuto(
            observableCreate, showLoading, tag, category, rawArgs, refreshOrReset,
            null, null, null, true,
            dataHandler, handleErrorCommon, errorHandler
        )
    }

    protected open fun <T> loadPagedDataAuto(
        observableCreate: (Any, Int, PagedArgsWrapperExt<Any>) -> Observable<List<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        rawArgs: Any?,
        refreshOrReset: Boolean,
        isFirstPageNullable: Boolean? = null,
        pageNullable: Int? = null,
        pageSizeNullable: Int? = null,
        cacheData: Boolean = true,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        // Explicit values win; otherwise, for example, pagesCache holding 2 for the tag with no
        // refresh gives page 3, while a refresh gives firstPageNo, which is 0 by default.
        val page = pageNullable ?: nextPage(tag, category, refreshOrReset)
        val pageSize = pageSizeNullable ?: pageSize(tag, category)

        // An explicit flag is kept as given; otherwise the request counts as first page when the
        // tag has no cached data yet (and caching is on) or on refresh, and stays null otherwise.
        var isFirstPage = isFirstPageNullable
        if (isFirstPage == null) {
            val currentPageData = getCurrentPageData<Any>(tag)
            if (cacheData && currentPageData == null) {
                isFirstPage = true
            }
            if (refreshOrReset) {
                isFirstPage = true
            }
        }

        // 2: refresh, 1: first page, 3: load more
        var requestAction: Int = -1
        // Example: no refresh, page 0 and firstPageNo 0 give action 1; page 3 gives action 3; any
        // refresh gives 2 whatever the page.
        if (refreshOrReset) {
            requestAction = 2
        } else {
            val firstPageNo = firstPageNo(tag, category)
            requestAction = if (page == firstPageNo) 1 else 3
        }

        // A request for the first page is still marked as first page when cached data already
        // exists, so the end hint and the cached list restart from it.
        if (isFirstPage == null && (requestAction == 1 || 2 == requestAction)) {
            isFirstPage = true
        }

        var newArgs: PagedArgsWrapperExt<Any> =
            PagedArgsWrapperExt(rawArgs, page, pageSize, isFirstPage, requestAction)

        // The factory gets tag, category and the built args so it can read page and size; the
        // handlers are cast unchecked to the base class's looser signature.
        requestDataInternal(observableCreate(tag, category, newArgs), showLoading, tag, category, newArgs, cacheData, dataHandler as ((Any?, Int, Any?, List<T>) -> Boolean)?, handleErrorCommon, errorHandler as ((Any?, Int, Any?, BusinessErrorException) -> Boolean)?)
    }


    /**
     * Shortest form: category 0, page size from pageSize(tag, 0), and no data handler.
     */
    protected open fun <T> loadPagedData(
        observableCreate: () -> Observable<List<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        page: Int,
        rawArgs: Any?,
        refresh: Boolean,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null
    ) {
        loadPagedData(
            observableCreate, showLoading, tag, 0, page,
            pageSize(tag, 0), rawArgs, refresh, null,
            handleErrorCommon, errorHandler
        )
    }


    /**
     * Forwards to the cacheData overload with caching on.
     */
    protected open fun <T> loadPagedData(
        observableCreate: () -> Observable<List<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        page: Int,
        pageSize: Int,
        rawArgs: Any?,
        refresh: Boolean,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        loadPagedData(
            observableCreate, showLoading, tag, category, page, pageSize,
            rawArgs, refresh, true, dataHandler, handleErrorCommon, errorHandler
        )
    }

    protected open fun <T> loadPagedData(
        observableCreate: () -> Observable<List<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        page: Int,
        pageSize: Int,
        rawArgs: Any?,
        refresh: Boolean,
        cacheData: Boolean = true,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        // Here the page comes from the caller; the first-page flag is set on refresh or when the
        // tag has no cached data, and is otherwise left null.
        val currentPageData = getCurrentPageData<Any>(tag)
        var isFirstPage: Boolean? = null
        if (refresh) {
            isFirstPage = true
        } else if (cacheData && currentPageData == null) {
            isFirstPage = true
        }

        requestDataInternal(
            observableCreate(), showLoading, tag, category, PagedArgsWrapper(
                rawArgs,
                page,
                pageSize,
                refresh,
                isFirstPage
            ), cacheData, dataHandler as ((Any?, Int, Any?, List<T>) -> Boolean)?, handleErrorCommon, errorHandler as ((Any?, Int, Any?, BusinessErrorException) -> Boolean)?
        )
    }


    /**
     * Variant taking an explicit request action; the first-page flag is derived only from the tag
     * having no cached data, not from the action.
     */
    protected open fun <T> loadPagedData(
        observableCreate: () -> Observable<List<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        page: Int,
        pageSize: Int,
        rawArgs: Any?,
        requestAction: Int,
        cacheData: Boolean = true,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        val currentPageData = getCurrentPageData<Any>(tag)
        var isFirstPage: Boolean? = null
        if (cacheData && currentPageData == null) {
            isFirstPage = true
        }

        requestDataInternal(
            observableCreate(), showLoading, tag, category, PagedArgsWrapperExt(
                rawArgs,
                page,
                pageSize,
                isFirstPage,
                requestAction
            ), cacheData, dataHandler as ((Any?, Int, Any?, List<T>) -> Boolean)?, handleErrorCommon, errorHandler as ((Any?, Int, Any?, BusinessErrorException) -> Boolean)?
        )
    }

    /**
     * Collection variant for an observable built before the call; no first-page flag is passed to
     * the args wrapper here.
     */
    protected open fun <T> loadPagedCollectionData(
        observable: Observable<ResultCollectionInterface<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        page: Int,
        pageSize: Int,
        rawArgs: Any?,
        requestAction: Int,
        cacheData: Boolean = true,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        requestDataInternal(
            observable, showLoading, tag, category, PagedArgsWrapperExt(
                rawArgs,
                page,
                pageSize,
                requestAction
            ), cacheData, dataHandler as ((Any?, Int, Any?, ResultCollectionInterface<T>) -> Boolean)?, handleErrorCommon, errorHandler as ((Any?, Int, Any?, BusinessErrorException) -> Boolean)?
        )
    }


    /**
     * Same as the variant above, except that the observable factory is invoked here, right away,
     * rather than by the caller.
     */
    protected open fun <T> loadPagedCollectionData(
        observableCreate: () -> Observable<ResultCollectionInterface<T>>,
        showLoading: Boolean,
        tag: Any = "def",
        category: Int = 0,
        page: Int,
        pageSize: Int,
        rawArgs: Any?,
        requestAction: Int,
        cacheData: Boolean = true,
        dataHandler: ((Any, Int, PagedArgsWrapper<Any>, Any) -> Boolean)? = null,
        handleErrorCommon: Boolean = true,
        errorHandler: ((Any, Int, PagedArgsWrapper<Any>, BusinessErrorException) -> Boolean)? = null,
    ) {
        requestDataInternal(
            observableCreate(), showLoading, tag, category, PagedArgsWrapperExt(
                rawArgs,
                page,
                pageSize,
                requestAction
            ), cacheData, dataHandler as ((Any?, Int, Any?, ResultCollectionInterface<T>) -> Boolean)?, handleErrorCommon, errorHandler as ((Any?, Int, Any?, BusinessErrorException) -> Boolean)?
        )
    }

    /**
     * The cast is unchecked on the LiveData's type arguments, so a notifier holding other values
     * only fails when its values are read.
     */
    open fun gePageNotifier(tag: Any = "def"): MutableLiveData<Tuple5<Any, Boolean, PagedArgsWrapper<Any>, List<Any>?, BusinessErrorException?>> {
        return getNotifier(tag) as MutableLiveData<Tuple5<Any, Boolean, PagedArgsWrapper<Any>, List<Any>?, BusinessErrorException?>>
    }

    open fun gePageNotifierNullable(tag: Any = "def"): MutableLiveData<Tuple5<Any, Boolean, PagedArgsWrapper<Any>, List<Any>?, BusinessErrorException?>>? {
        return getNotifierNullable(tag) as MutableLiveData<Tuple5<Any, Boolean, PagedArgsWrapper<Any>, List<Any>?, BusinessErrorException?>>?
    }

    /**
     * Paged args go to the paged factory with the inner args, the page and isRefreshAfterLoaded as
     * the reset flag; all other args go to the normal factory.
     */
    override fun <T> onCreateRequestObservable(tag: Any, args: Any?): Observable<T>? {
        val newObservable: Observable<T>?
        if (args is PagedArgsWrapper<*>) {
            val args = args as PagedArgsWrapper<Any>
            newObservable =
                onCreatePagedRequestObservable(tag, args.args, args.page, args.isRefreshAfterLoaded) as Observable<T>?
        } else {
            newObservable = onCreateNormalRequestObservable<T>(tag, args)
        }
        return newObservable
    }

    protected abstract fun <T> onCreateNormalRequestObservable(
        tag: Any = "def",
        args: Any?
    ): Observable<T>?

    protected abstract fun onCreatePagedRequestObservable(
        tag: Any = "def",
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>>?

    protected open fun checkPageDataEndInternal(
        tag: Any,
        category: Int,
        data: List<Any>,
        args: PagedArgsWrapper<*>?
    ) {
        // Page size comes from the args, falling back to pageSize(); if both are zero or less the
        // hint is left unchanged. Example: size 20 with 7 items marks the end, while 20 items
        // clears it to false.
        var pageSize = args?.pageSize ?: 0
        if (pageSize <= 0) {
            pageSize = pageSize(tag, category)
        }

        // On a first page, a hint left over from an earlier pass is removed before the new one is
        // written.
        if (args?.isFirstPage == true) {
            removePageDataEndHint(tag)
        }

        if (pageSize > 0) {
            if (data.size < pageSize) {

                pageDataEndHintContainer()?.put(tag, true)
            } else {

                pageDataEndHintContainer()?.put(tag, false)
            }
        }
    }

    /**
     * Same rule as the list version, but counts items with dataCount() instead of the list size.
     */
    protected open fun checkPageDataEndInternal(
        tag: Any,
        category: Int,
        data: ResultCollectionInterface<Any>,
        args: PagedArgsWrapper<*>?
    ) {
        var pageSize = args?.pageSize ?: 0
        if (pageSize <= 0) {
            pageSize = pageSize(tag, category)
        }

        if (args?.isFirstPage == true) {
            removePageDataEndHint(tag)
        }

        if (pageSize > 0) {
            if (data.dataCount() < pageSize) {

                pageDataEndHintContainer()?.put(tag, true)
            } else {

                pageDataEndHintContainer()?.put(tag, false)
            }
        }
    }

    /**
     * True only when a hint exists and is true; a missing map, a missing tag or false all give
     * false.
     */
    protected open fun checkPageDataEnd(tag: Any): Boolean {
        return pageDataEndHintContainer(false)?.let { it[tag] } == true
    }

    protected fun removePageDataEndHint(tag: Any) {
        pageDataEndHintContainer(false)?.remove(tag)
    }

    /**
     * Dropping the page number as well means the next nextPage for this tag starts again at the
     * first page.
     */
    override fun removeCacheData(tag: Any) {
        super.removeCacheData(tag)
        pagesCache.remove(tag)
        pageDataEndHintContainer(false)?.remove(tag)
    }

    /**
     * Removes the target from the tag's cached list by equality and reports whether anything was
     * removed; returns false when no list is cached.
     */
    open fun removePagedCacheData(tag: Any?, target: Any): Boolean {
        val cache: MutableList<Any>? = dataCacheInternal.get(tag) as MutableList<Any>?
        if (cache != null) {
            return cache.remove(target)
        }
        return false
    }

    override fun onRequestSuccess(
        disposed: Boolean,
        tag: Any,
        category: Int,
        data: Any?,
        args: Any?
    ) {
        super.onRequestSuccess(disposed, tag, category, data, args)
    }

    /**
     * With userCacheData the page's items are stored through cachePageData; without it only the
     * page number is recorded through cachePage. Both paths update the end hint, and args or data
     * of any other kind go to super.
     */
    override fun cacheData(tag: Any, category: Int, data: Any?, args: Any?, userCacheData: Boolean) {
        var handled = 0
        if (userCacheData) {
            if (args is PagedArgsWrapper<*>) {
                if (data is ResultCollectionInterface<*>) {
                    val data = data as ResultCollectionInterface<Any>
                    val args = args as PagedArgsWrapper<Any>
                    cachePageData(
                        tag,
                        args.page,
                        data.dataList() as MutableList<Any>,
                        args.isRefreshAfterLoaded
                    )
                    checkPageDataEndInternal(tag, category, data, args)
                    handled = 1
                } else if (data is MutableList<*>) {
                    val data = data as MutableList<Any>
                    val args = args as PagedArgsWrapper<Any>
                    cachePageData(tag, args.page, data, args.isRefreshAfterLoaded)
                    checkPageDataEndInternal(tag, category, data, args)
                    handled = 1
                }
            }
            if (handled == 0) {
                super.cacheData(tag, category, data, args, userCacheData)
            }
        } else {
            if (args is PagedArgsWrapper<*>) {
                if (data is ResultCollectionInterface<*>) {
                    val data = data as ResultCollectionInterface<Any>
                    val args = args as PagedArgsWrapper<Any>
                    cachePage(tag, args.page, data.dataList() as MutableList<Any>, args.isRefreshAfterLoaded)
                    checkPageDataEndInternal(tag, category, data, args)
                    handled = 1
                } else if (data is MutableList<*>) {
                    val data = data as MutableList<Any>
                    val args = args as PagedArgsWrapper<Any>
                    cachePage(tag, args.page, data, args.isRefreshAfterLoaded)
                    checkPageDataEndInternal(tag, category, data, args)
                    handled = 1
                }
            }
            if (handled == 0) {
                super.cacheData(tag, category, data, args, userCacheData)
            }
        }
    }


    /**
     * The page number advances only for non-empty pages, except when none is recorded yet.
     * Example: after pages 0 and 1, an empty page 2 leaves 1 stored, so the next nextPage asks for
     * 2 again.
     */
    protected fun cachePageData(tag: Any = "def", pageNumber: Int, data: MutableList<Any>, refresh: Boolean) {
        if (data.isNotEmpty()) {
            pagesCache[tag] = pageNumber
        } else if (pagesCache[tag] == null) {
            pagesCache[tag] = pageNumber
        }

        // A refresh replaces the cached list with the given list object itself; otherwise the new
        // items are appended to the existing list.
        if (refresh) {
            dataCache[tag] = data
        } else {
            // Creates and registers an empty list when the tag has nothing cached yet, so the
            // append below has a target.
            var last: MutableList<Any> = dataCache[tag] as MutableList<Any>?
                ?: run {
                    ArrayList<Any>().also { dataCache[tag] = it }
                }
            // Items are copied first, so removing duplicates does not change the caller's list.
            val append = ArrayList<Any>()
            append.addAll(data)
            removeExistedPageItems(tag, last, append)
            last.addAll(append)
        }
    }

    /**
     * Removes from data only BaseEntity items that previous already contains by equality; items of
     * other types are kept even when repeated. Always returns true.
     */
    protected fun removeExistedPageItems(tag: Any, previous: MutableList<Any>, data: MutableList<Any>): Boolean {
        data.removeAll { it is BaseEntity && previous.contains(it) }
        return true
    }

    /**
     * Records only the page number, with the same rule as cachePageData, and leaves the cached
     * list untouched.
     */
    protected fun cachePage(tag: Any = "def", pageNumber: Int, data: MutableList<Any>, refresh: Boolean) {
        if (data.isNotEmpty()) {
            pagesCache[tag] = pageNumber
        } else if (pagesCache[tag] == null) {
            pagesCache[tag] = pageNumber
        }
    }

    override fun notifyRequestData(
        tag: Any,
        category: Int,
        data: Any?,
        args: Any?,
        isCacheData: Boolean
    ) {
        super.notifyRequestData(tag, category, data, args, isCacheData)
    }

    /**
     * Default first page number, used by firstPageNo unless a subclass overrides it.
     */
    open fun getDefaultFirstPageNo(): Int {
        return 0
    }

    protected open fun pageSize(tag: Any = "def", category: Int = 0): Int {
        return defaultPageSize
    }

    /**
     * Unchecked cast of the tag's current data to a list; null when nothing is cached for the tag.
     */
    protected fun <T> getCurrentPageData(tag: Any = "def"): List<T>? {
        return getCurrentData<Any?>(tag) as MutableList<T>?
    }

    protected open fun firstPageNo(tag: Any = "def", category: Int = 0): Int {
        return getDefaultFirstPageNo()
    }

    /**
     * Returns -1 when no page is recorded, which nextPage turns into the first page.
     */
    protected fun currentPage(tag: Any = "def"): Int {
        val currentPage = pagesCache[tag]
        if (currentPage != null) {
            return currentPage
        }
        return -1
    }

    protected fun nextPage(tag: Any = "def", category: Int = 0, refreshOrReset : Boolean): Int {
        if (refreshOrReset) {
            return firstPageNo(tag, category)
        }

        val currentPage = currentPage(tag)
        return if (currentPage == -1) {
            firstPageNo(tag, category)
        } else {
            currentPage + 1
        }
    }

    /**
     * Resets paging state after the base clear; the hint map, if it exists, is emptied but kept.
     */
    override fun clearAllInternal() {
        super.clearAllInternal()
        pagesCache.clear()
        pageDataEndHint?.clear()
    }

    /**
     * Page size of 20 returned by pageSize unless a subclass overrides it or pageSize itself.
     */
    protected open val defaultPageSize: Int
        get() = 20
}
