/*
 * Fetches playback info for a file id from the play-info endpoint and hands it to callbacks on the
 * Android main thread; that info is a media URL plus a DRM token, which may be absent. getUrl and
 * getUrlV2 always send a request. getUrlV3 first reads a per-file entry stored in SharedPrefs and
 * requests only when that entry is missing or too old, then keeps the parsed result both in that
 * entry and in an in-memory LruCache. The V2 and V3 paths parse the body through parseJson, which
 * yields a Tuple5 of success flag, parser, error code, message and exception.
 */
package com.bralatec.lib_player.util

import android.text.TextUtils

import androidx.collection.LruCache

import com.bralatec.lib_base.constant.NetworkConstants
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.data.pojo.VideoURL
import com.bralatec.lib_base.logger.LoggerHelper
import com.bralatec.lib_base.net.NetworkRequestConfig
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.store.SharedPrefs
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.lib_player.util.prot.PlayInfoParserV2
import com.bralatec.lib_player.util.prot.PlayInfoParserV4

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.collections.firstOrNull

import org.json.JSONObject

import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.param.RxHttp

object URLUtil {
    /**
     * Evaluates to 43,200,000; getUrlV3 subtracts the stored updatedAt from the adjusted current
     * time and refetches once the difference reaches this value.
     */
    private const val INVALID_DURATION = 3600 * 24 * 1000 / 2;

    /**
     * @param success 成功 DRM 的 token, 媒体地址
     * @param error   失败
     * @return 可以根据需要保留引用以便手动[Disposable.dispose]解绑
     */
    @JvmStatic
    fun getUrl(fileId: String?, sign: String?, success: (String?, String?) -> Unit, error: () -> Unit): Disposable {
        NetworkRequestConfig.checkCache()
        // RxHttp tries the network first and reads its own cache only if the network call fails;
        // the body is mapped straight to VideoURL.
        val disposable = RxHttp.get(NetworkConstants.getPlayInfoUrl(), 1300677316, fileId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .setAssemblyEnabled(false)
            .add("psign", sign)
            .addHeader("Connection", "close")
            .asClass(VideoURL::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ videoURL ->
                val drmToken = videoURL.media?.streamingInfo?.drmToken
                val urlDrm = videoURL.media?.streamingInfo?.drmOutput?.firstOrNull()?.url
                // Both the token and the first drmOutput URL must be non-blank; an empty drmOutput
                // list gives a null URL and so takes the error path.
                if (drmToken.isNullOrBlank() || urlDrm.isNullOrBlank()) {
                    error()
                } else {
                    success(drmToken, urlDrm)
                }
            }, { e ->
                e.printStackTrace()
                // Request and mapping failures are printed and reported through the same
                // argument-less callback used for missing fields.
                error()
            })
        return disposable
    }

