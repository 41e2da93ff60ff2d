/*
 * Shows a pull-to-refresh, load-more list of notes fetched through NotesViewModel, and lets each
 * row open the editor, share the note, delete it after confirmation, or jump to where the note
 * came from. Every load request goes through loadDataNotes, and every result comes back to the
 * single observer registered in initView. That observer either clears or appends to the adapter
 * and switches the page between the loading, empty, error and content states inherited from
 * BaseStateActivity. NotesManager change events, empty-page taps and a deletion that leaves the
 * list empty all trigger a refresh.
 */
package com.bralatec.lib_base.common.notes2.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.base.FilmRoomService
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.bean.notes.NotesEntity
import com.bralatec.lib_base.common.notes2.data.NotesManager
import com.bralatec.lib_base.common.notes2.data.NotesViewModel
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.R
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.databinding.ActivityNotesListBinding
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.dialog.ConfirmDialogEx
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.widget.FixedLinearLayoutManager

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig

class UserNotesListActivity : BaseStateActivity<ActivityNotesListBinding, NotesViewModel>() {

    /**
     * Owns the rows shown by the RecyclerView; populateData and deleteNotes change its data list
     * in place.
     */
    private val adapter = NotesAdapter()

    override fun layoutId() = R.layout.activity_notes_list

    /**
     * The loading, empty and error states cover this container rather than the whole screen.
     */
    override fun getLoadingUiRoot(): View = binding.refreshLayoutParent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both views share one debounce, so a second tap on either within 400 ms is ignored.
        ClickUtils.applyGlobalDebouncing(mutableListOf<View>(binding.tvActionAddNotes, binding.ivTitleBarNavBack).toTypedArray(), 400L) {
            if (it === binding.ivTitleBarNavBack) {
                finish()
            } else if (it === binding.tvActionAddNotes) {
                startActivity(NotesEditorActivityV2.getLaunchIntent(this))
            }
        }

        binding.recyclerView.apply {
            this.adapter = this@UserNotesListActivity.adapter
            this.layoutManager = FixedLinearLayoutManager(this@UserNotesListActivity)
        }

