/*
 * Delivers session results, messages and errors to the session's msgListener and errorListener on
 * one background thread, so callbacks run in the order they were queued. Results are kept in
 * resultMap by seq until delivered, and each result task bumps a counter read through
 * getResultCount. After release, every callback method returns without queuing.
 */
package com.bralatec.module_im.session

import java.util.Hashtable
import java.util.concurrent.Executors

/** Manage session to client callback */
class SessionCallbackManager(private val session: ChatSession) {

    /**
     * Written on the caller's thread and removed from on the pool thread; an entry stays when no
     * msgListener is set, and a repeated seq overwrites the stored result.
     */
    private val resultMap: MutableMap<String, String> = Hashtable()

    private val callbackPool = Executors.newSingleThreadExecutor()

    @Volatile
    private var resultCount = 0

    fun callbackFinalResult(result: String) {
        callbackMidResult("final", result)
    }

    fun callbackMidResult(seq: String, result: String) {
        if (callbackPool.isShutdown) {
            return
        }
        resultMap[seq] = result
        callbackPool.execute {
            // Counted even when no listener is set, so this tracks executed result tasks, not
            // deliveries.
            synchronized(this@SessionCallbackManager) { resultCount++ }
            if (session.msgListener != null) {
                session.msgListener!!.onMsg(session, ChatResultMsg(result))
                resultMap.remove(seq)
            }
        }
    }

    fun getResultCount(): Int {
        synchronized(this@SessionCallbackManager) { return resultCount }
    }

    fun msgCallback(msg: ChatMsg) {
        if (callbackPool.isShutdown) {
            XLog.d("EvalCallbackManager", "EvalCallbackManager-> msgCallback: isShutdown, don't callback")
            return
        }
        if (session.msgListener != null) {
            callbackPool.execute {
                session.msgListener!!.onMsg(
                    session,
                    msg
                )
            }
        }
    }

    fun errorCallback(e: Error?) {
        if (callbackPool.isShutdown) {
            return
        }
        if (session.errorListener != null) {
            callbackPool.execute {
                session.errorListener!!.onError(
                    session,
                    e
                )
            }
        }
    }

    fun release() {
        if (callbackPool.isShutdown) {
            return
        }
        // shutdown still runs tasks already queued, so pending callbacks may fire after release.
        callbackPool.shutdown()
    }
}