    /**
     * Like getUrl but parses the raw body with parseJson and requires only the URL, so success may
     * receive a null token. A failed parse or a nonzero code gives the fixed message, while a
     * thrown error is converted by ExceptionHandel and passed with a null message.
     */
    @JvmStatic
    fun getUrlV2(fileId: String?, sign: String?, success: (String?, String?) -> Unit, error: (BusinessErrorException?, String?) -> Unit): Disposable {
        NetworkRequestConfig.checkCache()
        val disposable = RxHttp.get(NetworkConstants.getPlayInfoUrl(), 1300677316, fileId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .setAssemblyEnabled(false)
            .add("psign", sign)
            .addHeader("Connection", "close")
            .asString()
            .map { url ->
                parseJson(url)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.first) {
                    val drmToken: String? = result.second?.token
                    val urlDrm: String? = result.second?.url
                    if (urlDrm.isNullOrBlank()) {
                        error(null, "无法获取视频信息")
                    } else {
                        success(drmToken, urlDrm)
                    }
                } else {
                    error(null, "无法获取视频信息")
                }
            }, { e ->
                error(ExceptionHandel.handleException(e), null)
            })
        return disposable
    }

    /**
     * @param success 成功时的播放信息
     * @param error   失败
     * @return 可以根据需要保留引用以便手动[Disposable.dispose]解绑
     */
    @JvmStatic
    fun getUrlV3(fileId: String?, sign: String?, success: (IPlayInfoParser) -> Unit, error: (BusinessErrorException?, String?) -> Unit): Disposable {
        NetworkRequestConfig.checkCache()

        // A null fileId is looked up under the empty key. The SharedPrefs read runs inside
        // fromCallable at subscription time, which subscribeOn(Schedulers.io()) moves off the main
        // thread.
        val disposable = getPlayInfoFromCacheObservable(fileId ?: "")
            .concatMap {
                val tuplePlayInfoFromCache = it.second
                val isEmpty = it.first
                // 缓存的播放信息超过有效期后重新请求
                val expired = tuplePlayInfoFromCache == null || TimeSyncHelper.getAdjustCurrentTime() - tuplePlayInfoFromCache.updatedAt >= INVALID_DURATION
                if (!isEmpty && !expired) {

                    // Rebuilds a parser from the stored url and token and refreshes the memory
                    // cache so getPlayTargetFromCache can return it; the emitted tuple has the
                    // same shape as parseJson's success result.
                    val value: IPlayInfoParser = IPlayInfoParserImpl(tuplePlayInfoFromCache!!.url, tuplePlayInfoFromCache.token);
                    if (fileId != null) {
                        cache.put(fileId, value)
                    }

                    Observable.just(Tuple5(true, value, -1, null, null))
                } else {
                    // The network result replaces the stored lookup. Only a successful parse with
                    // a non-blank URL is persisted, so a failed request never creates or
                    // overwrites an entry.
                    requestPlayInf(fileId, sign).doOnNext {
                        if (it.first) {
                            val result = it.second
                            val drmToken = result?.token
                            if (result != null && !result.url.isNullOrBlank()) {
                                cachePlayInfo(fileId.orEmpty(), result)
                            }
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val result = it
                // Example: a code-0 response whose version is neither 2 nor 4 has first set to
                // true but a null parser, so urlDrm is null and the error callback runs.
                if (result.first) {
                    val drmToken = result.second?.token
                    val urlDrm = result.second?.url
                    if (urlDrm.isNullOrBlank()) {
                        error(null, "无法获取视频信息")
                    } else {
                        success(result.second!!)
                    }
                } else {
                    error(null, "无法获取视频信息")
                }
            }, {
                // Errors reaching here are logged and reported before the caller receives an
                // ExceptionHandel-converted exception with a null message.
                LoggerHelper.log("URLUtil", "getUrl error ", it)
                LoggerHelper.reportCrash(it)
                handleUrlV3Failure(error, it)
            })
        return disposable
    }

    private fun handleUrlV3Result(
        error: (BusinessErrorException?, String?) -> Unit,
        success: (IPlayInfoParser) -> Unit,
        result: Tuple5<Boolean, IPlayInfoParser?, Int, String?, Exception?>
    ) {
        if (result.first) {
            val drmToken = result.second?.token
            val urlDrm = result.second?.url
            if (urlDrm.isNullOrBlank()) {
                error(null, "无法获取视频信息")
            } else {
                success(result.second!!)
            }
        } else {
            error(null, "无法获取视频信息")
        }
    }

    private fun handleUrlV3Failure(error: (BusinessErrorException?, String?) -> Unit, e: Throwable) {
        error(ExceptionHandel.handleException(e), null)
    }

    private fun parseTupleForUrlV3(result: String): Tuple5<Boolean, IPlayInfoParser?, Int, String?, Exception?> {
        return parseJson(result)
    }

    private fun requestPlayInf(fileId: String?, sign: String?): Observable<Tuple5<Boolean, IPlayInfoParser?, Int, String?, Exception?>> {
        NetworkRequestConfig.checkCache()
        // Same request as the public variants but with 30000 read and connect timeouts; the
        // Observable is cold, so nothing is sent until getUrlV3 subscribes to it.
        return RxHttp.get(NetworkConstants.getPlayInfoUrl(), 1300677316, fileId)
            .setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE)
            .setAssemblyEnabled(false)
            .readTimeout(30000)
            .connectTimeout(30000)
            .add("psign", sign)
            .addHeader("Connection", "close")
            .asString()
            .map { url ->
                parseJson(url)
            }
    }

    /**
     * Holds at most 20 parsers keyed by file id and evicts the least recently used first; it lives
     * in memory only and is separate from the SharedPrefs entries.
     */
    private val cache = LruCache<String, IPlayInfoParser>(20)

    @JvmStatic
    fun clearAll() {
        // Clears memory only; stored SharedPrefs entries remain, and getUrlV3 still reuses them
        // until they expire.
        cache.evictAll()
    }

    @JvmStatic
    fun getPlayTargetFromCache(fileId: String): IPlayInfoParser? {
        // Reads memory only and returns null on a miss, without consulting SharedPrefs or the
        // network.
        val ret = cache.get(fileId);
        if (ret != null) {
            return ret
        }

        return null
    }

    @JvmStatic
    fun clearPlayTargetFromCache(fileId: String) {
        // The memory entry is dropped at once, while removal of the stored entry is handed to
        // RxJavas.executeTask.
        cache.remove(fileId)
        //删除相关播放信息缓存
        clearPlayInfoFromCache(fileId)
    }

    private fun parseJson(result: String): Tuple5<Boolean, IPlayInfoParser?, Int, String?, Exception?> {
        // Tuple5 slots are the success flag, the parser, the error code (-1 when none), the server
        // message and the caught exception.
        if (TextUtils.isEmpty(result)) {
            return Tuple5(false, null, -1, null, null)
        }

        try {
            val jsonObject = JSONObject(result)
            // getInt throws when "code" is missing or not numeric, which lands in the catch with
            // the exception in the fifth slot.
            val code = jsonObject.getInt("code")
            val message = jsonObject.optString("message")
            val warning = jsonObject.optString("warning")
            val context = jsonObject.optString("context")
            // A nonzero code returns that code with the message; for example, code 1000 gives
            // (false, null, 1000, message, null).
            if (code == 0) {
                // version selects the parser; any other value still reports success, but with a
                // null parser.
                val version = jsonObject.getInt("version") //version 必要字段
                val playInfoParser = when(version) {
                    2 -> PlayInfoParserV2(jsonObject)
                    4 -> PlayInfoParserV4(jsonObject)
                    else -> null
                }

                return Tuple5(true, playInfoParser, -1, null, null)
            } else {
                //失败
                return Tuple5(false, null, code, message, null)
            }
        } catch (e: Exception) {
            // Covers invalid JSON, missing required fields and exceptions thrown by either parser
            // constructor.
            return Tuple5(false, null, -1, null, e)
        }
    }

    private fun cachePlayInfo(fileId: String, playInfoParser: IPlayInfoParser) {
        val token = playInfoParser.token
        val url: String? = playInfoParser.url

        // A null token or url is stored as an empty string; the timestamp uses the same adjusted
        // clock that the expiry check in getUrlV3 reads.
        val playInfo = TxPlayInfo(url ?: "", token ?: "",  TimeSyncHelper.getAdjustCurrentTime());
        // The key is "tx_play_info" plus the file id, the same key the read and remove helpers
        // build.
        SharedPrefs.serializeParcelablePref("tx_play_info" + fileId, false, playInfo)

        cache.put(fileId, playInfoParser)
    }

    private fun clearPlayInfoFromCache(fileId: String) {
        RxJavas.executeTask {
            SharedPrefs.removeParcelablePrefKey("tx_play_info" + fileId, false)
        }
    }

    private fun getPlayInfoFromCacheObservable(fileId: String): Observable<Tuple2<Boolean, TxPlayInfo?>> {
        return Observable.fromCallable {
            val playInfo = SharedPrefs.deserializeParcelablePref("tx_play_info" + fileId, false, TxPlayInfo::class.java)
            // The first value is true when nothing was stored under the key; the second holds the
            // stored entry or null.
            Tuple2(playInfo == null, playInfo)
        }
    }
}
