/*
 * Shows a rich-text note editor in a dialog, optionally tied to a subject and subject id passed in
 * the arguments. onCreate reads those arguments and registers an activity-result launcher.
 * initView then loads any stored note for the subject, builds an RTManagerEx around an RTApi, and
 * registers the toolbar wrapper and the editor with it. oldNotes, mLocation and notesEditor are
 * shared by the save path, which builds a NotesDetailEntity and hands it to NotesManager. Exit and
 * back save silently and close at once. The save button closes the dialog only when NotesManager
 * reports a successful post through notesCallback.
 */
package com.bralatec.lib_base.common.notes2.ui

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bralatec.lib_base.base.BaseDialogFragment
import com.bralatec.lib_base.base.BaseFragmentCore
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.notes.NotesDetailEntity
import com.bralatec.lib_base.common.notes.ui.data.UploadFile
import com.bralatec.lib_base.common.notes2.NotesScrollView
import com.bralatec.lib_base.common.notes2.RTEditText
import com.bralatec.lib_base.common.notes2.RTManagerEx
import com.bralatec.lib_base.common.notes2.api.RTApi
import com.bralatec.lib_base.common.notes2.api.RTMediaFactoryImpl
import com.bralatec.lib_base.common.notes2.api.RTProxyImpl
import com.bralatec.lib_base.common.notes2.api.format.RTFormat
import com.bralatec.lib_base.common.notes2.data.NotesManager
import com.bralatec.lib_base.common.notes2.data.NotesViewModel
import com.bralatec.lib_base.common.notes2.data.removeEmptyObject
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.R
import com.bralatec.lib_common.common.PermissionsExplainHelper
import com.bralatec.lib_common.databinding.LayoutDialogNotesBinding
import com.bralatec.lib_common.map.interfacee.LocationCallBack
import com.bralatec.lib_common.map.util.LocationHelperV2

/**
 * The fragment is also the key listener of its own dialog, so the back key is handled in onKey
 * rather than by cancelling, which onCreate turns off.
 */
