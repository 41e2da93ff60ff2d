/*
 * Fragment screen that shows group-chat notifications, the groups the user has joined or created,
 * and an embedded recommendation grid, plus shortcuts to create groups and find partners. initView
 * sets up adapters, click handlers and view-model observers, then restores the cached red-dot
 * state and requests data. A red dot for new notifications depends on two shared-preference
 * values, a "has new" flag and the last seen notification id, which are read and written on
 * background tasks. Touching, flinging or opening the notification list clears the flag.
 * Pull-to-refresh reloads this screen's data and asks the child grid to refresh, and the child
 * calls back to close the refresh header.
 */
package com.bralatec.module_im.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.FragmentUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bralatec.lib_base.bean.message.GroupChatNoticeEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeim.R
import com.hyphenate.easeui.helper.ImNotificationMessageHelper
import com.hyphenate.easeui.helper.ImSharedPrefHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralatec.im.helper.ChatGroupNotificationUiHelper
import com.bralatec.im.ui.ChatGroupStepSelectUserActivity
import com.bralatec.lib_base.base.AppConfigLocal
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.event.ChatGroupEventHelper
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.SingleClickListener
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.common.Fragments
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_im.adapter.ChatGroupNotificationAdapter
import com.bralatec.module_im.adapter.GroupMyJoinAdapter
import com.bralatec.module_im.ui.activity.ChatGroupRecommendationActivityV2
import com.bralatec.module_im.ui.activity.GroupNotificationActivity
import com.bralatec.module_im.ui.activity.MessageFaceToFaceGroupActivity
import com.bralatec.module_im.vm.EnglishCornerViewModel

/**
 * Acts as a Fragments.RefreshableParent, so the embedded grid fragment can report back through
 * onChildRefreshFinished when its refresh ends.
 */
class EnglishCornerFragmentV3 : BaseFragment<ViewDataBinding, EnglishCornerViewModel>(), Fragments.RefreshableParent {

    /**
     * Read once when the fragment is constructed. It selects the fragment layout, the notification
     * item layout, the joined-group adapter style and the dark flag passed to the share dialog.
     */
    private val isDark = AppConfigLocal.IM_DARK_MODE

    private var imGroupNotifyRv: RecyclerView? = null
    private var imGroupMyJoinedRv: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var palChat: LinearLayout? = null
    private var faceToFaceCreatgroup: LinearLayout? = null
    private var inviteFriends: LinearLayout? = null
    private var groupNoticeMore: TextView? = null
    private var groupSearchMore: TextView? = null
    private var imGroupFindYuban: TextView? = null
    private var imGroupNotificationRedDot: TextView? = null

    /**
     * Kept as a field so the touch, fling and observer code can reach the same adapter instance.
     */
    private var mChatGroupNotificationAdapter: ChatGroupNotificationAdapter? = null
    /**
     * Held so reloadAllData can forward pull-to-refresh to the child.
     */
    private var mChatGroupRecommendationFragment: GridChatGroupRecommendationFragment? = null

