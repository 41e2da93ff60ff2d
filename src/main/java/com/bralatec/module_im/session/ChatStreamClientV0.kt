/*
 * Streams a chat answer: it posts a question as JSON, reads the response body line by line as JSON
 * envelopes, and re-delivers the growing answer text to a callback on the main thread at a paced
 * rate. In sendMessage, the OkHttp callback turns each line into a text fragment with convertLine.
 * It holds small fragments back in a line buffer, spaces deliveries with computeDelay, and queues
 * them on a per-call DispatcherHandler, which keeps the accumulated text and reports prefixes of
 * it. The instance-wide isCancelled flag and the calls set let cancel() stop active calls from any
 * thread, and the reading loop and each notify helper check the flag before reaching the callback.
 * A second handler type reveals text one character per tick, an event-source variant only logs,
 * and the companion builds two client configurations.
 */
package com.bralatec.module_im.session

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.bralatec.lib_base.base.BaseResponse
import com.bralatec.lib_base.bean.gpt.ChatgptAnswerEntity
import com.bralatec.lib_base.net.NetworkRequestConfig
import com.bralatec.lib_base.net.TokenProvider
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ExceptionHandel
import com.bralatec.lib_base.net.error.NetworkError
import com.bralatec.lib_base.net.interceptor.BaseInterceptor
import com.bralatec.lib_base.util.DeviceIdUtils

import java.io.BufferedReader
import java.io.IOException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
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
 * Every request goes through the injected client; the companion offers two ready-made
 * configurations for it.
 */
class ChatStreamClientV0(private val okHttpClient: OkHttpClient) {
    /**
     * CopyOnWriteArraySet lets cancel() iterate while network callback threads add and remove
     * calls, without ConcurrentModificationException.
     */
    private val calls = CopyOnWriteArraySet<Call>()

    /**
     * Set to true only in cancel() and never reset here. After one cancel, every later sendMessage
     * on this instance takes the cancelled path. It is read from both network threads and the main
     * thread.
     */
    private val isCancelled = AtomicBoolean(false)

    private val url = "https://api.chatservice.example/v2/plaza/chatgpt/completions/stream"

    /**
     * Device id and Android id are sent only when non-blank. Authorization is sent as "Bearer
     * <token>" only when the token is non-blank. The remaining headers are always added.
     */
    private fun addHeaders(param: Request.Builder) {
        var deviceId = DeviceIdUtils.generateDeviceId()
        if (!deviceId.isNullOrBlank()) {
            param.addHeader("deviceId", deviceId)
        }

        var androidId = DeviceIdUtils.generateRawAndroidId()
        if (!androidId.isNullOrBlank()) {
            param.addHeader("androidId", androidId)
        }

        val token = TokenProvider.getTokenProvider().getToken()
        if (DEBUG) {
            Log.d("NetWorkConfig", "usertoken length=${token?.length}")
        }

        if (token.isNotBlank()) {
            param.addHeader("Authorization", "Bearer $token")
        }

        // The !! throws NullPointerException when the channel name is null, which propagates out
        // of sendMessage before any call is created.
        param.addHeader("channelCode", DeviceIdUtils.getInternalChannelName()!!)
        param.addHeader("version", "4.8.9")
        param.addHeader("User-Agent", NetworkRequestConfig.getUserAgent())
        param.addHeader("appVersion", "android_4.8.9_489_202402232139")

        param.addHeader("Connection", "keep-alive")
        param.addHeader("Cache-Control", "no-cache")
    }

    /**
     * The flag is set before the calls are cancelled, so a loop that is mid-stream sees it at its
     * next check. Cancelling makes a blocked read fail, which lands in onFailure or the catch in
     * onResponse, and both of those honour the flag.
     */
    fun cancel() {
        isCancelled.set(true)

        calls.forEach {
            it.cancel()
        }

        calls.clear()
    }