class NotesEditorDialog : BaseDialogFragment<LayoutDialogNotesBinding, NotesViewModel>(),
    DialogInterface.OnKeyListener {

    companion object {

        const val FIXED_GPT_CONVERSATION_ID = "gpt_id"
        const val FIXED_ASSISTANT_CONVERSATION_ID = "assistant_id"

        const val NOTES_RELATED_SUBJECT_GPT_CONVERSATION = "gpt"
        const val NOTES_RELATED_SUBJECT_ASSISTANT = "assistant"
        const val NOTES_RELATED_SUBJECT_SINGLE_CHAT = "chat"
        const val NOTES_RELATED_SUBJECT_GROUP_CHAT = "group-chat"
        const val NOTES_RELATED_SUBJECT_NEWS = "news"
        const val NOTES_RELATED_SUBJECT_COURSE = "course"
        const val NOTES_RELATED_SUBJECT_DRAMA = "drama"
        const val NOTES_RELATED_SUBJECT_ROOM = "room"
        const val NOTES_RELATED_SUBJECT_STUDY_ROOM = "study_room"

        private const val KEY_SUBJECT = "_subject_"
        private const val KEY_SUBJECT_ID = "_subject_id"

        /**
         * Delegates to the NotesManager singleton, and initView later reads the same subject's
         * note back through getSubjectNotes.
         */
        @JvmStatic
        fun preloadSubjectNotesIfNecessary(subject: String, subjectId: String) {
            NotesManager.getInstance().preloadSubjectNotesIfNecessary(subject, subjectId)
        }

        /**
         * An empty Bundle is still set because readArgs calls requireArguments, which throws when
         * arguments are null. With no subject keys, both related fields stay null and no
         * per-subject note is read or updated.
         */
        @JvmStatic
        fun newInstance(): NotesEditorDialog {
            return NotesEditorDialog().apply {
                val args = Bundle()
                arguments = args
            }
        }

        @JvmStatic
        fun newInstance(subject: String, subjectId: String): NotesEditorDialog {
            return NotesEditorDialog().apply {
                val args = Bundle()
                args.putString(KEY_SUBJECT, subject)
                args.putString(KEY_SUBJECT_ID, subjectId)
                arguments = args
            }
        }
    }

    interface Callback {

    }

    /**
     * Callback declares no members, so holders get nothing called through it.
     */
    var callback: Callback? = null

    //----------------------------notes related----------------------------
    private var rTManager: RTManagerEx? = null
    private var launcher: ActivityResultLauncher<Intent>? = null
    //----------------------------notes related----------------------------

    private var relatedSubject: String? = null
    private var relatedSubjectId: String? = null
    /**
     * Filled asynchronously by requestLocation, so a save made before the first fix arrives
     * carries no address from here.
     */
    private var mLocation: LbsLocationEntity? = null
    private var mLocationHelper: LocationHelperV2? = null

    /**
     * The stored note for relatedSubjectId, or null. It supplies the id, createTime, location and
     * relatedDraftId reused on save.
     */
    private var oldNotes: NotesDetailEntity? = null

    private var notesEditor: RTEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read before super.onCreate runs, so the subject fields are already set
        // during the base class setup.
        readArgs()

        super.onCreate(savedInstanceState)

        isCancelable = false

        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                result?.let {
                    val data = it.data
                    // Results are forwarded only when there is data, RESULT_OK and an active UI,
                    // so cancelled picks and late results are dropped.
                    if (data != null && it.resultCode == Activity.RESULT_OK && BaseFragmentCore.isUiActive(this)) {
                        rTManager?.handleOnActivityResult(
                            520, it.resultCode, data
                        )
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered here and unregistered in onDestroyView, so onNotePosted can dismiss the
        // dialog only while this view exists.
        NotesManager.getInstance().registerCallback(notesCallback)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        NotesManager.getInstance().unregisterCallback(notesCallback)
        // Removes the soft-input listener that onViewCreated registers on the activity window.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }

    private fun readArgs() {
        requireArguments().let {
            relatedSubject = it.getString(KEY_SUBJECT)
            relatedSubjectId = it.getString(KEY_SUBJECT_ID)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {

            setOnKeyListener(this@NotesEditorDialog)

            rTManager?.setWindow(window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) {
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_dialog_notes
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // A null or empty id skips the lookup, leaving oldNotes null so that save builds a fresh
        // note.
        if (!relatedSubjectId.isNullOrEmpty()) {
            oldNotes = NotesManager.getInstance().getSubjectNotes(relatedSubjectId!!)
        }

        initializeView(savedInstanceState)
    }

    private fun initializeView(savedInstanceState: Bundle?) {
        val proxy = RTProxyImpl(requireActivity())
        val mediaFactory = RTMediaFactoryImpl(requireContext(), true)

        val rtApi = RTApi(requireContext(), proxy, mediaFactory)

        val root = requireView()
        // The manager receives the dialog window, the API, the saved state, this fragment and the
        // launcher from onCreate, so it can start pickers whose results come back through that
        // launcher.
        rTManager =
            RTManagerEx(
                dialog?.window, rtApi, savedInstanceState, this, launcher
            )

        val notesEditor = binding.rtEditor.also {
            this.notesEditor = it
        }
        val notesToolsScroller = root.findViewById<NotesScrollView>(R.id.sv_content_container)
        // Fixes the tool area at 34% of the app screen height, for example 680 px on a 2000 px
        // screen. Weight 0 makes the LinearLayout use that height instead of sharing leftover
        // space.
        notesToolsScroller.layoutParams.height = (ScreenUtils.getAppScreenHeight() * 0.34).toInt()
        (notesToolsScroller.layoutParams as LinearLayout.LayoutParams).weight = 0.0F

        val wrapper = binding.layoutNoteStyleColorExpandBoardWrapper

        rTManager?.let {
            //注册rtToolbar编辑器 并设置要处理的工具栏点击事件。
            it.registerToolbar(
                wrapper, wrapper
            )

            it.registerEditor(notesEditor, true)
        }

        oldNotes?.let {
            // A stored note with null content opens as an empty editor, still in rich-text editing
            // mode.
            notesEditor?.setRichTextEditing(true, it.content ?: "")
        }

        notesEditor?.requestFocus()

        //only locate when there is no stored location yet
        if (oldNotes == null || TextUtils.isEmpty(oldNotes?.location)) {
            requestPermissionAndLocation()
        }

        // Both buttons share a 400 ms debounce, so a quick double tap does not save twice.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View?>(
                binding.tvActionExit,
                binding.tvActionSave
            ),
            400L
        ) { view: View? ->
            if (binding.tvActionExit === view) {
                //退出
                trySaveNotes(true, true)
                // The dismiss does not wait for the post result, unlike the save button.
                dismissAllowingStateLoss()
            } else if (binding.tvActionSave === view) {
                when {
                    // Empty HTML shows a centred toast and saves nothing. Otherwise a non-silent
                    // save runs and the dialog stays open until onNotePosted reports success.
                    notesEditor?.getText(RTFormat.HTML).isNullOrEmpty() -> {
                        ToastUtil.showCenter("内容不能为空")
                    }
                    else -> {
                        trySaveNotes(true, false)
                    }
                }
            }
        }
    }

    /**
     * Returns without doing anything when the editor is not yet set or the extracted content is
     * empty. Otherwise it refreshes the subject copy, then passes the pending uploads, the entity,
     * the old draft id and the editor text to postOrUpdateNotes, with !silent as its first
     * argument.
     */
    private fun trySaveNotes(checkMedia: Boolean = true, silent: Boolean) {
        val notesEditor = notesEditor ?: return

        val detailEntity = extractNoteEntity()
        if (TextUtils.isEmpty(detailEntity.content)) {
            return
        }

        // Any non-null id, including an empty one, updates the subject copy in NotesManager.
        if (this@NotesEditorDialog.relatedSubjectId != null) {
            NotesManager.getInstance().updateSubjectNotes(relatedSubjectId!!, detailEntity)
        }

        val inches = notesEditor.findPendingUploadRichMedia()
        NotesManager.getInstance().postOrUpdateNotes(!silent, childFragmentManager, inches, detailEntity, oldNotes?.relatedDraftId, notesEditor.text)
    }

    private fun extractNoteEntity(): NotesDetailEntity {
        // Requires initializeView to have set notesEditor, otherwise this throws.
        val notesEditor = notesEditor!!

        val content = notesEditor.getText(RTFormat.HTML)
        val contentAbstract = notesEditor.getText(RTFormat.HTML, true, 100)

        val unsavedId = oldNotes?.id
        // A null abstract becomes an empty string, and a non-null one passes through
        // removeEmptyObject.
        val unsavedContent = contentAbstract?.let { it.removeEmptyObject() } ?: ""

        val time = System.currentTimeMillis()

        return NotesDetailEntity().apply {
            this    .id = unsavedId
            this    .abstractContent = unsavedContent
            this    .content = content
            this    .subject = relatedSubject
            this    .subjectId = relatedSubjectId
            this    .location = oldNotes?.location
            // A new note gets createTime equal to updateTime. An existing note keeps its original
            // createTime and only updateTime moves forward.
            this    .createTime = oldNotes?.createTime ?: time
            this    .updateTime = time
        }.also {
            // A stored location always wins, and the fresh fix's address only fills an empty one.
            if (TextUtils.isEmpty(it.location)) {
                mLocation?.let { location ->
                    it.location = location.address
                }
            }
        }
    }

    private fun requestPermissionAndLocation() {
        // Asks for fine and coarse location together. Either result hides the explanation, but
        // only a grant starts locating, so a denial just leaves mLocation null.
        PermissionUtils.permission(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).callback(object : PermissionUtils.FullCallback {
            override fun onGranted(permissionsGranted: MutableList<String>) {
                PermissionsExplainHelper.hideExplain()
                requestLocation()
            }

            override fun onDenied(
                permissionsDeniedForever: MutableList<String>,
                permissionsDenied: MutableList<String>
            ) {
                PermissionsExplainHelper.hideExplain()
            }

        }).explain { _, _, shouldRequest ->
            shouldRequest.start(true)
            val explain =
                resources.getString(R.string.common_permission_explain_location)
            PermissionsExplainHelper.showExplainDelayed(explain)
        }.request()
    }

    private fun requestLocation() {
        // The helper is created once and reused, while its callback is replaced on each call.
        if (mLocationHelper == null) {
            mLocationHelper = LocationHelperV2()
        }
        mLocationHelper!!.setLocationCallBack(object : LocationCallBack {
            override fun onLocationUpdated(location: LbsLocationEntity) {
                // Locating stops after the first update or error, so at most one fix is kept per
                // request.
                mLocationHelper!!.stopLocation()
                mLocation = location
            }

            override fun onLocationError(errorCode: Int, errorMsg: String) {
                mLocationHelper!!.stopLocation()
            }
        })
        mLocationHelper!!.startLocation(context)
    }

    private fun showNotesToast() {
        activity?.let {
            NotesToastDialog.showNotesToast(it.supportFragmentManager)
        }
    }

    /**
     * Initialised when the fragment is constructed, so the same instance is registered and later
     * unregistered.
     */
    private val notesCallback = object : NotesManager.Callback {

        override fun onNotesImageUploadFinished(
            localMedia: UploadFile,
            remoteUrl: String?,
            success: Boolean
        ) {

        }

        override fun onNotePosted(existingId: String?, content: String, success: Boolean) {
            // A failed post leaves the dialog open with its content, so the user can retry.
            if (success) {
                showNotesToast()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Both the down and up events of back are consumed, but the save and dismiss run only on
        // ACTION_UP, so one press acts once. A null event is consumed with no action.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            //back button
            event?.let {
                if (event.action == KeyEvent.ACTION_UP) {
                    trySaveNotes(true, true)
                    dismissAllowingStateLoss()
                }
            }
            true
        } else {
            false
        }
    }

    override fun getHeight(): Int = -2
}
