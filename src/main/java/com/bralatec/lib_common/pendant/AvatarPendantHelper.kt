/*
 * Draws an avatar, adding a pendant image when the avatar URL carries an avatarPendantId query
 * parameter. A lookup tries the in-memory list, then the copy in shared preferences, then a fetch
 * of all pendants from the network. A fetch saves new pendants to preferences, replaces the
 * in-memory list and posts to a LiveData. Views still waiting observe that LiveData, and a
 * per-view token ensures that only a view's latest bind redraws. All of this state lives in the
 * singleton, and new fetches are throttled to one per 15 seconds while a fetch is running.
 */
package com.bralatec.lib_common.pendant

import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner

import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.points.AvatarPendantEntity
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.common.CommonRequestPluginKt
import com.bralatec.lib_common.utils.LifeCycleUtils
import com.bralatec.lib_common.widget.EqualPendantAvatarLayout

import io.reactivex.rxjava3.disposables.Disposable
import java.util.WeakHashMap

object AvatarPendantHelper {

    @JvmStatic
    fun displayAvatar(view: EqualPendantAvatarLayout, avatar: String?) {
        displayAvatar(view, avatar, null)
    }

    /**
     * On a miss this older path consults only preferences. It draws the plain avatar at once and
     * starts an unthrottled fetch, and the view is redrawn with the pendant once a matching id
     * comes back.
     */
    @JvmStatic
    fun displayAvatar(view: EqualPendantAvatarLayout, avatar: String?, lifecycleOwner: LifecycleOwner?) {
        val idForUrl = getIdForUrl(avatar)

        if (TextUtils.isEmpty(idForUrl)) {
            view.displayAvatar(avatar)
        } else {
            val entity = PendantSharedPrefs.deserializeAvatarPendant(idForUrl!!)
            if (entity != null) {
                view.displayAvatar(avatar, entity.wearImage)
            } else {
                view.displayAvatar(avatar)
                loadAllAvatarPendants {
                    // Posting moves the redraw onto the view's message queue. It runs before the
                    // fetched list is written to preferences, because the callback is invoked
                    // first.
                    view.post {
                        for (pendant in it) {
                            if (idForUrl == pendant.id) {
                                view.displayAvatar(avatar, pendant.wearImage)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds (pendant id, wear image) pairs. Single hits from preferences are appended, duplicates
     * included, and a network result replaces the whole list; lookups use the first match.
     */
    private val cacheList = mutableListOf<Tuple2<String, String>>()

    /** Latest pending-result token per view; a result for an older bind is not drawn. */
    private val bindTokens = WeakHashMap<EqualPendantAvatarLayout, Any>()

    @JvmStatic
    fun displayAvatarV2(view: EqualPendantAvatarLayout, avatar: String?, lifecycleOwner: LifecycleOwner?) {
        val idForUrl = getIdForUrl(avatar)
        // Clearing the token first means a result still pending for an earlier bind of this view
        // is ignored. This holds even when the new bind is resolved right away, for example a
        // rebind to an avatar without a pendant.
        bindTokens.remove(view)

        if (TextUtils.isEmpty(idForUrl)) {
            view.displayAvatar(avatar)
        } else {
            val first = cacheList.firstOrNull {
                idForUrl == it.first
            }

            if (first != null) {
                view.displayAvatar(avatar, first.second)
            } else {
                val cachePendant = PendantSharedPrefs.deserializeAvatarPendant(idForUrl!!)

                if (cachePendant != null) {
                    cacheSingleAvatarPendant(cachePendant)
                    view.displayAvatar(avatar, cachePendant.wearImage)
                } else {
                    view.displayAvatar(avatar)

                    // If no owner can be found from the view, the plain avatar stays and no fetch
                    // or observer is set up.
                    val owner = lifecycleOwner ?: LifeCycleUtils.getLifecycleOwner(view, true)

                    if (owner == null) {
                        return
                    }

                    val token = Any()
                    bindTokens[view] = token
                    registerRequestResult(owner, object : Observer<Any> {
                        override fun onChanged(value: Any) {
                            // Removing itself on the first value makes each observer fire once.
                            requestResultNotifier.removeObserver(this)
                            view.post {
                                if (bindTokens[view] === token) {
                                    bindTokens.remove(view)
                                    val first = cacheList.firstOrNull {
                                        idForUrl == it.first
                                    }

                                    // If the fetched list lacks this id, the plain avatar drawn
                                    // earlier stays.
                                    if (first != null) {
                                        view.displayAvatar(avatar, first.second)
                                    }
                                }
                            }
                        }
                    })
                    loadAllAvatarPendants()
                }
            }
        }
    }

    /**
     * Returns "" for a null or empty avatar or for the literal "null", and otherwise the raw
     * parameter, which is null when absent. For example, a URL ending in "?avatarPendantId=12"
     * gives "12".
     */
    private fun getIdForUrl(avatar: String?): String? {
        if (TextUtils.isEmpty(avatar)) {
            return ""
        }

        val avatarPendantId = Uri.parse(avatar).getQueryParameter("avatarPendantId")
        return if ("null" == avatarPendantId) {
            ""
        } else avatarPendantId

    }

    private fun loadAllAvatarPendants(callback: (List<AvatarPendantEntity>) -> Unit) {
        model.getAllAvatarPendants().subscribeWith(object : DisposableNetCallback<List<AvatarPendantEntity>>() {
            override fun onSuccess(it: List<AvatarPendantEntity>) {
                callback.invoke(it)
                cacheAllAvatarPendants(it)
            }
        })
    }

    private val model: DataRepository by lazy { Injection.getDataRepository() }

    /**
     * Shared by all calls. They are set in the observer's start callback and cleared on error,
     * completion or dispose.
     */
    private var isInRequest = false
    private var requestDisposable: Disposable? = null
    private var requestAt = 0L

    private fun loadAllAvatarPendants() {
        // Skip while a request started less than 15 seconds ago is still running
        if (isInRequest && requestDisposable != null) {
            if (System.currentTimeMillis() - requestAt < 15 * 1000) {
                return
            }
        }

        // During this dispose the old observer still equals requestDisposable, so its onDispose
        // nulls the field before the new request is assigned.
        requestDisposable?.dispose()

        // doOnNext saves the list to preferences before onNext updates memory and notifies waiting
        // views.
        requestDisposable = CommonRequestPluginKt().doRequest(model.getAllAvatarPendants().doOnNext {
            cacheAllAvatarPendants(it)
        }, ProcessLifecycleOwner.get(), object : RxJavas.DisposableObserver<List<AvatarPendantEntity>>() {
            override fun onNext(t: List<AvatarPendantEntity>) {
                super.onNext(t)
                notifyRequestResult(t)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                isInRequest = false
                // The identity check keeps a late callback from an older, disposed request from
                // clearing the field that holds a newer one.
                if (this == requestDisposable) {
                    requestDisposable = null
                }
            }

            override fun onComplete() {
                super.onComplete()

                isInRequest = false
                if (this == requestDisposable) {
                    requestDisposable = null
                }
            }

            override fun onDispose() {
                super.onDispose()
                isInRequest = false
                if (this == requestDisposable) {
                    requestDisposable = null
                }
            }

            override fun onStart() {
                super.onStart()

                isInRequest = true
                requestAt = System.currentTimeMillis()
            }
        })
    }

    private fun cacheSingleAvatarPendant(item: AvatarPendantEntity) {
        cacheList.add(Tuple2(item.id, item.wearImage))
    }

    private var requestResultNotifier = UnPeekLiveData<Any>()

    /**
     * postValue lets a result arriving off the main thread reach the observers, which each then
     * redraw on their view's queue.
     */
    private fun notifyRequestResult(list: List<AvatarPendantEntity>) {
        cacheList.clear()
        cacheList.addAll(list.map { Tuple2(it.id, it.wearImage) })

        requestResultNotifier.postValue(true)
    }

    private fun registerRequestResult(lifecycleOwner: LifecycleOwner, observer: Observer<Any>) {
        requestResultNotifier.observe(lifecycleOwner, observer)
    }

    /**
     * Only ids not yet in preferences are written; entries already stored are left unchanged.
     */
    private fun cacheAllAvatarPendants(it: List<AvatarPendantEntity>) {
        it.forEach {
            if (PendantSharedPrefs.deserializeAvatarPendant(it.id) == null) {
                PendantSharedPrefs.serializeAvatarPendant(it)
            }
        }
    }
}
