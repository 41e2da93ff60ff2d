/*
 * Loads paged lists keyed by an arbitrary tag, so one ViewModel can page several lists
 * independently. loadPagedData asks the subclass for a request, nextPage picks the page from the
 * cached page number, and requestPageData subscribes on the main thread, bound to this ViewModel's
 * lifecycle. On success the page number and items are cached, then a success Tuple5 is posted to
 * the tag's LiveData; on failure only an error Tuple5 is posted. Callers read results through
 * getNotifier, getCurrentData and currentPage.
 */
package com.bralatec.lib_base.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseSavedStateViewModel
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import io.reactivex.rxjava3.core.Observable

/**
 * 有关分页的 ViewModel
 */
abstract class BasePagedViewModelV1 : BaseSavedStateViewModel() {

    /**
     * Last successfully loaded page number per tag; a missing entry means nothing has loaded yet,
     * so nextPage starts from the first page.
     */
    protected var pagesCache : MutableMap<Any, Int> = HashMap()
    /**
     * Items accumulated per tag across loaded pages, read back through getCurrentData.
     */
    protected var pageDataCache :MutableMap<Any, MutableList<Any>> = HashMap()
    /**
     * One LiveData per tag, created lazily; each value holds the tag, a success flag, the reset
     * flag, the page list on success and the error on failure.
     */
    private val notifierHolder: MutableMap<Any, MutableLiveData<Tuple5<Any, Boolean, Boolean, List<Any>?, BusinessErrorException?>>> = HashMap()

    companion object {
        const val DEFAULT_TAG = "def"
    }

    /**
     * Returning null makes loadPagedData do nothing, leaving both caches untouched.
     */
    protected abstract fun <T> getPageRequestObservable(tag:Any=DEFAULT_TAG, args:Any?, reset: Boolean): Observable<T>?

    protected open fun firstPageNo(tag : Any = DEFAULT_TAG) : Int{
        return 0
    }

    protected open fun <T : Any> requestPageData(
        observable: Observable<List<T>>,
        showLoading: Boolean,
        tag:Any= DEFAULT_TAG,
        page: Int,
        reset: Boolean
    ) {
        // 显示加载弹窗
        if (showLoading) showLoading(null)

        // 获取数据  切回主线程
        observable
            .to(RxLife.toMain(this))
            .subscribe(object : NetCallback<List<T>>() {
                // Caching runs before notifying, so an observer reacting to the value already sees
                // the merged list in getCurrentData and the new page in currentPage.
                override fun onSuccess(data: List<T>) {
                    // 隐藏加载弹窗
                    if (showLoading)  dismissLoading()
                    // 缓存下数据
                    @Suppress("UNCHECKED_CAST")
                    cachePageData(tag, page, data as MutableList<Any>, reset)
                    // 通知当前集合数据
                    notifyPageData(tag, data, reset)
                }

                override fun onErr(e: BusinessErrorException) {
                    // 隐藏加载弹窗
                    if (showLoading) dismissLoading()
                    // pagesCache is not updated on failure, so the next non-reset load requests
                    // the same page again.
                    notifyPageError(tag, e, reset)
                }
            })
    }


    protected open fun <T : Any> requestPageData(
        observable: Observable<List<T>>,
        showLoading: Boolean,
        tag:Any= DEFAULT_TAG,
        reset: Boolean
    ) {
        // The page is only computed here; it becomes current only once onSuccess caches it.
        val page = nextPage(tag, reset)
        requestPageData(observable, showLoading, tag, page, reset)
    }

    /**
     * 加载分页数据 自动增加页码
     * @param showLoading 是否需要加载布局
     * @param reset 是否要重置集合
     */
    open fun loadPagedData(
        tag: Any,
        args: Any?,
        showLoading: Boolean,
        reset: Boolean
    ) {

        // A null request returns early, with no loading dialog and no notification.
        val pageRequestObservable = getPageRequestObservable<List<Any>>(tag, args, reset) ?: return

        // 尝试增加页码
        val page = nextPage(tag, reset)

        // 获取数据 解绑生命周期 切回主线程
        requestPageData(pageRequestObservable, showLoading, tag, page, reset)

    }

