/*
 * Shows a paged, refreshable list of news entries for one status value passed in the arguments,
 * using a NewsViewModel shared with the host activity and drawn through NewsListDataHelper. The
 * status read in onCreate decides which publish and delete events the fragment reacts to, and each
 * event updates both the view model's cached list and the on-screen list so the two stay in step.
 * Loading is lazy: a cached list is shown at once, otherwise a request is sent and the observer
 * set up in initView switches between content, empty and error pages. Item actions open a popup
 * for edit or delete, and delete goes through a confirm dialog before the view model call.
 */
package com.bralatec.module_study.activity.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelStore
import com.blankj.utilcode.util.ConvertUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.news.NewsDetailEntity
import com.bralatec.lib_base.bean.news.NewsEntryEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.common.Fragments
import com.bralatec.lib_common.dialog.ConfirmDialog
import com.bralatec.module_study.R
import com.bralatec.module_study.data.helper.NewsActionPopupWindow
import com.bralatec.module_study.data.helper.NewsListDataHelper
import com.bralatec.module_study.databinding.StudyFragmentMyStudyingBinding
import com.bralatec.module_study.vm.NewsViewModel

class NewsListFragment: BaseStateFragment<StudyFragmentMyStudyingBinding, NewsViewModel>(), Fragments.RefreshableChild {

