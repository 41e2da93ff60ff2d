/*
 * Shows the user's saved note drafts as a list. Draft LiveData from NotesManager is passed through
 * distinctUntilChanged and observed here. Each emitted list of NotesDraftModel is converted to
 * NotesEntity items by a task run through RxJavas, and the result fills the adapter. The raw
 * models are kept so that a tapped row can be matched by id back to its draft, which then opens
 * the editor. The loading, empty and error pages from BaseStateActivity wrap the list, and every
 * retry or empty-page tap shows loading and calls loadDraftNotes again.
 */
package com.bralatec.lib_base.common.notes2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Transformations
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes2.data.NotesManager
import com.bralatec.lib_base.common.notes2.data.NotesViewModel
import com.bralatec.lib_base.common.notes2.db.NotesDraftModel
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.databinding.ActivityNotesListBinding
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.widget.FixedLinearLayoutManager

class UserNotesDraftListActivity : BaseStateActivity<ActivityNotesListBinding, NotesViewModel>() {
    /**
     * Latest draft list given to populateData. Adapter rows only hold converted NotesEntity
     * copies, so navigateNotesDetail finds the full draft model here by id.
     */
    private var notesDrafts: List<NotesDraftModel>? = null

    private val adapter = NotesAdapter()

    override fun layoutId(): Int {
        return R.layout.activity_notes_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLoadingUiRoot(): View? {
        return binding.refreshLayoutParent
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitleBarTitle.text = "草稿箱"

        // Both views share a 400 ms debounce, so a second tap on either one within that window is
        // ignored.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.tvActionAddNotes,
                binding.ivTitleBarNavBack
            ), 400
        ) { v: View ->
            if (binding.ivTitleBarNavBack === v) {
                this@UserNotesDraftListActivity.finish()
            } else if (binding.tvActionAddNotes === v) {
                startActivity(NotesEditorActivityV2.getLaunchIntent(this))
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = FixedLinearLayoutManager(this)
        // The item is cast to NotesEntity because the adapter is only filled with the results of
        // convertData.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }
            val entity = adapter.getItem(position) as NotesEntity
            navigateNotesDetail(entity)
        }
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position < 0) return@setOnItemChildClickListener
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemChildClickListener
            }

            val entity = adapter.getItem(position) as NotesEntity

            when (view.id) {
                R.id.iv_action_more -> {
                }
            }
        }

        // Both gestures are switched off, so the listener below only takes effect if they are
        // enabled again.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshNotes()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreNotes()
            }
        })

        // The loading page stays until the first emission reaches populateData, which replaces it
        // with content, empty or error.
        showPageLoading(null)
        loadDraftNotes()
    }

    private fun navigateNotesDetail(entity: NotesEntity) {
        val notes = notesDrafts
        // This is a linear search by id that stops at the first match. For example, with drafts
        // whose ids are [5, 9] and a tapped id of 9, index becomes 1. A null list or an id that is
        // not found gives -1, and then no editor is opened.
        val index = if (notes == null) -1 else {
            var idx = -1
            for ((index, noteModel) in notes.withIndex()) {
                if (noteModel.id == entity.id) {
                    idx = index
                    break
                }
            }
            idx
        }

        val noteModel = if (index >= 0) {
            notesDrafts!![index]
        } else null

        if (noteModel != null) {
            startActivity(NotesEditorActivityV2.getLaunchIntent(this, noteModel))
        }
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        showPageLoading(null)
        loadDraftNotes()
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        if (!isErrorPage) {
            showPageLoading(null)
            loadDraftNotes()
        }
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        loadDraftNotes()
    }

    override fun isStateRootViewClickable(stateCallbackClass: Class<*>): Boolean {
        // Making the empty page clickable lets onStateRootViewClick reload the drafts from a tap
        // anywhere on it.
        if (stateCallbackClass == EmptyCallback::class.java) {
            return true
        }

        return super.isStateRootViewClickable(stateCallbackClass)
    }

    override fun onStateRootViewClick(stateCallbackClass: Class<*>): Boolean {
        if (stateCallbackClass == EmptyCallback::class.java) {
            showPageLoading(null)
            loadDraftNotes()
            return true
        }

        return super.onStateRootViewClick(stateCallbackClass)
    }

    private fun loadDraftNotes() {
        // distinctUntilChanged skips an emission equal to the previous one, so an unchanged draft
        // list is not converted and redrawn again. The observer is tied to this activity's
        // lifecycle.
        NotesManager.getInstance().loadUserNotesDraftsLivedata().let { Transformations.distinctUntilChanged(it) }.observe(this){notes ->
            populateData(notes)
        }
    }

    private fun loadMoreNotes() {

    }

    private fun refreshNotes() {

    }

    /**
     * Only the summary fields shown in the list are copied across from the draft to the entity.
     */
    private fun deserializeNotesDraftContent(note: NotesDraftModel, entity: NotesEntity) {
        entity.abstractContent = note.abstractContent
        entity.location = note.relatedLocation
        entity.subject = note.relatedSubject
        entity.subjectId = note.relatedSubjectId
    }

    // 转换数据格式
    private fun convertData(records: List<NotesDraftModel>): MutableList<NotesEntity> {
        // The id is copied unchanged so that navigateNotesDetail can match a row back to its
        // draft. The list is presized to the number of records.
        val result: MutableList<NotesEntity> = ArrayList(records.size)
        for (note in records) {
            val entity = NotesEntity()
            entity.id = note.id
            entity.createTime = note.createdAt
            entity.updateTime = note.updatedAt
            deserializeNotesDraftContent(note, entity)
            result.add(entity)
        }
        return result
    }

    private fun populateData(notes: List<NotesDraftModel>) {
        // The list is stored before conversion starts, so after the task finishes, the click
        // lookup and the adapter come from the same emission.
        this.notesDrafts = notes

        RxJavas.executeTask(
            { convertData(notes) },
            object : RxJavas.TaskCallback<MutableList<NotesEntity>?> {
                override fun onTaskFinished(
                    success: Boolean,
                    result: MutableList<NotesEntity>?,
                    error: Throwable?
                ) {
                    // If the activity is no longer active when the task finishes, the result is
                    // dropped instead of touching views.
                    if (!isUiActive()) return

                    if (!success) {
                        showPageError(null, null)
                    } else {
                        // An empty draft list shows the empty page; tapping it triggers a reload.
                        if (result.isNullOrEmpty()) {
                            showPageEmpty(null)
                        } else {
                            // The adapter data is replaced as a whole, and then a full redraw is
                            // requested.
                            adapter.data.clear()
                            adapter.data.addAll(result)
                            adapter.notifyDataSetChanged()
                            showPageContent()
                        }
                    }
                }
            },
            true
        )
    }

    companion object {
        /**
         * The intent carries no extras, because the activity gets its drafts from NotesManager.
         */
        fun getLaunchIntent(context: Context): Intent {
            val intent = Intent(context, UserNotesDraftListActivity::class.java)
            return intent
        }
    }
}
