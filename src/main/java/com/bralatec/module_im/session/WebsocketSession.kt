/*
 * Runs one chat exchange over an OkHttp WebSocket, driven by the messages passed to send. An open
 * message moves the session to STARTED, queues an empty JSON frame and starts connecting. Question
 * messages queue their Gson JSON, and a stop message moves to STOPPED, queues an empty binary
 * frame and arms a server timeout. Outgoing frames go through the event manager, which onOpen runs
 * once the socket is up, while replies arrive in SocketListener and are forwarded to the callback
 * manager. Every ending path, whether close, a final reply, a timeout, a failure or a call in the
 * wrong order, ends in destroy.
 */
package com.bralatec.module_im.session

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import rxhttp.wrapper.utils.GsonUtil

class WebsocketSession : ChatSession() {

    /**
     * Read timeout and ping interval in seconds, as passed to the builder in init; with a ping
     * interval set, OkHttp fails a socket whose pong does not come back.
     */
    private val WS_DEFAULT_READ_TIMEOUT = 30
    private val WS_DEFAULT_PING_INTERVAL = 30
    /**
     * Starting value of the inactivity countdown in optTimeSec, and also the delay given to the
     * server timeout armed by a stop message.
     */
    private val WS_DEFAULT_OPT_TIMEOUT = 60
    private var mStartTimeMillis: Long = 0
    private var stopTimeMillis: Long = 0
    private var stopCommitTimeMillis: Long = 0
    /**
     * Timestamps taken when open() starts connecting and each time a queued event writes to the
     * socket.
     */
    private var connStartTimestp: Long = 0
    private var serverStartTimestp: Long = 0
    private var webSocket: WebSocket? = null
    private var okHttpClient: OkHttpClient? = null

    /**
     * Countdown for the timer started in onOpen, read and written under optObject. It is reset to
     * 60 on onOpen and on each question, so the session times out only after 60 timer runs with no
     * activity.
     */
    @Volatile
    private var optTimeSec = WS_DEFAULT_OPT_TIMEOUT
    private val optObject = Any()
    private val TAG = "WebsocketSession"

    /**
     * Declared before init so it already holds 20 when the builder reads it there.
     */
    private var connectTimeout: Long = 20
    private var serverTimeout: Int = WS_DEFAULT_OPT_TIMEOUT

    /**
     * URL that open() connects to; the request uses whatever value it holds at that moment.
     */
    private var server = ""
    private var eventManager: SessionEventManager? = null
    private var cbManager: SessionCallbackManager? = null

