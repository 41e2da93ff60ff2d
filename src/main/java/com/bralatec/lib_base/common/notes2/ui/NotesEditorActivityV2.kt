/*
 * Activity that edits one rich-text note in one of three modes, chosen from the launch extras: an
 * existing note loaded by id, a saved local draft, or a new empty note. initView reads the extras,
 * binds the editor and the style toolbar into an RTManagerEx, and then loads content for the
 * chosen mode. For an existing note, the server copy is merged with any newer local draft. Saving
 * first uploads pending local media, then posts the HTML through the view model and broadcasts the
 * change. Leaving by back or the nav button instead writes a local draft when the text changed.
 * Keyboard state, the expand board and the loaded detail together decide whether the toolbar or
 * the time/location info bar is shown.
 */
package com.bralatec.lib_base.common.notes2.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.FilmRoomService
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.base.Injection
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.common.RunnableEx
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes.storage.NotesStorage
import com.bralatec.lib_base.common.notes.ui.data.UploadFile
import com.bralatec.lib_base.common.notes2.HorizontalRTToolbarEx
import com.bralatec.lib_base.common.notes2.RTEditText
import com.bralatec.lib_base.common.notes2.RTManager
import com.bralatec.lib_base.common.notes2.RTManagerEx
import com.bralatec.lib_base.common.notes2.api.RTApi
import com.bralatec.lib_base.common.notes2.api.RTMediaFactoryImpl
import com.bralatec.lib_base.common.notes2.api.RTProxyImpl
import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.api.media.RTMedia
import com.bralatec.lib_base.common.notes2.data.EMPTY_NOTES
import com.bralatec.lib_base.common.notes2.data.NotesManager
import com.bralatec.lib_base.common.notes2.data.NotesViewModel
import com.bralatec.lib_base.common.notes2.data.removeEmptyObject
import com.bralatec.lib_base.common.notes2.data.toNotesDetailEntity
import com.bralatec.lib_base.common.notes2.db.NotesDraftDatabaseHelper
import com.bralatec.lib_base.common.notes2.db.NotesDraftModel
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.DateUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.databinding.LayoutNotesV2Binding
import com.bralatec.lib_common.map.interfacee.LocationCallBack
import com.bralatec.lib_common.map.util.LocationHelperV2
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.keyboard.SoftKeyBoardListenerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale

class NotesEditorActivityV2 : BaseStateActivity<LayoutNotesV2Binding, NotesViewModel>() {

    /**
     * Set in initializeView. trySaveOrUpdateDraft and createDraftEntity force-unwrap it, so they
     * may only run after initializeView.
     */
    private var notesEditor: RTEditText? = null
    private var rTManager: RTManagerEx? = null
    /**
     * Subscription started by loadRemoteNotes. It is disposed in onDestroy so a late result cannot
     * reach views of a destroyed activity.
     */
    private var remoteNotesDisposable: Disposable? = null

    /**
     * Updated by the keyboard watcher and also set ahead of time by showSoftInput. It is one of
     * the two inputs to updateBottomBar.
     */
    private var isKeyBoardShown = false
    /**
     * Whether the keyboard opens the first time content is shown. It defaults to true, may be
     * overridden by KEY_SHOW_EDIT, and is cleared after use so later repopulations do not reopen
     * the keyboard.
     */
    private var showEditInit = true
    /**
     * A non-empty value selects remote mode. It takes precedence over the draft model, which
     * readArgs reads only when this is empty.
     */
    private var existingNotesId: String? = null
    /**
     * Draft metadata: its id, creation time, related subject and location, and the path of the
     * file holding the draft HTML.
     */
    private var draftAbstractModel: NotesDraftModel? = null
    /**
     * Created lazily by requestLocation, so onDestroy checks isInitialized before stopping it.
     */
    private lateinit var mLocationHelper: LocationHelperV2
    /**
     * Last location fix. It is read only by createDraftEntity, and only when the note has no
     * location of its own.
     */
    private var mLocation: LbsLocationEntity? = null
    /**
     * The note shown in remote mode, either the server copy or a newer draft. It stays null for
     * new notes and drafts, which keeps the info bar, the source button and change events inert in
     * those modes.
     */
    private var notesDetail: NotesDetailEntity? = null
    /**
     * HTML read from the draft file. trySaveOrUpdateDraft compares against it to skip rewriting an
     * unchanged draft.
     */
    private var draftContent : String? = null

