/*
 * Keeps a single shared manager for notes: it saves and updates note drafts through a draft DAO
 * plus file storage, uploads local or rich-text media with FilesUploader instances, and posts
 * notes through a NotesViewModel held in its own ViewModelStore. A rich-text post first uploads
 * pending media and writes their remote URLs back into the media objects. It then regenerates the
 * HTML content and writes the draft with uploaded=false. Next it posts through the view model and,
 * on success, marks the draft uploaded and caches the note for its subject. Registered callbacks
 * are told each result, and changes are broadcast on LiveEventBus. Two LRU caches are shared
 * state: local path to remote URL for uploaded images, and subject id to the notes shown for that
 * subject.
 */
package com.bralatec.lib_base.common.notes2.data

import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.util.LruCache

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes.storage.NotesStorage
import com.bralatec.lib_base.common.notes.ui.data.FilesUploader
import com.bralatec.lib_base.common.notes.ui.data.UploadFile
import com.bralatec.lib_base.common.notes.ui.data.UploadLocalMedia
import com.bralatec.lib_base.common.notes.ui.data.UploadRichMedia
import com.bralatec.lib_base.common.notes2.RTManagerEx
import com.bralatec.lib_base.common.notes2.api.media.RTMedia
import com.bralatec.lib_base.common.notes2.db.NoteDraftUploadStatus
import com.bralatec.lib_base.common.notes2.db.NotesDraftDao
import com.bralatec.lib_base.common.notes2.db.NotesDraftDatabaseHelper
import com.bralatec.lib_base.common.notes2.db.NotesDraftModel
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.dialog.LoadingDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicReference

/**
 * 笔记可以借助NotesManager进行管理
 */

class NotesManager private constructor() {

    /**
     * Created lazily by getViewModel and never replaced, so every post call reuses the same
     * NotesViewModel held in it.
     */
    private var viewModelStore: ScopedViewModelStore? = null

    /**
     * Global listeners added by registerCallback; being a set, registering the same callback twice
     * stores it once.
     */
    private var callbacks = HashSet<Callback>()

    /**
     * Snapshot buffer refilled by getListeners, so a callback may register or unregister while
     * listeners are being notified without altering the set under iteration.
     */
    private val callbacksTmp: MutableSet<Callback> = LinkedHashSet()

    /**
     * Local file path (UploadFile.getPath) to remote URL, written on every successful item upload;
     * holds at most 30 entries, evicting the least recently used.
     */
    private val uploadedImageCache = LruCache<String, String>(30)

    /**
     * Uploaders still in progress: added in uploadImagesCommon, removed in its
     * onAllUploadFinished, emptied by cancelAllUploadTasks.
     */
    private var filesUploaders: MutableSet<FilesUploader> = HashSet()

    /**
     * Bound to the main looper; runOnUiThread posts here when called from another thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Subject id to the notes to show for it, filled by preloadSubjectNotesIfNecessary with a
     * merged draft/remote result or by a successful post; at most 30 subjects.
     */
    private val subjectNotesDraftCache = LruCache<String, NotesDetailEntity>(30)

    /**
     * Kept so a new preload can dispose the previous one before starting its own query.
     */
    private var subjectNotesPrefetchDisposable: Disposable? = null

    companion object {

        /**
         * Created eagerly once and returned by getInstance to every caller.
         */
        private var manager: NotesManager = NotesManager()

        @JvmStatic
        fun getInstance(): NotesManager = manager

        @JvmStatic
        fun notifyNotesChanged(notes: NotesEntity) {
            LiveEventBus.get(EVENT_NOTES_CHANGE, NotesEntity::class.java).post(notes)
        }

        private const val EVENT_NOTES_CHANGE = "evt_notes_change"

        @JvmStatic
        fun observeNotesChangeEvent(owner: LifecycleOwner, observer: Observer<NotesEntity>) {
            // Delivery is bound to the owner's lifecycle through LiveEventBus.
            LiveEventBus.get(EVENT_NOTES_CHANGE, NotesEntity::class.java).observe(owner, observer)
        }
    }

