/*
 * Lists the news drafts saved on the device. They are loaded on a background task through RxJavas
 * and passed to NewsDraftDataHelper for display, while the page switches between its loading,
 * content, empty and error states. Pull-to-refresh reloads the list without the full-page loading
 * state. Publish and draft-save events keep the list current while the screen is open: a publish
 * removes the matching draft, and a save adds or updates one. Deleting asks for confirmation,
 * deletes on a background task, removes the item and posts a draft-deleted event.
 */
package com.bralatec.module_study.activity.news

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.module_study.R
import com.bralatec.module_study.data.NewsTitleAndCover
import com.bralatec.module_study.data.SectionContent
import com.bralatec.module_study.data.helper.NewsDraftDataHelper
import com.bralatec.module_study.data.helper.NewsEditorHelper
import com.bralatec.module_study.databinding.StudyActivityNewsDraftBinding
import com.bralatec.module_study.vm.NewsViewModel
import io.reactivex.rxjava3.disposables.Disposable

class NewsDraftsActivity : BaseStateActivity<StudyActivityNewsDraftBinding, NewsViewModel>(){

    /**
     * Holds the most recent load task so that onDestroy can dispose of it; each call to loadDrafts
     * replaces it.
     */
    private var loadDisposable : Disposable? = null
    private var deleteDisposable : Disposable? = null
    private val dataUiHelper = NewsDraftDataHelper()

    /**
     * Rebuilt on every successful load with the file name of each loaded draft, including drafts
     * that are not displayed because their content is not a NewsTitleAndCover.
     */
    private val draftFiles :MutableList<String> = mutableListOf()
    override fun layoutId(): Int = R.layout.study_activity_news_draft

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparentForWindow(this)
        ClickUtils.applyGlobalDebouncing(arrayOf<View>(binding.ivTitleBarNavBack), 100L) {
            if (it === binding.ivTitleBarNavBack){
                onBackPressed()
            }
        }

        // All drafts arrive in a single load, so only pull-to-refresh is enabled and onLoadMore is
        // left empty.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadDrafts(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        // A delete click goes through a confirmation dialog first, while a draft click opens the
        // editor on that local draft file.
        dataUiHelper.init(binding.recyclerView, object : NewsDraftDataHelper.PageActionListener{
            override fun onDeleteClick(pos: Int, file: String) {
                showDeleteDraftAlertDialog(file)
            }

            override fun onDraftClick(pos: Int, file: String) {
                startActivity(NewsEditorActivity.getNewsEditorIntentFromLocal(this@NewsDraftsActivity, file))
            }

        })