    override fun layoutId(): Int {
        // The dark and light layouts must both define every id looked up in onCreateView. A
        // missing id leaves that field null, and the later ?. calls then skip it silently.
        return if (isDark) R.layout.im_english_corner_fragment_dark else R.layout.im_english_corner_fragment_v3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class inflates layoutId(). The !! makes a null result fail here instead of at a
        // later lookup.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        imGroupNotifyRv = view.findViewById(R.id.im_group_notify_rv)
        imGroupMyJoinedRv = view.findViewById(R.id.im_group_my_joined_rv)

        refreshLayout = view.findViewById(R.id.refreshLayout)
        palChat = view.findViewById(R.id.palChat)
        faceToFaceCreatgroup = view.findViewById(R.id.face_to_face_creatgroup)
        inviteFriends = view.findViewById(R.id.inviteFriends)
        groupNoticeMore = view.findViewById(R.id.group_notice_more)
        groupSearchMore = view.findViewById(R.id.group_search_more)
        imGroupFindYuban = view.findViewById(R.id.im_group_find_yuban)
        imGroupNotificationRedDot = view.findViewById(R.id.imGroupNotificationRedDot)
        return view
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Records a one-off stat event each time the view is initialised.
        StatManager.getInstance(requireContext()).trackEvent("EE-3-1")

        // Starts with no data. The list is filled later by chatGroupNotificationNotifier.
        mChatGroupNotificationAdapter = ChatGroupNotificationAdapter(if (isDark) R.layout.im_group_notify_vertical_item_dark else R.layout.im_group_notify_vertical_item_v2, null);
        val verticalLinearManager = LinearLayoutManager(requireContext())
        verticalLinearManager.orientation = LinearLayoutManager.VERTICAL

        imGroupNotifyRv?.layoutManager = verticalLinearManager
        imGroupNotifyRv?.adapter = mChatGroupNotificationAdapter
        mChatGroupNotificationAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The click is dropped when it comes too soon after the previous one, or when the
                // position is negative, such as -1 for an item that is no longer bound.
                if (AntiShakeHelper.newInstance().checkIfTooFast() || position < 0) {
                    return
                }

                // A new helper is built for every click, so no click state is kept between clicks.
                ChatGroupNotificationUiHelper(
                    requireContext(),
                    viewModel,
                    viewLifecycleOwner,
                    childFragmentManager
                ).handleItemClick(adapter as BaseQuickAdapter<GroupChatNoticeEntity, *>, view, position)
            }
        })
        // The listener returns false, so the touch is not consumed and scrolling and item clicks
        // still run.
        imGroupNotifyRv?.setOnTouchListener { v, event ->
            // 用户主动去点击通知可能是为了读取最新的信息,需要手动设置为已读,这样以后有新通知到来才能再显示红点
            if (event.action == MotionEvent.ACTION_DOWN) {
                markChatGroupNotificationRead()
            }

            false
        }

        val adapter = GroupMyJoinAdapter(isDark)
        imGroupMyJoinedRv?.layoutManager = LinearLayoutManager(requireContext())
        imGroupMyJoinedRv?.adapter = adapter

        mChatGroupRecommendationFragment = GridChatGroupRecommendationFragment()

        // Attaching the grid through childFragmentManager ties its lifecycle to this fragment and
        // places it in the im_group_rv container.
        FragmentUtils.add(childFragmentManager, mChatGroupRecommendationFragment!!, R.id.im_group_rv)

        refreshLayout?.setOnRefreshListener { layout ->
            reloadAllData()
        }
        // Only pull-down refresh is used. Neither list pages in more items.
        refreshLayout?.setEnableLoadMore(false)

        // Returning false lets RecyclerView run its normal fling after the notifications are
        // marked read.
        imGroupNotifyRv?.onFlingListener = object : RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                markChatGroupNotificationRead()
                return false
            }

        }

        palChat?.setOnClickListener { view ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()){
                return@setOnClickListener
            }
            ChatGroupStepSelectUserActivity.actionStart(getContext())
        }
        faceToFaceCreatgroup?.setOnClickListener { view ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()){
                return@setOnClickListener
            }
            MessageFaceToFaceGroupActivity.actionStart(getContext())
        }
        groupNoticeMore?.setOnClickListener { view ->
            if (AntiShakeHelper.newInstance().checkIfTooFast(1000)){
                return@setOnClickListener
            }
            startActivity(GroupNotificationActivity.getLaunchIntent(requireActivity()))
            // Opening the full notification list counts as reading it, so the dot is cleared after
            // the activity is launched.
            markChatGroupNotificationRead()
        }
        inviteFriends?.setOnClickListener(object : SingleClickListener() {
            override fun onRealClick(v: View) {
                if (AntiShakeHelper.newInstance().checkIfTooFast()){
                    return
                }
                // Passed empty, so the create request names no invitees.
                val invitedList = ArrayList<String>()
                if (UserManager.getInstance().isUserLogged()) {
                    // The group name is the user's nickname followed by "'s group". The result
                    // arrives through postCreateGroupNotifier below.
                    viewModel.postCreateChatGroup(UserProfileUtils.getNickname()+"'s group","PUBLIC",
                        "欢迎加入我们群的小伙伴", 0, invitedList)
                } else {
                    // Without a login, only a centred toast is shown and no request is sent.
                    ToastUtil.showCenter("请先登录!")
                }
            }
        })
        groupSearchMore?.setOnClickListener { view ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()){
                return@setOnClickListener
            }

            startActivity(ChatGroupRecommendationActivityV2.getLaunchIntent(requireActivity()))
        }

        imGroupFindYuban?.setOnClickListener { view ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()){
                return@setOnClickListener
            }

            RouteCenter.navigate("/chatmate/find")
        }

        // After a group is created, this opens the share dialog with the serialized group and the
        // dark flag. It then stores a local text notification record in that group's conversation.
        viewModel.postCreateGroupNotifier.observe(viewLifecycleOwner) { chatGroup ->

            val bundle = Bundle()
            bundle.putSerializable("key_share_raw_obj", chatGroup)
            bundle.putBoolean("key_ui_dark", isDark)

            (RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment)
                .show(childFragmentManager, "ShareDialogFragment")

            val text = String.format("你发起了群聊，分享给你的朋友吧")
            ImNotificationMessageHelper.saveTextNotificationMessageRecord(chatGroup.rongYunGroupId, EMMessage.ChatType.GroupChat, text)
        }

        // data[0] is treated as the newest notification, and its id drives the red-dot check.
        viewModel.chatGroupNotificationNotifier.observe(viewLifecycleOwner) { data ->
            mChatGroupNotificationAdapter?.setList(data)

            if (data.isNotEmpty()) {
                // An empty list leaves the red dot as it already is.
                loadAndCacheGroupNotification(data[0].id)
            }
        }

        viewModel.myJoinGroupNotifier.observe(viewLifecycleOwner) { myJoinGroup ->

            if (myJoinGroup == null) {
                return@observe
            }

            val adapter = (imGroupMyJoinedRv?.adapter as GroupMyJoinAdapter?)!!
            adapter.setList(myJoinGroup)
        }

        // A join-request event reloads notifications. The observer above then checks the newest id
        // again and may show the dot.
        ChatGroupEventHelper.observeChatGroupEventJoinRequestedEvent(viewLifecycleOwner, false, Observer<GroupJoinOrQuitEvent> {
          loadChatGroupNotification()
        })

        // Passing null only restores the cached dot state before any network data arrives.
        loadAndCacheGroupNotification(null)
        loadData()
    }

    private fun reloadAllData() {
        // Reason 0 is passed to the child. The header closes when the child reports through
        // onChildRefreshFinished.
        mChatGroupRecommendationFragment?.onTriggerRefreshFromParent(this, 0)

        loadData()
    }

    private fun loadChatGroupNotification() {
        // Requests notifications with the arguments 0 and 1. Only the first returned item is used
        // for the dot.
        viewModel.getChatGroupNotification(0, 1)
    }

    private fun loadData() {
        loadChatGroupNotification()

        // Requests joined and created groups with the arguments 0 and 1000 in one call, with no
        // paging.
        viewModel.getMyJoinGroupIncludeCreate(0, 1000)
    }

    /**
     * 通知是否已经查看
     */
    private fun loadAndCacheGroupNotification(newId: String?) {
        // Worked cases, with the stored id "A": newId null returns the stored flag only if an id
        // is stored. newId "A" returns the stored flag, so a read state survives a reload. newId
        // "B" sets the flag, stores "B" and returns true.
        RxJavas.executeTask({

            if (newId == null) {
                val lastGroupNotificationId = ImSharedPrefHelper.getLastGroupNotificationId()
                return@executeTask ImSharedPrefHelper.isHasNewGroupNotification() && lastGroupNotificationId != null
            } else {
                val lastGroupNotificationId = ImSharedPrefHelper.getLastGroupNotificationId()
                return@executeTask if (newId == lastGroupNotificationId) ImSharedPrefHelper.isHasNewGroupNotification() else {
                    ImSharedPrefHelper.markHasNewGroupNotification(true)
                    ImSharedPrefHelper.saveLastGroupNotificationId(newId)
                    true
                }
            }

        }, { success, data, throwable ->

            if (!isUiActive()) return@executeTask

            // Runs only while the UI is still active (checked above), so a finished background
            // task does not touch a destroyed view.
            updateGroupNotificationRedDot(data)
        }, true)
    }

    private fun markChatGroupNotificationNew(newId: String?) {
        markChatGroupNotificationRead(true, newId)
    }

    private fun markChatGroupNotificationRead() {
        markChatGroupNotificationRead(false, null)
    }

    private fun markChatGroupNotificationRead(newMsgArrived: Boolean, newId: String?) {
        // Nothing is written while the dot is hidden or its view is missing. This also means the
        // prefs are not written again on every touch.
        if (imGroupNotificationRedDot?.visibility != View.VISIBLE) {
            return
        }

        RxJavas.executeTask({

            // With newMsgArrived false, only the flag is cleared and the stored id is kept. A
            // later reload with the same newest id then returns false, and only a different id
            // shows the dot again.
            ImSharedPrefHelper.markHasNewGroupNotification(newMsgArrived)
            if (newMsgArrived) {
                ImSharedPrefHelper.saveLastGroupNotificationId(newId)
            }

            newMsgArrived

        }, { success, data, throwable ->

            if (!isUiActive()) return@executeTask

            updateGroupNotificationRedDot(data)
        }, true)
    }

    private fun showUpOrDown(textView: TextView, isDown: Boolean) {
        var drawableUp: Drawable? = null
        if (isDown) {
            drawableUp = requireContext().getResources().getDrawable(R.mipmap.im_more_down)
        } else {
            drawableUp = requireContext().getResources().getDrawable(R.mipmap.im_more_up)
        }
        val right = drawableUp.getMinimumWidth()
        val bottom = drawableUp.getMinimumHeight()
        drawableUp.setBounds(0, 0, right, bottom)
        textView.setCompoundDrawables(null, null, drawableUp, null)
    }

    /**
     * GONE is used instead of INVISIBLE, and the visibility check in markChatGroupNotificationRead
     * depends on this state.
     */
    private fun updateGroupNotificationRedDot(hasNewMsg: Boolean) {
        if (hasNewMsg) {
            imGroupNotificationRedDot?.setVisibility(View.VISIBLE)
        } else {
            imGroupNotificationRedDot?.setVisibility(View.GONE)
        }
    }

    override fun onChildRefreshFinished(
        child: Fragments.RefreshableChild?,
        success: Boolean,
        extra: Any?
    ) {
        // The header closes whether or not the child's refresh succeeded.
        refreshLayout?.closeHeaderOrFooter()
    }

    override fun onPause() {
        super.onPause()
        // Ends the timed stat event started in onResume, so each visible period is measured once.
        StatManager.getInstance(requireContext().applicationContext).trackEventEnd("EE-3")
    }

    override fun onResume() {
        super.onResume()
        // Paired with trackEventEnd in onPause.
        StatManager.getInstance(requireContext().applicationContext).trackEventStart("EE-3")
    }

    /**
     * Refresh requests coming from the child are ignored.
     */
    override fun onTriggerRefreshFromChild(
        child: Fragments.RefreshableChild?,
        reason: Int
    ) {
    }
}
