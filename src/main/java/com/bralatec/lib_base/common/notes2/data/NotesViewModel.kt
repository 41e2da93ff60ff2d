/*
 * Runs note requests for the UI and delivers each result to observers under a tag. Each public
 * method picks a tag, which is fixed for the list and for posting, or a prefix plus the id for
 * detail and delete. It drops the observers already on that tag, then attaches the new observer,
 * either forever when no LifecycleOwner is given or bound to that owner. It then passes model's
 * Observable to the base class's request runners, which receive the same tag. Observers get a
 * five-part tuple that holds the request's args wrapper, the data and a BusinessErrorException. An
 * observer only sees a result if it is registered on the tag the request used.
 */
package com.bralatec.lib_base.common.notes2.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.BasePagedViewModel
import com.bralatec.lib_base.vm.PagedArgsWrapperExt

import io.reactivex.rxjava3.core.Observable

class NotesViewModel : BasePagedViewModel() {
    private val tagPostNotes = "tag_post_notes"
    private val tagLoadNotesDetail = "tag_notes_detail"
    private val tagLoadSubjectNotesDetail = "tag_notes_detail"
    private val tagLoadNotesList = "tag_notes_list"
    private val tagDeleteNotes = "tag_notes_delete"

    /**
     * Reads the current page stored under the list tag, and is null when nothing has been stored
     * yet.
     */
    val userNoteList: List<NotesEntity>? get() = getCurrentPageData(tagLoadNotesList)

    /**
     * Adding the id to the prefix gives each note its own tag, so requests for different ids don't
     * reach each other's observers.
     */
    private fun getDeleteNotesTag(id: String): Any {
        return String.format("%s%s", tagDeleteNotes, id)
    }

    private fun getNotesTag(id: String): Any {
        return String.format("%s%s", tagLoadNotesDetail, id)
    }

    private fun getSubjectNotesTag(id: String): Any {
        return String.format("%s%s", tagLoadSubjectNotesDetail, id)
    }

    override fun shouldSaveState(): Boolean {
        return false
    }

    /**
     * Detail, delete and post requests pass their Observable to requestDataInternal directly, so
     * this hook gives an Observable that completes at once with no items.
     */
    override fun <T : Any?> onCreateNormalRequestObservable(
        tag: Any, args: Any?
    ): Observable<T> {
        return Observable.empty()
    }

    /**
     * removeObservers runs first, so at most the observer given here stays attached to the list
     * tag. An observer added with observeForever stays until the next call removes it.
     */
    fun observeUserNotesList(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Any>, List<NotesEntity>, BusinessErrorException>>

    ) {
        val tag = tagLoadNotesList

        removeObservers(tag)

        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }
    }

    /**
     * The fetch lambda ignores the tag and args and asks model only for the page and page size
     * held in pagedWrapper. userRefresh is passed on to the base class's paging.
     */
    fun loadUserNotesList(userRefresh: Boolean) {
        val tag = tagLoadNotesList

        loadPagedDataAuto<NotesEntity>(
            { tag, args, pagedWrapper -> model.getNotesList(pagedWrapper.page, pagedWrapper.pageSize) },
            false, tag, 0, null, userRefresh, null, null, 20, true, null, true, null)
    }

    /**
     * When autoRemove is true, the observer is first wrapped through AutoRemoveObserver, and the
     * wrapper is what gets registered. The tag is the same one loadNotesDetail uses for this id.
     */
    fun observeNotesDetail(
        id: String,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, NotesDetailEntity, BusinessErrorException>>
    ) {

        val finalObserver = if (autoRemove) {
            AutoRemoveObserver.wrap(this, observer)
        } else {
            observer
        }

        val tag = getNotesTag(id)

        removeObservers(tag)

        if (owner == null) {
            observeForever(tag, finalObserver)
        } else {
            observe(tag, owner, finalObserver)
        }
    }

    /**
     * Uses the subject tag built from subjectId, which is the tag loadSubjectNotesDetail uses for
     * the same id.
     */
    fun observeSubjectNotesDetail(
        subjectId: String,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, NotesDetailEntity, BusinessErrorException>>
    ) {

        val finalObserver = if (autoRemove) {
            AutoRemoveObserver.wrap(this, observer)
        } else {
            observer
        }

        val tag = getSubjectNotesTag(subjectId)

        removeObservers(tag)

        if (owner == null) {
            observeForever(tag, finalObserver)
        } else {
            observe(tag, owner, finalObserver)
        }
    }

    /**
     * The observer is optional. Without one, the result still goes to whatever is already
     * observing the subject tag for this id.
     */
    fun loadSubjectNotesDetail(
        id: String,
        showLoading: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, NotesDetailEntity, BusinessErrorException>>?

    ) {
        val tag = getSubjectNotesTag(id)

        val observable = model.getSubjectNotesDetail(id)

        if (observer != null) {
            removeObservers(tag)

            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        this.requestDataInternal<NotesDetailEntity>(
            observable,
            showLoading,
            tag,
            0,
            ArgsWrapper(id, false),
            false,
            null,
            true,
            null
        )
    }


    /**
     * The observer is attached before requestDataInternal runs, so it is in place when the request
     * starts. The id goes in the ArgsWrapper passed with the request.
     */
    fun loadNotesDetail(
        id: String,
        showLoading: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, NotesDetailEntity, BusinessErrorException>>?

    ) {
        val tag = getNotesTag(id)

        val observable = model.getNotesDetail(id)

        if (observer != null) {
            removeObservers(tag)

            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        this.requestDataInternal<NotesDetailEntity>(observable, showLoading, tag, 0, ArgsWrapper(id, false), false, null, true, null)
    }

    /**
     * The tag is per id, so several deletes can run at once, each reporting to the observer
     * registered for its note.
     */
    fun deleteNotes(
        id: String,
        showLoading: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, NotesEntity, BusinessErrorException>>?

    ) {
        val tag = getDeleteNotesTag(id)

        val observable = model.deleteNotes(id)

        if (observer != null) {
            removeObservers(tag)

            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        this.requestDataInternal<NotesEntity>(
            observable,
            showLoading,
            tag,
            0,
            ArgsWrapper(id, false),
            false,
            null,
            true,
            null
        )
    }

    /**
     * All posts and updates share one fixed tag, so a new call's observer replaces the previous
     * one. A result arriving afterwards goes to whoever is attached at that point. existingId is
     * passed on to model unchanged, null included.
     */
    fun postOrUpdateNotes(
        showPageLoading: Boolean,
        existingId: String?,
        title: String,
        content: String,
        relatedSubject: String?,
        relatedSubjectId: String?,
        relatedLocation: String?,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, NotesDetailEntity, BusinessErrorException>>?

    ) {
        val tag = tagPostNotes

        if (observer != null) {
            removeObservers(tag)

            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        val observable = model.postOrUpdateNotes(
            existingId, title, content, relatedSubject, relatedSubjectId, relatedLocation
        )

        this.requestDataInternal<NotesDetailEntity>(
            observable,
            showPageLoading,
            tag,
            0,
            ArgsWrapper<Any?>(null, false),
            false,
            null,
            true,
            null
        )
    }

    /**
     * The list load gives loadPagedDataAuto its own fetch lambda, so this paging hook gives an
     * Observable that completes at once with no items.
     */
    override fun onCreatePagedRequestObservable(

        tag: Any,
        args: Any?,
        page: Int,
        reset: Boolean
    ): Observable<List<Any>> {
        return Observable.empty()
    }
}