        // Rapid repeat taps, as judged by AntiShakeHelper, are dropped so the editor is not opened
        // twice.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }
            val notes = adapter.getItem(position) as NotesEntity
            // Passing false opens the note for viewing; the popup's edit entry passes true
            // instead.
            navigateNotesDetail(notes.id, false)
        }

        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A negative position, such as RecyclerView.NO_POSITION, returns before getItem
                // could fail.
                if (position < 0) {
                    return
                }
                if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                    return
                }
                val notes = adapter.getItem(position) as NotesEntity

                if (view.id == R.id.iv_action_more) {
                    this@UserNotesListActivity.showNotesActionPopup(view, notes)
                }
            }
        })

        binding.refreshLayout.let {
            it.setEnableLoadMore(true)
            it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshNotes()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadMoreNotes()
                }
            })
        }

        viewModel.observeUserNotesList(this@UserNotesListActivity) {
            // This runs for every result, successful or not, so whichever of the refresh or
            // load-more spinners is active always stops.
            binding.refreshLayout.closeHeaderOrFooter()

            // When it.second is true the payload it.forth is read, and it is assumed to be
            // non-null.
            if (it.second) {
                // request actions 1 and 2 replace the list, any other action appends to it
                if (it.third.requestAction != 1 && it.third.requestAction != 2) {
                    populateData(it.forth!!, true)
                } else {
                    populateData(it.forth!!, false)

                    if (it.forth!!.isEmpty()) {
                        showPageEmpty(null)
                    } else {
                        showPageContent()
                    }
                }
            } else {
                // A failed request shows the error page only for action 1; other failures leave
                // the current rows on screen.
                if (it.third.requestAction == 1) {
                    showPageError(null, null)
                }
            }
        }

        // The first load shows the full-page loader and asks with userRefresh false, the same
        // value load-more uses.
        showPageLoading(null)

        loadDataNotes(false);
    }

    override fun initViewObservable() {
        // Any note change reported by NotesManager, for example a save in the editor, reloads the
        // list from the start.
        NotesManager.observeNotesChangeEvent(this@UserNotesListActivity) {
            refreshNotes()
        }
    }

    private fun onActionMenuItemClick(item: NotesEntity, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_navigate_source -> {
                navigateNotesSource(item)
            }
            R.id.action_delete -> {
                showDeleteNotesDialog(item)
            }
            R.id.action_share -> {
                navigateNotesShare(item)
            }
            R.id.action_edit -> {
                navigateNotesDetail(item.id, true)
            }
        }
        return true
    }

    private fun onActionMenuDismiss(menu: PopupMenu) {

    }

    /**
     * Anchors the per-note menu to the tapped "more" icon and flips it above the icon when there
     * is too little room below.
     */
    private fun showNotesActionPopup(view: View, item: NotesEntity) {
        val position = IntArray(2)
        view.getLocationInWindow(position)
        val decorView = window.decorView
        val height = decorView.height
        var gravity = Gravity.BOTTOM
        // For example, on a 2000 px tall window with the icon at y = 1850, the gap is 150 px; at
        // density 3, 210 dp is 630 px, so the menu opens on top.
        if ((height - position[1]) < SizeUtils.dp2px(210f)) {
            //如果距离地下210dp,就上方显示
            gravity = Gravity.TOP
        }
        val customPopup = QuickPopupBuilder.with(this)
            .contentView(R.layout.common_layout_notes_menu)
            .config(QuickPopupConfig()
                .clipChildren(true)
                .gravity(gravity)
                .backgroundColor(Color.TRANSPARENT)
                .withClick(R.id.action_navigate_source, {
                    navigateNotesSource(item)
                }, true)
                .withClick(R.id.action_delete, {
                    this.showDeleteNotesDialog(item)
                }, true)
                .withClick(R.id.action_share, {
                    this.navigateNotesShare(item)
                }, true)
                .withClick(R.id.action_edit, {
                    this.navigateNotesDetail(item.id, true)
                }, true)
            )
            .show(view)

        // This runs after show, so contentView is inflated; the source entry is hidden unless the
        // note has both a subject and a subjectId.
        if (TextUtils.isEmpty(item.subject) || TextUtils.isEmpty(item.subjectId)) {
            customPopup.contentView.findViewById<View>(R.id.action_navigate_source).visibility = View.GONE
        }
    }

    private fun navigateNotesSource(item: NotesEntity) {
        // The subject is matched without regard to case. A null subject becomes an empty string,
        // which, like any unknown subject, matches no branch, so nothing happens.
        when ((item.subject ?: "").lowercase()) {
            "study_room" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    FilmRoomService.getInstance().joinRoomIfNecessary(item.subjectId, null, false, false)
                }
            }
            "drama" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    ARouter.getInstance()
                        .build("/video/drama/detail")
                        .with(Bundle().apply {
                            this.putString("id", item.subjectId)
                        })
                        .navigation(this@UserNotesListActivity);
                }
            }
            "course" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    // The course id is non-null here because the check above passed.
                    RouterStudy.navigateCourseDetailPage(item.subjectId!!, 70, true)
                }
            }
            "chat" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    ImChatService.getInstance().navigateImSingleChatScreen(this, item.subjectId, null, null)
                }
            }
            "group-chat" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    ImChatService.getInstance().navigateImGroupChatScreen(this, item.subjectId, null)
                }
            }
            "news" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("arg_id", item.subjectId ?: "")

                    RouteCenter.navigate("/study/news-details", bundle)
                }
            }
            "gpt" -> {
                // The gpt and assistant targets ignore subjectId and open fixed routes.
                RouteCenter.navigate("/message/gpt-conversation")
            }
            "room" -> {
                if (!item.subjectId.isNullOrEmpty()) {
                    FilmRoomService.getInstance().joinRoomIfNecessary(item.subjectId, null, false, false)
                }
            }
            "assistant" -> {
                RouteCenter.navigate("/study/app-assistant", null)
            }
        }
    }

    private fun navigateNotesDetail(id: String, showEdit: Boolean) {
        startActivity(NotesEditorActivityV2.getLaunchIntent(this, id, showEdit))
    }

    private fun navigateNotesShare(entity: NotesEntity) {
        startActivity(NotesShareActivity.getLaunchIntent(this, entity))
    }

    /**
     * Retrying from the empty page reloads from the start, with userRefresh true.
     */
    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()

        showPageLoading(null)

        loadDataNotes(true)
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)

        // Only taps on the empty page reload here; error-page taps are left to the base class.
        if (!isErrorPage) {
            showPageLoading(null)
            loadDataNotes(true)
        }
    }

    /**
     * Unlike the empty-page retry, the error retry asks with userRefresh false.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        showPageLoading(null)

        loadDataNotes(false)
    }

    /**
     * The whole empty-state view becomes tappable; other states keep the base behaviour.
     */
    override fun isStateRootViewClickable(callbackClass: Class<*>): Boolean {
        return when (callbackClass) {
            EmptyCallback::class.java -> {
                true
            }
            else -> {
                super.isStateRootViewClickable(callbackClass)
            }
        }
    }

    /**
     * A tap anywhere on the empty state reloads from the start, and returning true marks the tap
     * as handled.
     */
    override fun onStateRootViewClick(callbackClass: Class<*>): Boolean {
        return when (callbackClass) {
            EmptyCallback::class.java -> {
                showPageLoading(null)

                loadDataNotes(true)
                true
            }
            else -> {
                super.onStateRootViewClick(callbackClass)
            }
        }
    }

    private fun refreshNotes() {
        loadDataNotes(true)
    }

    private fun loadMoreNotes() {
        loadDataNotes(false)
    }

    /**
     * Every load goes through here: refreshes pass true, while the first load, load-more and error
     * retry pass false. The ViewModel decides the paging, and its result reaches the observer in
     * initView.
     */
    private fun loadDataNotes(userRefresh: Boolean) {
        viewModel.loadUserNotesList(userRefresh)
    }

    private fun showPageContentAndPopulate(data: MutableList<NotesEntity>, refresh: Boolean) {
        showPageContent()
        populateData(data, !refresh)
    }

    /**
     * The dialog cannot be dismissed by tapping outside; only confirm deletes, and cancel does
     * nothing.
     */
    private fun showDeleteNotesDialog(entity: NotesEntity) {
        ConfirmDialogEx.IntentBuilder(this@UserNotesListActivity)
            .setCancelButtonText("取消", null)
            .setConfirmButtonText("确认", null)
            .setCancelable(false)
            .setContent("删除笔记不可找回，是否确认删除")
            .setTitle("温馨提示")
            .setHasCloseView(false)
            .setTitleIcon(0)
            .setCallback(object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    deleteNotes(entity)
                }

                override fun cancel() {

                }
            })
            .show(this@UserNotesListActivity.supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    private fun deleteNotes(entity: NotesEntity) {
        // The deletion result is delivered to a callback tied to this activity, and it.second
        // signals success.
        viewModel.deleteNotes(entity.id, true, this@UserNotesListActivity) {
            if (it.second) {
                // The row is removed locally only after a successful delete, so no reload is
                // needed for one removal.
                this.adapter.remove(entity)
                // Deleting the last visible row triggers a refresh, letting the observer load the
                // next page or show the empty page.
                if (adapter.data.isEmpty()) {
                    refreshNotes()
                }
            }
        }
    }

    /**
     * With append false the adapter is emptied first; either way the whole list is redrawn with
     * notifyDataSetChanged.
     */
    private fun populateData(newList: List<NotesEntity>, append: Boolean) {
        if (!append) {
            this.adapter.data.clear()
        }

        this.adapter.data.addAll(newList)
        this.adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * The intent carries no extras; the list is always loaded through the ViewModel.
         */
        fun getLaunchIntent(context: Context): Intent {
            val intent = Intent(context, UserNotesListActivity::class.java)
            return intent
        }
    }
}
