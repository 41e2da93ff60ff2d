/*
 * Shows a paged list of recommended chat groups with pull-to-refresh and load-more, using dark or
 * light layouts chosen from a config flag. initView sets up the adapter, the click listeners, the
 * refresh listener and three observers, then calls loadData(true). loadData stores the refresh
 * flag in mIsRefreshData just before asking the view model for ten groups. The recommendation
 * observer reads that flag to either replace the rows or append to them. Join and quit events, and
 * the join flow started from a row's agreement button, update matching rows in place. The error
 * and empty pages appear only while the adapter holds no rows.
 */
package com.bralatec.module_im.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.easeim.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.im.ui.ChatGroupDetailActivity
import com.bralatec.lib_base.base.AppConfigLocal
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.im.SearchChatGroupEntity
import com.bralatec.lib_base.event.ChatGroupEventHelper
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.vm.data.GroupConvertHelper
import com.bralatec.module_im.adapter.RecommendedChatGroupAdapter
import com.bralatec.module_im.vm.EnglishCornerViewModel

class ChatGroupRecommendationActivityV2
    : BaseStateActivity<ViewDataBinding, EnglishCornerViewModel>(){

    // Created in initView. loadData dereferences it with !!, so loadData must not run before
    // initView has assigned it.
    private var mAdapter: RecommendedChatGroupAdapter? = null

    // Written inside the delayed request in loadData and read by the recommendation observer. True
    // replaces the list; false appends the result to it.
    private var mIsRefreshData = false

    private var refreshLayout: SmartRefreshLayout? = null
    // Read once when the activity is constructed. It selects the page layout, the item layout, the
    // empty-page images and whether the status view background is cleared.
    private val isDark = AppConfigLocal.IM_DARK_MODE

    override fun layoutId(): Int {
        return if (isDark) {
            R.layout.im_group_find_more_activity_dark
        } else {
            R.layout.im_group_find_more_activity
        }
    }

    override fun getLoadingUiRoot(): View? {
        return findViewById(R.id.im_group_find_more_recyclerview)
    }

    override fun onStatueViewShown(clazz: Class<*>, rootView: View?) {
        super.onStatueViewShown(clazz, rootView)

        // In dark mode the status view's own background is removed.
        if (isDark && rootView != null) {
            rootView.background = null
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setStatusBarTransparentAndWhiteText(this)

        refreshLayout = findViewById(R.id.refreshLayout)
        val recyclerview: RecyclerView? = findViewById(R.id.im_group_find_more_recyclerview)

        mAdapter = RecommendedChatGroupAdapter(
            if (isDark) {
                R.layout.im_group_find_more_style_v_dark
            } else {
                R.layout.im_group_find_more_style_v_v2
            },
            null
        )

        recyclerview?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }

        // Child clicks are ignored when they come too fast or when the position is negative. The
        // name or content view opens the group detail screen, and the agreement view starts the
        // join-or-navigate flow.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (AntiShakeHelper.newInstance().checkIfTooFast() || position < 0){
                return@setOnItemChildClickListener
            }
            val item = adapter.getItem(position) as ChatGroupEntity
            if (view.id == R.id.im_group_find_name ||
                view.id == R.id.im_group_content) {

                ChatGroupDetailActivity.actionStart(
                        this@ChatGroupRecommendationActivityV2,
                    item.imId,
                        GroupConvertHelper.convertChatGroup(item)
                    )
            } else if (view.id == R.id.im_group_agreement) {

                navigateOrJoinImGroupChatScreen(item, position)
            }
        }

        // Tapping anywhere else on the row opens the same detail screen as the name and content
        // views.
        mAdapter?.setOnItemClickListener { adapter, view, position ->

            if (AntiShakeHelper.newInstance().checkIfTooFast() || position < 0){
                return@setOnItemClickListener
            }

            val item = adapter.getItem(position) as ChatGroupEntity
            ChatGroupDetailActivity.actionStart(
                    this@ChatGroupRecommendationActivityV2,
                item.imId,
                    GroupConvertHelper.convertChatGroup(item)
                )
        }

        // Pull-down calls loadData(true) to replace the list. Pull-up calls loadData(false) so the
        // result is appended.
        refreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })


        // Any error stops the header or footer animation. Rows already shown stay as they are; the
        // empty page with a retry action that reloads from scratch appears only when the list is
        // empty.
        viewModel.chatGroupRecommendationErrorNotifier.observe(this, object : Observer<BusinessErrorException> {
            override fun onChanged(s: BusinessErrorException?) {
                refreshLayout?.closeHeaderOrFooter()
                if (mAdapter == null) {
                    return
                }
                val data = mAdapter!!.data
                if (data.size <= 0){
                    val imgRes = if (isDark) {
                        R.drawable.common_ic_video_word_empty
                    } else {
                        R.mipmap.common_layout_empty_search
                    }

                    val actionTxt = getString(R.string.retry)
                    showPageEmpty(
                            null,
                            false,
                            imgRes,
                            false,
                            true,
                            actionTxt,
                            true
                    ) {
                        loadData(true)
                    }
                }
            }
        })

        viewModel.chatGroupRecommendationNotifier.observe(this, object : Observer<List<SearchChatGroupEntity>> {
            override fun onChanged(groups: List<SearchChatGroupEntity>?) {

                refreshLayout?.closeHeaderOrFooter()

                if (mAdapter == null) {
                    return
                }

                // A null result with no rows shows an empty page without an action. Its image is 0
                // in light mode.
                if (groups == null) {
                    val data = mAdapter!!.data
                    if (data.size <= 0){
                        showPageEmpty(
                                null,
                                false,
                                if (isDark) {
                                    R.drawable.common_ic_video_word_empty
                                } else {
                                    0
                                },
                                false,
                                false,
                                null,
                                false,
                                null
                        )
                    }
                } else {
                    // A refresh that returns an empty list keeps the old rows. For example, 20
                    // shown rows stay on screen when the refreshed list is [].
                    if (mIsRefreshData) {
                        if (groups.isNotEmpty()) {
                            mAdapter?.setList(groups)
                            mAdapter?.notifyDataSetChanged()
                        }
                    }else{
                        val data = mAdapter!!.data
                        // On load-more, results are appended to the existing data list, or set as
                        // the list if it is empty. The whole list is then redrawn.
                        if (data.size > 0) {
                            mAdapter?.data?.addAll(groups)
                        }else{
                            mAdapter?.setList(groups)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }

                    // Reached for any non-null result, including an empty one, so the content page
                    // replaces the loading page.
                    showPageContent()
                }
            }
        })

        // A row matches the event when its imId equals the event's imId or its id equals the
        // event's group id. A matching row gets the new join state and is redrawn.
        ChatGroupEventHelper.observeJoinOrQuitChatGroup(this, object : Observer<GroupJoinOrQuitEvent> {
            override fun onChanged(event: GroupJoinOrQuitEvent) {

                // Events that arrive while the UI is not active are dropped, and rows are left
                // unchanged.
                if (!isUiActive()) {
                    return
                }

                val adapter = mAdapter ?: return

                for (index in 0 until adapter.itemCount) {
                    val item = adapter.getItem(index)
                    if (item.imId == event.imId || item.id== event.groupId) {

                        item.isJoin = event.isJoinOrQuit

                        if (!event.isJoinOrQuit) {
                            // Drop the current user from the group's member list after quitting
                            val members = item.members ?: emptyList()
                            // Removes the first member whose id matches the current user and
                            // lowers memberNum by one, for example from 12 to 11. The break stops
                            // iteration right after removeAt, so the shifted indices are never
                            // read.
                            for (x in members.indices) {
                                val user = item.members!![x]
                                if ((user.userIdLong) == (UserManager.getInstance().userProfile.idLong)) {
                                    item.members!!.removeAt(x)
                                    item.memberNum = item.memberNum - 1
                                    break
                                }
                            }
                        }

                        adapter.notifyItemChanged(index)
                    }
                }
            }
        })

        // The first load runs as a refresh, so the first result replaces the empty list.
        loadData(true)
    }

    // Shows the loading page with empty text only when no rows exist. After 200 ms on the main
    // thread it asks for a page of 10 groups.
    private fun loadData(isRefresh: Boolean) {

        val data = mAdapter!!.data
        if (data.size <= 0){
            showPageLoading("")
        }

        Handler(Looper.getMainLooper()).postDelayed(
            {
                // The flag is written just before each request. The observer therefore treats the
                // next result with the mode of the most recently sent request.
                this.mIsRefreshData = isRefresh
                viewModel.loadRecommendedChatGroups(mIsRefreshData, 10)
            },
            200
        )
    }

    // Delegates joining or opening the chat to ImChatService with the group's id and imId. In the
    // callback, second == true means success, and third's args.second == true marks the group as
    // public. Any other outcome shows an error with a fixed fallback message and code 404.
    private fun navigateOrJoinImGroupChatScreen(group: BaseChatGroupEntity, position: Int) {
        ImChatService.getInstance().navigateOrJoinImGroupChatScreen(
            this,
            isDark,
            group.id,
            group.imId
        ) {
            if (it.second == true) {
                val contentWrapper = it.third?.args
                if (contentWrapper?.second == true) {
                    updateGroupItemOnUserJoined(true, group.id, position)
                } else {
                    updateGroupItemOnUserJoined(false, group.id, position)
                }
            } else {
                ErrorHandler.showErrorMessage(
                    it.fifth,
                    true,
                    "群不存在或已解散",
                    404,
                    true,
                    null
                )
            }
        }
    }

    // Scans every row and matches groupId against both imId and id. isJoin is set to true only for
    // a public group, but each matching row is redrawn either way.
    private fun updateGroupItemOnUserJoined(
        isPublicGroup: Boolean,
        groupId: String,
        position: Int
    ) {
        val adapter = mAdapter ?: return

        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItem(index)
            if (item.imId == groupId || item.id == groupId) {
                if (isPublicGroup) {
                    item.isJoin = true
                }

                adapter.notifyItemChanged(index)
            }
        }
    }

    // Builds an explicit intent for this activity that carries no extras.
    companion object {
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, ChatGroupRecommendationActivityV2::class.java)
        }
    }
}
