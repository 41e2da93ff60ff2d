/*
 * Keeps a per-activity cache of whether subtitle lines are favourites, keyed by a string built
 * from the video id and the line's time, and fills gaps by asking DataRepository. Two sets hold
 * known results: favLineContainer for favourite ids and normalLineContainer for known
 * non-favourite ids, and a line in neither is unknown. checkVideoLineFavStatus answers from those
 * sets when it can; otherwise it starts a request bound to the current activity's lifecycle,
 * stores the answer in the sets and reports it to every registered Callback. The companion methods
 * share one instance per activity through a ViewModel, so the cache outlives activity recreation
 * while the activity reference is rebound each time.
 */
package com.bralatec.lib_common.utils

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.bean.media.SubtitleInterface
import com.bralatec.lib_base.data.DataRepository
import com.bralatec.lib_base.net.DisposableNetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.scanForAppCompatActivity
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.JvmStatic

class VideoLineFavHelper() {
    /**
     * Resolved on first use, so creating a helper does not touch the repository until a request is
     * made.
     */
    private val model: DataRepository by lazy {
        Injection.getDataRepository()
    }
    /**
     * Keyed by the same unique id as the sets; checkVideoLineFavStatus skips a new request when
     * the entry is true, and every request outcome removes the entry.
     */
    private val requestStatusMap = mutableMapOf<String, Boolean>()
    /**
     * Holds the live request per unique id so it can be cancelled singly or all at once.
     */
    private val requestDisposableMap = mutableMapOf<String, Disposable>()
    private val favLineContainer = mutableSetOf<String>()
    private val normalLineContainer = mutableSetOf<String>()
    /**
     * A set, so registering the same callback twice keeps one entry and it is notified once per
     * result.
     */
    private val callbacks = mutableSetOf<Callback>()

    private var activity: AppCompatActivity? = null

    constructor(activity: AppCompatActivity) : this() {
        setActivityIfNecessary(activity)
    }

