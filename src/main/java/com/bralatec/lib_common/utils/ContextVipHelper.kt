package com.bralatec.lib_common.utils

import androidx.lifecycle.ProcessLifecycleOwner
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.member.ContextVipLimitEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.common.doRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The user's remaining free uses under the VIP card limits, as last reported by the server
 * (GET home/power-vip-card/limit, and the replies to points/sub and video/process). A count or
 * duration of -1 means unlimited. Until the server has answered the limits apply and nothing is
 * left (counts and durations read 0).
 */
object ContextVipHelper {

    private const val UNLIMITED = -1

    private var vipLimit: ContextVipLimitEntity? = null
    private var fetchDisposable: Disposable? = null

    fun interface OnVipLimitCallback {
        fun onVipLimit(entity: ContextVipLimitEntity)
    }

    @JvmStatic
    fun isAvailable(): Boolean = vipLimit != null

    @JvmStatic
    fun setVipSettings(entity: ContextVipLimitEntity?) {
        if (entity != null) {
            vipLimit = entity
        }
    }

    @JvmStatic
    fun clear() {
        fetchDisposable?.dispose()
        fetchDisposable = null
        vipLimit = null
    }

    @JvmStatic
    fun isChatMateLimit(): Boolean = vipLimit?.chatMateTimes != UNLIMITED

    @JvmStatic
    fun getChatMateTimes(): Int = vipLimit?.chatMateTimes ?: 0

    @JvmStatic
    fun isChatLimit(): Boolean = vipLimit?.chatTimes != UNLIMITED

    @JvmStatic
    fun getChatTimes(): Int = vipLimit?.chatTimes ?: 0

    @JvmStatic
    fun isChatGroupLimit(): Boolean = vipLimit?.chatGroupTimes != UNLIMITED

    @JvmStatic
    fun getChatGroupTimes(): Int = vipLimit?.chatGroupTimes ?: 0

    @JvmStatic
    fun isNewsLimit(): Boolean = vipLimit?.newsTimes != UNLIMITED

    @JvmStatic
    fun getNewsTimes(): Int = vipLimit?.newsTimes ?: 0

    @JvmStatic
    fun isFilmLimit(): Boolean = vipLimit?.filmDuration != UNLIMITED.toLong()

    @JvmStatic
    fun getFilmDuration(): Long = vipLimit?.filmDuration ?: 0L

    @JvmStatic
    fun isDramaLimit(): Boolean = vipLimit?.snippetDuration != UNLIMITED.toLong()

    @JvmStatic
    fun getDramaDuration(): Long = vipLimit?.snippetDuration ?: 0L

    @JvmStatic
    fun fetchVipLimit() {
        fetchDisposable?.dispose()
        fetchDisposable = fetchOrUpdateVipLimit(null)
    }

    /**
     * Loads the limits from the server; the callback runs on the main thread once they are stored.
     * Disposing the result drops the callback.
     */
    @JvmStatic
    fun fetchOrUpdateVipLimit(callback: OnVipLimitCallback?): Disposable {
        return request(Injection.getDataRepository().getContextVipLimit(), callback)
    }

    /**
     * Uses up points of subject (CHAT, CHAT_GROUP, CHAT_MATE, NEWS ...) and stores the limits the
     * server returns; the callback, if any, runs on the main thread once they are stored.
     */
    @JvmStatic
    @JvmOverloads
    fun subPoints(subject: String, subjectId: String, points: Int, callback: OnVipLimitCallback? = null) {
        request(Injection.getDataRepository().subPoints(subject, subjectId, points), callback)
    }

    /**
     * Reports duration of played video of subject (SNIPPET, FILM) and stores the limits the server
     * returns.
     */
    @JvmStatic
    fun uploadVideoProcess(subject: String, subjectId: String, duration: Long) {
        request(Injection.getDataRepository().uploadVideoProcess(subject, subjectId, duration), null)
    }

    private fun request(source: Observable<ContextVipLimitEntity>, callback: OnVipLimitCallback?): Disposable {
        return doRequest(source, ProcessLifecycleOwner.get(), object : RxJavas.DisposableObserver<ContextVipLimitEntity>() {
            override fun onNext(t: ContextVipLimitEntity) {
                super.onNext(t)
                setVipSettings(t)
                callback?.onVipLimit(t)
            }
        })
    }
}
