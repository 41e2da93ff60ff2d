/*
 * Routes taps on group-chat notification rows to screens or group actions. handleItemClick picks a
 * branch by the tapped view's id. Accept and reject requests go through the view model, and a
 * success callback writes the new status into the matching adapter row. The greeting button loads
 * the group behind a loading dialog, then checkChatGroupAndNext decides whether to open the chat.
 * The view model's apply notifiers are shared with other callers, so each request replaces their
 * observers for this lifecycle owner.
 */
package com.bralatec.im.helper

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.easeim.R
import com.hyphenate.easeui.helper.ImGroupCacheHelperV2
import com.bralatec.im.ui.ChatGroupDetailActivity
import com.bralatec.im.ui.ImChatActivity
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.bean.im.ChatGroupEntity
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_common.dialog.LoadingDialog
import com.bralatec.lib_common.dialog.PopupWindowToast
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.module_im.ui.activity.ChatGroupRecommendationActivityV2
import com.bralatec.module_im.vm.EnglishCornerViewModel

class ChatGroupNotificationUiHelper(
    private val context: Context,

    private val viewModel: EnglishCornerViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
) {
    fun handleItemClick(
        adapter: BaseQuickAdapter<GroupChatNoticeEntity, *>,
        view: View,
        position: Int,
    ) {
        // Every branch needs this row's entity, so it is read once before dispatching on the view
        // id.
        val item = adapter.getItem(position) as GroupChatNoticeEntity
        when (view.id) {
            R.id.imLinInfo -> ChatGroupDetailActivity.actionStart(
                context,
                item.chatGroup.imId,
                item.chatGroup
            )
            // The literal status string is sent to the server and, on success, written back into
            // this row.
            R.id.im_group_refuse -> handleChatGroupApply(adapter, item.id, "REJECT")
            R.id.im_group_agreement -> handleChatGroupApply(adapter, item.id, "AGREE")
            R.id.im_find_NewGroup -> {
                val intent =
                    ChatGroupRecommendationActivityV2.getLaunchIntent(context)
                context.startActivity(intent)
            }
            R.id.linUserInfo -> {
                // The user-center link fires only when the friend photo inside the tapped view
                // exists and is visible; otherwise the tap does nothing.
                val photo = view.findViewById<View?>(R.id.im_group_notify_friend_photo)
                if (photo != null && photo.visibility == View.VISIBLE) {
                    RouterUserCenter.navigateUserCenterScreen(
                        null,
                        item.user.id.toLong(),
                        null
                    )
                }
            }

            R.id.im_group_hi -> navigateChatGroupScreen(item)
        }
    }

    private fun handleChatGroupApply(
        adapter: BaseQuickAdapter<GroupChatNoticeEntity, *>, groupApplyId: String, targetStatus: String,
    ) {
        // Removing earlier observers first keeps one observer per notifier; otherwise each tap
        // would add another, and one success would rerun older callbacks with their own ids and
        // statuses.
        viewModel.handleGroupApplyNotifier.removeObservers(lifecycleOwner)
        viewModel.handleGroupApplyErrorNotifier.removeObservers(lifecycleOwner)
        // The payload is ignored. The row is found by the id captured in this call rather than by
        // the tapped position, so the correct row is updated even if rows moved in the meantime.
        viewModel.handleGroupApplyNotifier.observe(lifecycleOwner) { s: String? ->
            var index = -1
            run {
                var i = 0
                val length = adapter.data.size
                while (i < length) {
                    val entity = adapter.data[i]
                    if (entity.id == groupApplyId) {
                        index = i
                        break
                    }
                    i++
                }
            }
            // For example, with row ids [a, b, c] and id b, index is 1; that row gets the target
            // status and is redrawn. If the id is gone, index stays -1 and nothing changes.
            if (index >= 0) {
                val entity = adapter.getItem(index) as GroupChatNoticeEntity
                entity.status = targetStatus
                adapter.notifyItemChanged(index)
            }
        }
        viewModel.handleGroupApplyErrorNotifier.observe(lifecycleOwner) { ex -> }
        viewModel.handleChatGroupApply(groupApplyId, targetStatus)
    }

    private fun navigateChatGroupScreen(item: GroupChatNoticeEntity) {
        val loadingDialog = LoadingDialog.newInstance("正在加载中")
        // showNow attaches the dialog synchronously before loading starts, and both the success
        // and the error callback dismiss it.
        loadingDialog.showNow(fragmentManager, "loading")
        ImGroupCacheHelperV2.loadChatGroupV2(item.chatGroup.id, null, 30)
            .subscribeWith(object : RxJavas.ObserverAdapter<ChatGroupEntity>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadingDialog.dismissAllowingStateLoss()
                }

                override fun onNext(chatGroup: ChatGroupEntity) {
                    super.onNext(chatGroup)
                    // The dialog is dismissed only after the check has already opened a screen or
                    // shown a toast.
                    checkChatGroupAndNext(context, chatGroup)
                    loadingDialog.dismissAllowingStateLoss()
                }
            })
    }

    /**
     * Checks run in order: not joined opens the detail screen, then DISMISS, then FREEZE, and
     * otherwise the group chat opens. It returns true only when the chat was opened. For example,
     * a joined group with status FREEZE and an empty reason shows the default frozen text and
     * returns false.
     */
    private fun checkChatGroupAndNext(
        context: Context,

        chatGroup: BaseChatGroupEntity,
    ): Boolean {
        // Membership is checked first, so a non-member reaches the detail screen even when the
        // group is dismissed or frozen.
        if (!chatGroup.isJoin) {
            PopupWindowToast.show("你未加入此群", PopupWindowToast.iconSign)
            ChatGroupDetailActivity.actionStart(context, chatGroup.rongYunGroupId, chatGroup)
            return false
        }
        if ("DISMISS" == chatGroup.status) {
            // A non-empty reason from the entity replaces the default text.
            PopupWindowToast.show(
                if (TextUtils.isEmpty(chatGroup.reason)) "聊天群已被解散" else chatGroup.reason,
                PopupWindowToast.iconSign
            )
            return false
        }
        if ("FREEZE" == chatGroup.status) {
            PopupWindowToast.show(
                if (TextUtils.isEmpty(chatGroup.reason)) "聊天群已被冻结" else chatGroup.reason,
                PopupWindowToast.iconSign
            )
            return false
        }
        ImChatActivity.actionStartGroupChat(context, chatGroup)
        return true
    }
}
