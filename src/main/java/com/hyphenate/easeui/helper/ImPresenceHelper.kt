/*
 * Bridges the EMClient presence manager to app-level listeners. One SDK listener, created by init,
 * turns each batch of EMPresence objects into IMPresence objects and passes them to every
 * registered IMPresenceListener on the main thread. Subscribe, unsubscribe, reset and paged-fetch
 * calls go through the SDK and return their results on the main thread through a shared Handler.
 * cancelAll sets a cancelled flag that makes later calls and pending callbacks return early until
 * init runs again, and a timestamp request id lets a replaced SDK listener drop its updates.
 */
package com.hyphenate.easeui.helper

import android.os.Handler
import android.os.Looper
import com.hyphenate.EMCallBack
import com.hyphenate.EMPresenceListener
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMPresence
import com.bralatec.lib_base.bean.common.RunnableEx

object ImPresenceHelper {

    const val USER_STATUS_ONLINE = "online"
    const val USER_STATUS_OFFLINE = "offline"

    /**
     * Set by cancelAll and cleared by init; checked before and inside every subscribe, unsubscribe
     * and fetch callback, but not by the global listener, which relies on the request id instead.
     */
    private var isCancelled = false
    /**
     * -1 means no live listener; each new global listener stamps this with the current millis and
     * keeps its own copy to compare against.
     */
    private var requestIdGlobal = -1L
    private val listeners: MutableSet<IMPresenceListener> = LinkedHashSet()
    /**
     * A reused snapshot of listeners, so a listener can add or remove itself during dispatch
     * without changing the set being iterated.
     */
    private val listenersTmp: MutableSet<IMPresenceListener> = LinkedHashSet()
    private var globalListener: EMPresenceListener? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Builds a listener only when none exists, so a second init reuses the existing listener and
     * its request id.
     */
    private fun createGlobalListener() {
        if (globalListener == null) {
            val requestIdLocal = System.currentTimeMillis()
            requestIdGlobal = requestIdLocal

            globalListener = EMPresenceListener { list ->
                // Ignore updates from a listener that belongs to an earlier init/cancel cycle
                if (requestIdLocal != requestIdGlobal) {
                    return@EMPresenceListener
                }

                if (list == null || list.isEmpty()) {
                    return@EMPresenceListener
                }

                // Callbacks from this path pass true for updated, while subscribePresences results
                // pass false.
                val imList = list.map { extractIMPresence(it) }

                if (isMainThread()) {
                    getListeners().forEach { it.onPresenceUpdated(true, imList) }

                } else {
                    handler.post { getListeners().forEach { it.onPresenceUpdated(true, imList) } }
                }
            }
        }
    }

    /**
     * After cancelAll this must run again, otherwise every subscribe, unsubscribe and fetch
     * returns early.
     */
    fun init() {
        isCancelled = false
        createGlobalListener()
        EMClient.getInstance().presenceManager().addListener(globalListener)
    }

    /**
     * Resetting the id to -1 means an update already in flight on the old listener no longer
     * matches and is dropped; registered IMPresenceListeners are kept.
     */
    fun cancelAll() {
        isCancelled = true
        requestIdGlobal = -1L
        EMClient.getInstance().presenceManager().removeListener(globalListener)
        globalListener = null
    }

    fun removeListener(listener: IMPresenceListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: IMPresenceListener) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun subscribePresence(user: String) {
        subscribePresences(listOf(user))
    }

    fun unsubscribePresence(user: String) {
        unsubscribePresences(listOf(user))
    }

    /**
     * Fetches every current subscription, unsubscribes from all of them, then subscribes to users.
     * The unsubscribe continuation ignores its success flag, so the new subscription runs even if
     * unsubscribing failed. With no existing subscriptions, or a failed fetch (null), it
     * subscribes directly.
     */
    fun resetSubscribePresences(users: List<String>, listener: IMPresenceListener? = null) {
        return fetchSubscribedUsers { existUsers ->
            if (!isCancelled) {
                if (existUsers != null && existUsers.isNotEmpty()) {
                    unsubscribePresences(existUsers, {
                        subscribePresences(users, listener)
                        true
                    })

                } else {
                    subscribePresences(users, listener)
                }
            }
            true
        }
    }

    fun subscribePresences(users: List<String>, listener: IMPresenceListener? = null) {
        if (isCancelled) {
            return
        }

        // Subscription expires after one day (in seconds)
        EMClient.getInstance().presenceManager().subscribePresences(users, 86400 * 1L, object : EMValueCallBack<List<EMPresence>?> {
            override fun onSuccess(list: List<EMPresence>?) {
                if (isCancelled) {
                    return
                }

                if (list == null || list.isEmpty()) {
                    return
                }

                val imList = list.map { extractIMPresence(it) }

                if (isMainThread()) {
                    // Only the listener passed to this call receives the initial presences;
                    // registered listeners do not.
                    listener?.onPresenceUpdated(false, imList)
                } else {
                    handler.post { listener?.onPresenceUpdated(false, imList) }
                }
            }

            // Errors are ignored, and the listener is never called.
            override fun onError(errorCode: Int, errorMsg: String) {

            }
        })
    }