    companion object {
        const val KEY_NEWS_STATUS = "_status_"
        @JvmStatic
        fun newInstance(status : Int): NewsListFragment{
            val args = Bundle()
            args.putInt(KEY_NEWS_STATUS, status)

            val fragment = NewsListFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun readNewsStatus(args: Bundle?): Int {
            // A null bundle gives -1, but a bundle without the key gives 0, because Bundle.getInt
            // defaults to 0.
            return args?.getInt(KEY_NEWS_STATUS) ?: -1
        }
    }

    private val dataUiHelper = NewsListDataHelper()
    /**
     * Stays -1 until onCreate reads the arguments.
     */
    private var newsStatus = -1

    override fun getViewModelStore(): ViewModelStore {
        // Scoping the view model to the activity lets every list fragment share one NewsViewModel
        // and its cached lists per status; this needs an attached activity.
        return this.requireActivity().viewModelStore
    }

    override fun getLoadingUiRoot(): View? {
        return super.getLoadingUiRoot()
    }

    override fun layoutId(): Int {
        return R.layout.study_fragment_my_studying
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the two observe calls, which branch on the status.
        newsStatus = readNewsStatus(arguments)
        observeNewsEvent()
        observeNewsDeleteEvent()
    }

    private fun observeNewsEvent() {
        // Only statuses 0, 1 and -1 react to publish events; a null tuple or a null first element
        // is ignored.
        if (newsStatus == 0 || newsStatus == 1 || newsStatus == -1) {
            CommonEventHelper.observeNewsPublishEvent(this) { commonEvent ->
                val newsDetailEntityTuple = commonEvent.eventObject as Tuple2<NewsDetailEntity, *>?
                if (newsDetailEntityTuple?.first != null) {
                    val newsDetailEntity = newsDetailEntityTuple.first
                    addOrUpdateNewsItem(newsDetailEntity)
                }
            }
        }
    }

    private fun observeNewsDeleteEvent() {
        // Every status except unknown values listens for deletes; it.third.args carries the
        // deleted id and only a second value of true counts as success.
        if (newsStatus == 0 || newsStatus == 1 || newsStatus == 2 || newsStatus == -1) {
            viewModel.observeDeleteNews(this) {
                val newsId = it.third.args
                val result = it.second == true
                if (result) {
                    // The cache is always pruned, but the adapter only when a view exists, because
                    // the helper is bound to the RecyclerView in initView.
                    viewModel.getUserNewsList(newsStatus)?.removeAll { it.id == newsId }
                    if (view != null) dataUiHelper.removeNewsItem(newsId)
                }
            }
        }
    }

    /**
     * For 0 and -1 the item is added or updated; for 1 it is removed. The helper's return value is
     * compared with the count before the call: with 3 items, a result of 4 prepends the entity to
     * the cache, while a result of 3 leaves the cache untouched.
     */
    private fun addOrUpdateNewsItem(news: NewsDetailEntity) {
        if (newsStatus == 0 || newsStatus == -1) {
            val sizeOld = dataUiHelper.newsCount()
            val operate = dataUiHelper.addOrUpdateNewsItem(news)
            // Switches from the empty page to content only when the list was empty and now has
            // items.
            if (sizeOld <= 0 && operate > 0 && view != null) {
                showPageContent()
            }
            if (operate > sizeOld) {
                viewModel.getUserNewsList(newsStatus)?.add(0, news)
            }
        } else if (newsStatus == 1) {
            val sizeOld = dataUiHelper.newsCount()
            val operate = dataUiHelper.deleteNewsItem(news)
            // Shows the empty page only when a non-empty list drops to zero or below.
            if (sizeOld > 0 && operate <= 0 && view != null) {
                showNewsEmpty()
            }
            if (operate < sizeOld) {
                viewModel.getUserNewsList(newsStatus)?.remove(news)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView
        // Adds 10dp of space at the top and 60dp at the bottom; with clipToPadding off, items
        // still scroll through the padded area.
        recyclerView.setPadding(0, ConvertUtils.dp2px(10f), 0, ConvertUtils.dp2px(60f))
        recyclerView.clipToPadding = false
        dataUiHelper.init(recyclerView, object : NewsListDataHelper.PageActionListener {

            override fun onMoreActionClick(position: Int, newsId: String, newsItem: NewsEntryEntity) {
                showNewsActionPopup(newsId, newsItem)
            }

            override fun onViewDetailClick(position: Int, newsId: String, newsItem: NewsEntryEntity) {
                navigateNewsDetail(newsId)
            }

            override fun onDeleteClick(position: Int, newsId: String, newsItem: NewsEntryEntity) {

            }
        })

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more passes false so the view model appends a page instead of restarting.
                loadNewsData(false)
                TEST_FAKE_DATA()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadNewsData(true)
            }
        })

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed; header or
        // footer is closed on every result, success or not.
        viewModel.observeUserNewsList(newsStatus, this.viewLifecycleOwner) {
            binding.smartRefreshLayout.closeHeaderOrFooter()
            val successful = it.second == true
            if (successful) {
                val requestAction = (it.third as PagedArgsWrapperExt).requestAction
                // Actions 1 and 2 replace the list and choose the empty or content page; any other
                // action appends.
                if (requestAction == 1 || requestAction == 2) {
                    if (it.forth.isEmpty()) {
                        showNewsEmpty()
                    } else {
                        showPageContent()
                    }
                    if (dataUiHelper != null) {
                        dataUiHelper.populateOrAppendData(it.forth, true)
                    }
                } else {
                    if (dataUiHelper != null) {
                        dataUiHelper.populateOrAppendData(it.forth, false)
                    }
                }
            } else {
                // Only a failed action 1 shows the error page; other failures keep what is on
                // screen.
                if ((it.third as PagedArgsWrapperExt).requestAction == 1) {
                    showPageError(null, null)
                }
            }
        }
    }

    override fun lazyData() {
        super.lazyData()

        // Runs when the page first becomes visible.
        loadAndPopulateData()
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        loadAndPopulateData()
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        showPageLoading(null)
        // Retry from the empty page always forces a refresh request.
        loadNewsData(true)
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)

