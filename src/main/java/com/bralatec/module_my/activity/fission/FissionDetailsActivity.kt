/*
 * Shows a paged list of invitation details with pull-to-refresh and load-more, backed by
 * FissionDetailsViewModel. loadInvitationDetail requests 20 entries for page mPage. The success
 * observer replaces the list when the result's first value is 0 and appends otherwise, then
 * advances mPage. Tapping an avatar or name opens that user's profile. Tapping the message area
 * opens a chat if the entry is already followed; otherwise it follows the user first and opens the
 * chat once that succeeds.
 */
package com.bralatec.module_my.activity.fission

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.InvitationDetailEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.UserFollowEvent
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.CommonUserViewModel
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityFissionDetailsBinding
import com.bralatec.module_my.adapter.FissionDetailsAdapter
import com.bralatec.module_my.vm.FissionDetailsViewModel

/**
 * 裂变明细
 */
class FissionDetailsActivity : BaseStateActivity<MyActivityFissionDetailsBinding, FissionDetailsViewModel>() {
    /**
     * Next page to request: it is reset to 0 on a first load and incremented after every
     * successful response, so after pages 0 and 1 arrive it holds 2.
     */
    private var mPage = 0
    private val mAdapter: FissionDetailsAdapter by lazy {
        FissionDetailsAdapter()
    }

    override fun layoutId(): Int {
        return R.layout.my_activity_fission_details
    }

    override fun initView(savedInstanceState: Bundle?) {
        initUsers()
        loadInvitationDetail(true)
    }

    override fun getLoadingUiRoot(): View {
        return binding.rvUsers
    }

    override fun initViewObservable() {
        viewModel.getInvitationLogsSuccess.observe(this, { tuple ->
            dismissLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            val logs = tuple.second.logs
            // A first value of 0 is treated as a first page, so the list is rebuilt instead of
            // extended.
            if (tuple.first == 0) {
                mPage = 0
                mAdapter.data.clear()
                logs?.let { mAdapter.data.addAll(it) }
                if (logs.isNullOrEmpty()) showPageEmpty("暂无邀请明细，快去邀请好友～")
                else showPageContent()
            } else {
                logs?.let { mAdapter.data.addAll(it) }
            }
            mAdapter.notifyDataSetChanged()
            // Runs for both branches, so the next load-more asks for the page after the one just
            // received.
            mPage++
        })
        viewModel.getInvitationLogsFail.observe(this, {
            dismissLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The error page appears only when no rows are shown; rows already loaded stay visible
            // after a failed load-more.
            if (mAdapter.data.isEmpty()) showPageError(null) { loadInvitationDetail(true) }
        })

        // Follow events from anywhere change the follow flag on matching entries in place; the
        // adapter itself is not notified here.
        UserFollowEventHelper.observeUserFollowEvent(this, Observer<UserFollowEvent> { event ->
            for (bean in mAdapter.data) {
                // Entries match by userId string, and events without a user id change nothing.
                if (event.userIdString != null && bean.userId == event.userIdString) {
                    bean.follow = event.isFollowed
                }
            }
        })
    }

    private fun initUsers() {
        binding.refreshLayout.setOnRefreshListener { loadInvitationDetail(true) }
        binding.refreshLayout.setOnLoadMoreListener { loadInvitationDetail(false) }
        binding.rvUsers.layoutManager = LinearLayoutManager(binding.rvUsers.context)
        binding.rvUsers.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter.data[position]
            when (view.id) {
                R.id.ivAvatar, R.id.tvName -> RouterUserCenter.navigateUserCenterScreen(entity.userId!!)
                R.id.llMsg -> {
                    // The follow flag decides whether the message area starts a chat or a follow.
                    if (entity.follow) {
                        navigateImSingleChatScreen(entity)
                    } else {
                        followUser(entity)
                    }
                }
            }
        }
    }

    private fun followUser(entity: InvitationDetailEntity) {
        if (entity.userId == null) return

        val vm: CommonUserViewModel = ViewModelProviders.of(this).get(CommonUserViewModel::class.java)
        vm.followUser(true, entity.userId!!, this,
            object : Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>> {
                override fun onChanged(r: Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>?) {
                    // The observer detaches on the first result, so each follow call is handled
                    // once; nothing more happens if the screen is no longer active.
                    vm.removeObserver(this)
                    if (!isUiActive(true)) {
                        return
                    }
                    // On success the entry is marked followed, follow and relation events are
                    // posted so other observers update, and the chat opens.
                    if (r!!.second) {
                        entity.follow = true
                        UserFollowEventHelper.postUserFollowEvent(entity.userId, entity.rongYunId, true)
                        UserFollowEventHelper.postUserRelationLoadedOrUpdatedEvent(entity.userId, entity.rongYunId, true, null, false)
                        navigateImSingleChatScreen(entity)
                    }
                }

            })
    }

    fun navigateImSingleChatScreen(entity: InvitationDetailEntity) {
        // Without a rongYunId no chat is opened.
        entity.rongYunId ?: return
        ImChatService.getInstance().navigateImSingleChatScreen(this, entity.rongYunId!!, null, null)
    }

    private fun loadInvitationDetail(isFirst: Boolean) {
        if (isFirst) {
            // Only a first load shows loading and restarts from page 0; load-more keeps mPage.
            showLoading()
            mPage = 0
        }
        viewModel.getInvitationDetail(mPage, 20)
    }
}