    /**
     * next receives true on success and false on error, on the main thread; nothing is called when
     * cancelled.
     */
    fun unsubscribePresences(users: List<String>, next: RunnableEx<Boolean>? = null) {
        if (isCancelled) {
            return
        }
        EMClient.getInstance().presenceManager().unsubscribePresences(users, object : EMCallBack {
            override fun onSuccess() {
                if (isCancelled) {
                    return
                }
                if (isMainThread()) {
                    next?.run(true)
                } else {
                    handler.post { next?.run(true) }
                }
            }

            override fun onError(code: Int, error: String) {
                if (isCancelled) {
                    return
                }
                if (isMainThread()) {
                    next?.run(false)
                } else {
                    handler.post { next?.run(false) }
                }
            }
        })
    }

    fun fetchSubscribedUsers(next: RunnableEx<List<String>>?) {
        fetchSubscribedUsersPage(0, mutableListOf(), next)
    }

    /**
     * Example with 250 subscriptions: page 0 returns 100, page 1 returns 100, page 2 returns 50,
     * so next gets 250 distinct names. With exactly 100, one more request returns a short or empty
     * page and ends the loop.
     */
    private fun fetchSubscribedUsersPage(page: Int, collected: MutableList<String>, next: RunnableEx<List<String>>?) {
        // Asks for one page with a size of 100 and continues while pages come back full.
        EMClient.getInstance().presenceManager().fetchSubscribedMembers(page, 100, object : EMValueCallBack<MutableList<String>?> {
            override fun onSuccess(subscribedMembers: MutableList<String>?) {
                if (isCancelled) {
                    return
                }
                if (subscribedMembers != null && subscribedMembers.size >= 100) {
                    collected.addAll(subscribedMembers)
                    fetchSubscribedUsersPage(page + 1, collected, next)
                    return
                }
                subscribedMembers?.let { collected.addAll(it) }
                // A single short first page is passed through as is (possibly null) without
                // removing duplicates; multi-page results are de-duplicated.
                val result = if (page == 0) subscribedMembers else collected.distinct()
                if (isMainThread()) {
                    next?.run(result)
                } else {
                    handler.post { next?.run(result) }
                }
            }

            override fun onError(error: Int, errorMsg: String) {
                if (isCancelled) {
                    return
                }
                // A failure on a later page still delivers the pages collected so far; a failure
                // on page 0 delivers null.
                val result = if (page == 0) null else collected.distinct()
                if (isMainThread()) {
                    next?.run(result)
                } else {
                    handler.post { next?.run(result) }
                }
            }
        })
    }

    fun fetchPresenceStatus(users: List<String>) {
        EMClient.getInstance().presenceManager().fetchPresenceStatus(
            users,
            object : EMValueCallBack<List<EMPresence>?> {
                override fun onSuccess(presences: List<EMPresence>?) {

                }

                override fun onError(error: Int, errorMsg: String) {

                }
            }
        )
    }

    fun publishUserPresence(userStatus: String) {
        return EMClient.getInstance().presenceManager().publishPresence(userStatus, object : EMCallBack {
            override fun onSuccess() {

            }

            override fun onError(code: Int, error: String) {

            }
        })
    }

    fun publishUserOnlineStatus(isOnline: Boolean) {
        // The same constants are read back from ext in extractIMPresence.
        return publishUserPresence(if (isOnline) USER_STATUS_ONLINE else USER_STATUS_OFFLINE)
    }

    /**
     * Example: statusList {a=1, b=0} with ext "offline" gives false; with ext "busy", empty or
     * "online" it stays true. Only "offline" can turn a device-online result off, and nothing
     * turns it on.
     */
    private fun extractIMPresence(presence: EMPresence): IMPresence {
        // Online if any device reports status 1
        var online = presence.statusList.values.any { it == 1 }
        val ext = presence.ext
        if (!ext.isNullOrEmpty() && ext != USER_STATUS_ONLINE) {
            online = online && ext != USER_STATUS_OFFLINE
        }
        val imPresence = IMPresence()

        imPresence.user = presence.publisher
        imPresence.isOnline = online
        return imPresence
    }

    private fun isMainThread(): Boolean {
        // Compares thread identity, so the callers run callbacks inline when already on the main
        // thread and post them otherwise.
        return Looper.getMainLooper().thread === Thread.currentThread()
    }

    /**
     * Returns the same shared set on every call, refilled each time, not a new copy.
     */
    private fun getListeners(): Set<IMPresenceListener> {
        listenersTmp.clear()
        listenersTmp.addAll(listeners)
        return listenersTmp
    }

    interface IMPresenceListener {
        fun onPresenceUpdated(updated: Boolean, presences: List<IMPresence>)
    }

    class IMPresence {
        var user: String? = null
        var isOnline: Boolean = false
    }
}
