/*
 * Lists cache categories with their sizes, lets the user choose which ones to clear, and clears
 * them away from the main thread. On start, sizes are measured on an IO thread and the list is
 * filled with every entry selected. Toggling an item's select icon recomputes the selected total,
 * which enables or dims the clear button. Clearing deletes each selected key, records the clear
 * time, measures the sizes again, refills the list without reselecting, and then calls
 * ClearCacheHelper.notifyCacheCleared.
 */
package com.bralatec.module_my.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.user.CacheEntity
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.CacheUtils
import com.bralatec.lib_common.utils.ClearCacheHelper
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityClearCacheBinding
import com.bralatec.module_my.adapter.CacheAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.schedulers.Schedulers

class ClearCacheActivity : BaseStateActivity<MyActivityClearCacheBinding, BaseViewModel>() {

    private val mAdapter: CacheAdapter by lazy { CacheAdapter() }
    override fun layoutId(): Int {
        return R.layout.my_activity_clear_cache
    }

    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        // The page stays in its loading state until the first size scan delivers, when
        // showPageContent in the subscriber replaces it.
        showPageLoading("")

        // Measuring sizes can touch disk, so it runs on Schedulers.io(); the result is observed on
        // the main thread because the subscriber updates views.
        Observable.create(ObservableOnSubscribe<ArrayList<CacheEntity>> {
            it.onNext(CacheUtils.getCacheSizes(this))
            it.onComplete()
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                showPageContent()
                populateData(it, true)
            }

        // These run synchronously, before the scan result arrives, so the adapter is already
        // attached to the RecyclerView when populateData calls setList.
        initListener()
        initCaches()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // One 600 ms debounce covers both views, so a quick second tap on back or clear is ignored
        // rather than starting a second clear.
        ClickUtils.applyGlobalDebouncing(arrayOf(binding.ivNavBack, binding.btnClear), 600){
            if (it == binding.ivNavBack) {
                finish()
            } else if (it == binding.btnClear) {
                clearCache(mAdapter.getSelected())
            }
        }
    }

    /**
     * 初始化缓存列表
     */
    private fun initCaches() {
        binding.rvCaches.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@ClearCacheActivity)
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivSelect) {
                // Selection is toggled by the item's key, and the total is then recomputed so the
                // button state follows the selection.
                mAdapter.switchSelected(mAdapter.getItem(position).key)
                populateCacheSize(mAdapter.getSelectCacheSize())
            }
        }
    }

    /**
     * 填充数据
     */
    private fun populateData(caches: ArrayList<CacheEntity>, isInit: Boolean) {

        // Only entries with a positive size count; for example, sizes [0, 2048, 512] give a hint
        // of 2.
        val cacheSize = caches.count { it.cacheSize > 0 }

        if (cacheSize == 0) {
            binding.tvHint.text = "未检测到可清理缓存"
        } else {
            binding.tvHint.text = "检测到 $cacheSize 个可清理缓存"
        }

        mAdapter.setList(caches)

        // Only the first load selects everything; after a clear, the list is refilled without
        // calling selectAll.
        if (isInit) {
            mAdapter.selectAll()
        }

        populateCacheSize(mAdapter.getSelectCacheSize())

    }

    /**
     * 填充选中缓存大小
     */
    private fun populateCacheSize(cacheSize: Long) {
        binding.tvSelectCacheSize.text = CacheUtils.getCacheSizeFormat(cacheSize)
        // A zero or negative total disables the button and shows it at half opacity.
        if (cacheSize <= 0) {
            binding.btnClear.isEnabled = false
            binding.btnClear.alpha = 0.5F
        } else {
            binding.btnClear.isEnabled = true
            binding.btnClear.alpha = 1F
        }
    }

    /**
     * 清除指定缓存
     */
    private fun clearCache(caches: ArrayList<CacheEntity>) {

        // The loading dialog is skipped for an empty selection, but the work below still runs: the
        // clear time is recorded, sizes are measured again and the success toast is shown.
        val cacheSize = caches.count()
        if (cacheSize > 0) {
            showLoading("正在清理...")
        }

        Observable.create(ObservableOnSubscribe<ArrayList<CacheEntity>> {
            caches.forEach {
                CacheUtils.clearCacheByKey(this.applicationContext, it.key)
            }

            ClearCacheHelper.markClearCacheLastTime()

            // Sizes are measured again after deletion so the list and hint show what remains.
            it.onNext(CacheUtils.getCacheSizes(this@ClearCacheActivity))
            it.onComplete()

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                ToastUtil.getInstance().showToast("缓存已成功清理")
                dismissLoading()
                populateData(it, false)
                ClearCacheHelper.notifyCacheCleared()
            }

    }

}
