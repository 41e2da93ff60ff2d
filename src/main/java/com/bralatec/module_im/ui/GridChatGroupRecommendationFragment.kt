/*
 * Shows recommended chat groups in a three-column grid, loaded through the view model, and tells a
 * RefreshableParent whether each load succeeded so it can end its refresh. A tap on a card or on
 * its name or content opens the group detail screen. A tap on the agreement view goes through
 * ImChatService to open or join the group chat, then updates the item's joined flag. Join or quit
 * events from ChatGroupEventHelper are applied in place to the matching grid items, so the list
 * stays current without a reload. mAdapter is set in initView and is shared by the event observer
 * and the join callback.
 */
package com.bralatec.module_im.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.hyphenate.easeim.R
import com.hyphenate.easeim.databinding.ImGroupFindFragmentBinding
import com.bralatec.im.ui.ChatGroupDetailActivity
import com.bralatec.lib_base.base.AppConfigLocal
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.event.ChatGroupEventHelper
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.common.Fragments.RefreshableChild
import com.bralatec.lib_common.common.Fragments.RefreshableParent
import com.bralatec.lib_common.vm.data.GroupConvertHelper
import com.bralatec.module_im.adapter.GridRecommendedChatGroupAdapter
import com.bralatec.module_im.vm.EnglishCornerViewModel

/**
 * @description 群聊列表
 */
class GridChatGroupRecommendationFragment : BaseFragment<ImGroupFindFragmentBinding, EnglishCornerViewModel>(), RefreshableChild {

    /**
     * Kept so the observers and the join callback, which run after initView returns, can reach the
     * adapter; it stays null until initView runs.
     */
    private var mAdapter: GridRecommendedChatGroupAdapter? = null
    /**
     * Handed to ImChatService as the lifecycle owner; it is the fragment itself, not
     * viewLifecycleOwner.
     */
    private val lifecycleOwner: Fragment get() {
        return this
    }

    /**
     * Read once when the fragment is created, so a later change to the dark-mode setting does not
     * reach an existing adapter or join flow.
     */
    private val isDark = AppConfigLocal.IM_DARK_MODE