    override fun layoutId(): Int {
        return R.layout.layout_notes_v2
    }

    /**
     * readArgs must run first because both initializeView and the mode branch below depend on the
     * extras. New notes show content, request location and open the keyboard at once. The other
     * two modes do this only after loading, inside populateDraft or populateNotesDetail.
     */
    override fun initView(savedInstanceState: Bundle?) {
        readArgs()
        initializeView(savedInstanceState)

        SoftKeyBoardListenerHelper.registerKeyboardWatcher(this,
            object : SoftKeyBoardListenerHelper.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                    isKeyBoardShown = true
                    updateBottomBar()
                }

                override fun keyBoardHide(height: Int) {
                    isKeyBoardShown = false
                    updateBottomBar()
                }
            },
        )

        // Opening or closing the style/color board changes which bottom bar should show, so it
        // triggers the same update as the keyboard.
        binding.layoutNoteStyleColorExpandBoardWrapper.setCallback(object : HorizontalRTToolbarEx.Callback {
            override fun onExpandLayoutVisibilityChanged(isVisibility: Boolean) {
                updateBottomBar()
            }
        })

        // Sets the toolbar state once before any keyboard event arrives.
        updateBottomBar()
        if (isFromRemoteNotes()) {
            loadRemoteNotes()
        } else if (isFromDraft()) {
            loadLocalDraft()
        } else {
            showPageContent()

            requestPermissionAndLocation()
            showSoftInputInit()
        }
    }

    override fun initViewObservable() {

        // Repopulates the editor only when the changed note is a NotesDetailEntity with the same
        // id as the one on screen. For example, a save from another screen for a different id is
        // ignored.
        NotesManager.observeNotesChangeEvent(this) { notesEntity ->

            if (notesEntity is NotesDetailEntity) {
                if (notesDetail != null && notesDetail!!.id == notesEntity.id) {
                    populateNotesDetail(notesEntity)
                }
            }
        }
    }

    /**
     * The toolbar is hidden only when the keyboard is down and the board is closed. Example:
     * keyboard hidden, board closed and a detail with updateTime set gives toolbar HIDE and info
     * bar VISIBLE. With the keyboard shown it gives AUTOMATIC and GONE.
     */
    private fun updateBottomBar() {

        if (!isKeyBoardShown && !binding.layoutNoteStyleColorExpandBoardWrapper.isStyleColorExpandLayoutVisible()) {
            rTManager?.setToolbarVisibility(RTManager.ToolbarVisibility.HIDE)
            binding.layoutNotesInfo.visibility = if (notesDetail?.updateTime != null || !TextUtils.isEmpty(notesDetail?.location)) View.VISIBLE else View.GONE

        } else {
            rTManager?.setToolbarVisibility(RTManager.ToolbarVisibility.AUTOMATIC)
            binding.layoutNotesInfo.visibility = View.GONE
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Runs the default back handling first, then writes a draft of the current editor content.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        trySaveOrUpdateDraft()
    }

    /**
     * Stops location only if the helper was ever created, then releases the editor manager.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        remoteNotesDisposable?.dispose()
        if (::mLocationHelper.isInitialized) {
            mLocationHelper.stopLocation()
        }
        rTManager?.onDestroy(true)
    }

    private fun isFromRemoteNotes() = !existingNotesId.isNullOrEmpty()

    private fun isFromDraft() = draftAbstractModel != null

    /**
     * The draft model is read only when no note id is present, so remote mode wins if both extras
     * are given. showEdit falls back to the field's current value, which is true.
     */
    private fun readArgs() {
        intent.apply {
            existingNotesId = getStringExtra(KEY_EXISTING_ID)
            if (existingNotesId.isNullOrEmpty()) {
                draftAbstractModel = getSerializableExtra(KEY_DRAFT_MODEL) as? NotesDraftModel
            }
            showEditInit = getBooleanExtra(KEY_SHOW_EDIT, showEditInit)
        }
    }

    /**
     * Loading and error states are drawn inside the content container rather than over the whole
     * page.
     */
    override fun getLoadingUiRoot(): View {
        return binding.layoutContentContainer
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
    }

    /**
     * Results other than OK, such as a cancelled picker, are dropped before the editor manager
     * sees them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        rTManager?.handleOnActivityResult(requestCode, resultCode, data)
    }

    /**
     * The same toolbar view is registered both as the toolbar container and as the toolbar itself.
     * The editor is then registered and focused.
     */
    private fun initializeView(savedInstanceState: Bundle?) {
        // Create an api proxy. Used for interactions that rely on third-party code, such as
        // picking a photo from the gallery.
        val rTApi = RTApi(this, RTProxyImpl(this), RTMediaFactoryImpl(this, true))
        // Create RTManager, which holds references to objects.
        rTManager = RTManagerEx(window, rTApi, savedInstanceState, this)

        // Bind the components together
        notesEditor = findViewById<RTEditText>(R.id.rt_editor)
        val viewGroup: HorizontalRTToolbarEx = this.findViewById(R.id.layout_note_style_color_expand_board_wrapper)
        if (rTManager != null) {
            rTManager!!.registerToolbar(
                viewGroup as ViewGroup?,
                viewGroup
            )
            rTManager!!.registerEditor(notesEditor, true)
        }
        notesEditor?.requestFocus()

        // One 400 ms debounce covers all three buttons. Back writes a draft and then finishes.
        // Save runs the full save path. Source acts only when a note detail is loaded.
        ClickUtils.applyGlobalDebouncing(arrayOf(
            binding.ivTitleBarNavBack, binding.tvActionSave, binding.tvActionSource,
        ), 400) { view ->
            if (binding.ivTitleBarNavBack == view) {
                //save
                trySaveOrUpdateDraft()
                finish()

            } else if (binding.tvActionSave == view) {
                trySaveNotes()

            } else if (binding.tvActionSource == view) {
                // goto source
                notesDetail?.let {
                    navigateNotesSource(it)
                }
            }
        }
    }

    /**
     * Dispatches on the lower-cased subject, and a null subject becomes "" and does nothing. Most
     * branches need a non-empty subjectId, while gpt and assistant ignore it. Example: subject
     * "News" with subjectId "42" matches "news" and opens news details with arg_id "42".
     */
    private fun navigateNotesSource(item : NotesEntity) {

        when(item.subject?.lowercase(Locale.ROOT) ?: "") {

            "course" -> {

                item.subjectId?.takeIf { it.isNotEmpty() }?.let { courseId ->
                    RouterStudy.navigateCourseDetailPage(courseId, 70, true)
                }
            }

            "news" -> {
                item.subjectId?.takeIf { it.isNotEmpty() }?.let {
                    val bundle = Bundle()
                    bundle.putString("arg_id", it)
                    RouteCenter.navigate("/study/news-details", bundle)
                }
            }

            "group-chat" -> {
                item.subjectId?.takeIf { it.isNotEmpty() }?.let { groupId ->
                    ImChatService.getInstance().navigateImGroupChatScreen(this, groupId, null)
                }
            }

            "chat" -> {
                item.subjectId?.takeIf { it.isNotEmpty() }?.let { userId ->
                    ImChatService.getInstance().navigateImSingleChatScreen(
                        this, userId, null, null
                    )
                }
            }

            "room" -> {
                item.subjectId?.takeIf { it.isNotEmpty() }?.let {
                    FilmRoomService.getInstance().joinRoomIfNecessary(it, null, false, false)
                }
            }

            "study_room" -> {
                item.subjectId?.takeIf { it.isNotEmpty() }?.let {
                    FilmRoomService.getInstance().joinRoomIfNecessary(it, null, false, false)
                }
            }

            "drama" -> {
                item.subjectId?.takeIf { it.isNotEmpty() }?.let {
                    val bundle = Bundle()
                    bundle.putString("id", it)
                    ARouter.getInstance().build("/video/drama/detail").with(bundle).navigation(this)
                }
            }

            "gpt" -> {
                RouteCenter.navigate("/message/gpt-conversation")
            }

            "assistant" -> {
                RouteCenter.navigate("/study/app-assistant", null)
            }

            else -> {

            }
        }
    }

    /**
     * Each successful per-file upload stores the fixed remote URL on its UploadFile. The batch
     * callback reports true only when every file uploaded. For example, 3 local files with 2
     * uploaded reports false.
     */
    private fun waitForUpload(medias: List<RTMedia>, next: RunnableEx<Boolean>) {

        NotesManager.getInstance().uploadRichMedia(medias, false, true, supportFragmentManager, object : NotesManager.BatchFilesUploadCallback {
            override fun onNotesImageUploadFinished(localMedia: UploadFile, remoteUrl: String?, success: Boolean) {

                if (success) {
                    val fixUrl = UrlUtils.fixUrl(remoteUrl!!, false)
                    //update local cache
                    localMedia.updateRemoteUrl(fixUrl)
                }
            }

            override fun onNotesImagesUploadFinished(
                localMediaList: List<UploadFile>,
                uploadedItems: List<Tuple2<UploadFile, String>>
            ) {

                if (localMediaList.size == uploadedItems.size) {
                    //next
                    next.run(true)
                } else {
                    next.run(false)
                }
            }
        })
    }

    /**
     * Runs in two passes. With checkMedia, pending local media is uploaded first. On success the
     * method re-enters with checkMedia false so the upload check is not repeated; on failure it
     * shows a toast and stops.
     */
    private fun trySaveNotes(checkMedia : Boolean = true) {

        val editor = notesEditor ?: return

        // Check & upload local media
        if (checkMedia) {
            val media: List<RTMedia>? = editor.findPendingUploadRichMedia()
            if (!media.isNullOrEmpty()) {
                waitForUpload(media) {
                    if (!it) {
                        ToastUtil.showCenter("图片上传失败～")
                    } else {
                        trySaveNotes(false)
                    }
                    true
                }
                return
            }
        }

        // The entity is built from the current editor HTML. A note with empty HTML is refused
        // before any network call.
        val entity = createDraftEntity()
        if (TextUtils.isEmpty(entity.content)) {
            ToastUtil.showCenter("内容不能为空")
            return
        }

        // The entity id is null for new notes. In the result, second is the success flag and forth
        // is the saved entity. On failure nothing happens here and the screen stays open.
        viewModel.postOrUpdateNotes(true, entity.id,
            entity.abstractContent ?: "",
            entity.content ?: "",
            entity.subject,
            entity.subjectId,
            entity.location,
            this
        ) {
            if (it.second) {

                // Only notes linked to a subject are added to the per-subject cache.
                entity.subjectId?.takeIf { id -> id.isNotEmpty() }?.let { subjectId ->
                    //add to cache
                    NotesManager.getInstance().updateSubjectNotes(subjectId, it.forth as NotesDetailEntity)
                }

                // Broadcasts the saved note, which the change observer in initViewObservable and
                // other listeners receive.
                NotesManager.notifyNotesChanged(it.forth as NotesEntity)

                ToastUtil.showCenter("保存成功～")
                finish()
            }
        }
    }

    /**
     * Writes a local draft on leaving, by mode. Draft mode skips the write when the HTML equals
     * the loaded file content and otherwise updates the draft by its id. Remote mode skips it when
     * nothing is loaded or the HTML equals the server content. New mode skips it when the text is
     * only whitespace.
     */
    private fun trySaveOrUpdateDraft() {

        val editor = notesEditor!!
        val content = editor.getText(RTFormat.HTML)
        if (isFromDraft()) {
            // The editor HTML is compared with the content loaded from the draft file.
            if (content == this.draftContent) {
                return
            }
            val entity = createDraftEntity()
            NotesManager.getInstance().updateNotesDraftContent(entity, draftAbstractModel!!.id, false)

        } else if (isFromRemoteNotes()) {

            val notesDetail = this.notesDetail
            if (notesDetail == null) {
                return
            }

            if (content == notesDetail.content) {
                return
            }

            val entity = createDraftEntity()
            var id = entity.id

            // In remote mode the entity id is the note id, so an existing id updates that draft.
            // An empty id saves a new draft instead.
            if (!id.isNullOrEmpty()) {
                NotesManager.getInstance().updateNotesDraftContent(entity, id, false)

            } else {

                NotesManager.getInstance().saveNotesDraftContent(entity, false)
            }

        } else {

            //draft
            if (editor.text.trim().isEmpty()) {
                // not save
                return
            }

            val entity = createDraftEntity()
            NotesManager.getInstance().saveNotesDraftContent(entity, false)
        }
    }

    /**
     * Builds the entity from the full HTML plus a shortened HTML abstract cleaned by
     * removeEmptyObject, or "" if that is null. createTime keeps the draft's createdAt when there
     * is one, while updateTime is always now. The id, subject and location are copied from the
     * draft or the loaded note according to mode. New notes keep them null.
     */
    private fun createDraftEntity() : NotesEntity {

        val html = notesEditor?.getText(RTFormat.HTML)!!
        val abstractContent = notesEditor?.getText(RTFormat.HTML, true, 100)?.let {
            it.removeEmptyObject()
        } ?: ""

        val entity = NotesEntity().apply {
            this.abstractContent = abstractContent
            content = html
            subject = null
            subjectId = null
            location = null
            createTime = draftAbstractModel?.createdAt ?: System.currentTimeMillis()
            updateTime = System.currentTimeMillis()
        }

        if (isFromDraft()) {

            draftAbstractModel?.run {
                entity.id = this.id
                entity.subject = this.relatedSubject
                entity.subjectId = this.relatedSubjectId
                entity.location = this.relatedLocation
            }

        } else if (isFromRemoteNotes()) {
            notesDetail?.run {
                entity.id = this.id
                entity.subject = this.subject
                entity.subjectId = this.subjectId
                entity.location = this.location
            }
        }

        // The location fix is used only as a fallback: it fills the address only when the mode
        // left the location empty.
        if (TextUtils.isEmpty(entity.location) && mLocation != null) {
            mLocation?.run {
                entity.location = address
            }
        }
        return entity
    }

    /**
     * After loading a draft, the same location request and keyboard opening as for a new note run.
     */
    private fun populateDraft(content: String) {

        notesEditor?.setRichTextEditing(true, content)

        requestPermissionAndLocation()
        showSoftInputInit()
    }

    /**
     * The source button needs both subject and subjectId. The time is shown only when updateTime
     * is non-null. The info-bar rule of updateBottomBar is repeated here using the passed entity,
     * because callers such as the change observer do not update notesDetail first.
     */
    private fun populateNotesDetail(notesDetailEntity: NotesDetailEntity) {

        notesEditor?.setRichTextEditing(true, notesDetailEntity.content ?: "")
        binding.tvActionSource.visibility = if (TextUtils.isEmpty(notesDetailEntity.subject) || TextUtils.isEmpty(notesDetailEntity.subjectId)) View.GONE else View.VISIBLE
        binding.tvNotesTime.visibility = if (notesDetailEntity.updateTime == null) View.GONE else View.VISIBLE
        binding.tvNotesTime.text = DateUtil.formatDateAndTime(notesDetailEntity.updateTime ?: 0)
        binding.tvNotesLocation.visibility = if (TextUtils.isEmpty(notesDetailEntity.location)) View.GONE else View.VISIBLE
        binding.tvNotesLocation.text = notesDetailEntity.location

        if (!isKeyBoardShown && !binding.layoutNoteStyleColorExpandBoardWrapper.isStyleColorExpandLayoutVisible()) {
            binding.layoutNotesInfo.visibility = if (notesDetailEntity.updateTime != null || !TextUtils.isEmpty(notesDetailEntity.location)) View.VISIBLE else View.GONE

        } else {
            binding.layoutNotesInfo.visibility = View.GONE
        }

        // Location is requested only for notes that have none, since createDraftEntity would not
        // use it otherwise.
        if (TextUtils.isEmpty(notesDetailEntity.location)) {
            requestPermissionAndLocation()
        }
        showSoftInputInit()
    }

    /**
     * One-shot: the keyboard opens on the first population only.
     */
    private fun showSoftInputInit() {
        if (showEditInit) {
            showSoftInput()
            showEditInit = false
        }
    }

    /**
     * Puts the caret at the end of the text. It marks the keyboard as shown right away so the
     * bottom bar switches without waiting for the watcher.
     */
    private fun showSoftInput() {

        notesEditor?.run {
            requestFocus()
            val text = notesEditor?.text
            notesEditor?.setSelection(text?.length ?: 0)
            KeyboardUtils.showSoftInput(notesEditor!!)

            if (!isKeyBoardShown) {
                isKeyBoardShown = true
                updateBottomBar()
            }
        }
    }

    /**
     * Reads local drafts for the current user and this note, then fetches the server copy for each
     * emission. A fetch error turns into EMPTY_NOTES. Only the first draft counts: it replaces the
     * server copy when the fetch failed or when its updatedAt is newer. Example: a draft at 2000
     * beats a server copy with updateTime 1500, and a null updateTime counts as 0. Otherwise the
     * server copy is kept and remembers the draft's id.
     */
    private fun loadRemoteNotes() {

        showPageLoading(null)

        val notesId = existingNotesId!!
        val draftsDao = NotesDraftDatabaseHelper.getChatRecordDatabase(Utils.getApp()).notesDao()

        val notesSource = Injection.getDataRepository().getNotesDetail(notesId)
            .onErrorResumeNext { cause ->
                Observable.just(EMPTY_NOTES)
            }

        val flowableCombineDraft = draftsDao.findNotesDrafts(UserManager.getInstance().userIdString ?: "", notesId).toObservable()
            .concatMap { results ->
                notesSource.map { remoteNotes: NotesDetailEntity? ->

                    var finalNotes: NotesDetailEntity = remoteNotes!!

                    if (results.isNotEmpty()) {

                        val draftModel = results.first()
                        if (remoteNotes == EMPTY_NOTES) {

                            val content = NotesStorage.loadNotesDraftContent(draftModel.draftPath?:"") ?: ""

                            finalNotes = draftModel.toNotesDetailEntity(content)

                        } else if (draftModel.updatedAt > (remoteNotes.updateTime ?: 0)) {

                            //load draft
                            val content = NotesStorage.loadNotesDraftContent(draftModel.draftPath?:"") ?: ""
                            finalNotes = draftModel.toNotesDetailEntity(content)
                        } else {
                            // remember the related local draft
                            remoteNotes.relatedDraftId = draftModel.id
                        }
                    }

                    return@map finalNotes
                }
            }

        // Works on the IO scheduler and delivers on the main thread. Each result is stored and
        // shown. An error shows the error page, whose retry reloads unless it comes too fast,
        // posted to the decor view.
        remoteNotesDisposable = flowableCombineDraft
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : RxJavas.DisposableObserver<NotesDetailEntity>() {
                override fun onNext(notesDetailEntity: NotesDetailEntity) {
                    super.onNext(notesDetailEntity)
                    notesDetail = notesDetailEntity
                    populateNotesDetail(notesDetailEntity)
                    showPageContent()
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(cause: Throwable) {
                    super.onError(cause)
                    showPageError(null) { view ->
                        if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                            window.decorView.post { loadRemoteNotes() }
                        }
                    }
                }
            })
    }

    /**
     * Reads the draft file in a background task. The result is ignored if the UI is no longer
     * active, and the content is kept for the unchanged-draft check.
     */
    private fun loadLocalDraft() {

        showPageLoading(null)
        RxJavas.executeTask({ NotesStorage.loadNotesDraftContent(draftAbstractModel?.draftPath ?: "") }, { succuss, data, e ->

            if (!isUiActive()) {
                return@executeTask
            }

            if (!succuss) {
                showPageError(null, null)
            } else {
                draftContent = data
                populateDraft(data ?: "")
                showPageContent()
            }

        }, true)
    }

    /**
     * Loads the note through the view model instead of merging drafts. On failure it shows the
     * error page with the same throttled, posted retry.
     */
    private fun loadRemoteDraft() {

        showPageLoading(null)
        val notesId = existingNotesId!!
        viewModel.loadNotesDetail(notesId, false, this) {
            if (it.second) {
                notesDetail = it.forth as NotesDetailEntity
                populateNotesDetail(notesDetail!!)
                showPageContent()
            } else {
                showPageError(null) {
                    if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                        window.decorView.post {
                            loadRemoteDraft()
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for fine and coarse location, showing the explanation while the request runs. Granting
     * starts a location fix. Denial only hides the explanation, so notes are then saved without a
     * location.
     */
    private fun requestPermissionAndLocation() {

        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        ).callback(object : PermissionUtils.FullCallback {

            override fun onGranted(permissionsGranted: List<String?>) {
                PermissionsExplainHelper.hideExplain()
                requestLocation()
            }

            override fun onDenied(
                permissionsDeniedForever: List<String?>, permissionsDenied: List<String?>
            ) {
                PermissionsExplainHelper.hideExplain()
            }
        }).explain { activity,
                     deniedPermissions,
                     shouldRequest ->
            shouldRequest.start(true)

            PermissionsExplainHelper.showExplainDelayed(resources.getString(R.string.common_permission_explain_location))
        }.request()

    }

    /**
     * Reuses the helper across calls. Both the first update and an error stop locating, so each
     * request yields at most one fix.
     */
    private fun requestLocation() {

        if (!::mLocationHelper.isInitialized) {
            mLocationHelper = LocationHelperV2()
        }

        mLocationHelper.setLocationCallBack(object : LocationCallBack {
            override fun onLocationUpdated(locationEntity: LbsLocationEntity) {
                mLocationHelper.stopLocation()
                mLocation = locationEntity
            }

            override fun onLocationError(errorCode: Int, errorString: String) {
                mLocationHelper.stopLocation()
            }
        })
        mLocationHelper.startLocation(this)
    }

    override fun interceptTouchEvent(): Boolean {
        return false
    }

    /**
     * Each launch intent matches one mode: no extras opens a new note, an id plus showEdit opens
     * an existing note, and a draft model opens draft mode. The draft travels as a serializable
     * extra.
     */
    companion object {
        private const val KEY_EXISTING_ID = "_id_"
        private const val KEY_SHOW_EDIT = "_show_edit_"
        private const val KEY_DRAFT_MODEL = "_draft_model_"

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, NotesEditorActivityV2::class.java)
        }

        fun getLaunchIntent(context: Context, existingId: String, showEdit: Boolean): Intent {
            return Intent(context, NotesEditorActivityV2::class.java).apply {
                putExtra(KEY_EXISTING_ID, existingId)
                putExtra(KEY_SHOW_EDIT, showEdit)
            }
        }

        fun getLaunchIntent(context: Context, draft: NotesDraftModel): Intent {
            return Intent(context, NotesEditorActivityV2::class.java).apply {
                putExtra(KEY_DRAFT_MODEL, draft)
            }
        }
    }
}