        // The first load uses refresh = false, so the full-page loading state is shown until the
        // result arrives.
        loadDrafts()
        observeNewsEvent()
    }

    private fun observeNewsEvent() {
        CommonEventHelper.observeNewsPublishEvent(this) { event ->
            // The published news carries its draft file name as the second element
            val eventObject = event.eventObject as Tuple2<*, *>?
            if (eventObject?.second != null) {
                removeTargetDraft(eventObject.second as String)
            }
        }

        CommonEventHelper.observeNewsDraftSaveEvent(this){
            // Only save events whose payload is a NewsDraftSummary are applied; any other payload
            // is ignored.
            if (it.eventObject is NewsDraftDataHelper.NewsDraftSummary) {
                addOrUpdateDraft(it.eventObject as NewsDraftDataHelper.NewsDraftSummary)
            }
        }
    }

    private fun addOrUpdateDraft(file: NewsDraftDataHelper.NewsDraftSummary){
        val countBeforeOperation = dataUiHelper.draftsCount()
        val count = dataUiHelper.addOrUpdateDraft(file, true)
        // The page state changes only when the list goes from empty to non-empty. For example,
        // counts of 0 before and 1 after call showPageContent, while 3 before and 4 after change
        // nothing because the content is already visible.
        if (countBeforeOperation == 0 && count > 0) {
            showPageContent()
        }
    }

    private fun removeTargetDraft(file: String){
        // removeDraftItem returns the number of drafts left, and a result of zero switches the
        // page to the empty state. The deleted event is posted in every case, including after a
        // publish.
        val count = dataUiHelper.removeDraftItem(file)
        if (count <= 0) {
            showNewsDraftEmpty()
        }
        CommonEventHelper.postNewsDraftDeletedEvent(file)
    }

    override fun getLoadingUiRoot(): View? {
        return binding.refreshLayoutParent
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        // Retrying from the error state reloads the list with the full-page loading state.
        loadDrafts()
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        // The empty state's button opens a blank editor rather than reloading the list.
        startActivitySimple(NewsEditorActivity::class.java)
    }

    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        super.onStatueViewShown(clazz, rootView)
        // Only the empty-state view gets a white background; other state views keep their default.
        if (clazz == EmptyCallback::class.java && rootView != null){
            rootView.setBackgroundColor(Color.WHITE)
        }
    }

    private fun loadDrafts(refresh: Boolean = false){
        // A refresh skips the loading page and, below, leaves the page state unchanged. A refresh
        // that returns no drafts therefore empties the list without showing the empty state, and a
        // failed refresh keeps the current content.
        if (!refresh) {
            showPageLoading(null)
        }
        loadDisposable = RxJavas.executeTask<List<Tuple3<String, Long, SectionContent>>>({
            NewsEditorHelper.loadDraftTitles()
        }, object : RxJavas.TaskCallback<List<Tuple3<String, Long, SectionContent>>>{
            override fun onTaskFinished(
                success: Boolean,
                data: List<Tuple3<String, Long, SectionContent>>?,
                ex: Throwable?
            ) {
                // Ends the pull-to-refresh animation whether the load succeeded or failed.
                binding.refreshLayout.closeHeaderOrFooter()
                if (success && data != null) {
                    populateDraftList(data)
                    if (!refresh) {
                        if (data.isEmpty()) {
                            showNewsDraftEmpty()
                        } else {
                            showPageContent()
                        }
                    }
                } else {
                    if (!refresh) {
                        showPageError(null, null)
                    }
                }
            }

        }, true)
    }

    private fun showNewsDraftEmpty(){
        // The button on this empty view is handled by onPageEmptyRetryClick.
        showPageEmpty("暂无资讯草稿~", false, 0, false, true, "发布资讯", false, null)
    }

    private fun deleteDraft(file: String){
        showLoading(null)

        // The task returns true, so a completed delete reaches the callback with success set. An
        // exception thrown by deleteDraft arrives as success = false with ex set.
        deleteDisposable = RxJavas.executeTask<Any>({
            NewsEditorHelper.deleteDraft(file)
            true
        }, object : RxJavas.TaskCallback<Any>{
            override fun onTaskFinished(success: Boolean, data: Any?, ex: Throwable?) {
                dismissLoading()
                if (success){
                    ToastUtil.showCenter("删除成功")
                    // This updates the list or shows the empty state, and also posts the
                    // draft-deleted event.
                    removeTargetDraft(file)
                } else if (ex != null) {
                    // A dispose in onDestroy reports (false, null, null); only a real failure
                    // gets the toast.
                    ToastUtil.showCenter("删除失败")
                }
            }

        }, true)
    }

    private fun populateDraftList(data : List<Tuple3<String, Long, SectionContent>>){
        val draftTitles = mutableListOf<Tuple3<String, Long, NewsTitleAndCover>>()
        draftFiles.clear()

        for (draft in data) {
            draftFiles.add(draft.first)
            // Only drafts whose content is a NewsTitleAndCover are displayed. For example, three
            // loaded drafts with one of another section type give three entries in draftFiles but
            // two rows on screen.
            if (draft.third is NewsTitleAndCover) {
                // The cast is unchecked only for the third element, which the check above has
                // already confirmed.
                @Suppress("UNCHECKED_CAST")
                draftTitles.add(draft as Tuple3<String, Long, NewsTitleAndCover>)
            }
        }

        dataUiHelper.populateData(draftTitles)
    }

    private fun showDeleteDraftAlertDialog(file: String){
        val dialog = ConfirmDialog.newInstance(
            R.mipmap.ic_dialog_title_alert,
            true,
            "温馨提示",
            "删除后不可恢复，是否删除？",
            "OK",
            "Cancel",
            object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    deleteDraft(file)
                }

                // Cancelling does nothing. Because isCancelable is true, the dialog can also be
                // dismissed without choosing either button.
                override fun cancel() {

                }
            }
        )
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops callbacks from touching views after the activity is destroyed.
        loadDisposable?.dispose()
        deleteDisposable?.dispose()
    }
}
