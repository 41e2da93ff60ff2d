/*
 * Clears WebView caches, cookies and old files in the app_webview data folder, at most once per
 * 120 hours for each stored timestamp key. Each public clearCache overload checks its own
 * SharedPrefs timestamp and stores the new time before clearing. It then calls the private
 * clearCache, which empties the WebView's cache and passes cookie removal and a recursive file
 * sweep to RxJavas.executeTask. The sweep deletes files not modified in the last hour.
 */
package com.bralatec.lib_base.util

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView

import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.store.SharedPrefs

import java.io.File

class WebViewHelper {

     fun clearCache(context: Context) {
         // Exceptions from the prefs, the temporary WebView or the clear are caught here and
         // dropped, so the caller never sees them.
         try {
             val cacheKey = createCacheKey()
             val lastCleanAt = SharedPrefs.deserializePref(cacheKey, Long::class.java, false, -1.toLong())
             // 1000L * 60 * 60 * 120 is 432,000,000 ms, which is 120 hours; a stored value below 0
             // means never cleared. The time is written before clearing, so a clear that fails
             // still waits the full interval.
             if (lastCleanAt < 0 || TimeSyncHelper.getAdjustCurrentTime() - lastCleanAt > 1000L * 60 * 60 * 120) {
                 // 每隔120小时清理一次
                 SharedPrefs.serializePref(cacheKey, TimeSyncHelper.getAdjustCurrentTime(), Long::class.java, false)
                 // A temporary WebView is needed to call WebView.clearCache, and the finally block
                 // destroys it even if clearing throws.
                 val webView = WebView(context)
                 try {
                     clearCache(context, webView, System.currentTimeMillis() - 1000 * 60 * 60)
                 } finally {
                     webView.destroy()
                 }
             }
         } catch (e: Exception) {
         }
    }

     fun clearCache(context: Context, webView: WebView) {
         // The key "last_clear_at" differs from createCacheKey, so this schedule runs apart from
         // the context-only overload. The caller owns the WebView, and it is not destroyed here.
         val lastCleanAt = SharedPrefs.deserializePref("last_clear_at", Long::class.java, false, -11)
         if (lastCleanAt < 0 || TimeSyncHelper.getAdjustCurrentTime() - lastCleanAt > 1000L * 60 * 60 * 120) {
             // 每隔120小时清理一次
             SharedPrefs.serializePref("last_clear_at", TimeSyncHelper.getAdjustCurrentTime(), Long::class.java, false)
             clearCache(context, webView, System.currentTimeMillis() - 1000 * 60 * 60)
         }
     }

    private fun clearCache(context: Context, webView: WebView, timePoint: Long = -1) {
        webView.clearCache(true)

        RxJavas.executeTask {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookies(null)
                } else {
                    // CookieSyncManager.createInstance must run before getInstance, which
                    // otherwise throws.
                    CookieSyncManager.createInstance(context);
                    val cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }

                // The parent of cacheDir is the app data directory, so this targets its
                // app_webview folder.
                val webViewCacheDir = File(context.cacheDir.parent + "/app_webview");
                // Both callers pass a cutoff of one hour ago (3,600,000 ms). Only values below -1
                // switch to a 120-hour cutoff.
                if (timePoint < -1) {
                    clearCacheFolder(webViewCacheDir, System.currentTimeMillis() - 1000 * 60 * 60 * 120)
                } else {
                    clearCacheFolder(webViewCacheDir, timePoint)
                }
            } catch (e: Exception) {
                LoggerHelper.reportCrash("BaseH5Activity clearCache error", e, true)
                Log.d("BaseH5Activity", "clearCache error", e)
            }
        }
    }


    /**
     * 清除文件夹下指定时间之前修改的所有文件
     * time上次修改日期
     */
    private fun clearCacheFolder(dir: File?, time: Long): Int {
        var deletedFiles = 0
        // 删除文件夹中的文件包括子目录
        if (dir == null || !dir.isDirectory) {
            return deletedFiles
        }

        var children = try {
            dir.listFiles()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

        // An exception partway through the loop stops the sweep, and the count reached so far is
        // returned.
        try {
            for (child in children) {
                // 递归删除子目录中的文件
                if (child.isDirectory) {
                    // A subdirectory is emptied first and is then deleted if old enough.
                    // File.delete fails on a non-empty directory, so such a directory stays and is
                    // not counted.
                    deletedFiles += clearCacheFolder(child, time)
                }
                // 判断是否是需要删除日期之前的文件
                if (child.lastModified() < time) {
                    if (child.delete()) {
                        deletedFiles += 1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return deletedFiles
    }

    /**
     * This key is separate from the "last_clear_at" key read by the two-argument overload.
     */
    private fun createCacheKey(): String {
        return "last_clear_at_4.8.9"
    }
}
