/*
 * Sets up RxHttp globally: an OkHttpClient with fixed timeouts and interceptors, a Gson converter,
 * a disk cache under the external app cache path, and a hook that stamps every assembled request
 * with device, auth, version and user-agent headers. init always rebuilds this setup and changes
 * BASE_URL, while checkCache builds the same setup only when RxHttp has no cache yet. The user
 * agent is computed once and kept in mUserAgent. The terms flag is read again from
 * LoginSharedPrefs until it turns true.
 */
package com.bralatec.lib_base.net

import android.os.Build
import android.webkit.WebSettings

import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.bralatec.lib_base.constant.NetworkConstants
import com.bralatec.lib_base.net.interceptor.BaseInterceptor
import com.bralatec.lib_base.store.LoginSharedPrefs
import com.bralatec.lib_base.util.DeviceIdUtils

import java.io.File
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.internal.http.MyRetryAndFollowUpInterceptor
import okhttp3.logging.HttpLoggingInterceptor

import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.callback.IConverter
import rxhttp.wrapper.converter.GsonConverter
import rxhttp.wrapper.param.Param
import rxhttp.wrapper.utils.GsonUtil

object NetworkRequestConfig {
    private const val CACHE_TIME = 60000L
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes of cache.
     */
    private const val MAX_CACHE = 1024 * 1024 * 30L
    @JvmField
    var BASE_URL: String = NetworkConstants.getBaseUrl()
    private var mUserAgent: String? = null

    private var isTermsAgreed = false

    fun checkCache() {
        // This guard makes repeated calls a no-op once a cache exists, and it leaves BASE_URL
        // unchanged.
        if (RxHttpPlugins.getCache() == null) {
            val file = File(PathUtils.getExternalAppCachePath(), "RxHttpCache")
            RxHttpPlugins.init(getOKHttpClient())
                .setDebug(false)
                .setConverter(GsonConverter.create(GsonUtil.buildGson()) as IConverter?)
                .setOnParamAssembly { p: Param<*> ->
                    addHeader(p)
                    // The hook runs for each request and must return the same Param after adding
                    // the headers.
                    p
                }
                .setCache(
                    file, MAX_CACHE,
                    CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, CACHE_TIME
                )
        }
    }

    fun init(baseUrl: String) {
        BASE_URL = baseUrl

        val file = File(PathUtils.getExternalAppCachePath(), "RxHttpCache")
        RxHttpPlugins.init(getOKHttpClient())
            .setDebug(false)
            .setConverter(GsonConverter.create(GsonUtil.buildGson()) as IConverter?)
            .setOnParamAssembly { p: Param<*> ->
                addHeader(p)
                p
            }
            .setCache(
                file, MAX_CACHE,
                CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE, CACHE_TIME
            )
    }

    //创建OKHttpClient
    private fun getOKHttpClient(): OkHttpClient {
        // With NONE, the logging interceptor added below writes nothing.
        val level =   HttpLoggingInterceptor.Level.NONE

        //设置OkHttpClient参数
        val builder = OkHttpClient.Builder()
            .connectTimeout(10.toLong(), TimeUnit.SECONDS)
            .readTimeout(15.toLong(), TimeUnit.SECONDS)
            .writeTimeout(15.toLong(), TimeUnit.SECONDS)
           .addInterceptor(BaseInterceptor())
            .addInterceptor(MyRetryAndFollowUpInterceptor())
            .retryOnConnectionFailure(false)//关闭OkHttp自带的重试


        //这里使用OKHttp官方自带的调试拦截器HttpLoggingInterceptor
        //设置日志输出级别
        //HttpLoggingInterceptor.Level.NONE         none,No logs
        //HttpLoggingInterceptor.Level.BASIC        basic,Log request and response lines
        //HttpLoggingInterceptor.Level.HEADERS      headers, Logs request and response lines and their respective headers
        //HttpLoggingInterceptor.Level.BODY         log the entire request or response body
        builder.addInterceptor(HttpLoggingInterceptor().setLevel(level))

        return builder.build()
    }


    private fun addHeader(param: Param<*>) {
        if (!isTermsAgreed) {
            // Once the flag is true it is never read again; while it is false, every request reads
            // the preference again.
            isTermsAgreed = LoginSharedPrefs.isTermsAgreed()
        }

        // Device identifiers are sent only after the terms are agreed, and a blank value adds no
        // header.
        val deviceId = if (isTermsAgreed) DeviceIdUtils.generateDeviceId() else ""
        if (!deviceId.isNullOrBlank()) {
            param.addHeader("deviceId", deviceId)
        }

        val androidIdRaw = if (isTermsAgreed) DeviceIdUtils.generateRawAndroidId() else ""
        if (!androidIdRaw.isNullOrBlank()) {
            param.addHeader("androidId", androidIdRaw)
        }

        val token = TokenProvider.getTokenProvider().getToken()

        // A non-blank token is sent as a Bearer header unless the request has already set its own
        // Authorization.
        if (token.isNotBlank() && param.getHeader("Authorization") == null){
            param.addHeader("Authorization", "Bearer $token")
        }

        param.addHeader("channelCode", DeviceIdUtils.getInternalChannelName())
        param.addHeader("version", "4.8.9")

        param.addHeader("User-Agent", getUserAgent())
        param.addHeader("appVersion", "android_4.8.9_489_202402232139")

        // Asks for the connection to be closed after each response instead of being kept alive.
        param.addHeader("Connection","close")
    }

    fun getUserAgent(): String {
        mUserAgent?.let { return it }
        // If WebSettings throws, the http.agent system property is used instead, and "AppVersion"
        // is used if that is null too.
        val userAgent = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                WebSettings.getDefaultUserAgent(Utils.getApp())
            } catch (e: Exception) {
                System.getProperty("http.agent")
            }
        } else {
            System.getProperty("http.agent")
        }) ?: "AppVersion"

        // 非可打印ASCII字符转义为\uXXXX，保证请求头合法
        val sb = StringBuffer()
        var i = 0
        val length = userAgent.length
        while (i < length) {
            val c = userAgent[i]
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", c.code))
            } else {
                sb.append(c)
            }
            i++
        }
        // The suffix is added after escaping, and the result is cached so later calls skip this
        // work.
        return (sb.toString() + "_489").also { mUserAgent = it }
    }

    private fun updateGsonSettings(gson: Gson) {
    }
}