    override fun layoutId(): Int {
        return R.layout.im_group_find_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {

        val adapter = GridRecommendedChatGroupAdapter(isDark)
        binding.imGroupFindRecyclerview.layoutManager = GridLayoutManager(requireContext(), 3)
        // With nested scrolling off, the grid does not take part in nested scrolling with an
        // enclosing scrolling view.
        binding.imGroupFindRecyclerview.isNestedScrollingEnabled = false
        binding.imGroupFindRecyclerview.adapter = adapter
        // Taps that AntiShakeHelper judges too fast are dropped, and a negative position is
        // ignored in this listener and the item listener alike.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                if (position >= 0) {
                    val item = adapter.getItem(position)
                    when(view.id) {

                        // The name and the content open the same detail screen as a tap on the
                        // card itself.
                        R.id.im_group_find_name, R.id.im_group_content -> {
                            ChatGroupDetailActivity.actionStart(context, item.rongYunGroupId, GroupConvertHelper.convertChatGroup(item))
                        }

                        // pos is passed along, but the later update finds the item by id, not by
                        // this position.
                        R.id.im_group_agreement -> {
                            navigateOrJoinImGroupChatScreen(item, position)
                        }
                    }
                }
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                if (position >= 0) {
                    val item = adapter.getItem(position)
                    ChatGroupDetailActivity.actionStart(context, item.rongYunGroupId, GroupConvertHelper.convertChatGroup(item))
                }
            }
        }

        mAdapter = adapter

        viewModel.chatGroupRecommendationNotifier.observe(viewLifecycleOwner, {

            // Results that arrive while the UI is inactive are dropped, and the parent is not
            // notified either.
            if (!isUiActive()) {
                return@observe
            }

            val parent = parentFragment
            if (parent is RefreshableParent) {
                // true marks a successful load; the error observer sends false, so the parent
                // hears back on both outcomes.
                parent.onChildRefreshFinished(this, true, null)
            }

            mAdapter?.setList(it)
        })

        viewModel.chatGroupRecommendationErrorNotifier.observe(viewLifecycleOwner, {

            if (!isUiActive()) {
                return@observe
            }

            val parent = parentFragment
            if (parent is RefreshableParent) {
                parent.onChildRefreshFinished(this, false, null)
            }
        })

        // This is the same call the parent triggers on refresh, so the first display and later
        // refreshes load the same way.
        viewModel.loadRecommendedChatGroups(true, 10)

        ChatGroupEventHelper.observeJoinOrQuitChatGroup(viewLifecycleOwner, Observer<GroupJoinOrQuitEvent> { s ->
            if (!isUiActive()) {
                return@Observer
            }

            val adapter = mAdapter ?: return@Observer
            adapter.let{
                val count = adapter.itemCount
                for (i in 0 until count) {
                    val item = adapter.getItem(i)
                    // A match on either the IM id or the server id is enough, and every matching
                    // item is updated, not just the first.
                    if (item.imId == s.imId || item.id == s.groupId) {
                        item.isJoin = s.isJoinOrQuit
                        // On quit, the current user is removed from the member list and memberNum
                        // drops by one. The loop breaks right after removeAt, so shifted indices
                        // are never read. Example: members [A, me, B] become [A, B] and memberNum
                        // goes from 5 to 4. On join, members are left unchanged.
                        if (!s.isJoinOrQuit) {
                            val size = item.members?.size ?: 0
                            for (j in 0 until size) {
                                if (item.members[j].userIdLong == UserManager.getInstance().userProfile.idLong) {
                                    item.members.removeAt(j)
                                    item.memberNum = item.memberNum - 1
                                    break
                                }
                            }
                        }
                        it.notifyItemChanged(i)
                    }
                }
            }
        })
    }

    override fun onTriggerRefreshFromParent(parent: RefreshableParent, reason: Int) {
        viewModel.loadRecommendedChatGroups(true, 10)
    }

    /**
     * @param pos 在列表中的位置
     */
    private fun navigateOrJoinImGroupChatScreen(group: BaseChatGroupEntity, pos: Int) {

        val id1: String = group.id
        val imId = group.imId

        // The result is read by position. second says whether the group can be joined or is
        // already joined. third carries a Tuple2 whose second flag decides whether the item is
        // marked joined. fifth holds the error when joining is not possible.
        ImChatService.getInstance().navigateOrJoinImGroupChatScreen(lifecycleOwner, isDark, id1, imId) {
            //can join or joined
            if (it.second == true) {

                //join success or joined
                val data = it.third?.args as Tuple2<String?, Boolean?>?
                if (data?.second == true) {
                    updateGroupItemOnUserJoined(true, id1, pos)
                } else {
                    updateGroupItemOnUserJoined(false, id1, pos)
                }

            } else {
                // Shows the business error, with a fixed 404 fallback message saying the group
                // does not exist or has been dissolved.
                ErrorHandler.showErrorMessage(it.fifth as BusinessErrorException?, true, "群不存在或已解散", 404, true, null)
            }
        }
    }

    /**
     * groupId is the server id, but it is matched against both imId and id, and pos is not used.
     * When isPublicGroup is false, the item is only redrawn and its isJoin is left as it was.
     */
    private fun updateGroupItemOnUserJoined(isPublicGroup: Boolean, groupId: String, pos: Int) {
        val adapter = mAdapter ?: return

        adapter.let{item->
            val count = item.itemCount
            for (i in 0 until count) {
                val g = item.getItem(i)
                if (g.imId == groupId || g.id == groupId) {
                    if (isPublicGroup) {
                        g.isJoin = true
                    }
                    item.notifyItemChanged(i)
                }
            }
        }
    }
}