    private fun setActivityIfNecessary(activity: AppCompatActivity){
        // The latest activity replaces the stored one, and the reference is dropped when that
        // activity is destroyed.
        if(activity != this.activity){
            this.activity = activity
            // The identity check inside the observer keeps a destroy event from an older activity
            // from clearing a newer one that replaced it on the same helper.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && this.activity == activity) {
                    this.activity = null
                }
            })
        }
    }

    /**
     * Returns null for a finishing or destroyed activity, in which case checkVideoLineFavStatus
     * sends no request and no callback fires.
     */
    private fun getLifecycleOwner() : LifecycleOwner? {
        return if(activity?.isFinishing == false &&  activity?.isDestroyed == false) activity else null
    }

    /**
     * The cache and both request maps all use this id; for videoId "v1" it is "v1-" followed by
     * the line's uniqueTimeString().
     */
    private fun generateUniqueId(videoId: String?, line: SubtitleInterface): String {
        return "${videoId}-${line.uniqueTimeString()}"
    }

    /**
     * Replaces the favourite set with the given lines; a favourite id is never also kept in
     * normalLineContainer, so lines that were favourite before but are missing from the list
     * become unknown and the next check queries the server again.
     */
    fun updateFavStatusContainer(videoId: String, lines: List<SubtitleInterface>, notify: Boolean) {
        favLineContainer.clear()
        lines.forEach {
            val tag = generateUniqueId(videoId, it)
            favLineContainer.add(tag)
            normalLineContainer.remove(tag)

            if (notify) {
                notifyResult(videoId, it,  true)
            }
        }
    }

    /**
     * Updates the cache without any request; with notify set, every callback receives the new
     * state.
     */
    fun addOrRemoveFavLine(isFav: Boolean, videoId: String, line: SubtitleInterface, notify: Boolean) {
        addOrRemoveFavLineInternal(isFav, generateUniqueId(videoId, line))

        if (notify) {
            notifyResult(videoId, line, isFav)
        }
    }

    private fun addOrRemoveFavLineInternal(isFav: Boolean, tag: String) {
        if (isFav) {
            normalLineContainer.remove(tag)
            favLineContainer.add(tag)
        } else {
            normalLineContainer.add(tag)
            favLineContainer.remove(tag)
        }
    }

    fun registerCallback(callback: Callback, unregister: Boolean) {
        if (unregister) {
            callbacks.remove(callback)
        } else {
            callbacks.add(callback)
        }
    }

    private fun notifyResult(videoId: String?, line: SubtitleInterface, isFav: Boolean) {
        callbacks.forEach {
            it.onRequestFinished(videoId, line, isFav)
        }
    }

    /**
     * Reads only the cache: true for favourite, false for known non-favourite, null when the line
     * has never been resolved.
     */
    fun getVideoLineFavStatus(videoId: String, line: SubtitleInterface): Boolean? {
        val uniqueId = generateUniqueId(videoId, line)
        return if (favLineContainer.contains(uniqueId)){
            true
        } else if (normalLineContainer.contains(uniqueId)){
            false
        } else {
            null
        }
    }
    fun cancelPendingQueryRequest(videoId: String, line: SubtitleInterface) {
        val uniqueId = generateUniqueId(videoId, line)
        requestDisposableMap.remove(uniqueId)?.dispose()
    }

    /**
     * Answers synchronously through the callbacks when the cache knows the line; otherwise the
     * answer arrives later from onSuccess, and on error nothing is reported.
     */
    fun checkVideoLineFavStatus(videoId: String, line: SubtitleInterface) {
        val uniqueId = generateUniqueId(videoId, line)

        if (favLineContainer.contains(uniqueId)) {
            notifyResult(videoId, line, true)
            return
        }

        if (normalLineContainer.contains(uniqueId)) {
            notifyResult(videoId, line, false)
            return
        }

        if (requestStatusMap[uniqueId] == true) {
            return
        }

        // Any earlier request for the same id is disposed before a new one replaces it in the map.
        requestDisposableMap.remove(uniqueId)?.dispose()

        val lifecycleOwner = getLifecycleOwner()
        if (lifecycleOwner != null) {
            // Integer division drops the milliseconds: time() 12345 gives 12000, which differs, so
            // 12345 is sent; time() 12000 matches, so the value is rebuilt from timeSecond() and
            // showMillisecond().
            val timestamp = if (line.time() / 1000 * 1000 != line.time()) {
                // 秒以下位数不为0则认为是精确到毫秒的时间戳
                line.time()
            } else {
                // 否则按秒数换算为毫秒再加上毫秒部分
                val millisecond = line.timeSecond() * 1000
                millisecond + line.showMillisecond()
            }

            val disposable = model.checkVideoLineFavStatus(
                timestamp.toString(), videoId)
                    .to(RxLife.toMain(lifecycleOwner))
                    .subscribeWith(object : DisposableNetCallback<Boolean>() {
                    override fun onSuccess(t: Boolean) {
                        requestStatusMap.remove(uniqueId)
                        requestDisposableMap.remove(uniqueId)?.dispose()

                        // The server answer is cached so later checks for this line return without
                        // a request.
                        addOrRemoveFavLineInternal(t, uniqueId)

                        notifyResult(videoId, line, t)
                    }

                    override fun onErr(error: BusinessErrorException) {
                        super.onErr(error)

                        requestStatusMap.remove(uniqueId)
                        requestDisposableMap.remove(uniqueId)?.dispose()
                    }

                    override fun onDispose() {
                        super.onDispose()
                        requestStatusMap.remove(uniqueId)
                        requestDisposableMap.remove(uniqueId)?.dispose()
                    }
                })
            requestDisposableMap[uniqueId] = disposable
        }
    }

    fun cancelAllRequests(){
        requestDisposableMap.forEach {
            it.value.dispose()
        }
        requestDisposableMap.clear()
    }

    interface Callback {
        fun onRequestFinished(videoId: String?, line: SubtitleInterface, isFav: Boolean)
    }

    /**
     * Holds a helper in the activity's ViewModelStore, so every caller in the same activity gets
     * the same instance and it survives configuration changes.
     */
    class EmptyViewModel : ViewModel() {
        private val helper : VideoLineFavHelper by lazy { VideoLineFavHelper() }

        fun getVideoLineFavHelper() : VideoLineFavHelper {
            return helper
        }
    }

    companion object {
        /**
         * Returns null when scanForAppCompatActivity finds no activity for the view.
         */
        @JvmStatic
        fun getActivityScopeInstance(view: View) : VideoLineFavHelper? {
            view.scanForAppCompatActivity()?.let {
                return getActivityScopeInstance(it)
            }

            return null
        }

        /**
         * Returns the activity's shared helper and rebinds it to this activity, replacing any
         * earlier activity reference held by the same ViewModel.
         */
        @JvmStatic
        fun getActivityScopeInstance(activity: AppCompatActivity) : VideoLineFavHelper {
            val emptyViewModel: EmptyViewModel = ViewModelProviders.of(activity)[EmptyViewModel::class.java]
            val helper: VideoLineFavHelper = emptyViewModel.getVideoLineFavHelper()
            helper.setActivityIfNecessary(activity)

            return helper
        }

    }
}
