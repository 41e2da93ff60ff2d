/*
 * Shows the group chat notifications in a paged, pull-to-refresh list, using a dark or light
 * layout chosen from the IM dark-mode flag. Every load goes through loadData, which asks the view
 * model for page mPendingPage with 30 items. Results come back through two LiveData notifiers
 * observed in initView. The success observer replaces or appends rows and advances the page; the
 * error observer shows an error page only when nothing is listed yet. Item child clicks are
 * throttled and passed to a ChatGroupNotificationUiHelper that is created on first use.
 */
package com.bralatec.module_im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.hyphenate.easeim.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.im.helper.ChatGroupNotificationUiHelper
import com.bralatec.lib_base.base.AppConfigLocal
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.module_im.adapter.ChatGroupNotificationAdapter
import com.bralatec.module_im.vm.EnglishCornerViewModel

class GroupNotificationActivity : BaseStateActivity<ViewDataBinding, EnglishCornerViewModel>() {
    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context) = Intent(context, GroupNotificationActivity::class.java)
    }

    /**
     * Read once when the activity is constructed, so the layout, item rows and empty icons all
     * follow the flag's value at that moment.
     */
    private val isDark: Boolean = AppConfigLocal.IM_DARK_MODE
    private var refreshLayout: SmartRefreshLayout? = null
    private var imGroupRecyclerview: RecyclerView? = null
    private var mAdapter: ChatGroupNotificationAdapter? = null

    /**
     * Index of the next page to request; while it is 0, the next result replaces the list instead
     * of extending it.
     */
    private var mPendingPage: Int = 0
    private var mUiHelper: ChatGroupNotificationUiHelper? = null

    override fun layoutId(): Int {
        return if (isDark) R.layout.im_group_notify_activity_dark else R.layout.im_group_notify_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarTransparentAndWhiteText(this);

        imGroupRecyclerview = findViewById(R.id.imGroupRecyclerview)
        refreshLayout = findViewById(R.id.refreshLayout)
        mAdapter = ChatGroupNotificationAdapter(if (isDark) R.layout.im_group_notify_vertical_item_dark else R.layout.im_group_notify_vertical_item_v2, null)

        imGroupRecyclerview?.layoutManager = LinearLayoutManager(this)
        imGroupRecyclerview?.adapter = mAdapter

        mAdapter?.let {
            it.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Clicks that the anti-shake check reports as too fast are dropped, and
                    // negative positions are ignored too.
                    if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                        if (position < 0) {
                            return
                        }

                        // The helper is built on the first accepted click and reused for every
                        // later one.
                        if (mUiHelper == null) {
                            mUiHelper = ChatGroupNotificationUiHelper(this@GroupNotificationActivity, viewModel,  this@GroupNotificationActivity, supportFragmentManager)
                        }
                        mUiHelper?.handleItemClick(adapter as BaseQuickAdapter<GroupChatNoticeEntity, *>, view, position)
                    }
                }
            })
        }

        refreshLayout?.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh restarts from page 0 so the next result replaces the current rows;
                    // load more keeps the current index.
                    mPendingPage = 0
                    loadData()
                }
            })
        }

        viewModel.chatGroupNotificationNotifier.observe(this) {
            if (this.mAdapter == null) {
                return@observe;
            }
            refreshLayout?.closeHeaderOrFooter();
            // The page index is checked before it is advanced below. Example: a first load of 30
            // rows calls setList and moves the index to 1; a later empty load-more appends nothing
            // and leaves it at 1, so the same page is requested again next time.
            if (mPendingPage == 0) {
                mAdapter?.setList(it);
            } else {
                mAdapter?.addData(it);
            }

            if (it.isNotEmpty()) {
                mPendingPage++;
            }

            // Emptiness is judged on the whole adapter list, not on the latest result, so an empty
            // load-more page keeps the content visible.
            val isListEmpty = mAdapter?.data?.isEmpty() ?: true;
            if (isListEmpty) {
                showPageEmpty(null, false, if (isDark) R.drawable.common_ic_video_word_empty else 0, false, false, null, false, null);
            } else {
                showPageContent();
            }
        }

        viewModel.chatGroupNotificationErrorNotifier.observe(this) {
            // Here the header or footer is closed before the adapter check, so the indicator stops
            // even when that check returns early.
            refreshLayout?.closeHeaderOrFooter();
            if (this.mAdapter == null) {
                return@observe
            }

            val list = this.mAdapter?.data
            val noDataExists = list == null || list.isEmpty();
            // The error page replaces the list only when no rows are shown; with rows present, a
            // failure just ends the refresh or load-more. Its retry action reloads the current
            // page index.
            if (noDataExists) {
                showPageError(null, false, if (isDark) R.drawable.common_ic_video_word_empty else 0, false, true, null, false) {
                    showPageLoading(null)
                    loadData()
                }
            }
        }

        showPageLoading(null)
        loadData()
    }

    /**
     * Retrying from the empty page shows the loading state and requests the current page again.
     */
    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        showPageLoading(null)
        loadData()
    }

    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        super.onStatueViewShown(clazz, rootView)
        // In dark mode the status view's background is removed.
        if (isDark && rootView != null) {
            rootView.background = null
        }
    }

    override fun getLoadingUiRoot(): View? {
        return findViewById(R.id.imGroupRecyclerview);
    }

    /**
     * Requests page mPendingPage with a page size of 30.
     */
    private fun loadData() {
        viewModel.getChatGroupNotification(mPendingPage, 30);
    }
}