    /**
     * Returns right after enqueueing; all reading and pacing happen on OkHttp's callback thread.
     * With a null callback, text is still queued on the handler but nobody receives it.
     */
    fun sendMessage(
        send: ChatQuestionMsg,
        callback: ChatStreamClient.ChatCallback?
    ) {
        // The question object is serialised by Gson as the POST body.
        val body = GsonUtils.toJson(send).toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(url)
            .method("POST", body).also {
                addHeaders(it)
            }
            .build()
        val callRef = AtomicReference<Call?>()

        val okCall = okHttpClient.newCall(request)
        // Registered before enqueue, so cancel() can reach the call even if it runs before any
        // callback fires.
        calls.add(okCall)
        callRef.set(okCall)

        okCall.enqueue(object : Callback {
            // One handler per request, bound to the main looper. It owns this call's accumulated
            // text and its queue of pending deliveries.
            val handler = DispatcherHandler(Looper.getMainLooper())

            override fun onFailure(call: Call, err: IOException) {
                if (ChatStreamClient.DEBUG) {
                    Log.e("ChatStreamClient", "onFailure", err)
                }

                // A failure caused by cancel() is swallowed rather than reported as an error.
                if (isCancelled.get()) {
                    onCancelled(call, null)
                    return
                }

                // The callback is attached only after the cancel check, so a cancelled call never
                // reaches the caller through this handler.
                handler.callback = (callback)
                onException(ExceptionHandel.handleException(err), call, null)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (isCancelled.get()) {
                        // Closing the response releases its connection, since the body will not be
                        // read.
                        response.closeQuietly()
                        onCancelled(call, null)
                        return
                    }

                    handler.callback = (callback)

                    // A non-2xx status is turned into an error by parseError, which reads the
                    // server's error envelope.
                    if (!response.isSuccessful) {
                        onException(parseError(response), call, null)
                        return
                    }

                    if (DEBUG) {
                        Log.d("ChatStreamClient", "onResponse, currentThread=" + Thread.currentThread() + " " + isMainThread())
                    }

                    val body = response.body
                    if (body == null) {
                        onException(
                            BusinessErrorException(
                                NetworkError.PARSE_ERROR, null, null, 16
                            ), call, null
                        )
                        return
                    }

                    // Each body line is expected to hold one JSON envelope. readLine blocks this
                    // network thread until the server sends more or closes the stream.
                    val reader = BufferedReader(body.charStream())
                    var lineConverted: String?
                    var line = reader.readLine()
                    // Collects every fragment read so far except "[DONE]".
                    val message = StringBuilder()
                    val resultHolder = ResultHolder()
                    // Wall-clock time at which the latest delivery is scheduled to fire. A value
                    // of -1 means nothing has been delivered yet, so computeDelay returns 0 for
                    // the first one.
                    var dispatchedAt = -1L

                    // Holds fragments that are delayed so they can go out together with a later
                    // fragment as one delivery.
                    val lineBuffer = StringBuilder()
                    // Once the callback asks for immediate display, this stays true for the rest
                    // of the stream and switches batching to the 50-character rule.
                    var isSkip = false
                    // 上一次分发时待处理的消息是否过多
                    var reachedLength = false
                    // 已读到最后一行，本次分发即结束
                    var isLast = false
                    var lastDays = -1L
                    var index = 0

                    // Each pass either delivers a fragment or buffers it. The buffering paths read
                    // the next line themselves and `continue`, skipping the readLine at the
                    // bottom.
                    while (line != null) {
                        if (isCancelled.get()) {
                            onCancelled(call, reader)
                            return
                        }

                        if (DEBUG) {
                            Log.d("ChatStreamClient", "[readLine]onRead line: $line")
                        }
                        resultHolder.reset()
                        lineConverted = convertLine(line, index, resultHolder)
                        index++
                        if (DEBUG) {
                            Log.d("ChatStreamClient", "convertLine: [$lineConverted] resultHolder=$resultHolder")
                        }
                        // A non-200 envelope or an unparsable line ends the whole stream with that
                        // error.
                        if (resultHolder.error != null) {
                            onException(resultHolder.error!!, call, reader)
                            return
                        }

                        // Null or empty results, such as a blank first line or a 200 envelope
                        // without an answer, deliver nothing and move on to the next line.
                        if (!lineConverted.isNullOrEmpty()) {
                            // 一旦要求尽快展示，后续消息都按合并方式分发
                            if (callback?.avoidDelayDisplayAnswer() == true) {
                                isSkip = true
                            }
                            // 仅仅算有效字符
                            if (lineConverted != "[DONE]") {
                                message.append(lineConverted)
                            }

                            if (lineConverted != "[DONE]") {
                                if (isSkip) {
                                    // In immediate-display mode, fragments gather until the buffer
                                    // holds at least 50 characters; then the buffer plus the
                                    // current fragment go out together. For example, with 48
                                    // buffered, a 5-char fragment is buffered (53), and the next
                                    // 3-char fragment produces one 56-char delivery.
                                    if (lineBuffer.length >= 50) {
                                        if (DEBUG) {
                                            Log.d("ChatStreamClient", "lineBuffer lineBuffer=$lineBuffer newMsg=${lineConverted}")
                                        }
                                        if (lineBuffer.isNotEmpty()) {
                                            lineBuffer.append(lineConverted)
                                            lineConverted = lineBuffer.toString()
                                            lineBuffer.clear()
                                        }
                                    } else {
                                        lineBuffer.append(lineConverted)
                                        line = reader.readLine()
                                        if (DEBUG) {
                                            Log.d("ChatStreamClient", "isSkip lineBuffer lineBuffer=$lineBuffer newMsg=$lineConverted newLine=$line [readLine]")
                                        }
                                        // The stream ended while text was buffered, so that text
                                        // becomes the last delta and the loop stops after this
                                        // pass.
                                        if (line == null) {
                                            lineConverted = lineBuffer.toString()
                                            lineBuffer.clear()
                                            isLast = true
                                        } else {
                                            continue
                                        }
                                    }

                                } else {
                                    // In normal mode, a fragment is sent straight away unless the
                                    // previous delivery reported a backlog. Under backlog,
                                    // fragments gather until the buffer reaches 10 characters, and
                                    // then the buffer plus the current fragment are sent as one.
                                    if (lineBuffer.length >= 10 || !reachedLength) {
                                        if (DEBUG) {
                                            Log.d("ChatStreamClient", "lineBuffer lineBuffer=$lineBuffer newMsg=${lineConverted}")
                                        }
                                        if (lineBuffer.isNotEmpty()) {
                                            lineBuffer.append(lineConverted)
                                            lineConverted = lineBuffer.toString()
                                            lineBuffer.clear()
                                        }
                                    } else {
                                        lineBuffer.append(lineConverted)
                                        line = reader.readLine()
                                        if (DEBUG) {
                                            Log.d("ChatStreamClient", "isSkip lineBuffer lineBuffer=$lineBuffer newMsg=$lineConverted newLine=$line [readLine]")
                                        }
                                        if (line == null) {
                                            lineConverted = lineBuffer.toString()
                                            lineBuffer.clear()
                                            isLast = true
                                        } else {
                                            continue
                                        }
                                    }
                                }
                            } else {
                                // A "[DONE]" answer flushes whatever is buffered. If nothing is
                                // buffered, the loop ends and only the final end marker is queued.
                                lineConverted = lineBuffer.toString()
                                lineBuffer.clear()

                                if (lineConverted.isEmpty()) {
                                    break
                                }
                            }

                            val now = System.currentTimeMillis()
                            var interval = 0L
                            if (lastDays >= 0) {
                                interval = now - lastDays
                            }
                            // Keeps scheduled deliveries at least MIN_DELAY_MS apart, measured
                            // from the previously scheduled time.
                            val dispatchLength = computeDelay(dispatchedAt, now, MIN_DELAY_MS)
                            if (lineConverted == "[DONE]") {
                                break
                            }
                            // The scheduled time is stored, not the current time, so the next gap
                            // is measured from when this delivery will actually fire.
                            dispatchedAt = now + dispatchLength
                            val msg = message.toString()
                            // True means the handler holds more than 50 queued deliveries, so the
                            // following fragments go through backlog batching.
                            reachedLength = dispatchMessage(lineConverted, msg, dispatchLength, false)
                            if (reachedLength) {
                                lineBuffer.clear()
                            }
                            lastDays = now
                        }

                        // The buffering path has already reached the end of the stream, so the
                        // extra read below is skipped.
                        if (isLast) {
                            break
                        }
                        line = reader.readLine()
                        if (line == null) {
                            if (DEBUG) {
                                Log.d("ChatStreamClient", " [readLine] line end")
                            }
                        }
                    }

                    if (isCancelled.get()) {
                        onCancelled(call, reader)
                        return
                    }

                    // The end marker uses the same spacing rule, which schedules it after the last
                    // delta.
                    val now = System.currentTimeMillis()
                    val dispatchLength = computeDelay(dispatchedAt, now, MIN_DELAY_MS)

                    val msg = message.toString()
                    dispatchMessage(null, msg, dispatchLength, true)
                    // Only the stream is closed here. The handler's queued messages stay, so the
                    // remaining deltas and the end notification still reach the main thread.
                    onFinished(call, reader)
                } catch (err: Exception) {
                    if (DEBUG) {
                        Log.e("ChatStreamClient", "onResponse error", err)
                    }
                    response.closeQuietly()
                    onException(ExceptionHandel.handleException(err), call, null)
                }
            }

            /**
             * @return true if more than 50 messages are still waiting to be dispatched.
             */
            private fun dispatchMessage(msg: String?, message: String, dispatchLength: Long, reachLast: Boolean): Boolean {
                if (DEBUG) {
                    Log.d("ChatStreamClient", "dispatchMessage msg:$msg delay:$dispatchLength isLast:$reachLast")
                }

                // The final call schedules only the end marker and never reports a backlog.
                if (reachLast) {
                    //强制通知一次作为结束
                    notifyMessageOnMainThread(handler, dispatchLength, null, true)
                    return false

                } else {
                    // The returned count is the number of messages queued but not yet handled,
                    // including this one. It is incremented here and decremented in handleMessage,
                    // and it is -1 when the call was cancelled.
                    val length = notifyMessageOnMainThread(handler, dispatchLength, msg, false)
                    val expectMinSleep = 50L
                    // 如果用户希望尽快完成，则不休眠.
                    if (callback?.avoidDelayDisplayAnswer() != true) {
                        // 根据待处理的消息数量休眠，减缓分发速度.
                        val sleepDelay = when {
                            // Sleeping blocks the reading thread, so a larger backlog slows how
                            // fast lines are pulled from the stream. For example, 120 pending
                            // gives an 80 ms pause, 40 pending gives 20 ms, and 30 or fewer gives
                            // none.
                            length >= 200 -> 150L
                            length >= 150 -> 100L
                            length >= 100 -> 80L
                            length > 50 -> 30L
                            length > 30 -> 20L
                            else -> -1L
                        }

                        if (ChatStreamClient.DEBUG) {
                            Log.d("ChatStreamClient", "[notifyMessageOnMainThread] sleep=$sleepDelay [TestSlow]")

                        }
                        if (sleepDelay > 0) {
                            Thread.sleep(sleepDelay)
                        }
                    }

                    // Backlog means more than 50 pending: 51 counts, 50 does not.
                    return length > expectMinSleep
                }
            }

            // This is the normal end. It stops tracking the call and closes the reader, but unlike
            // the other two exits it leaves the handler's queue intact.
            private fun onFinished(call: Call, reader: BufferedReader?) {
                call.cancel()
                calls.remove(call)
                if (reader != null) {
                    reader.closeQuietly()
                }
            }

            // All pending deliveries are dropped, so no more text reaches the callback, and no
            // error is reported.
            private fun onCancelled(call: Call, reader: BufferedReader?) {
                call.cancel()
                calls.remove(call)
                handler.cancel()
                if (reader != null) {
                    reader.closeQuietly()
                }
            }

            // Pending deltas are removed before the error is posted, so after the error the caller
            // gets no further partial text from this call.
            private fun onException(err: BusinessErrorException, call: Call, reader: BufferedReader?) {
                call.cancel()
                calls.remove(call)
                handler.cancel()
                if (reader != null) {
                    reader.closeQuietly()
                }
                notifyErrorOnMainThread(handler, err)
            }
        })
    }

    private fun notifyErrorOnMainThread(
        handler: DispatcherHandler,
        err: BusinessErrorException
    ) {
        // The flag is checked twice: once here on the calling thread and again when the runnable
        // runs on the main thread, so a cancel() in between still suppresses the error.
        if (isCancelled.get()) {
            handler.callback = (null)
            handler.cancel()
            return
        }

        handler.post {
            if (isCancelled.get()) {
                return@post
            }

            handler.callback?.onReceiveError(err)
        }
    }

    private fun notifyMessageOnMainThread(
        handler: DispatcherHandler,
        dispatchLength: Long,
        text: String?,
        isLast: Boolean
    ): Long {
        // When cancelled, the callback is detached and the queue emptied, and -1 reports that
        // nothing was scheduled.
        if (isCancelled.get()) {
            handler.callback = (null)
            handler.cancel()
            return -1L
        }

        val msgCount = handler.incrementMessageCount()

        if (isLast) {
            handler.markLast()
            // The end message carries only its type (12) and no length; handleMessage reports the
            // full text as final.
            handler.sendEmptyMessageDelayed(DispatcherHandler.DISPATCH_MSG_END, dispatchLength)
        } else {
            if (text.isNullOrEmpty()) {
                return msgCount
            } else {
                // appendText returns the buffer length after appending, which is the end of the
                // prefix this delivery will show.
                val index = handler.appendText(text, isLast)
                // 高16位为消息类型，低16位为已拼接文本的长度
                val dispatchType = (DispatcherHandler.DISPATCH_MSG shl 16) or (index and 0xffff)
                handler.sendEmptyMessageDelayed(dispatchType, dispatchLength)
            }
        }

        return msgCount
    }

    private fun notifyErrorOnMainThreadV2(
        handler: StandaloneDispatcherHandler,
        err: BusinessErrorException
    ) {
        // Uses the same two-stage cancel check as notifyErrorOnMainThread, for the
        // character-by-character handler.
        if (isCancelled.get()) {
            handler.callback = (null)
            handler.cancel()
            return
        }

        handler.post {
            if (isCancelled.get()) {
                return@post
            }

            handler.callback?.onReceiveError(err)
        }
    }

    /**
     * The handler paces itself, and the first text appended starts its tick loop. The return value
     * is always -1, so it never signals a backlog.
     */
    private fun notifyMessageOnMainThreadV2(
        handler: StandaloneDispatcherHandler,
        dispatchLength: Long,
        text: String?,
        isLast: Boolean
    ): Long {
        if (isCancelled.get()) {
            handler.callback = (null)
            handler.cancel()
            return -1L
        }

        if (isLast) {
            handler.markLast()
        } else {
            handler.appendText(text, isLast)
            if (!handler.isStarted()) {
                handler.start()
            }
        }

        return -1L
    }

    /**
     * Best effort: if the body is missing or is not a BaseResponse, msg stays empty and data stays
     * null. The exception still carries the HTTP status code.
     */
    private fun parseError(response: Response): BusinessErrorException {
        var msg = ""
        var data: Any? = null
        try {
            // string() consumes the error body, so it can be read only once.
            val errorBody = response.body?.string()
            if (errorBody != null) {
                val baseResponse = GsonUtil.fromJson<BaseResponse<*>>(
                    errorBody,
                    BaseResponse::class.java
                )

                if (baseResponse.msg != null) {
                    msg = baseResponse.msg!!
                }
                data = baseResponse.data
            }
        } catch (e: Exception) {
        }

        return BusinessErrorException(response.code, null, msg, 12, data)
    }

    /**
     * Also true for an empty string, since no character fails the test. For example, "\r\n" gives
     * true and " \n" gives false.
     */
    private fun isAllLineBreak(msg: String): Boolean {
        msg.forEach {
            if (it != '\n' && it != '\r') {
                // 只要有一个非换行字符就表示有效消息
                return false
            }
        }
        return true
    }

    /**
     * Returns the answer of a 200 envelope whose answer is non-empty. Otherwise it returns null,
     * and for a non-200 code or a thrown exception it also records the error in
     * resultHolder.error. Only index 0 gets the blank check; later lines always go to the JSON
     * parser.
     */
    private fun convertLine(line: String, index: Int, resultHolder: ResultHolder): String? {
        try {
            if (index == 0 && isAllLineBreak(line)) {
                return null
            }

            val response = GsonUtils.fromJson<BaseResponse<ChatgptAnswerEntity>>(
                line,
                TypeToken.getParameterized(BaseResponse::class.java, ChatgptAnswerEntity::class.java).type
            )

            // The code checked here is the one inside the envelope; the HTTP status was already
            // successful.
            if (response.code == 200) {
                if (!response.data?.answer.isNullOrEmpty()) {
                    resultHolder.msg = response.data?.answer
                    return response.data?.answer
                }
            } else {
                resultHolder.error = BusinessErrorException(response.code, null, response.msg, 13, response.data)
                return null
            }
        } catch (e: java.lang.Exception) {
            Log.e("ChatStreamClient", "convertLine error", e)
            resultHolder.error = ExceptionHandel.handleException(e)
            return null
        }

        return null
    }

    private fun streamChatCompletion(
        completion: ChatQuestionMsg,
        eventSourceListener: EventSourceListener
    ) {
        try {

            // The request uses the same URL and JSON body as sendMessage but carries none of the
            // headers from addHeaders. Exceptions thrown while setting it up are swallowed and
            // logged only in debug.
            val factory = EventSources.createFactory(okHttpClient)
            val gson = GsonUtils.toJson(completion)
            val requestBody = gson.toRequestBody("application/json; charset=utf-8".toMediaType())
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()
            factory.newEventSource(request, eventSourceListener)
        } catch (e: Exception) {
            if (DEBUG) {
                Log.e("EventSourceListener", "[Exception]", e)
            }
        }
    }

    fun streamChatCompletion(completion: ChatQuestionMsg) {
        // The listener only logs events and failures, and only when DEBUG is set; nothing is
        // passed on to a caller.
        val streamListener = object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                if (DEBUG) {
                    Log.d("EventSourceListener", "[onEvent] $data")
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                if (DEBUG) {
                    Log.e("EventSourceListener", "[onFailure]", t)
                }
            }
        }
        streamChatCompletion(completion, streamListener)
    }

    /**
     * @param lastDispatchedAt last dispatch time
     * @param now               now time
     * @param minDelay         min delay time
     */
    private fun computeDelay(lastDispatchedAt: Long, now: Long, minDelay: Long): Long {
        var dispatchLength = 0L
        // With no previous delivery the delay is 0. For example, last at 1000 and now 1040 gives a
        // gap of 40 and a delay of 60, firing at 1100. Last scheduled at 1200 and now 1050 gives
        // 100 + 150 = 250, firing at 1300, 100 ms after the previous one.
        if (lastDispatchedAt >= 0) {
            val interval = now - lastDispatchedAt
            if (interval < minDelay) {
                // If the interval between dispatches is less than the minimum delay, add a delay
                dispatchLength = if (now >= lastDispatchedAt) {
                    minDelay - interval
                } else {
                    minDelay + (lastDispatchedAt - now)
                }
            }
        }
        return dispatchLength
    }

    /**
     * The network thread appends text and sends messages; handleMessage runs on the looper thread
     * (the main one in sendMessage) and reports prefixes of the text to the callback.
     */
    private class DispatcherHandler(looper: Looper) : Handler(looper) {
        companion object {
            const val DISPATCH_MSG = 11
            const val DISPATCH_MSG_END = 12
        }

        var callback: ChatStreamClient.ChatCallback? = null

        /**
         * Counts messages sent but not yet handled; the reading loop uses it to measure backlog.
         */
        val count = AtomicLong(0)
        val reachLast = AtomicBoolean(false)

        /**
         * A StringBuffer's synchronized methods cover appends from the network thread and reads on
         * the looper thread.
         */
        val message = StringBuffer()

        fun markLast() {
            reachLast.set(true)
        }

        fun incrementMessageCount(): Long {
            count.incrementAndGet()
            val msgCount = count.get()
            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "[incrementMessageCount] count=$msgCount [TestSlow]")
            }
            return msgCount
        }

        fun decreaseMessageCount(): Long {
            count.decrementAndGet()
            val msgCount = count.get()
            if (ChatStreamClient.DEBUG) {
                Log.d("ChatStreamClient", "[decreaseMessageCount] count=$msgCount [TestSlow]")
            }
            return msgCount
        }

        fun appendText(text: String?, isLast: Boolean): Int {
            return text?.let {
                message.append(text)
                message.length
            } ?: -1
        }

        fun cancel() {
            removeCallbacksAndMessages(null)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            decreaseMessageCount()

            if (msg.what == DISPATCH_MSG_END) {
                callback?.onReceiveResult(message.toString(), true)
            } else {
                // In immediate-display mode, once the end has been marked, the next delta handled
                // drops every remaining message, end marker included, and reports the full text as
                // final exactly once.
                if (callback?.avoidDelayDisplayAnswer() == true) {
                    if (reachLast.get()) {
                        //强制结束进程，且只通知一次
                        removeCallbacksAndMessages(null)
                        callback?.onReceiveResult(message.toString(), true)
                        return
                    }
                }

                val type = (msg.what shr 16) and 0xffff
                if (type == DISPATCH_MSG) {
                    // Cutting at the recorded length shows the text as it was when that fragment
                    // was appended, even if more has arrived since.
                    val length = msg.what and 0xffff
                    callback?.onReceiveResult(message.substring(0, length), false)
                }
            }
        }
    }

    /**
     * This is an inner class so it can read the client's cancel flag. Each tick reveals one more
     * character and schedules the next tick 100 ms later.
     */
    private inner class StandaloneDispatcherHandler(looper: Looper) : Handler(looper) {
        val DISPATCH_MSG = 11

        var callback: ChatStreamClient.ChatCallback? = null

        val isLast = AtomicBoolean(false)
        private val isStarted = AtomicBoolean(false)
        private val takenIndex = AtomicInteger(-1)

        val isCancelledLocal = AtomicBoolean(false)

        fun markLast() {
            isLast.set(true)
        }

        val message = StringBuffer()

        fun appendText(text: String?, isLast: Boolean): Int {
            return text?.let {
                message.append(text)
                message.length
            } ?: -1
        }

        fun cancel() {
            removeCallbacksAndMessages(null)
            isCancelledLocal.set(true)
        }

        fun isStarted() = isStarted.get()

        /**
         * The first tick comes after 10 ms. isStarted keeps notifyMessageOnMainThreadV2 from
         * starting a second loop.
         */
        fun start() {
            isStarted.set(true)
            sendEmptyMessageDelayed(DISPATCH_MSG, 10)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (isCancelledLocal.get()) {
                return
            }

            if (this@ChatStreamClientV0.isCancelled.get()) {
                return
            }

            val what = msg.what
            val taken = takenIndex.get();
            // takenIndex starts at -1, so the first tick takes 1 and each later tick adds 1. For
            // example, with "Hi!" marked last, the ticks report "H", then "Hi", then "Hi!" as
            // final, and the loop stops.
            val takeIndex = if (taken <= 0) 1 else taken + 1
            val reachLast = isLast.get()
            val currentMsgLength = message.length
            val hasMoreMessage = !(reachLast && takeIndex >= currentMsgLength)

            // If the ticks outrun the text, that tick reports nothing, but takenIndex still
            // advances.
            if (takeIndex in 0..currentMsgLength) {
                if (reachLast && takeIndex == currentMsgLength) {
                    callback?.onReceiveResult(message.toString(), true)
                } else {
                    callback?.onReceiveResult(message.substring(0, takeIndex), false)
                }
            }

            takenIndex.set(takeIndex)

            if (hasMoreMessage) {
                sendEmptyMessageDelayed(DISPATCH_MSG, 100)
            }
        }
    }

    companion object {

        /**
         * With this false, every log guarded by DEBUG is off; some log sites read
         * ChatStreamClient.DEBUG instead.
         */
        val DEBUG = false

        const val DELAY_DISPATCH = true

        /**
         * The minimum gap between scheduled deliveries, used by computeDelay.
         */
        const val MIN_DELAY_MS = 100L

        fun isMainThread(): Boolean {
            return Looper.getMainLooper().thread == Thread.currentThread()
        }

        /**
         * callTimeout spans the whole call, including reading the streamed body, so a stream
         * running past 210 seconds is cut off. Retry on connection failure is turned off and
         * logging is set to NONE.
         */
        fun getOKHttpClient(): OkHttpClient {
            val level = HttpLoggingInterceptor.Level.NONE
            return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .callTimeout(210, TimeUnit.SECONDS)
                .addInterceptor(BaseInterceptor())
                .addInterceptor(MyRetryAndFollowUpInterceptor())
                .retryOnConnectionFailure(false)
                .addInterceptor(HttpLoggingInterceptor().setLevel(level))
                .build()
        }

        fun getUnsafeOkHttpClient(): OkHttpClient {
            try {
                // 使用系统默认的TrustManager校验证书
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trust store.
                trustManagerFactory.init(null as KeyStore?)
                // first() throws NoSuchElementException if no X509TrustManager exists; the catch
                // below wraps it.
                val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()

                // 安装TrustManager
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())

                // 创建一个SSL socket factory
                val sslSocketFactory = sslContext.socketFactory

                // 创建OkHttpClient Builder
                val builder = OkHttpClient.Builder()
                builder.sslSocketFactory(sslSocketFactory, trustManager)
                builder.readTimeout(20, TimeUnit.SECONDS)
                builder.writeTimeout(20, TimeUnit.SECONDS)

                // 返回OkHttpClient对象
                return builder.build()
            } catch (e: java.lang.Exception) {
                // Any setup failure reaches the caller as a RuntimeException instead of a checked
                // exception.
                throw RuntimeException(e)
            }
        }
    }
}