    /**
     * 通知当前集合数据
     * @param list 当前集合数据
     * @param reset 是否需要重置集合
     * @param tag 业务相关的TAG
     */
    open fun notifyPageData(tag: Any, list: List<Any>, reset: Boolean) {
        // postValue delivers on the main thread, and LiveData keeps only the latest value if
        // several are posted before delivery.
        getNotifier(tag).postValue(Tuple5(tag, true, reset, list, null))
    }

    /**
     * 调用分页接口失败 后进行的业务处理
     * @param tag 业务相关的TAG
     */
    open fun notifyPageError(tag: Any, err: BusinessErrorException?, reset: Boolean) {
        getNotifier(tag).postValue(
            Tuple5(
                tag,
                false,
                reset,
                null,
                err
            )
        )
    }

    /**
     * 缓存分页数据
     * @param pageNumber 页码
     * @param data 分页数据
     * @param reset 是否要清空集合数据
     * @param tag 业务相关的TAG
     */
    protected fun cachePageData(
        tag: Any = DEFAULT_TAG,
        pageNumber: Int,
        data: MutableList<Any>,
        reset: Boolean
    ) {
        pagesCache[tag] = pageNumber
        if (reset) {
            // On reset the incoming list itself replaces the cache, so later non-reset pages are
            // appended into that same list object.
            pageDataCache[tag] = data
        } else {
            pageDataCache.getOrPut(tag) { ArrayList() }
                .addAll(data)
        }
    }

    /**
     * 获取缓存分页数据
     * @param tag 业务相关的TAG
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any?> getCurrentData(tag: Any= DEFAULT_TAG): MutableList<T>? {
        // Unchecked cast: T must match what the requests produced, or reading elements later
        // throws ClassCastException.
        return pageDataCache.get(tag) as MutableList<T>?
    }

    /**
     * 获取当前的页数
     * @param tag 业务相关的TAG
     */
    private fun getCurrentPage(tag: Any= DEFAULT_TAG): Int? {
        return pagesCache.get(tag)
    }

    /**
     * 当前页 没有数据为 -1
     * @param tag 业务相关的TAG
     */
    fun currentPage(tag: Any= DEFAULT_TAG): Int {
        return getCurrentPage(tag) ?: -1
    }


    /**
     * 下一页的页数
     * @param reset 是否要重置集合数据
     * @param tag 业务相关的TAG
     */
    fun nextPage(tag: Any= DEFAULT_TAG, reset: Boolean): Int {
        return if (reset) {
            // 重置 则从首页开始
            firstPageNo(tag)
        } else {
            val currentPage = currentPage(tag)
            // Example with firstPageNo 0: no cached page gives 0, cached page 2 gives 3, and reset
            // gives 0 whatever is cached.
            if (currentPage == -1) {
                firstPageNo(tag)
            } else currentPage + 1
            // 不重置 当前页基础上自增1
        }
    }


    /**
     * 获取通知那边的 LiveData 对象 没有的话 创建一个
     */
    open fun getNotifier(tag:Any= DEFAULT_TAG): MutableLiveData<Tuple5<Any, Boolean, Boolean, List<Any>?, BusinessErrorException?>> {
        // Created on first access, so views can observe a tag before its first load.
        return notifierHolder.getOrPut(tag){
            MutableLiveData()
        }
    }

    /**
     * 清空
     */
    override fun clearAllInternal() {
        super.clearAllInternal()
        // Notifiers are kept, so observers stay attached while the next load of each tag starts
        // again from firstPageNo.
        pagesCache.clear()
        pageDataCache?.clear()
    }
}
