/*
 * Clears the app cache through CacheUtils, stamps each clear's time in CommonSharedPrefs, and
 * posts true on the event_cache_clear LiveEventBus key for observers added via
 * observeCacheCleared. checkAndClearCache waits until the message queue is idle. It then clears
 * unconditionally when no clear is recorded or the last one was a day or more ago; within a day it
 * clears only if the cache is full. checkLastClearTime does not clear anything. Once more than a
 * day has passed, it shows a dialog, at most once per day, whose confirm button routes to the
 * clear-cache page.
 */
package com.bralatec.lib_common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.store.CommonSharedPrefs
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.ConfirmDialogEx

object ClearCacheHelper {

    /**
     * 有缓存的提醒1天后再通知
     */
    private const val MAX_INTERVAL_TIME = 86400000

    /**
     * 由磁盘读写空间不足引起的崩溃需要手动清除缓存
     */
    fun clearSpaceIfNecessaryWhenError() {
        RxJavas.executeTask({
            // Clears only when hasEnoughSpace rejects 524288000 bytes (500 × 1024 × 1024);
            // exceptions while clearing are swallowed, so this error path does not throw again.
            if (!CacheUtils.hasEnoughSpace(524288000L)) {
                try {
                    CacheUtils.clearAllCache(Utils.getApp())

                    markClearCacheLastTime()
                    notifyCacheCleared()
                } catch (ignored: Exception) {

                }
            }

        }, null, null, false)
    }

    @SuppressLint("CheckResult")
    fun checkAndClearCache(activity: AppCompatActivity) {
        // The idle handler runs once the calling thread's message queue has nothing pending,
        // keeping the check off the startup work.
        Looper.myQueue().addIdleHandler {
            RxJavas.executeTask0(activity, {
                val clearCacheLastTime = CommonSharedPrefs.getClearCacheLastTime()

                if (clearCacheLastTime > 0) {
                    // With a stamp less than 86,400,000 ms old, for example 3 hours, the cache is
                    // cleared only if isCacheFull reports true.
                    if (System.currentTimeMillis() - clearCacheLastTime < MAX_INTERVAL_TIME) {
                        if (CacheUtils.isCacheFull(activity)) {
                            CacheUtils.clearAllCache(activity.applicationContext)

                            markClearCacheLastTime()
                            notifyCacheCleared()
                        }

                        return@executeTask0
                    }
                }

                // Reached when no clear was ever stamped (value 0 or less) or when the last clear
                // was a day or more ago.
                CacheUtils.clearAllCache(activity.applicationContext)

                markClearCacheLastTime()
                notifyCacheCleared()
            }, null, null, false)

            // Returning false makes the queue drop this idle handler, so each call runs the check
            // once.
            false
        }
    }

    fun checkLastClearTime() {
        val clearCacheLastTime = CommonSharedPrefs.getClearCacheLastTime()

        if (clearCacheLastTime > 0) {
            // This is strictly more than one day; with no recorded clear at all, no dialog is
            // shown.
            if (System.currentTimeMillis() - clearCacheLastTime > MAX_INTERVAL_TIME) {
                showCacheFullDialog()
            }

            return
        }
    }

    @JvmStatic
    fun markClearCacheLastTime() {
        CommonSharedPrefs.markClearCacheLastTime()
    }

    fun showCacheFullDialog() {
        if (CommonSharedPrefs.hasShowCacheFullToday()) {
            return
        }

        val mTopActivity = ActivityUtils.getTopActivity()
        // An AppCompatActivity must be on top because the dialog is shown through its
        // supportFragmentManager; otherwise nothing is marked, so a later call can still show it.
        if (mTopActivity is AppCompatActivity) {
            CommonSharedPrefs.markShowCacheFullTodayToday()

            ConfirmDialogEx.IntentBuilder(mTopActivity as Context)
                .setCancelButtonText("取消", null)
                .setConfirmButtonText("马上清理", null)

                .setCancelable(false)
                .setContent("请清理系统垃圾，否则会造成某些功能异常。")
                .setTitle("提示")
                .setHasCloseView(false)
                .setTitleIcon(0)
                .setIsFullCircleStyleButton(true)
                .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                    override fun confirm() {
                        RouteCenter.navigate("/user/clear-cache")
                    }

                    override fun cancel() {
                    }
                })
                .show(mTopActivity.supportFragmentManager, "CacheFullDialog")
        }
    }

    @JvmStatic
    fun observeCacheCleared(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>("event_cache_clear").observe(lifecycleOwner, observer)
    }

    @JvmStatic
    fun notifyCacheCleared() {
        LiveEventBus.get<Boolean>("event_cache_clear").post(true)
    }
}
