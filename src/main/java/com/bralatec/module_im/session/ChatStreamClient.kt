/*
 * Sends chat questions to a streaming completion endpoint and delivers the growing answer to a
 * ChatCallback on the main thread. sendMessage, optionally after a moderation check through
 * GptMessageHelper, enqueues an OkHttp call, while sendMessageNative runs an HttpURLConnection
 * exchange on a private thread pool. Both paths feed the response lines into ResponseHandler,
 * which parses each JSON line with convertLine, accumulates the answer text and hands it to a
 * main-looper dispatcher. StandaloneDispatcherHandler queues text positions and releases one
 * prefix about every 100 ms until the final position is reached. The shared flags
 * isRequestCancelled and isStopped, together with the calls and callbackWrappers sets, let cancel
 * and stop abort every in-flight request, and each new send clears the cancel flag.
 */
package com.bralatec.module_im.session

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.gpt.ChatgptAnswerEntity
import com.bralatec.lib_base.constant.NetworkConstants
import com.bralatec.lib_base.net.NetworkRequestConfig
import com.bralatec.lib_base.net.TokenProvider
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.net.error.NetworkError
import com.bralatec.lib_base.net.interceptor.BaseInterceptor
import com.bralatec.lib_base.util.DeviceIdUtils
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.module_im.utils.GptMessageHelper

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import java.util.HashMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okhttp3.internal.http.MyRetryAndFollowUpInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

import rxhttp.wrapper.utils.GsonUtil

/**
 * Holds state shared by every request this instance starts: one executor, one pair of cancel flags
 * and the sets of live calls and callback wrappers. Calling cancel or stop on an instance
 * therefore affects all of its requests.
 */
class ChatStreamClient(private val okHttpClient: OkHttpClient) {

    /**
     * sendMessageInternal adds every OkHttp call it enqueues so that cancel can abort it.
     * ResponseHandler removes a call once it finishes, fails or is cancelled. Copy-on-write sets
     * let cancel iterate while network threads add or remove entries.
     */
    private val calls: MutableSet<Call> = CopyOnWriteArraySet()
    /**
     * sendMessage registers a wrapper here. A wrapper removes itself after its last result or its
     * first error, and cancel detaches and clears all remaining wrappers.
     */
    private val callbackWrappers: MutableSet<ChatCallbackWrapper> = CopyOnWriteArraySet()
    /**
     * Only stop sets this, and nothing resets it, so a stopped client treats every later response
     * as cancelled.
     */
    private val isStopped = AtomicBoolean(false)
    /**
     * All requests share this flag. cancel sets it and markRequestStart clears it at the start of
     * every send, so starting a new request also clears a cancel that in-flight responses have not
     * yet seen.
     */
    private val isRequestCancelled = AtomicBoolean(false)

    /**
     * Built once at construction from the base URL, so a later change to the base URL does not
     * affect this instance. The OkHttp, HttpURLConnection and EventSource paths all use it.
     */
    private val url: String = NetworkConstants.getBaseUrl() + "v2/plaza/chatgpt/completions/stream"

    /**
     * Adds the common headers to an OkHttp request. The device id, Android id and bearer token are
     * added only when non-blank; the channel, version, user agent and cache headers are always
     * added. The channel name must not be null here because the !! throws. addHeader appends, so
     * calling this twice on one builder duplicates the headers.
     */
    private fun addHeaders(builder: Request.Builder) {
        val deviceid: String? = DeviceIdUtils.generateDeviceId()
        if (!deviceid.isNullOrBlank()) {
            builder.addHeader("deviceId", deviceid)
        }
        val deviceAndroidId: String? = DeviceIdUtils.generateRawAndroidId()
        if (!deviceAndroidId.isNullOrBlank()) {
            builder.addHeader("androidId", deviceAndroidId)
        }
        val usertoken: String = TokenProvider.getTokenProvider().getToken()
        // Logs only whether a token exists, never its value.
        if (DEBUG) {
            Log.d("NetWorkConfig", "usertoken present=" + usertoken.isNotBlank())
        }
        if (!usertoken.isBlank()) {
            builder.addHeader("Authorization", "Bearer $usertoken")
        }
        builder.addHeader("channelCode", DeviceIdUtils.getInternalChannelName()!!)
        builder.addHeader("version", "4.8.9")
        builder.addHeader("User-Agent", NetworkRequestConfig.getUserAgent())
        builder.addHeader("appVersion", "android_4.8.9_489_202402232139")
        builder.addHeader("Connection", "keep-alive")
        builder.addHeader("Cache-Control", "no-cache")
    }

    /**
     * Sets the same headers as the OkHttp overload, but on an HttpURLConnection.
     * setRequestProperty replaces any earlier value with the same name, and the channel name is
     * passed through even when it is null.
     */
    private fun addHeaders(connection: HttpURLConnection) {
        val deviceid: String? = DeviceIdUtils.generateDeviceId()
        if (!deviceid.isNullOrBlank()) {
            connection.setRequestProperty("deviceId", deviceid)
        }
        val deviceAndroidId: String? = DeviceIdUtils.generateRawAndroidId()
        if (!deviceAndroidId.isNullOrBlank()) {
            connection.setRequestProperty("androidId", deviceAndroidId)
        }
        val usertoken: String = TokenProvider.getTokenProvider().getToken()
        if (DEBUG) {
            Log.d("NetWorkConfig", "usertoken present=" + usertoken.isNotBlank())
        }
        if (!usertoken.isBlank()) {
            connection.setRequestProperty("Authorization", "Bearer $usertoken")
        }
        connection.setRequestProperty("channelCode", DeviceIdUtils.getInternalChannelName())
        connection.setRequestProperty("version", "4.8.9")
        connection.setRequestProperty("User-Agent", NetworkRequestConfig.getUserAgent())
        connection.setRequestProperty("appVersion", "android_4.8.9_489_202402232139")
        connection.setRequestProperty("Connection", "keep-alive")
        connection.setRequestProperty("Cache-Control", "no-cache")
    }