    /**
     * The client is built once per session, so its timeouts are fixed from here on.
     */
    init {
        eventManager = SessionEventManager()
        cbManager = SessionCallbackManager(this)
        okHttpClient =
            OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(WS_DEFAULT_READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .pingInterval(WS_DEFAULT_PING_INTERVAL.toLong(), TimeUnit.SECONDS)
                .build()
    }

    override fun send(msg: ChatMsg) {
        if (msg is ChatOpenMsg) {
            // An open is accepted only when moveToState succeeds; otherwise the session ends with
            // an ordering error and no connection is made.
            if (!moveToState(State.STARTED)) {
                XLog.d(
                    TAG, "WebsocketSession-> send start: interface calls in the wrong order, " +
                            "evalLifecycle = " + this.currentState
                )
                destroy(this, Error.create("Interface calls in the wrong order"), false)
                return
            }
            // An empty JSON object, serialised as "{}".
            val startJson = JSONObject().toString()
            // Queued rather than sent because the socket only exists after open() below. dispatch
            // returns 3 when OkHttp accepted the frame and 2 when it refused it or the socket is
            // null.
            eventManager?.offer(object : SessionEvent {
                override fun dispatch(): Int {
                    XLog.d(TAG, "WebsocketSession-> send: send connect msg, requestJson = $startJson")
                    serverStartTimestp = System.currentTimeMillis()
                    if (webSocket?.send(startJson) == true) return 3
                    return 2
                }
            })
            open()
        } else if (msg is ChatQuestionMsg) {
            // A question needs the session already STARTED and leaves the state unchanged.
            if (currentState !== State.STARTED) {
                XLog.d(
                    TAG, "WebsocketSession-> send question: interface calls in the wrong order, " +
                            "evalLifecycle = " + this.currentState
                )
                destroy(this, Error.create("Interface calls in the wrong order"), false)
                return
            }
            // A question counts as activity and restarts the inactivity countdown.
            resetOptTimeMs()
            val dataJson = GsonUtil.toJson(msg)
            eventManager!!.offer(object : SessionEvent {
                override fun dispatch(): Int {
                    XLog.d(TAG, "WebsocketSession-> send: feed data, data = $dataJson")
                    serverStartTimestp = System.currentTimeMillis()
                    if (webSocket?.send(dataJson) == true) return 3
                    return 2
                }
            })
        } else if (msg is ChatStopMsg) {
            if (!moveToState(State.STOPPED)) {
                XLog.d(
                    TAG, "WebsocketSession-> send stop: interface calls in the wrong order, " +
                            "evalLifecycle = " + this.currentState
                )
                destroy(this, Error.create("Interface calls in the wrong order"), false)
                return
            }
            stopTimeMillis = System.currentTimeMillis()
            // After a stop the server gets serverTimeout to finish; if this task fires first,
            // destroy reports "Server timeout".
            stopAndReStartTimeoutTm(object : LoadTimerTask {
                override fun run(session: ChatSession?) {
                    XLog.d(TAG, "WebsocketSession-> startTimeoutTimer: timeout timer execute")
                    destroy(this@WebsocketSession, Error.create("Server timeout"), true)
                }
            }, serverTimeout)
            eventManager!!.offer(object : SessionEvent {
                override fun dispatch(): Int {
                    XLog.d(
                        TAG,
                        "WebsocketSession-> send: send stop msg, stopMsg = " + msg.toString()
                    )
                    serverStartTimestp = System.currentTimeMillis()
                    stopCommitTimeMillis = System.currentTimeMillis()
                    // An empty binary frame marks the stop; the send result is ignored, so this
                    // dispatch always returns 2.
                    webSocket?.send(ByteString.EMPTY)
                    return 2
                }
            })
        }
    }

    /**
     * Ending the session from the caller's side produces no error callback.
     */
    override fun close() {
        XLog.d(TAG, "WebsocketSession-> close: activeClose close")
        destroy(this, null, false)
    }

    private fun resetOptTimeMs() {
        synchronized(optObject) {
            optTimeSec = WS_DEFAULT_OPT_TIMEOUT
        }
    }

    /**
     * Synchronized so listener threads, timer tasks and callers cannot tear the session down at
     * the same time; the completed check turns every call after the first into a no-op.
     */
    @Synchronized
    private fun destroy(s: ChatSession, e: Error?, hasReport: Boolean) {
        if (isCompleted) {
            XLog.d(TAG, "WebsocketSession-> destroy: session is completed")
            return
        }
        // Marked completed first, so a destroy that runs afterwards, for example from listener
        // callbacks set off by closing the socket, returns at the check above.
        completed()
        if (e != null) {
            // The error is reported before the callback manager is released so that it still
            // reaches it.
            cbManager?.errorCallback(e)
        }
        cbManager?.release()
        eventManager!!.cancel(object : SessionEventManager.PreviousListener {
            override fun onPrevious() {
                XLog.d(
                    TAG,
                    "WebsocketSession-> destroy: release event resource"
                )
            }
        })

        // 1000 is the WebSocket normal-closure code.
        webSocket?.close(1000, null)
        stopTimeoutTm()
    }

    /**
     * newWebSocket returns at once and connects in the background; the outcome arrives through
     * SocketListener.
     */
    private fun open() {
        val openReal = StringBuilder(server)
        XLog.d(TAG, "WebsocketSession-> open: open real url is $openReal")
        val request: Request = Request.Builder()
            .url(openReal.toString())
            .build()
        val listener = SocketListener()
        connStartTimestp = System.currentTimeMillis()
        webSocket = okHttpClient!!.newWebSocket(request, listener)
    }

    inner class SocketListener : WebSocketListener() {
        /**
         * Set once onOpen has run for a live session; onFailure uses it to tell connect-stage
         * errors from failures on an established socket.
         */
        @Volatile
        private var connected = false
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // A socket that opens after the session has already ended is left unused.
            if (isCompleted) {
                XLog.d(TAG, "WebsocketSession-> SocketListener onOpen: eval completed")
                return
            }
            XLog.d(TAG, "WebsocketSession-> WebSocketListener: webSocket onOpen")
            // Lets the event manager run the frames that send queued before the socket existed.
            eventManager?.run()
            connected = true
            resetOptTimeMs()
            // The task lowers the countdown by one on each run. Starting from 60, the sixtieth run
            // without a reset reaches 0 and ends the session with an operation timeout.
            startTimeoutTm(object : LoadTimerTask {
                override fun run(session: ChatSession?) {
                    synchronized(optObject) {
                        optTimeSec--
                        if (optTimeSec == 0) {
                            XLog.d(
                                TAG,
                                "WebsocketSession-> startTimeoutTimer: opt timeout timer execute"
                            )
                            destroy(
                                this@WebsocketSession,
                                Error.create("Websocket operation timeout"),
                                false
                            )
                        }
                    }
                }
            }, 1, 1)
        }

        /**
         * Binary frames get no handling beyond the base class.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            XLog.d(TAG, "WebsocketSession-> WebSocketListener: webSocket onMessage: $text")
            if (text.isNotEmpty()) {
                // Each non-empty text frame is forwarded before parsing, so even a frame that then
                // fails to parse reaches the callback.
                cbManager?.msgCallback(ChatResultMsg(text))
                var eof = 0
                var errId = 0
                try {
                    // Missing keys count as 0. For example, {"eof":0} returns and keeps the
                    // session open, while {"eof":1} or {"errId":5} falls through to destroy with
                    // no error. Text that is not a JSON object throws and ends the session with
                    // "Result not json".
                    val `object` = JSONObject(text)
                    eof = `object`.optInt("eof", 0)
                    errId = `object`.optInt("errId", 0)
                    // eof == 1 或 errId != 0 时结束会话
                    if (errId == 0 && eof != 1) return
                } catch (e: Exception) {
                    XLog.d(
                        TAG,
                        "WebsocketSession-> WebSocketListener: webSocket parse result error"
                    )
                    destroy(this@WebsocketSession, Error.create("Result not json"), true)
                    return
                }
                destroy(this@WebsocketSession, null, true)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            XLog.d(
                TAG, "WebsocketSession-> WebSocketListener: webSocket onClosing, code = " + code +
                        " , reason = " + reason
            )
            // A close started by the server ends the session without an error.
            destroy(this@WebsocketSession, null, true)
        }

        /**
         * Only logs; ending the session is left to onClosing and destroy.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            XLog.d(TAG, "WebsocketSession-> WebSocketListener: webSocket onClosed")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            XLog.d(
                TAG,
                "WebsocketSession-> WebSocketListener: webSocket onFailure, throwable = $t"
            )
            // Stays null when the session has already completed, and destroy then returns early
            // anyway.
            var e: Error? = null

            if (!isCompleted) {
                // 连接步骤出错了
                if (!connected) {
                    // Before onOpen, a missing response means the connection itself failed, while
                    // a response means the server answered but the upgrade did not succeed.
                    if (response == null) {
                        e = Error.create(String.format("Network exception, message = %s", t.toString()))
                    } else {
                        // 收到了response但连接未建立，就认为是websocket握手失败
                        e = Error.create(
                            String.format(
                                "Websocket handshake faild, error = %s",
                                t.toString()
                            )
                        )
                    }
                } else {
                    // 认定为连接异常
                    // 超时
                    if (t is SocketTimeoutException) {
                        // Checked before IOException because SocketTimeoutException is a subclass
                        // of it and would otherwise be reported as a network exception.
                        e = Error.create("Websocket pong timeout")
                    } else if (t is IOException) {
                        // 网络异常
                        e = Error.create(String.format("Network exception, message = %s", t.toString()))
                    } else {
                        // 其他异常
                        e = Error.create(String.format("Other exception, error = %s", t.toString()))
                    }
                }
            } else {
                XLog.d(
                    TAG,
                    "WebsocketSession-> WebSocketListener: session is completed, don't callback"
                )
            }
            // Called even when the session is already completed; the guard inside destroy keeps
            // the teardown from repeating.
            destroy(this@WebsocketSession, e, true)
        }
    }
}
