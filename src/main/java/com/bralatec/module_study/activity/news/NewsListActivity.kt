/*
 * Shows a paged news list in a RecyclerView fed by NewsViewModel, with pull-to-refresh, load-more
 * and the retry hooks all going through loadNewsList. The list observer decides whether results
 * replace or extend the adapter data, and switches the page between loading, empty, content and
 * error states. Until a read confirmation succeeds, each successful load asks the view model to
 * mark news messages read. On every resume it recomputes whether the VIP limit banner shows,
 * fetching limit data first when ContextVipHelper reports it unavailable.
 */
package com.bralatec.module_study.activity.news

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.listener.EmptyCallback
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.utils.ContextVipHelper
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.NewsAdapter
import com.bralatec.module_study.databinding.StudyActivityNewsListBinding
import com.bralatec.module_study.vm.NewsViewModel
import io.reactivex.rxjava3.disposables.Disposable

class NewsListActivity : BaseStateActivity<StudyActivityNewsListBinding, NewsViewModel>() {
    /**
     * Set only when the read observer reports success; until then every successful list load calls
     * markRead again.
     */
    private var isMarkRead = false
    /**
     * Keeps the pending VIP limit fetch so that a later onResume or onDestroy can dispose it.
     */
    private var mVipLimitDisposable: Disposable? = null

    private val mAdapter by lazy { NewsAdapter(true) }

    override fun layoutId() = R.layout.study_activity_news_list

    override fun getLoadingUiRoot() = binding.flContent

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)
        initListener()
        binding.rvNews.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@NewsListActivity)
        }
        // Taps that AntiShakeHelper reports as too fast are dropped; otherwise the tapped item's
        // id opens the detail screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnItemClickListener
            }
            navigateNewsDetail(mAdapter.getItem(position).id)
        }
        // Pull-to-refresh passes true, while load-more and the first load pass false.
        binding.smartRefreshLayout.setOnRefreshListener {
            loadNewsList(true)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            loadNewsList(false)
        }

        showPageLoading(null)
        loadNewsList(false)
    }

    private fun initListener() {
        binding.llPublish.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            startActivitySimple(UserNewsHomeActivity::class.java)
        }

        binding.btnOpenVip.setOnClickListener {
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            RouterUserCenter.navigateContextVipPage(68)
        }
    }

    override fun initViewObservable() {
        // The emitted value is read as a tuple: second is the success flag, third carries
        // requestAction and forth holds the fetched items.
        viewModel.observeNewsList(this) {
            // Closing the header or footer before branching stops the spinner on both success and
            // failure.
            binding.smartRefreshLayout.closeHeaderOrFooter()
            val success = it.second

            if (success) {
                // request actions 1 and 2 replace the list, others append to it
                if (it.third.requestAction == 1 || it.third.requestAction == 2) {
                    mAdapter.data.clear()
                    mAdapter.data.addAll(it.forth)

                    // Only replacing actions decide between the empty and content states, so an
                    // empty appended page leaves the current state unchanged; for example, action
                    // 2 with zero items shows the empty page.
                    if (mAdapter.data.isNullOrEmpty()) {
                        showPageEmpty(null)
                    } else {
                        showPageContent()
                    }
                } else {
                    mAdapter.data.addAll(it.forth)
                }

                mAdapter.notifyDataSetChanged()
                if (!isMarkRead) {
                    markRead()
                }
            } else {
                // Only a failed action 1 shows the error page; other failures keep the current
                // list.
                if (it.third.requestAction == 1) {
                    showPageError(null, null)
                }
            }
        }
        viewModel.observeNewsMessageRead(this) {
            if (it.second) {
                isMarkRead = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        checkVipLimit()
    }

    private fun checkVipLimit() {
        if (ContextVipHelper.isAvailable()) {
            // For example, a news limit with 0 remaining times shows the banner, and a limit with
            // 3 remaining times hides it.
            val showVipLimit = ContextVipHelper.isNewsLimit() && ContextVipHelper.getNewsTimes() <= 0
            binding.llVipLimit.isVisible = showVipLimit
        } else {
            // Disposing any fetch still in flight means only the latest callback updates the
            // banner.
            if (mVipLimitDisposable != null && !mVipLimitDisposable!!.isDisposed) {
                mVipLimitDisposable?.dispose()
            }
            mVipLimitDisposable = ContextVipHelper.fetchOrUpdateVipLimit {
                // The callback can run after the screen has left the foreground, so the banner is
                // touched only when isUiActive(true) passes.
                if (isUiActive(true)) {
                    val showVipLimit =
                        ContextVipHelper.isNewsLimit() && ContextVipHelper.getNewsTimes() <= 0
                    binding.llVipLimit.isVisible = showVipLimit
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mVipLimitDisposable != null && !mVipLimitDisposable!!.isDisposed) {
            mVipLimitDisposable?.dispose()
        }
    }

    /**
     * Error retry reloads with userRefresh false, while the empty retry and empty-page clicks pass
     * true.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        showPageLoading(null)
        loadNewsList(false)
    }

    override fun onPageEmptyRetryClick() {
        super.onPageEmptyRetryClick()
        showPageLoading(null)
        loadNewsList(true)
    }

    override fun onPageErrorOrEmptyRootViewClick(isErrorPage: Boolean) {
        super.onPageErrorOrEmptyRootViewClick(isErrorPage)
        // Root clicks on the error page get only the base behavior; only the empty page reloads.
        if (!isErrorPage) {
            showPageLoading(null)
            loadNewsList(true)
        }
    }


    private fun loadNewsList(userRefresh: Boolean) {
        viewModel.loadNewsList(userRefresh)
    }

    private fun markRead() {
        viewModel.markNewsMessageRead()
    }

    private fun navigateNewsDetail(newsId: String){
        startActivity(NewsDetailsActivity.getLaunchIntent(this, newsId))
    }

    /**
     * Makes the empty state's root view clickable; all other callbacks defer to the base class.
     */
    override fun isStateRootViewClickable(callbackClass: Class<*>?): Boolean {
        if (callbackClass == EmptyCallback::class.java) {
            return true
        }
        return super.isStateRootViewClickable(callbackClass)
    }

    override fun onStateRootViewClick(callbackClass: Class<*>?): Boolean {
        // Returning true marks an empty-state click as handled after it starts a refreshing
        // reload.
        if (callbackClass == EmptyCallback::class.java) {
            showPageLoading(null)
            loadNewsList(true)
            return true
        }
        return super.onStateRootViewClick(callbackClass)
    }
}
