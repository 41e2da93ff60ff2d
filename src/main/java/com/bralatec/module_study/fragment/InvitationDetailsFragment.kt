/*
 * Pages through the invitation logs of one tab. loadData asks the view model for a page using the
 * tab's type and the current sort, and the success notifier either replaces the list (page 0) or
 * appends to it. Refresh, the sort toggle and the error retry all restart from page 0, and pull-up
 * loads the next page. mPage and mSort are the shared state that every request reads.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.InvitationDetailsAdapter
import com.bralatec.module_study.databinding.StudyFragmentInvitationDetailsBinding
import com.bralatec.module_study.vm.ChallengeInvitationViewModel

/**
 * One tab of the invitation details: type 0 all invited users, 1 those not logged in yet, 2 those
 * who unlocked challenge gold. The type is sent as the logs' status. The "all" and "not logged
 * in" tabs sort by invitation time, the challenge gold tab by unlocked amount; tapping the sort
 * toggles its direction (newest / largest first at start).
 */
class InvitationDetailsFragment :
    BaseStateFragment<StudyFragmentInvitationDetailsBinding, ChallengeInvitationViewModel>() {

    companion object {
        private const val KEY_TYPE = "_type_"
        private const val KEY_AMOUNT = "_amount_"
        /**
         * Rows per request; a reply shorter than this is taken as the last page.
         */
        private const val PAGE_SIZE = 20

        @JvmStatic
        fun newInstance(type: Int, amount: String?): InvitationDetailsFragment {
            return InvitationDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TYPE, type)
                    putString(KEY_AMOUNT, amount)
                }
            }
        }
    }

    private var mType = 0

    /** 1/2: unlock amount ascending/descending, 3/4: create time ascending/descending */
    private var mSort = 4

    /** Index of the next page; reset on refresh, advanced only after a successful load. */
    private var mPage = 0

    private val mAdapter by lazy { InvitationDetailsAdapter() }

    override fun layoutId(): Int = R.layout.study_fragment_invitation_details

    override fun initView(savedInstanceState: Bundle?) {
        mType = arguments?.getInt(KEY_TYPE) ?: 0
        // The challenge gold tab starts at 2 (amount, largest first) and the other tabs at 4
        // (time, newest first).
        mSort = if (mType == 2) 2 else 4

        binding.tvUnLockAmount.text = "已解锁挑战金 ${arguments?.getString(KEY_AMOUNT) ?: "0"}元"
        updateSortView()
        binding.llSort.setOnClickListener {
            // Taps that come too soon after the previous one are ignored.
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnClickListener
            // Odd codes ascend, even codes descend; the toggle keeps the sort property.
            mSort = if (mSort % 2 == 0) mSort - 1 else mSort + 1
            updateSortView()
            // A new sort restarts from page 0 behind the loading view, so rows in the old order
            // are not mixed with the new ones.
            showPageLoading(null)
            loadData(true)
        }

        binding.rvUsers.layoutManager = LinearLayoutManager(context)
        binding.rvUsers.adapter = mAdapter
        // Avatar and name open the user's page only when userId is not null; the message area
        // starts a chat with the row's user.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) return@setOnItemChildClickListener
            val item = mAdapter.getItem(position)
            when (view.id) {
                R.id.ivAvatar, R.id.tvName -> item.userId?.let { RouterUserCenter.navigateUserCenterScreen(it) }
                R.id.llMsg -> CommonImHelper.startSingleChat(item.name, item.avatar, item.rongYunId)
            }
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        showPageLoading(null)
        loadData(true)
    }

    override fun initViewObservable() {
        // it.first is treated as the page index of the reply and it.second as its rows.
        viewModel.getInvitationLogsSuccess.observe(viewLifecycleOwner) {
            // Both are finished because the reply may answer either a refresh or a load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            val list: List<InvitationDetailEntity> = it.second
            // Page 0 replaces every row and chooses between the empty view and the content; later
            // pages only append.
            if (it.first == 0) {
                mAdapter.setList(list)
                if (list.isEmpty()) {
                    showPageEmpty("暂无邀请记录")
                } else {
                    showPageContent()
                }
            } else {
                mAdapter.addData(list)
            }
            // For example, 20 rows keep load-more on and 7 rows turn it off.
            binding.refreshLayout.setEnableLoadMore(list.size >= PAGE_SIZE)
            // The next page follows the page of this reply, so a failed request leaves mPage
            // unchanged and that page is asked for again.
            mPage = it.first + 1
        }
        viewModel.getInvitationLogsFail.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // A failed load-more keeps the rows already shown.
            if (mAdapter.data.isEmpty()) {
                showPageError(it) {
                    showPageLoading(null)
                    loadData(true)
                }
            }
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Refresh starts again at page 0; load-more asks for mPage as set by the last success.
        if (isRefresh) mPage = 0
        viewModel.getInvitationLogs(mType, mSort, mPage, PAGE_SIZE)
    }

    private fun updateSortView() {
        // Codes 1 and 2 sort by amount and 3 and 4 by time, and even codes descend. For example, 3
        // shows time oldest first with the arrow turned 180 degrees.
        val byAmount = mSort == 1 || mSort == 2
        val descending = mSort % 2 == 0
        binding.tvSort.text = if (byAmount) {
            if (descending) "金额从高到低" else "金额从低到高"
        } else {
            if (descending) "时间从新到旧" else "时间从旧到新"
        }
        binding.ivSort.rotation = if (descending) 0f else 180f
    }
}
