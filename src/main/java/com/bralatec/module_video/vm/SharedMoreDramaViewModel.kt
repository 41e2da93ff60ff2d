/*
 * Holds a deduplicated snippet list, a drama title and the last loaded page for sharing between
 * screens, and announces changes through one event stream. Callers push data in with
 * updateSnippetList and playback choices with notifyPlayTarget, which post a CommonEvent coded
 * SNIPPET_LIST_UPDATE or SNIPPET_TARGET_PLAYED on event. Instances are obtained and released
 * through the companion's vita-based functions, and removal only acts once an earlier get has
 * started vita.
 */
package com.bralatec.module_video.vm

import android.app.Application
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.bralatec.lib_base.data.pojo.SnippetGatherEntity
import com.bralatec.lib_base.event.UnPeekLiveData
import com.bralatec.lib_base.event.business.CommonEvent
import com.bralatec.lib_base.vm.BasePagedViewModel
import com.bralatec.module_video.vm.global.VitaOwner
import com.bralatec.module_video.vm.global.startVita
import com.bralatec.module_video.vm.global.vita
import com.bralatec.module_video.vm.global.vitaIsInitialized

import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashSet

class SharedMoreDramaViewModel : BasePagedViewModel() {
    val event = UnPeekLiveData<CommonEvent<Any?>>()

    var dramaTitle: String? = null

    /**
     * Backing store; readers get copies through snippetList, so only updateSnippetList and
     * clearData change it.
     */
    private val snippetListInternal = ArrayList<SnippetGatherEntity>()

    /**
     * -1 means no page recorded yet; updateSnippetList overwrites it and clearData restores it.
     */
    var loadedPage = -1

    /**
     * Returns a new ArrayList on each read, so callers can modify the result without touching the
     * stored list.
     */
    val snippetList: MutableList<SnippetGatherEntity>
        get() = ArrayList(snippetListInternal)

    fun updateSnippetDramaTitle(dramaTitle: String?) {
        this.dramaTitle = dramaTitle
    }

    fun updateSnippetList(loadedPage: Int, list: List<SnippetGatherEntity>, from: Any?) {
        this.loadedPage = loadedPage
        // Compares element by element, not by identity, so passing back a copy from snippetList,
        // or any equal list, skips the rebuild; the event below is posted either way.
        if (list != snippetListInternal) {
            snippetListInternal.clear()
            // Keep only the first snippet for each id
            val idSet = HashSet<String>()
            val filteredList = list.filter {
                // Entries whose snippet or id is null share one fallback key, so only the first of
                // them is kept.
                val id = it.snippet?.id ?: ""
                // HashSet.add returns false for an id already seen, which drops the later entry:
                // ids a, b, a, c yield a, b, c in that order.
                idSet.add(id)
            }
            snippetListInternal.addAll(filteredList)
        }

        // Posted even when the list was unchanged; from is forwarded untouched inside the event.
        event.postValue(
            CommonEvent(SNIPPET_LIST_UPDATE, SNIPPET_LIST_UPDATE, null, from)
        )
    }

    /**
     * Returns to the initial state without posting an event, so observers keep whatever they last
     * received.
     */
    fun clearData() {
        this.dramaTitle = null
        this.loadedPage = -1
        snippetListInternal.clear()
    }

    /**
     * Stores nothing here; it only posts an event carrying target.
     */
    fun notifyPlayTarget(target: SnippetGatherEntity, from: Any?) {
        event.postValue(
            CommonEvent(SNIPPET_TARGET_PLAYED, SNIPPET_TARGET_PLAYED, target, from)
        )
    }

    /**
     * Neither request hook builds an observable, so the snippet list is filled only through
     * updateSnippetList.
     */
    override fun <T : Any?> onCreateNormalRequestObservable(
        tag: Any,
        args: Any?
    ): Observable<T>? {
        return null
    }

    override fun onCreatePagedRequestObservable(
        tag: Any,
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>>? {
        return null
    }

    companion object {
        val FIRST_PAGE = 1

        /**
         * Passed as both of the first two CommonEvent arguments by updateSnippetList;
         * SNIPPET_TARGET_PLAYED plays the same role for notifyPlayTarget.
         */
        val SNIPPET_LIST_UPDATE = 10

        val SNIPPET_TARGET_PLAYED = 11

        @JvmStatic
        fun getSharedMoreDramaViewModel(
            context: Context,
            lifecycleOwner: LifecycleOwner
        ): SharedMoreDramaViewModel {
            val application = context.applicationContext as Application
            // Ensures vita is started before use; removeSharedMoreDramaViewModel depends on this
            // having run.
            startVita(application)

            // The branch follows the runtime type of the owner on the object that with returns:
            // Multiple uses a provider keyed by this class and lifecycleOwner, Single and None use
            // a single or global provider, and any other type throws IllegalArgumentException.
            return this.vita.with(VitaOwner.Multiple(lifecycleOwner))
                .run {
                    when (owner) {
                        is VitaOwner.Single -> {
                            val owner = (owner as VitaOwner.Single)
                            val singleVita = owner.vita
                                .createSingleProvider((owner as VitaOwner.Single).lifecycleOwner, null)
                            singleVita.get(SharedMoreDramaViewModel::class.java)
                        }

                        is VitaOwner.Multiple -> {
                            val owner = (owner as VitaOwner.Multiple)
                            val multipleProvider = owner.vita.createMultipleProvider(
                                SharedMoreDramaViewModel::class.java,
                                (owner as VitaOwner.Multiple).lifecycleOwner,
                                null,
                            )
                            multipleProvider.get(SharedMoreDramaViewModel::class.java)
                        }

                        is VitaOwner.None -> {
                            val owner = (owner as VitaOwner.None)
                            val globalVita = owner.vita.createGlobalProvider(null)
                            globalVita.get(SharedMoreDramaViewModel::class.java)
                        }

                        else -> throw IllegalArgumentException("ERROR")
                    }
                }
        }

        @JvmStatic
        fun removeSharedMoreDramaViewModel() {
            // Returns early rather than starting vita, so calling this before any get does
            // nothing.
            if (!this.vitaIsInitialized) {
                return
            }

            this.vita.with(VitaOwner.MultipleQuery()).run {
                // Multiple and MultipleQuery owners remove every shared instance of this class,
                // None removes the one shared instance, and other owner types do nothing.
                when (owner) {
                    is VitaOwner.Multiple -> {
                        val owner = (owner as VitaOwner.Multiple)
                        owner.vita
                            .removeSharedAllViewModels(SharedMoreDramaViewModel::class.java)
                    }

                    is VitaOwner.MultipleQuery -> {
                        val owner = (owner as VitaOwner.MultipleQuery)
                        owner.vita
                            .removeSharedAllViewModels(SharedMoreDramaViewModel::class.java)
                    }

                    is VitaOwner.None -> {
                        val owner = (owner as VitaOwner.None)
                        owner.vita
                            .removeSharedViewModel(SharedMoreDramaViewModel::class.java)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun shouldSaveState(): Boolean {
        return false
    }
}