    /**
     * Pool sizes scale with the core count. For example, 8 processors give 17 core threads and at
     * most 33. ThreadPoolExecutor only grows past the core size once the 128-slot queue is full,
     * and after that execute throws RejectedExecutionException.
     */
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
    private val CORE_POOL_SIZE = CPU_COUNT * 2 + 1
    private val MAX_POOL_SIZE = CPU_COUNT * 2 * 2 + 1
    private val KEEP_ALIVE_TIME = 1L
    private val MAX_QUEUE_SIZE = 128
    /**
     * Names threads "ChatStreamClient #1", "#2" and so on, with one counter per instance.
     */
    private val sThreadFactory: ThreadFactory = object : ThreadFactory {
        private val count = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            return Thread(r, "ChatStreamClient #" + count.getAndIncrement())
        }
    }
    /**
     * Runs only sendMessageNative work; the OkHttp path uses the client's own dispatcher threads.
     */
    private val NETWORK_EXECUTOR: ExecutorService = newThreadPoolExecutor(
        CORE_POOL_SIZE,
        MAX_POOL_SIZE,
        KEEP_ALIVE_TIME,
        TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>(MAX_QUEUE_SIZE),
        sThreadFactory
    )

    /**
     * Stopping is permanent for this instance. It cancels all live requests, and shutdownNow
     * interrupts running executor tasks; after that the executor rejects new work, so
     * sendMessageNative can no longer run.
     */
    fun stop() {
        isStopped.set(true)
        cancel()
        NETWORK_EXECUTOR.shutdownNow()
    }

    /**
     * Sets the shared cancel flag first, so response threads that check isCancelledOrStopped stop
     * dispatching. It then detaches every callback wrapper so late results are dropped, and
     * cancels every registered OkHttp call. HttpURLConnection requests are not in calls; they stop
     * only when their read loop next checks the flag.
     */
    fun cancel() {
        isRequestCancelled.set(true)
        for (wrapper in callbackWrappers) {
            wrapper.cancel()
        }
        callbackWrappers.clear()
        for (call in calls) {
            call.cancel()
        }
        calls.clear()
    }

    private fun isRequestCancelled(): Boolean {
        return isRequestCancelled.get()
    }

    /**
     * sendMessage and sendMessageNative call this first. Without it, a request sent after cancel
     * would be treated as cancelled at once.
     */
    private fun markRequestStart() {
        isRequestCancelled.set(false)
    }

    fun isStopped(): Boolean {
        return isStopped.get()
    }

    /**
     * Network and main threads check this repeatedly. Either flag makes the readers, dispatchers
     * and error notifiers stop.
     */
    private val isCancelledOrStopped: Boolean
        private get() = isRequestCancelled.get() || isStopped.get()

    private fun newThreadPoolExecutor(
        corePoolSize: Int,
        maxPoolSize: Int,
        keepAliveTime: Long,
        timeUnit: TimeUnit,
        workQueue: BlockingQueue<Runnable>,
        threadFactory: ThreadFactory
    ): ThreadPoolExecutor {
        val executor = ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveTime,
            timeUnit,
            workQueue,
            threadFactory
        )
        // With core-thread timeout enabled, even core threads exit after the one-second
        // keep-alive, so an idle client holds no threads. The guard skips the call only on SDK
        // levels below GINGERBREAD.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(true)
        }
        return executor
    }

    /**
     * Opens a POST to url, writes the question as JSON and returns the connection with the request
     * fully sent; handleResponse reads the reply. An IOException from connecting or writing is
     * thrown before any callback is touched.
     */
    @Throws(IOException::class)
    private fun makeConnection(send: ChatQuestionMsg): HttpURLConnection {
        val connection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        // The read timeout applies to each wait for data, so a stream that keeps sending lines can
        // run longer than 180 seconds in total.
        connection.connectTimeout = 180 * 1000
        connection.readTimeout = 180 * 1000
        connection.doInput = true
        connection.doOutput = true
        // Redirects are not followed, so a 3xx status reaches handleResponse and is reported
        // through parseError.
        connection.setInstanceFollowRedirects(false)
        addHeaders(connection)
        val msg = GsonUtils.toJson(send)
        // Content-Length must count UTF-8 bytes, not characters; for example, "é" is one character
        // but two bytes. setFixedLengthStreamingMode then requires exactly that many bytes to be
        // written, which the single write below does.
        val bytes: ByteArray = msg.toByteArray(Charsets.UTF_8)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Content-Length", bytes.size.toString())
        connection.setFixedLengthStreamingMode(bytes.size)
        connection.connect()
        val stream: OutputStream = connection.getOutputStream()
        stream.write(bytes)
        stream.flush()
        stream.close()
        return connection
    }

    /**
     * Runs the whole exchange on NETWORK_EXECUTOR and returns at once. Any exception is turned
     * into an error on the main thread by a new UrlResponseHandler, including a makeConnection
     * failure that leaves connection null. The callback is not wrapped or registered, so cancel
     * reaches this request only through the shared flags.
     */
    fun sendMessageNative(send: ChatQuestionMsg, callback: ChatCallback?) {
        markRequestStart()
        NETWORK_EXECUTOR.execute {
            var connection: HttpURLConnection? = null
            try {
                connection = makeConnection(send)
                handleResponse(connection, callback)
            } catch (e: Exception) {
                UrlResponseHandler(callback).handleError(e, connection, null, null)
            }
        }
    }

    /**
     * Checks the cancel flags before reading the status, so a cancel during connect skips the
     * body. Only status 200 streams content; every other code goes through parseError and
     * handleError.
     */
    @Throws(IOException::class)
    private fun handleResponse(connection: HttpURLConnection, callback: ChatCallback?) {
        val handler = UrlResponseHandler(callback)
        if (isCancelledOrStopped) {
            handler.handleCancelled(connection, null)
            return
        }
        val code = connection.getResponseCode()
        val isSuccessful = code == HttpURLConnection.HTTP_OK
        // Codes below 400 read inputStream, falling back to errorStream if that throws. Codes of
        // 400 and above read errorStream, which can be null when no body was sent; that case takes
        // parseError's null branch.
        val stream: InputStream? = if (code < HttpURLConnection.HTTP_BAD_REQUEST) {
            try {
                connection.inputStream
            } catch (e: Exception) {
                connection.errorStream
            }
        } else {
            connection.errorStream
        }
        val contentLength = connection.getContentLength()
        val responseMessage = connection.getResponseMessage()
        val headers: MutableMap<String, String> = HashMap()
        val headerFields = connection.headerFields
        for ((key, value) in headerFields) {
            if (key != null) {
                if (value.size > 0) {
                    headers[key] = value.get(0)
                }
            }
        }
        val contentType = connection.contentType
        // The reader decodes with the platform default charset. UrlResponseHandler closes the
        // stream and the connection after the content or the error has been handled.
        if (isSuccessful && stream != null) {
            val bufferedReader = BufferedReader(InputStreamReader(stream))
            handler.handleContent(bufferedReader, connection, null, stream)
        } else {
            val err = parseError(code, stream)
            handler.handleError(err, connection, null, stream)
        }
    }

    /**
     * Wraps the callback so cancel can detach it, then registers the wrapper. It either sends at
     * once or first runs GptMessageHelper's moderation on send.question, which must then be
     * non-null. A moderation failure becomes a BusinessErrorException whose mayRetry carries the
     * helper's retry flag; the wrapper delivers it and then unregisters itself.
     */
    fun sendMessage(send: ChatQuestionMsg, callback: ChatCallback?) {
        if (DEBUG) {
            Log.d(TAG, "sendMessage: $send")
        }
        markRequestStart()
        val callbackWrapper = ChatCallbackWrapper(callback)
        callbackWrappers.add(callbackWrapper)
        if (send.requireModeration()) {
            GptMessageHelper.sendMessage(
                send.question!!,
                object : GptMessageHelper.Callback {
                    override fun onReceiveResult(
                        ok: Boolean,
                        code: Int,
                        message: String?,
                        retry: Boolean
                    ) {
                        // The moderation result arrives after an unknown wait, so the flags are
                        // checked again; a cancel during that wait means the request is never
                        // sent.
                        if (isCancelledOrStopped || callbackWrapper.isCancelled) {
                            return
                        }
                        if (!ok) {
                            val err = BusinessErrorException(
                                code,
                                null,
                                message ?: "",
                                20
                            )
                            err.mayRetry = retry
                            callbackWrapper.onReceiveError(err)
                        } else {
                            sendMessageInternal(send, callbackWrapper)
                        }
                    }
                })
        } else {
            sendMessageInternal(send, callbackWrapper)
        }
    }

    /**
     * Builds the POST with the JSON body and the common headers. The call is recorded in calls
     * before it is enqueued so cancel can reach it, and the wrapper goes to
     * OkHttpResponseCallbackImpl; results then arrive on OkHttp's dispatcher thread.
     */
    private fun sendMessageInternal(send: ChatQuestionMsg, callbackWrapper: ChatCallbackWrapper) {
        if (DEBUG) {
            Log.d(TAG, "sendMessage: $send")
        }
        val request = Request.Builder()
            .url(url)
            .method(
                "POST",
                RequestBody.create("application/json".toMediaType(), GsonUtils.toJson(send))
            )
        addHeaders(request)
        val call = okHttpClient.newCall(request.build())
        calls.add(call)
        call.enqueue(OkHttpResponseCallbackImpl(callbackWrapper))
    }

    /**
     * Posts the error to the main looper. If the request is already cancelled, it instead detaches
     * the callback and removes queued dispatches, so nothing more reaches the UI.
     */
    private fun notifyErrorOnMainThread(
        handler: DispatcherHandler,
        err: BusinessErrorException
    ) {
        if (isCancelledOrStopped) {
            handler.setCallback(null)
            handler.cancel()
            return
        }
        // Checks again on the main thread because cancel can run between post and execution. The
        // callback is read when the runnable runs, so a setCallback(null) in between also
        // suppresses the error.
        handler.post(Runnable {
            if (isCancelledOrStopped) {
                return@Runnable
            }
            val real = handler.getCallback()
            real?.onReceiveError(err)
            Unit
        })
    }

    /**
     * Older dispatch scheme. It increments the pending count, then posts either the end marker or
     * a packed position message after delay. Returns the count of messages posted and not yet
     * handled, or -1 when cancelled.
     */
    private fun notifyMessageOnMainThread(
        handler: DispatcherHandler,
        delay: Long,
        text: String?,
        isLast: Boolean
    ): Long {
        if (isCancelledOrStopped) {
            handler.setCallback(null)
            handler.cancel()
            return -1
        }
        val condition = handler.incrementMessageCount()
        // The end marker carries no position; handleMessage answers it with the whole buffer.
        if (isLast) {
            handler.markLast()
            handler.sendEmptyMessageDelayed(DispatcherHandler.DISPATCH_MSG_END, delay)
        } else {
            if (!text.isNullOrEmpty()) {
                val pos = handler.appendText(text, isLast)
                // the message type is kept in the high 16 bits, the text position in the low 16 bits
                val what = (pos and 0xffff) or (DispatcherHandler.DISPATCH_MSG shl 16)
                // For example, position 37 gives what = 37 or (11 shl 16) = 720933, and
                // handleMessage recovers 37 and 11 with the same masks. Only the low 16 bits of a
                // position are kept.
                handler.sendEmptyMessageDelayed(what, delay)
            }
        }
        return condition
    }

    /**
     * Same as notifyErrorOnMainThread, but for the standalone handler used when DELAY_DISPATCH_V2
     * is set.
     */
    private fun notifyErrorOnMainThreadV2(
        handler: StandaloneDispatcherHandler,
        err: BusinessErrorException
    ) {
        if (isCancelledOrStopped) {
            handler.setCallback(null)
            handler.cancel()
            return
        }
        handler.post(Runnable {
            if (isCancelledOrStopped) {
                return@Runnable
            }
            val real = handler.getCallback()
            real?.onReceiveError(err)
            Unit
        })
    }

    /**
     * The V2 scheme ignores delay. Text is appended and appendText may queue its position; the
     * handler's 100 ms pump starts on the first call, and the last call records the final position
     * through markLast. Always returns -1.
     */
    private fun notifyMessageOnMainThreadV2(
        handler: StandaloneDispatcherHandler,
        delay: Long,
        text: String?,
        isLast: Boolean
    ): Long {
        if (isCancelledOrStopped) {
            handler.setCallback(null)
            handler.cancel()
            return -1
        }
        if (isLast) {
            handler.markLast()
            // Starting only once keeps a single chain of tick messages; a second start would run
            // two chains and double the dispatch rate.
            if (!handler.isStarted_2()) {
                handler.start()
            }
        } else {
            handler.appendText(text, isLast)
            if (!handler.isStarted_2()) {
                handler.start()
            }
        }
        return -1
    }

    /**
     * Reads the whole error body and takes msg and data from a BaseResponse JSON. Any read or
     * parse failure leaves an empty message and null data. The HTTP status is always kept as the
     * error code.
     */
    private fun parseError(response: Response): BusinessErrorException {
        var errorMsg = ""
        var errorData: Any? = null
        try {
            val inputContent = response.body?.string()
            if (inputContent != null) {
                val responseData: BaseResponse<*> =
                    GsonUtil.fromJson(inputContent, BaseResponse::class.java)
                if (responseData.msg != null) {
                    errorMsg = responseData.msg!!
                }
                errorData = responseData.data
            }
        } catch (e: Exception) {
            //fallback
        }
        return BusinessErrorException(response.code, null, errorMsg, 12, errorData)
    }

    /**
     * Stream overload for the HttpURLConnection path. A null stream yields an empty error. An
     * IOException while reading the stream goes to the caller; only JSON parse failures fall back
     * to an empty message.
     */
    @Throws(IOException::class)
    private fun parseError(code: Int, response: InputStream?): BusinessErrorException {
        if (response == null) {
            return BusinessErrorException(code, null, "", 12, null)
        }
        val inputContent = BufferedReader(InputStreamReader(response)).readText()
        return try {
            val responseData: BaseResponse<*> =
                GsonUtil.fromJson(inputContent, BaseResponse::class.java)
            BusinessErrorException(
                code,
                null,
                responseData.msg ?: "",
                12,
                responseData.data
            )
        } catch (e: Exception) {
            //fallback
            BusinessErrorException(
                code,
                null,
                "",
                12,
                null
            )
        }
    }

    /**
     * Returns how long to hold a dispatch so consecutive dispatches are at least min ms apart;
     * lastDispatchAt is when the previous one was due to show. With min 100: previous at 1000 and
     * now 1040 gives a gap of 40 and a delay of 60. A previous one due at 1100 with now 1050 gives
     * a gap of -50 and a delay of 100 + 50 = 150, landing at 1200. lastDispatchAt -1 gives 0.
     */
    private fun computeDelay(lastDispatchAt: Long, now: Long, min: Long): Long {
        var delay = 0L
        if (lastDispatchAt >= 0) {
            val gap = now - lastDispatchAt
            if (gap < min) {
                delay = if (now >= lastDispatchAt) {
                    min - gap
                } else {
                    // now < lastDispatchAt
                    min + (lastDispatchAt - now)
                }
            }
        }
        return delay
    }

    /**
     * Streaming logic shared by both transports. It reads lines, stops on cancel or on a
     * line-level error, accumulates answer text and forwards it through dispatchMessage; call is
     * null on the HttpURLConnection path. callback is used directly only when DELAY_DISPATCH is
     * off, or to query avoidDelayDisplayAnswer; otherwise handler receives the text.
     */
    private inner class ResponseHandler(
        var callback: ChatCallback?,
        var handler: DispatcherHandlerInterface?
    ) {
        /**
         * Maps any exception to a BusinessErrorException through ExceptionHandel, then cleans up
         * and notifies as for a line-level error.
         */
        fun handleError(e: Exception, call: Call?, response: BufferedReader?) {
            onException(ExceptionHandel.handleException(e), call, response)
        }

        fun handleCancelled(call: Call?, response: BufferedReader?) {
            onCancelled(call, response)
        }

        /**
         * Blocks the calling thread until the stream ends, reading one line at a time. Each line
         * is checked against the cancel flags and parsed by convertLine, and a non-empty answer is
         * appended to result. A "[DONE]" answer ends the loop without being appended. The first
         * error line aborts through onException, which cancels the dispatcher, so queued text is
         * dropped.
         */
        @Throws(IOException::class)
        fun handleContent(reader: BufferedReader, call: Call?) {
            var index = 0
            var lastDispatchEnd: Long = -1
            var lastDispatchAt: Long = -1
            var line = reader.readLine()
            val result = StringBuilder()
            val resultHolder = ResultHolder()
            while (line != null) {
                if (isCancelledOrStopped) {
                    onCancelled(call, reader)
                    return
                }
                if (DEBUG) {
                    Log.d(TAG, "[readLine]onRead line: $line")
                }
                // The holder is reused across lines, so it must be reset before each convertLine;
                // otherwise a previous line's msg would remain.
                resultHolder.reset()
                val msg = convertLine(line, index, resultHolder)
                if (DEBUG) {
                    Log.d(TAG, "convertLine: [$msg] resultHolder=$resultHolder")
                }
                index++
                if (resultHolder.error != null) {
                    onException(resultHolder.error!!, call, reader)
                    return
                }
                if (!msg.isNullOrEmpty()) {
                    callback?.avoidDelayDisplayAnswer()
                    if (msg != "[DONE]") {
                        result.append(msg)
                    }
                    val now = System.currentTimeMillis()
                    val gap = if (lastDispatchEnd >= 0) {
                        now - lastDispatchEnd
                    } else {
                        0L
                    }
                    val test = when {
                        gap < 100 -> -1
                        gap == 100L -> 0
                        else -> 1
                    }
                    // lastDispatchAt tracks when the previous chunk is due to show, and
                    // computeDelay spaces the next one after it. The V2 dispatcher ignores this
                    // delay.
                    val delay = computeDelay(lastDispatchAt, now, MIN_DELAY_MS)

                    if (msg == "[DONE]") {
                        //finished
                        break
                    } else {
                        // dispatchMessage receives both the new chunk and the full accumulated
                        // text; the active mode decides which one is used.
                        dispatchMessage(msg, result.toString(), delay, false)
                        lastDispatchAt = now + delay
                        lastDispatchEnd = now
                    }
                }
                line = reader.readLine()
                if (line == null) {
                    val newLine = reader.readLine()
                    if (DEBUG) {
                        Log.d(TAG, " [readLine] line end newLine=$newLine")
                    }
                }
            }
            // A cancel that arrives while the last lines are read skips the final dispatch.
            // Otherwise the last=true dispatch marks the end so the dispatcher can deliver the
            // full text.
            if (isCancelledOrStopped) {
                onCancelled(call, reader)
            } else {
                val now = System.currentTimeMillis()
                val delay = computeDelay(lastDispatchAt, now, MIN_DELAY_MS)
                dispatchMessage(null, result.toString(), delay, true)
                onFinished(call, reader)
            }
        }

        /**
         * Compile-time flags select one of three delivery modes. V2 queues text on
         * StandaloneDispatcherHandler; the older mode posts delayed messages to DispatcherHandler;
         * with DELAY_DISPATCH off, the callback receives the whole accumulated text directly on
         * this network thread, and the last call does nothing. The handler cast must match the
         * selected mode. Only the older mode can return true: it does so when more than one
         * message is pending.
         */
        private fun dispatchMessage(msg: String?, all: String, delay: Long, last: Boolean): Boolean {
            if (DEBUG) {
                Log.d(TAG, "dispatchMessage msg:$msg delay:$delay isLast:$last")
            }
            return if (DELAY_DISPATCH) {
                if (DELAY_DISPATCH_V2) {
                    if (last) {
                        val loadedIndex = notifyMessageOnMainThreadV2(
                            handler as StandaloneDispatcherHandler,
                            delay,
                            null,
                            true
                        )
                        false
                    } else {
                        val loadedIndex = notifyMessageOnMainThreadV2(
                            handler as StandaloneDispatcherHandler,
                            delay,
                            msg,
                            false
                        )
                        false
                    }
                } else {
                    if (last) {
                        val count =
                            notifyMessageOnMainThread(handler as DispatcherHandler, delay, "", true)
                        return count > 1
                    } else {
                        val count = notifyMessageOnMainThread(
                            handler as DispatcherHandler,
                            delay,
                            msg,
                            false
                        )
                        return count > 1
                    }
                }
            } else {
                if (last) {
                    false
                } else {
                    callback!!.onReceiveResult(all, false)
                    false
                }
            }
        }

        /**
         * Cancels and unregisters the call and closes the reader, but leaves the dispatcher
         * running, so queued text is still delivered after the stream has ended.
         */
        private fun onFinished(call: Call?, response: BufferedReader?) {
            if (call != null) {
                call.cancel()
                calls.remove(call)
            }
            if (response != null) {
                response.closeQuietly()
            }
        }

        /**
         * Unlike onFinished, it also cancels the dispatcher, so no further text or final result
         * reaches the callback.
         */
        private fun onCancelled(call: Call?, reader: BufferedReader?) {
            if (call != null) {
                call.cancel()
                calls.remove(call)
            }
            handler?.cancel()
            if (reader != null) {
                reader.closeQuietly()
            }
        }

        /**
         * Releases resources as onCancelled does, then posts the error through the notifier that
         * matches DELAY_DISPATCH_V2. The dispatcher was just cancelled, but the error runnable
         * checks only the shared flags, so the error is still delivered unless the request was
         * cancelled or stopped.
         */
        private fun onException(
            error: BusinessErrorException,
            call: Call?,
            reader: BufferedReader?
        ) {
            if (call != null) {
                call.cancel()
                calls.remove(call)
            }
            handler?.cancel()
            if (reader != null) {
                reader.closeQuietly()
            }
            if (DELAY_DISPATCH_V2) {
                notifyErrorOnMainThreadV2(handler as StandaloneDispatcherHandler, error)
            } else {
                notifyErrorOnMainThread(handler as DispatcherHandler, error)
            }
        }
    }

    /**
     * Adapts the HttpURLConnection path to ResponseHandler. Each request gets one instance with
     * its own main-looper StandaloneDispatcherHandler; it passes null as the call and closes the
     * input stream and disconnects when done.
     */
    private inner class UrlResponseHandler(
        private var callback: ChatCallback?
    ) {

        /**
         * Created on first use and reused by the later handle calls of the same request.
         */
        private var responseHandler: ResponseHandler? = null
        private val dispatchHandler: DispatcherHandlerInterface = StandaloneDispatcherHandler(
            Looper.getMainLooper()
        )

        /**
         * Cleans up without setting the dispatcher's callback, so a cancelled request reports
         * nothing.
         */
        fun handleCancelled(connection: HttpURLConnection?, reader: BufferedReader?) {
            if (responseHandler == null) {
                responseHandler = ResponseHandler(callback, dispatchHandler)
            }
            responseHandler?.handleCancelled(null, reader)
            closeConnectionQuietly(connection)
        }

        /**
         * Sets the dispatcher's callback before streaming so the pump has a target. If streaming
         * throws, handleError reports the exception and also closes the stream and the connection.
         */
        @Throws(IOException::class)
        fun handleContent(reader: BufferedReader, connection: HttpURLConnection?, response: BufferedReader?, inputStream: InputStream?) {
            if (responseHandler == null) {
                responseHandler = ResponseHandler(callback, dispatchHandler)
            }
            responseHandler?.handler?.setCallback(responseHandler?.callback)
            try {
                responseHandler?.handleContent(reader, null)
            } catch (e: Exception) {
                handleError(e, connection, response, inputStream)
                return
            }
            // Closed here only after successful streaming; the error path closes it in
            // handleError.
            if (inputStream != null) {
                inputStream.closeQuietly()
            }
            closeConnectionQuietly(connection)
        }

        /**
         * sendMessageNative also calls this directly, and connection may then be null because
         * makeConnection failed.
         */
        fun handleError(e: Exception, connection: HttpURLConnection?, response: BufferedReader?, inputStream: InputStream?) {
            if (responseHandler == null) {
                responseHandler = ResponseHandler(callback, dispatchHandler)
            }
            responseHandler?.handler?.setCallback(responseHandler?.callback)
            responseHandler?.handleError(e, null, response)
            if (inputStream != null) {
                inputStream.closeQuietly()
            }
            closeConnectionQuietly(connection)
        }

        /**
         * disconnect failures are ignored so that cleanup never throws into the caller.
         */
        private fun closeConnectionQuietly(connection: HttpURLConnection?) {
            if (connection != null) {
                try {
                    connection.disconnect()
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * One instance per OkHttp request; its callback is the ChatCallbackWrapper from sendMessage.
     * Both callbacks run on OkHttp's dispatcher thread, and onResponse blocks that thread while
     * the body streams.
     */
    private inner class OkHttpResponseCallbackImpl(private var callback: ChatCallback?) : Callback {
        private var responseHandler: ResponseHandler? = null
        private val dispatchHandler: DispatcherHandlerInterface = StandaloneDispatcherHandler(Looper.getMainLooper())

        override fun onFailure(call: Call, e: IOException) {

            // Created lazily; onFailure and onResponse of one instance share it and
            // dispatchHandler.
            if (responseHandler == null) {
                responseHandler = ResponseHandler(callback, dispatchHandler)
            }

            if (DEBUG) {
                Log.e(TAG, "onFailure", e)
            }
            // A failure after cancel is expected, because cancelling a call makes it fail, so it
            // is cleaned up without being reported.
            if (isCancelledOrStopped) {
                responseHandler?.handleCancelled(call, null)
                return
            }
            dispatchHandler.setCallback(callback)
            responseHandler?.handleError(e, call, null)
        }

        /**
         * Responses with a non-2xx status are parsed into errors from their body, and a 2xx
         * response with no body becomes a PARSE_ERROR. Any exception while streaming becomes an
         * error through handleError; after a cancel, the shared flags stop that error from being
         * posted.
         */
        override fun onResponse(call: Call, response: Response) {

            if (responseHandler == null) {
                responseHandler = ResponseHandler(callback, dispatchHandler)
            }

            try {
                // A response that arrives after cancel is released without reading its body.
                if (isCancelledOrStopped) {
                    responseHandler?.handleCancelled(call, null)
                    return
                }
                // The callback must be set before streaming or error handling, because the
                // dispatcher ticks and the error runnables read it from the handler.
                dispatchHandler.setCallback(callback)
                if (!response.isSuccessful) {
                    val err = parseError(response)
                    responseHandler?.handleError(err, call, null)
                    return
                }
                if (DEBUG) {
                    Log.d(TAG, "onResponse, currentThread=" + Thread.currentThread() + " " + isMainThread() + " contentLength=" + response.body?.contentLength())
                }
                val responseBody = response.body
                if (responseBody != null) {
                    // charStream decodes with the charset from Content-Type, defaulting to UTF-8.
                    val reader = BufferedReader(responseBody.charStream())
                    responseHandler?.handleContent(reader, call)
                } else {
                    val err = BusinessErrorException(
                        NetworkError.PARSE_ERROR,
                        null,
                        null,
                        16
                    )
                    responseHandler?.handleError(err, call, null)
                }
            } catch (e: Exception) {
                if (DEBUG) {
                    Log.e(TAG, "onResponse error", e)
                }
                responseHandler?.handleError(e, call, null)
            }
        }
    }

    /**
     * Parses one line as a complete BaseResponse<ChatgptAnswerEntity> JSON object. Returns the
     * answer for code 200 with a non-empty answer. Returns null for blank lines and empty answers,
     * and also null with resultHolder.error set for a non-200 code or a parse failure;
     * ResponseHandler aborts on that error.
     */
    private fun convertLine(line: String, lineIndex: Int, resultHolder: ResultHolder): String? {
        try {
            if (isAllLineBreak(line)) {
                return null
            }
            // The parameterized type lets Gson build data as ChatgptAnswerEntity rather than a
            // generic map.
            val elementType =
                TypeToken.getParameterized(BaseResponse::class.java, ChatgptAnswerEntity::class.java).type
            val resultObj = GsonUtils.fromJson<BaseResponse<ChatgptAnswerEntity>>(
                line,
                elementType
            )
            // A per-line code other than 200 is a line error even though the HTTP status was 200.
            if (resultObj.code != 200) {
                //error code
                val err = BusinessErrorException(
                    resultObj.code,
                    null,
                    resultObj.msg,
                    13,
                    resultObj.data
                )
                resultHolder.error = err
                return null
            } else {
                if (!resultObj.data?.answer.isNullOrEmpty()) {
                    resultHolder.msg = resultObj.data?.answer
                    return resultObj.data?.answer
                }
            }
        } catch (e: Exception) {
            // Logged whatever the value of DEBUG.
            Log.e(TAG, "convertLine error", e)
            resultHolder.error = ExceptionHandel.handleException(e)
        }
        return null
    }

    /**
     * True for an empty line or one made only of '\n' and '\r'. Other whitespace, such as spaces,
     * counts as content and goes on to JSON parsing. A null argument throws at the !!.
     */
    private fun isAllLineBreak(line: String?): Boolean {
        if (line!!.isEmpty()) {
            return true
        }
        for (element in line) {
            if (element != '\n' && element != '\r') {
                return false
            }
        }
        return true
    }

    /**
     * Listener for the EventSource path. It logs, and it cancels the source on a "[DONE]" payload
     * or a "finish" event type; answers are logged, not passed to any ChatCallback.
     */
    private inner class ChatStreamEventListener : EventSourceListener() {
        @Throws(Exception::class)
        override fun onOpen(eventSource: EventSource, response: Response) {
            if (DEBUG) {
                Log.d(TAG, "OpenAI sseClient auth success")
            }
        }

        override fun onClosed(eventSource: EventSource) {
            if (DEBUG) {
                Log.d(TAG, "onClosed =====> onClosed")
            }
        }

        override fun onEvent(
            eventSource: EventSource,
            id: String?,
            type: String?,
            data: String
        ) {
            if (DEBUG) {
                Log.i(TAG, "onEvent=====> id:$id")
                Log.i(TAG, "onEvent=====> type:$type")
                Log.i(TAG, "onEvent=====> data:$data")
            }
            if ("[DONE]" == data) {
                if (DEBUG) {
                    Log.d(TAG, "[onEvent] OpenAI response is [DONE]")
                }
                eventSource.cancel()
                return
            }
            if ("finish" == type) {
                if (DEBUG) {
                    Log.d(TAG, "[onEvent] OpenAI response type is finish")
                }
                eventSource.cancel()
                return
            }
            try {
                val gptResponse: BaseResponse<ChatgptAnswerEntity> =
                    GsonUtil.fromJson<BaseResponse<ChatgptAnswerEntity>>(
                        data,
                        BaseResponse::class.java
                    )
                if (gptResponse != null) {
                    if (gptResponse.code != 200) {
                        //error code
                        if (DEBUG) {
                            Log.e(TAG, "[onEvent] gptResponse.code not 200: " + gptResponse.code)
                        }
                        return
                    } else {
                        if (DEBUG) {
                            Log.d(
                                TAG,
                                "[onEvent] delta: ${gptResponse.data?.answer}"
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                if (DEBUG) {
                    Log.e(TAG, "[onEvent] error", e)
                }
            }
        }

        /**
         * Every failure cancels the source; the IllegalStateException check changes only the debug
         * message.
         */
        override fun onFailure(
            eventSource: EventSource,
            t: Throwable?,
            response: Response?
        ) {
            if (t is IllegalStateException) {
                if (DEBUG) {
                    Log.e(TAG, "onFailure error try to read")
                }
            } else {
                if (DEBUG) {
                    Log.e(TAG, "[onFailure]onFailure", t)
                }
            }
            if (DEBUG) {
                Log.e(TAG, "[onFailure]onFailure", t)
            }
            try {
                eventSource.cancel()
                if (DEBUG) {
                    Log.e(TAG, "OpenAI sseClient onFailure")
                }
            } catch (e: Exception) {
                if (DEBUG) {
                    Log.e(TAG, "[onFailure]onFailure", e)
                }
            }
        }
    }

    /**
     * Starts an SSE request with the JSON body through an EventSource factory built on
     * okHttpClient. The returned EventSource is not kept, so cancel and stop do not reach it, and
     * exceptions while building the request are swallowed.
     */
    private fun streamChatCompletion(
        completion: ChatQuestionMsg,
        eventSourceListener: EventSourceListener
    ) {
        try {
            val factory: EventSource.Factory = EventSources.createFactory(okHttpClient)
            val requestBody = GsonUtils.toJson(completion)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            val request: Request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
            factory.newEventSource(request, eventSourceListener)
            // 创建一个实时阅读器来处理流事件。
        } catch (e: Exception) {
            if (DEBUG) {
                Log.e("EventSourceListener", "[Exception]", e)
            }
        }
    }

    /**
     * Public entry point that streams with ChatStreamEventListener, which only logs.
     */
    fun streamChatCompletion(completion: ChatQuestionMsg) {
        streamChatCompletion(completion, ChatStreamEventListener())
    }

    /**
     * Sits between the client and the caller's callback so that cancel can cut delivery; after
     * cancel, results and errors are dropped.
     */
    inner class ChatCallbackWrapper(

        var real: ChatCallback?,
        var call: Call? = null

    ) : ChatCallback {

        var isCancelled = false
        var questionMsg: ChatQuestionMsg? = null

        fun cancel() {
            // Clearing the reference lets the caller's callback be released even while a
            // dispatcher still holds this wrapper.
            real = null
            isCancelled = true
        }

        override fun onReceiveResult(text: String, isLast: Boolean) {
            if (!isCancelled) {
                real?.onReceiveResult(text, isLast)
            }
            // Only the last result unregisters the wrapper, so it stays cancellable during
            // intermediate results.
            if (isLast) {
                callbackWrappers.remove(this)
            }
        }

        override fun onReceiveError(e: BusinessErrorException) {
            if (!isCancelled) {
                real?.onReceiveError(e)
            }
            // Any error ends the request, so the wrapper unregisters itself.
            callbackWrappers.remove(this)
        }

        /**
         * With no real callback, as after cancel, this answers true, which makes the dispatchers
         * finish at once instead of pacing the rest of the text.
         */
        override fun avoidDelayDisplayAnswer(): Boolean {
            return real?.avoidDelayDisplayAnswer() ?: true
        }
    }

    /**
     * Common surface of the two main-thread dispatchers, so ResponseHandler and the error
     * notifiers can cancel either one and swap its callback.
     */
    interface DispatcherHandlerInterface {
        fun cancel()
        fun setCallback(c: ChatCallback?)
        fun getCallback(): ChatCallback?
    }

    /**
     * text is always the answer accumulated so far, never a delta, and isLast true marks the final
     * full text. When avoidDelayDisplayAnswer returns true, the dispatchers skip the remaining
     * pacing once the stream has ended.
     */
    interface ChatCallback {
        fun onReceiveResult(text: String, isLast: Boolean)
        fun onReceiveError(e: BusinessErrorException)
        fun avoidDelayDisplayAnswer(): Boolean
    }

    /**
     * Older main-thread dispatcher. Each queued message carries a text position, and handling it
     * delivers the buffer's prefix up to that position; DISPATCH_MSG_END delivers the full text as
     * last. count tracks messages posted and not yet handled.
     */
    private class DispatcherHandler(looper: Looper) : Handler(looper), DispatcherHandlerInterface {

        companion object {
            const val DISPATCH_MSG = 11
            const val DISPATCH_MSG_END = 12
        }

        private var callback: ChatCallback? = null
        val count: AtomicLong = AtomicLong(0)
        val reachLast: AtomicBoolean = AtomicBoolean(false)
        /**
         * A StringBuffer, because the network thread appends while the main thread reads
         * substrings.
         */
        val message: StringBuffer = StringBuffer()

        fun markLast() {
            reachLast.set(true)
        }

        fun incrementMessageCount(): Long {
            count.incrementAndGet()
            val condition = count.get()
            if (DEBUG) {
                Log.d(TAG, "[incrementMessageCount] count=" + condition + " [TestSlow]")
            }
            return condition
        }

        fun decreaseMessageCount(): Long {
            count.decrementAndGet()
            val condition = count.get()
            if (DEBUG) {
                Log.d(TAG, "[decreaseMessageCount] count=" + condition + " [TestSlow]")
            }
            return condition
        }

        /**
         * Returns the buffer length after appending, which is the end position of this chunk, or
         * -1 for null text.
         */
        fun appendText(text: String?, isLast: Boolean): Int {
            return if (text != null) {
                message.append(text)
                message.length
            } else {
                -1
            }
        }

        /**
         * Drops all pending position and end messages. The accumulated text and count are kept.
         */
        override fun cancel() {
            removeCallbacksAndMessages(null)
        }

        override fun setCallback(c: ChatCallback?) {
            callback = c
        }

        override fun getCallback(): ChatCallback? {
            return callback
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            decreaseMessageCount()
            if (msg.what == DISPATCH_MSG_END) {
                callback?.onReceiveResult(message.toString(), true)
            } else {
                // Once the end is marked and the callback wants no delay, the rest of the queue,
                // including the end message, is dropped and the full text goes out as last right
                // away.
                if (callback?.avoidDelayDisplayAnswer() == true && reachLast.get()) {
                    removeCallbacksAndMessages(null)
                    callback?.onReceiveResult(message.toString(), true)
                    return
                }
                // Reverses the packing from notifyMessageOnMainThread; for example, what 720933
                // gives index 37 and type 11.
                val index = msg.what and 0xffff
                val type = msg.what shr 16 and 0xffff
                if (type == DISPATCH_MSG) {
                    callback?.onReceiveResult(message.substring(0, index), false)
                }
            }
        }
    }

    /**
     * V2 dispatcher. The network thread appends text and queues selected end positions in
     * positions. A self-rescheduling message on the main looper takes one position per tick and
     * delivers the prefix up to it, until it reaches the final position from markLast. It is an
     * inner class so it can also check the client's shared cancel flags.
     */
    private inner class StandaloneDispatcherHandler(looper: Looper) : Handler(looper), DispatcherHandlerInterface {

        private var callback: ChatCallback? = null
        val isLast: AtomicBoolean = AtomicBoolean(false)
        val isStarted: AtomicBoolean = AtomicBoolean(false)
        /**
         * Length of the last prefix delivered to the callback.
         */
        private val takenIndex: AtomicInteger = AtomicInteger(-1)
        /**
         * Read at the start of each tick. Once set, the pump stops for good, since nothing clears
         * it.
         */
        val isCancelledLocal: AtomicBoolean = AtomicBoolean(false)
        val message: StringBuffer = StringBuffer()
        val DISPATCH_MSG = 11
        /**
         * Prefix lengths still to be shown; appended on the network thread and polled on the main
         * thread.
         */
        val positions = ConcurrentLinkedDeque<Int>()

        /**
         * Queues the total length as the final position, so the pump recognises the end when it
         * polls a position equal to message.length with isLast set.
         */
        fun markLast() {
            isLast.set(true)
            val textLen = message.length
            positions.add(textLen)
        }

        /**
         * Appends the chunk and decides whether its end becomes a display step. With an empty
         * queue it always does. Otherwise the tokens since the newest queued position must reach a
         * threshold that rises with the backlog: any count up to 50 queued, 5 above 50, 10 above
         * 100 and 15 above 150. A long backlog thus merges chunks into bigger steps, so the 100 ms
         * pump does not fall far behind. Returns the new length, or -1 for null text.
         */
        fun appendText(text: String?, isLast: Boolean): Int {
            if (text != null) {
                message.append(text)
                val textLen = message.length
                try {
                    if (text.isNotEmpty()) {
                        val size = positions.size
                        var doInsert = size == 0
                        val tokenCount: Int
                        val lastPos: Int
                        if (size > 0) {
                            lastPos = positions.peekLast() ?: -100
                            // Counts only the text after the newest queued position. For example,
                            // with 10 queued and " world" occupying 10..15, the result is 2
                            // tokens: one space run and one letter run.
                            tokenCount = ChatStreamClient.tokenCount(message, lastPos, message.length)
                            if (DEBUG) {
                                val sizeFinal = positions.size
                                Log.d(TAG, "StandaloneDispatcherHandler [appendText] text=" + text + ", lastPos=" + lastPos + ", textLen=" + textLen + " positionSize=" + sizeFinal + " tokenCount=" + tokenCount + " tokenText=[" +  message.substring(lastPos, message.length) + "]")
                            }
                            doInsert = when {
                                size > 150 -> {
                                    tokenCount >= 15
                                }
                                size > 100 -> {
                                    tokenCount >= 10
                                }
                                size > 50 -> {
                                    tokenCount >= 5
                                }
                                else -> {
                                    tokenCount >= 0
                                }
                            }
                        }
                        if (doInsert) {
                            positions.add(textLen)
                        }
                    }
                } catch (e: Exception) {
                    if (DEBUG) {
                        Log.e(TAG, "StandaloneDispatcherHandler [appendText] error", e)
                    }
                    //ignored
                }
                return textLen
            } else {
                return -1
            }
        }

        /**
         * Both steps are needed: removing messages drops the queued tick, and the flag stops a
         * tick that is already running from scheduling the next one.
         */
        override fun cancel() {
            if (DEBUG) {
                Log.d(TAG, "StandaloneDispatcherHandler [cancel]")
            }
            this.removeCallbacksAndMessages(null)
            this.isCancelledLocal.set(true)
        }

        fun isStarted_2(): Boolean {
            return isStarted.get()
        }

        /**
         * The first tick comes after 10 ms so the first chunk appears almost at once; later ticks
         * are 100 ms apart.
         */
        fun start() {
            if (DEBUG) {
                Log.d(TAG, "StandaloneDispatcherHandler [start]")
            }
            isStarted.set(true)
            sendEmptyMessageDelayed(DISPATCH_MSG, 10)
        }

        /**
         * Each tick polls the next position. If the position lies within the text, the tick
         * delivers that prefix; if it equals the length after markLast, it delivers the full text
         * as last. For example, with text length 20 and queue [5, 12], ticks deliver 5 and then 12
         * characters, and a tick with an empty queue delivers nothing and reschedules. After
         * markLast queues 20, the next tick delivers all 20 as last and stops.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (isCancelledLocal.get() || isCancelledOrStopped) {
                if (DEBUG) {
                    Log.d(TAG, "handleMessage but isCancelled")
                }
                return
            }

            val what = msg.what
            val loadedIndex = takenIndex.get()
            val poll = positions.poll()
            val currentPos: Int = poll ?: -1
            val isLast = isLast.get()
            val textLen = message.length
            if (DEBUG) {
                Log.d(TAG, "StandaloneDispatcherHandler handleMessage pos=" + poll + ", loadedIndex=" + loadedIndex +  ", isLast=" + isLast + " message=" + message.length)
            }
            // Once the stream has ended and the callback asks for no delay, this tick is the final
            // one: it delivers the polled prefix, if any, and then the full text as last below.
            var isAnswerFullyDisplayed = if (isLast && currentPos >= textLen) {
                true
            } else {
                callback?.avoidDelayDisplayAnswer() == true && isLast
            }
            //finished
            var resultUpdated = false

            // An empty queue gives -1, which falls outside this range, so that tick delivers
            // nothing.
            if ((currentPos in 0..textLen)) {
                if (isLast && currentPos == textLen) {
                    if (DEBUG) {
                        Log.d(TAG, "handleMessage onReceiveResult finished")
                    }
                    resultUpdated = true
                    callback?.onReceiveResult(message.toString(), true)
                    isAnswerFullyDisplayed = true
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "handleMessage onReceiveResult NOT finished")
                    }
                    callback?.onReceiveResult(message.substring(0, currentPos), false)
                    takenIndex.set(currentPos)
                }
            }

            if (isAnswerFullyDisplayed) {
                if (!resultUpdated) {
                    //current may keep delay
                    if (DEBUG) {
                        Log.d(TAG, "handleMessage onReceiveResult finished")
                    }
                    callback?.onReceiveResult(message.toString(), true)
                    isAnswerFullyDisplayed = true
                }
            }

            // Reschedules every 100 ms until the final text has been delivered; an empty queue
            // just waits another tick.
            if (!isAnswerFullyDisplayed) {
                sendEmptyMessageDelayed(DISPATCH_MSG, 100)
            }
        }

        override fun setCallback(c: ChatCallback?) {
            callback = c
        }

        override fun getCallback(): ChatCallback? {
            return callback
        }
    }

    companion object {
        /**
         * Gates most logging; convertLine's error log and testTokenCount log whatever its value.
         */
        val DEBUG = false
        /**
         * Compile-time switches for the delivery mode in dispatchMessage and onException. With
         * both true, StandaloneDispatcherHandler paces the text.
         */
        const val DELAY_DISPATCH = true
        private const val DELAY_DISPATCH_V2 = true
        private const val TAG = "ChatStreamClient"
        /**
         * Minimum spacing between older-mode dispatches, applied by computeDelay.
         */
        private const val MIN_DELAY_MS: Long = 100

        /**
         * Counts tokens over the whole text; the three-argument overload defines the rules.
         */
        fun tokenCount(text: CharSequence): Int {
            return tokenCount(
                text,
                0,
                text.length
            )
        }

        /**
         * Uses Kotlin's isWhitespace, which covers Unicode spaces beyond the five characters that
         * isSpaceSimple checks.
         */
        private fun isSpace(c: Char): Boolean {
            return c.isWhitespace()
        }

        private fun isNumberLetter(c: Char): Boolean {
            return Character.isDigit(c)
        }

        private fun isChineseCharacter(c: Char): Boolean {
            return StringUtil.isChineseCharacter(c)
        }

        private fun isLetter(c: Char): Boolean {
            return Character.isLetter(c)
        }

        /**
         * Each moveNext helper returns the index of the last character of the run that starts at
         * from, and callers add one to step past it. For example, on "ab12", moveNextNumberLetter
         * from 2 returns 3.
         */
        private fun moveNextNumberLetter(from: Int, text: CharSequence): Int {
            var from = from
            var newPos = from
            var i = from + 1
            val len = text.length
            while (i < len) {
                val current = text[i]
                if (isNumberLetter(current)) {
                    newPos = i++
                } else {
                    break
                }
            }
            from = newPos
            return from
        }

        /**
         * Stops at the first non-ASCII letter, so "Hé" splits into an ASCII run and a separate
         * letter run.
         */
        private fun moveNextEnglishLetter(from: Int, text: CharSequence): Int {
            var from = from
            var newPos = from
            var i = from + 1
            val len = text.length
            while (i < len) {
                val current = text[i]
                if (isEnglishLetter(current)) {
                    newPos = i++
                } else {
                    break
                }
            }
            from = newPos
            return from
        }

        /**
         * Extends a run only over letters that are neither CJK by StringUtil nor in
         * isIdeographsCharacter's ranges, so those characters still count one token each, even
         * next to other letters.
         */
        private fun moveNextLetter(from: Int, text: CharSequence): Int {
            var from = from
            var newPos = from
            var i = from + 1
            val len = text.length
            while (i < len) {
                val current = text[i]
                if (!isChineseCharacter(current) && isLetter(current) && !isIdeographsCharacter(
                        current
                    )
                ) {
                    newPos = i++
                } else {
                    break
                }
            }
            from = newPos
            return from
        }

        /**
         * Returns -1 when from is not whitespace; tokenCount calls it only on whitespace, so that
         * value never reaches the index arithmetic. For example, "a  b" from 1 returns 2.
         */
        private fun moveNextSpace(from: Int, text: CharSequence): Int {
            var from = from
            if (!isSpace(text[from])) {
                return -1
            }
            var newPos = from
            var i = from + 1
            val len = text.length
            while (i < len) {
                if (isSpace(text[i])) {
                    newPos = i++
                } else {
                    break
                }
            }
            from = newPos
            return from
        }

        /**
         * Logs the counts for two sample strings whatever the value of DEBUG. "4. 写" gives 4: the
         * digit, the dot and the space count one each, and the ideograph counts one. " 参" gives 2.
         */
        fun testTokenCount() {
            val text = "4. 写"
            val count = tokenCount(
                text,
                0,
                text.length
            )
            Log.d("testTokenCount", "testTokenCount text=" + text + " count=" + count)
            Log.d(
                "testTokenCount",
                "====================="
            )
            val text2 = " 参"
            val count2 = tokenCount(
                text2,
                0,
                text2.length
            )
            Log.d("testTokenCount", "testTokenCount text=" + text2 + " count=" + count2)
        }

        /**
         * Scans [anchor, min(last, length)). It counts one token for each ASCII-letter run, each
         * other-letter run, each whitespace run and each CJK or listed ideograph character. Every
         * other character, such as a digit or punctuation mark, counts singly. A negative anchor
         * gives 0. For example, "Hi, 42" counts "Hi", ",", the space, "4" and "2", for 5.
         */
        fun tokenCount(text: CharSequence, anchor: Int, last: Int): Int {
            var result = 0
            val len = text.length
            if (anchor >= 0) {
                var i = anchor
                // a run of letters, a run of spaces and each CJK character count as one token each
                while (i < last && i < len) {
                    val current = text[i]
                    if (isEnglishLetter(current)) {
                        i = moveNextEnglishLetter(i, text) + 1
                        result++
                    } else if (isChineseCharacter(current) || isIdeographsCharacter(current)) {
                        i++
                        result++
                    } else if (isLetter(current)) {
                        i = moveNextLetter(i, text) + 1
                        result++
                    } else if (isSpace(current)) {
                        i = moveNextSpace(i, text) + 1
                        result++
                    } else {
                        i++
                        result++
                    }
                }
            }
            return result
        }

        /**
         * Compares the main looper's thread with the current one; it appears only in a debug log.
         */
        fun isMainThread(): Boolean {
            return Looper.getMainLooper().thread == Thread.currentThread()
        }

        /**
         * A getter, so every access builds a fresh OkHttpClient with its own connection pool;
         * callers should keep the instance. callTimeout of 210 s bounds the whole call, including
         * reading the streamed body, even though each read may wait up to 1800 s. The level is
         * NONE, so the logging interceptor records nothing.
         */
        val OKHttpClient: OkHttpClient
            get() {
                val level = HttpLoggingInterceptor.Level.NONE
                return OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(1800, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .callTimeout(180 + 30, TimeUnit.SECONDS)
                    .addInterceptor(BaseInterceptor())
                    .addInterceptor(MyRetryAndFollowUpInterceptor())
                    .retryOnConnectionFailure(false)
                    //Construct log interceptor
                    .addInterceptor(HttpLoggingInterceptor().setLevel(level))
                    .build()
            }
        /**
         * Also a getter, so each access builds a new client with its own SSL context and 20 s read
         * and write timeouts. Any failure while setting up the context is rethrown as a
         * RuntimeException.
         */
        val unsafeOkHttpClient: OkHttpClient
            get() = try {
                //Use the platform default trust manager so certificates are verified
                val trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
                val trustManagers = arrayOf<TrustManager>(
                    trustManager
                )

                //Install trustManager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(
                    null,
                    trustManagers,
                    SecureRandom()
                )
                //Create an SSLFactory using the default trust manager
                val sslSocketFactory = sslContext.socketFactory
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(
                    sslSocketFactory,
                    trustManager
                )
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)
                builder.build()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        /**
         * Matches ASCII letters only; the bounds '{' and '[' are the characters just after 'z' and
         * 'Z'.
         */
        private fun isEnglishLetter(c: Char): Boolean {
            return ('a' <= c && c < '{') || ('A' <= c && c < '[')
        }

        /**
         * Lower bounds are inclusive and upper bounds exclusive. tokenCount counts each matching
         * character as its own token, and moveNextLetter ends letter runs at them.
         */
        fun isIdeographsCharacter(c: Char): Boolean {
            if (c >= '぀' && c < '゠') { // hirigana
                return true
            }
            if (c >= '゠' && c < '㄀') { // katakana
                return true
            }
            if (c >= 'ㇰ' && c < '㈀') { // katakana extra
                return true
            }
            if (c >= '가' && c < 'ힰ') { // korean
                return true
            }
            if (c >= 'ᄀ' && c < '\u1200') { // korean
                return true
            }
            return (c >= '㄰' && c < '㆐') // Jamo
        }

        /**
         * Tests whether a char is a space, '\n', '\t', '\r' or a form feed.
         */
        fun isSpaceSimple(ch: Char): Boolean {
            return ch == ' ' || ch == '\n' || ch == '\t' || ch == '\r' || ch == '\u000C'
        }
    }
}