    /**
     * With a store, the view model comes from ViewModelProvider using the app-wide factory, so
     * repeated calls for one class return the instance already held in that store. With a null
     * store it first tries the no-arg constructor by reflection.
     */
    private fun<T : ViewModel> getViewModelInstance(viewModelStore: ViewModelStore?, modelClass: Class<T>): T {
        if (viewModelStore == null) {
            try {
                return modelClass.newInstance()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ViewModelProvider(viewModelStore!!, AppViewModelFactory.getInstance() as ViewModelProvider.Factory).get(modelClass)
    }


    /**
     * Creates the scoped store on the first call so later calls share its view models.
     */
    private fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (viewModelStore == null) {
            viewModelStore = ScopedViewModelStore()
        }
        return getViewModelInstance(viewModelStore!!, modelClass)
    }


    /**
     * Clears and refills the same callbacksTmp set on each call, so the returned set is only valid
     * until the next call.
     */
    private fun getListeners() : Set<Callback> {
        callbacksTmp.clear()
        callbacksTmp.addAll(callbacks)
        return callbacksTmp
    }

    fun registerCallback(listener: Callback) {
        callbacks.add(listener)
    }

    fun unregisterCallback(listener: Callback) {
        callbacks.remove(listener)
    }

    /**
     * Shows the dialog under a fixed tag and returns it so the caller can hand it to
     * dismissUploadLoading later.
     */
    private fun showUploadLoading(m : FragmentManager) : LoadingDialog {
        val dialog = LoadingDialog.newInstance("正在加载…")
        dialog.show(m, "loading-dialog")
        return dialog
    }

    fun getUploadedImages() : LruCache<String, String> {
        return uploadedImageCache
    }

    /**
     * Null when the path was never uploaded or has been evicted from the 30-entry cache.
     */
    fun findUploadedFile(localFile : String) : String? {
        return uploadedImageCache.get(localFile)
    }

    /**
     * Global listener interface; image results are delivered through runOnUiThread, and
     * onNotePosted follows every post attempt with its success flag.
     */
    interface Callback {
        fun onNotePosted(existingId:String? , content: String, success: Boolean)

        fun onNotesImageUploadFinished(localMedia: UploadFile, remoteUrl: String? , success: Boolean)
    }


    /**
     * Compares the main looper's thread with the current one; runOnUiThread and the draft DAO
     * calls branch on this.
     */
    private fun isMainThread() : Boolean {
        return Looper.getMainLooper().getThread() == Thread.currentThread()
    }

    /**
     * Null means no dialog was shown (showLoading false or no host). dismissAllowingStateLoss
     * avoids the exception a plain dismiss throws after the host has saved its state.
     */
    private fun dismissUploadLoading(dialog: LoadingDialog?) {
        if (dialog == null) {
            return
        }

        runOnUiThread {
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Runs inline on the main thread, otherwise queues on the main looper, so callers may use it
     * from upload threads.
     */
    private fun runOnUiThread(runnable: Runnable) {
        if (isMainThread()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * Each uploader's listener is cleared before cancelling, so events raised during cancellation
     * no longer reach the listener set in uploadImagesCommon; clearing the set is synchronized on
     * the manager.
     */
    fun cancelAllUploadTasks() {
        for (uploader in filesUploaders) {
            uploader.setLoadingStatusListener(null)
            uploader.cancelAllTasks()
        }
        synchronized(this) {
            filesUploaders.clear()
        }
    }


    /**
     * Inserts the draft row; when called on the main thread the insert is subscribed on the io
     * scheduler, otherwise it runs on the calling thread. The result is ignored.
     */
    fun saveNotesDraftContent(draft: NotesDraftModel) {
        NotesDraftDatabaseHelper.getChatRecordDatabase(Utils.getApp()).notesDao()
            .insertNotesDraft(draft)
            .compose {upstream -> if (isMainThread()) {
                upstream.subscribeOn(Schedulers.io())
            } else {
                upstream
            }}
            .subscribe {
            }
    }


    /**
     * Reads the draft body from draftPath; a null result from storage becomes an empty string.
     */
    fun loadNotesDraftContent(draftPath: String) : String {
        return NotesStorage.loadNotesDraftContent(draftPath) ?: ""
    }

    /**
     * Returns the id at once while the content file and row are written on a background task, so
     * the row may not exist yet when the caller uses the id. The id is "draft-" plus the current
     * time in milliseconds, so two calls in the same millisecond share an id.
     */
    fun saveNotesDraftContent(draft: NotesEntity, uploaded: Boolean) :String {
        val draftId = "draft-${System.currentTimeMillis()}"

        RxJavas.executeTask {
            val userId = UserManager.getInstance().userIdString ?: ""
            val abstractContent = draft.abstractContent ?: ""
            val subjectType: String = ""
            // Subject type is always empty, and missing create or update times fall back to the
            // current time.
            val draftModel = NotesDraftModel.createDraftRecord(draftId, null, userId, abstractContent, subjectType, draft.subject, draft.subjectId, draft.location, draft.createTime ?: System.currentTimeMillis(), draft.updateTime ?: System.currentTimeMillis())
            draftModel.uploaded = uploaded
            // Content goes to a file through NotesStorage, and only the returned path is stored in
            // the row.
            draftModel.draftPath = NotesStorage.saveNotesDraftContent(draft.content ?: "")
            saveNotesDraftContent(draftModel)
        }

        return draftId
    }

    /**
     * Builds the record exactly like saveNotesDraftContent but keeps the given draftId and issues
     * an update instead of an insert; the content is written to a file again and the new path
     * stored.
     */
    fun updateNotesDraftContent(draft: NotesEntity, draftId: String, uploaded: Boolean) {
        RxJavas.executeTask {
            val userId = UserManager.getInstance().userIdString ?: ""
            val abstractContent = draft.abstractContent ?: ""
            val subjectType: String = ""
            val draftModel = NotesDraftModel.createDraftRecord(draftId, null, userId, abstractContent, subjectType, draft.subject, draft.subjectId, draft.location, draft.createTime ?: System.currentTimeMillis(), draft.updateTime ?: System.currentTimeMillis())
            draftModel.uploaded = uploaded
            draftModel.draftPath = NotesStorage.saveNotesDraftContent(draft.content ?: "")
            updateNotesDraftContent(draftModel)
        }
    }

    /**
     * Same threading rule as the insert: subscribed on io only when called on the main thread.
     */
    private fun updateNotesDraftContent(draft: NotesDraftModel) {
        NotesDraftDatabaseHelper.getChatRecordDatabase(Utils.getApp()).notesDao()
            .updateNotesDraft(draft)
            .compose {upstream -> if (isMainThread()) {
                upstream.subscribeOn(Schedulers.io())
            } else {
                upstream
            }}
            .subscribe {
            }
    }

    /**
     * Changes only the uploaded flag of the row with draftId, passing a NoteDraftUploadStatus
     * carrying the id and flag.
     */
    private fun updateNotesDraftUploadStatus(draftId : String, uploaded: Boolean) {
        val notesDraftDao = NotesDraftDatabaseHelper.getChatRecordDatabase(Utils.getApp()).notesDao()
        val status = NoteDraftUploadStatus()
        status.id = draftId
        status.uploaded = uploaded
        notesDraftDao.updateNotesDraftUploadStatus(status)
            .compose {upstream -> if (isMainThread()) {
                upstream.subscribeOn(Schedulers.io())
            } else {
                upstream
            }}
            .subscribe {
            }
    }



    /**
     * Queries by the current user's id, or by an empty id when none is set.
     */
    fun loadUserNotesDraftsLivedata() : LiveData<List<NotesDraftModel>> {
        val draftsDao = NotesDraftDatabaseHelper.getChatRecordDatabase(Utils.getApp()).notesDao()
        val userId = UserManager.getInstance().userIdString ?: ""
        return draftsDao.loadAllNotesDraftsLiveData(userId)
    }


    /**
     * Null until a preload or a successful post has stored notes for subjectId.
     */
    fun getSubjectNotes(subjectId : String) : NotesDetailEntity? {
        return subjectNotesDraftCache.get(subjectId)
    }

    fun updateSubjectNotes(subjectId: String, notes: NotesDetailEntity) {
        subjectNotesDraftCache.put(subjectId, notes)
    }


    /**
     * Returns early when the subject is already cached; otherwise merges the user's first local
     * draft for the subject with the remote notes and caches the result.
     */
    fun preloadSubjectNotesIfNecessary(subject: String, subjectId: String) {
        // 草稿只有自己才能看到

        if (subjectNotesDraftCache.get(subjectId) != null) {
            return
        }

        if (subjectNotesPrefetchDisposable != null) {
            val disposable = subjectNotesPrefetchDisposable
            disposable?.dispose()
        }

        val notesDraftDao: NotesDraftDao = NotesDraftDatabaseHelper.getChatRecordDatabase(Utils.getApp()).notesDao()
        val userId = UserManager.getInstance().userIdString ?: ""
        // A failed remote request becomes EMPTY_NOTES, so the merge below still emits and can fall
        // back to the draft.
        val observableNotesRemote = Injection.getDataRepository().getSubjectNotesDetail(subjectId).onErrorResumeNext {
            Observable.just(
                EMPTY_NOTES
            )
        }

        // Per draft list: no drafts gives the remote result unchanged (EMPTY_NOTES itself when the
        // request failed), a draft with EMPTY_NOTES gives the converted draft, otherwise updatedAt
        // is compared with the remote updateTime. Example: draft 5000 against remote 4000 yields
        // the draft content carrying the remote id; a null remote updateTime counts as 0.
        val notesCombiner = notesDraftDao.findNotesDrafts(userId, subject, subjectId)
            .toObservable()
            .concatMap { notesDrafts: List<NotesDraftModel> ->
                observableNotesRemote.map<NotesDetailEntity> { remoteNotes: NotesDetailEntity ->
                    if (notesDrafts.isNotEmpty()) {
                        // Only the first draft returned is considered.
                        val draft = notesDrafts.first()

                        if (remoteNotes == EMPTY_NOTES) {
                            return@map draft.toNotesDetailEntity(NotesStorage.loadNotesDraftContent(draft.draftPath ?: "") ?: "");
                        }

                        if (draft.updatedAt > (remoteNotes.updateTime ?: 0L)) {
                            // 草稿比之前的笔记新
                            val draftToNotesConverted = draft.toNotesDetailEntity(
                                NotesStorage.loadNotesDraftContent(draft.draftPath ?: "") ?: ""
                            )
                            draftToNotesConverted.id = remoteNotes.id // 还是使用公开的笔记ID
                            return@map draftToNotesConverted
                        } else {
                            remoteNotes.relatedDraftId = draft.id // 公开笔记为发布后的笔记主体，草稿ID作为附加信息添加
                            return@map remoteNotes
                        }
                    } else {
                        return@map remoteNotes
                    }
                }
            }
        // Query and request run on io, and the cache is written on the main thread; the disposable
        // is stored for the next preload to cancel.
        subjectNotesPrefetchDisposable = notesCombiner.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RxJavas.DisposableObserver<NotesDetailEntity>() {
                override fun onNext(t: NotesDetailEntity) {
                    super.onNext(t)
                    subjectNotesDraftCache.put(subjectId, t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }


    /**
     * 上传本地图片
     */
    fun uploadLocalMedias(pendingUploadList: List<LocalMedia>, continueOnFailure: Boolean, showLoading: Boolean, loadingHost: FragmentManager?, callback: BatchFilesUploadCallback?) : UploadSubscription {
        // Wraps each LocalMedia in UploadLocalMedia so both upload entry points share
        // uploadImagesCommon.
        val pendingUpload = ArrayList<UploadFile>(pendingUploadList.map { UploadLocalMedia.wrap(it) }.toList())
        return uploadImagesCommon(pendingUpload, continueOnFailure, showLoading, loadingHost, callback)
    }

    fun uploadRichMedia(pendingUploadList: List<RTMedia>, continueOnFailure: Boolean, showLoading: Boolean, loadingHost: FragmentManager?, callback: BatchFilesUploadCallback?) : UploadSubscription {
        // Same as uploadLocalMedias, wrapping each RTMedia in UploadRichMedia.
        val pendingUpload = ArrayList<UploadFile>(pendingUploadList.map { UploadRichMedia.wrap(it) }.toList())
        return uploadImagesCommon(pendingUpload, continueOnFailure, showLoading, loadingHost, callback)
    }

    /**
     * 上传文件列表，可选显示加载框
     */
    private fun uploadImagesCommon(pendingUploadList: List<UploadFile>, continueOnFailure: Boolean, showLoading: Boolean, loadingHost: FragmentManager?, callback: BatchFilesUploadCallback?) : UploadSubscription {
        // One uploader per call, registered so cancelAllUploadTasks can reach it until
        // onAllUploadFinished removes it.
        val filesUploader = FilesUploader(pendingUploadList, continueOnFailure)
        filesUploaders.add(filesUploader)
        var loadingDialog: LoadingDialog?

        if (showLoading && loadingHost != null) {
            // A dialog is shown only when showLoading is set and a host is given; otherwise it
            // stays null.
            loadingDialog = showUploadLoading(loadingHost)
        } else {
            loadingDialog = null
        }

        // The callback is held strongly until the upload finishes; callbacks added through
        // registerCallback are notified as well.
        val weakCallback = AtomicReference<BatchFilesUploadCallback?>(callback)

        filesUploader.setLoadingStatusListener(object : FilesUploader.LoadingStatusListener {
            override fun onStartUploading() {
            }

            override fun onItemUploading(index: Int, item: UploadFile) {
            }

            // The URL is cached under the local path before any callback runs, so listeners can
            // already find it with findUploadedFile.
            override fun onItemUploadSuccess(index: Int, item: UploadFile, remoteUrl: String) {
                this@NotesManager.runOnUiThread {
                    uploadedImageCache.put(item.getPath(), remoteUrl)
                    weakCallback.get()?.onNotesImageUploadFinished(item, remoteUrl, true)
                    for (callback in getListeners()) {
                        callback.onNotesImageUploadFinished(item, remoteUrl, true)
                    }
                }
            }

            // The boolean goes back to the uploader right away, while the failure callbacks are
            // only queued on the main thread.
            override fun onItemUploadFailure(index: Int, item: UploadFile): Boolean {
                this@NotesManager.runOnUiThread {
                    weakCallback.get()?.onNotesImageUploadFinished(item, null, false)
                    for (callback in getListeners()) {
                        callback.onNotesImageUploadFinished(item, null, false)
                    }
                }

                // 某张图片上传失败是否继续 或 取消全部
                return continueOnFailure
            }

            // Only the per-call callback receives the batch result; global listeners do not. The
            // dialog is dismissed and the uploader dropped here.
            override fun onAllUploadFinished(
                localMediaList: List<UploadFile>,
                uploadedItems: List<Tuple2<UploadFile, String>>
            ) {
                this@NotesManager.runOnUiThread {
                    weakCallback.get()?.onNotesImagesUploadFinished(localMediaList, uploadedItems)
                    dismissUploadLoading(loadingDialog)
                    filesUploaders.remove(filesUploader)
                }
            }
        })

        // The listener is attached before the upload starts, so early events reach it.
        filesUploader.upload()

        // Gives the caller the list, uploader and dialog so it can act on this batch directly.
        val uploadSubscription = UploadSubscription()
        uploadSubscription.pendingUploadList = pendingUploadList
        uploadSubscription.uploader = filesUploader
        uploadSubscription.dialog = loadingDialog
        return uploadSubscription
    }

    /**
     * Per-batch callback: one call per item, then one with all items and the successfully uploaded
     * pairs.
     */
    interface BatchFilesUploadCallback {

        fun onNotesImagesUploadFinished(localMediaList: List<UploadFile>, uploadedItems: List<Tuple2<UploadFile, String>>)

        fun onNotesImageUploadFinished(localMedia: UploadFile, remoteUrl: String?, success: Boolean)
    }

    fun postOrUpdateNotes(existingId:String? , title: String,content: String,
                          relatedSubject: String? , relatedSubjectId: String? , relatedLocation: String? ) {
        // Runs under ProcessLifecycleOwner, so the result is not tied to a screen; tuple.second is
        // the success flag and tuple.forth the posted note, broadcast only on success.
        getViewModel(NotesViewModel::class.java).postOrUpdateNotes(false, existingId, title, content,
            relatedSubject, relatedSubjectId,
            relatedLocation, ProcessLifecycleOwner.get()
        ) { tuple ->
            val success = tuple.second as Boolean
            if (success) {
                notifyNotesChanged(tuple.forth!! as NotesEntity)
            }

            for (callback in getListeners()) {
                callback.onNotePosted(existingId, content, success)
            }
        }
    }


    /**
     * Uploads with continueOnFailure false and calls next with true only when every item uploaded;
     * for example 3 media with 2 uploaded gives false.
     */
    private fun waitForUpload(showLoading: Boolean, loadingHost: FragmentManager?,
                              medias: List<RTMedia>, next: RunnableEx<Boolean>?) {
        uploadRichMedia(medias, continueOnFailure = false, showLoading, loadingHost, object : BatchFilesUploadCallback {

            override fun onNotesImagesUploadFinished(
                localMediaList: List<UploadFile>,
                uploadedItems: List<Tuple2<UploadFile, String>>
            ) {
                if (localMediaList.size == uploadedItems.size) {
                    next?.run(true)
                } else {
                    next?.run(false)
                }
            }

            override fun onNotesImageUploadFinished(
                localMedia: UploadFile,
                remoteUrl: String?,
                success: Boolean
            ) {
                if (success) {
                    // Each remote URL, passed through UrlUtils.fixUrl, is written into its media
                    // as that item succeeds, before next runs.
                    localMedia.updateRemoteUrl(UrlUtils.fixUrl(remoteUrl!!, false))
                }
            }
        })
    }

    /**
     * With pending media, content is regenerated from rawText as HTML only after all uploads
     * succeed; on failure a toast is shown and nothing is posted. Without media entity.content is
     * posted as is.
     */
    fun postOrUpdateNotes(showLoading: Boolean, loadingHost: FragmentManager?,
                          pendingUploadMedias: List<RTMedia>, entity: NotesDetailEntity, draftId : String? , rawText: Spanned) {

        if (pendingUploadMedias.isNotEmpty()) {
            waitForUpload(showLoading, loadingHost, pendingUploadMedias) {
                if (!it) {
                    ToastUtil.showCenter("图片上传失败～")
                } else {
                    entity.content = RTManagerEx.toHtml(rawText)
                    postOrUpdateNotes(showLoading, loadingHost, entity, draftId)
                }

                // The value returned to next is true in both branches.
                return@waitForUpload true
            }
            return
        }

        postOrUpdateNotes(showLoading, loadingHost, entity, draftId)
    }

    /**
     * Shows the loading dialog, then writes the draft with uploaded=false before posting, so the
     * content is stored whatever the post result; listeners are notified whether the post succeeds
     * or fails.
     */
    fun postOrUpdateNotes(showLoading: Boolean, loadingHost: FragmentManager?,
                          entity: NotesDetailEntity, draftId : String?) {
        var loadingDialog: LoadingDialog?

        if (showLoading && loadingHost != null) {
            loadingDialog = showUploadLoading(loadingHost)
        } else {
            loadingDialog = null
        }

        // A null or empty draftId creates a new draft and uses its fresh id; otherwise the
        // existing draft is updated and its id kept.
        val newDraftId: String = draftId.let {
            if (it.isNullOrEmpty()) {
                saveNotesDraftContent(entity, false)
            } else {
                updateNotesDraftContent(entity, it, false)
                it
            }
        }

        getViewModel(NotesViewModel::class.java).postOrUpdateNotes(false,
            entity.id, entity.abstractContent ?: "",
                entity.content ?: "",
            entity.subject,
            entity.subjectId,
            entity.location, ProcessLifecycleOwner.get()
            )
        { tuple ->
            val success = tuple.second as Boolean
            if (success) {
                notifyNotesChanged(tuple.forth!! as NotesEntity)
            }

            // The posted note's id is copied into entity below, so the draft and subject cache
            // carry it.
            val notes = tuple.forth as NotesDetailEntity?
            val id = notes?.id
            dismissUploadLoading(loadingDialog)

            if (success) {
                entity.id = id
                // Rewrites the draft with the server id and uploaded=true; the next line sets the
                // same flag through the status update.
                updateNotesDraftContent(entity, newDraftId, true)
                updateNotesDraftUploadStatus(newDraftId, true)
                val subjectId = entity.subjectId
                // Only notes tied to a non-empty subject id are cached, replacing any preloaded
                // entry.
                if (!subjectId.isNullOrEmpty()) {
                    getInstance().updateSubjectNotes(subjectId, entity)
                }
            }

            for (callback in getListeners()) {
                // On failure entity.id is still the id passed in, possibly null for a new note.
                callback.onNotePosted(entity.id, entity.content ?: "", success)
            }
        }
    }

    /**
     * The manager's own store; nothing here clears it, so its view models live as long as the
     * manager.
     */
    private class ScopedViewModelStore : ViewModelStore() {

    }

    /**
     * Handle returned by the upload methods for the caller to keep.
     */
    class UploadSubscription {
        var pendingUploadList: List<UploadFile>? = null
        var uploader: FilesUploader? = null
        var dialog: LoadingDialog? = null
    }
}