        // Only a click on the empty page reloads; clicks on the error page are left to the base
        // class.
        if (!isErrorPage) {
            showPageLoading(null)
            loadNewsData(true)
        }
    }

    private fun showNewsEmpty() {
        showPageEmpty(
            "暂无资讯信息~",
            false,
            0,
            false,
            false,
            "发布资讯",
            false,
            null,
            true,
            null
        )
    }

    private fun loadAndPopulateData() {
        val newsList = viewModel.getUserNewsList(newsStatus)
        // Null means this status was never loaded; a cached list, even an empty one, is reused
        // without a new request.
        if (newsList == null) {
            showPageLoading(null)
            loadNewsData(false)
        } else {
            dataUiHelper.populateOrAppendData(newsList, true)
            if (newsList.isEmpty()) {
                showNewsEmpty()
            } else {
                showPageContent()
            }
        }
    }

    private fun loadNewsData(userRefresh: Boolean) {
        viewModel.loadUserNewsList(this.newsStatus, userRefresh)
        if (userRefresh) {
            // A user refresh also tells a RefreshableParent activity, with reason 0.
            if (activity is Fragments.RefreshableParent) {
                (activity as? Fragments.RefreshableParent)?.onTriggerRefreshFromChild(
                    this,
                    0
                )
            }
        }
    }

    private fun navigateNewsDetail(newsId: String) {
        // When the fragment is detached the context is null and nothing is launched.
        context?.let {
            startActivity(NewsDetailsActivity.getLaunchIntent(it, newsId))
        }
    }

    override fun onTriggerRefreshFromParent(parent: Fragments.RefreshableParent, reason: Int) {

    }

    /**
     * Called twice per delete: first with the alert, then again from the dialog's confirm with
     * showAlert false to make the request.
     */
    private fun doDeleteNews(newsId: String, newsItem : NewsEntryEntity, showAlert: Boolean = true) {
        if (showAlert) {
            val tip : String

            // The warning text depends on auditStatus 1, 0 or any other value.
            when(newsItem.auditStatus) {
                1 -> {
                    tip = "删除后将从列表中移除资讯，保留您的相关收益，请谨慎操作！"
                }
                0 -> {
                    tip = "删除后我们将不再审核该资讯内容，请谨慎操作！"
                }
                else -> {
                    tip = "删除后将从列表中移除资讯，请谨慎操作！"
                }
            }

            val dialog = ConfirmDialog.newInstance(R.mipmap.ic_dialog_title_alert, false, "温馨提示", tip, "OK", "Cancel", object : ConfirmDialog.OnYesOrNoClickListener {
                override fun confirm() {
                    doDeleteNews(newsId, newsItem, false)
                }

                override fun cancel() {

                }
            })
            dialog.setCancelable(true)
            dialog.show(childFragmentManager, ConfirmDialog::class.java.simpleName)
        } else {
            // Only a toast is shown here; the list itself is updated by the delete observer
            // registered in onCreate.
            viewModel.deleteNews(true, newsId, this) {
                val result = it.second == true
                if (result) {
                    ToastUtil.showCenter("删除成功")
                }
            }
        }
    }

    private fun TEST_FAKE_DATA() {
    }

    private fun showNewsActionPopup(newsId: String, newsItem: NewsEntryEntity) {
        val newsAuditStatus : Int? = newsItem.auditStatus

        val deleteEnabled = !newsItem.isDeletedByEditor()
        val editable = newsItem.isEditable()
        // An item under audit status 0 gets an enabled edit button even when not editable, so the
        // click below explains why it can't be edited.
        val editEnabled = editable || newsAuditStatus == 0
        val popup = NewsActionPopupWindow(requireContext(), editable, editEnabled, deleteEnabled, newsItem)
        popup.setActionCallback(object : NewsActionPopupWindow.ActionCallback {
            override fun onActionClick(action: Int, token: Any?): Boolean {
                // Action 1 is edit and 2 is delete; every action returns true.
                when (action) {
                    // edit
                    1 -> {
                        if (editable) {
                            startActivity(NewsEditorActivity.getNewsEditorIntentFromRemote(requireContext(), newsId))
                        } else {
                            if(newsItem.auditStatus == 0){
                                ToastUtil.showCenter("已在审核中不可编辑")
                            }
                        }
                        return true
                    }

                    // delete
                    2 -> {
                        doDeleteNews(newsId, newsItem)
                        return true
                    }
                }
                return true
            }
        })
        popup.show(activity)
    }
}
