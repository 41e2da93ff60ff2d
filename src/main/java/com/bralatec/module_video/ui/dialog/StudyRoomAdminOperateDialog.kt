/*
 * Bottom-sheet dialog that lists a study room's members. It asks StudyRoomDetailViewModel for a
 * page of members, shows the first returned user in a separate header with its own follow button,
 * and shows the rest in a RecyclerView. Row buttons follow a member or open a one-to-one chat,
 * mute or unmute them, or remove them from the room, and each updates its row in place once the
 * view model reports success. Results arrive through LiveData observed on the hosting
 * BaseActivity. The members observer is detached in onStop and re-attached with a fresh request in
 * onStart, while the mute and kick observers detach themselves after one result.
 */
package com.bralatec.module_video.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hyphenate.easeui.helper.ImUserCacheHelper
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple3
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.util.UserEntityHelper
import com.bralatec.lib_base.util.setOnSingleClickListener
import com.bralatec.lib_common.common.UserFollowPluginKt
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.StudyRoomAdminOperateAdapter
import com.bralatec.module_video.vm.StudyRoomDetailViewModel

/**
 * Follow requests also cast mContext to BaseActivity. isAdmin goes to the row adapter, and when it
 * is true the header follow button keeps its layout visibility.
 */
class StudyRoomAdminOperateDialog(
    private val mContext: Context,
    private val roomId: String,
    private val viewModel: StudyRoomDetailViewModel,
    private val isAdmin: Boolean = false
) : BottomSheetDialog(mContext, R.style.study_BottomSheetDialog),
    View.OnClickListener {

    /**
     * Built in init, so it is already set when onCreate calls setup.
     */
    private var mViewHolder: ViewHolder? = null
    /**
     * The same list instance is handed to the adapter; the members observer mutates it and then
     * passes it to setList.
     */
    private var members: MutableList<RelationUserEntity> = mutableListOf()

    private var mStudyRoomAdminOperateAdapter: StudyRoomAdminOperateAdapter? = null

    private var mListener: View.OnClickListener? = null

    /**
     * requestData sets this to 0 before every request, so every call asks for the first page of
     * size items.
     */
    private var page = 0
    private val size = 10

    /**
     * Taken from the first element of each successful result by changeUi; while it is null, the
     * header follow button does nothing for a logged-in user.
     */
    private var memberAdmin: RelationUserEntity? = null

    private var membersObserver: Observer<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>>? = null
    /**
     * Becomes true only after onStop removes the observer. On the first onStart it is still false,
     * which avoids a second observe on top of the one made in setup.
     */
    private var membersObserverRemoved = false

    /**
     * The content view is set in the constructor, so ViewHolder lookups succeed before onCreate
     * runs setup.
     */
    init {
        val view =
            LayoutInflater.from(getContext())
                .inflate(R.layout.video_study_room_admin_operate, null)
        setContentView(view)
        mViewHolder = ViewHolder(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setup()
    }

    /**
     * After a stop, this reloads page 0 and re-attaches the same observer, so the list is
     * refreshed each time the dialog becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        if (membersObserverRemoved) {
            membersObserverRemoved = false
            requestData(true)
            viewModel.roomMembersHintPage.observe(mContext as BaseActivity<*, *>, membersObserver!!)
        }
    }

    /**
     * The observer is tied to the activity's lifecycle rather than the dialog's, so it is removed
     * here to stop results from reaching a hidden dialog.
     */
    override fun onStop() {
        super.onStop()
        membersObserver?.let {
            viewModel.roomMembersHintPage.removeObserver(it)
            membersObserverRemoved = true
        }
    }

    private fun setup() {

        requestData(true)
        mStudyRoomAdminOperateAdapter = StudyRoomAdminOperateAdapter(members, isAdmin)
        mStudyRoomAdminOperateAdapter?.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty)
        mViewHolder?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mStudyRoomAdminOperateAdapter
        }
        (mViewHolder?.recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        mViewHolder?.recyclerView?.itemAnimator?.changeDuration = 0
        // Both gestures are turned off here; if either fires, the listener below reloads from page
        // 0.
        mViewHolder?.smartRefreshLayout?.setEnableRefresh(false)
        mViewHolder?.smartRefreshLayout?.setEnableLoadMore(false)
        mViewHolder?.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestData(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestData(true)
            }
        })

        // The result observer is bound to the hosting activity's lifecycle and is removed while the
        // dialog is stopped; mContext must be a BaseActivity or this cast throws ClassCastException.
        membersObserver = Observer<Tuple3<Boolean, List<RelationUserEntity>, BusinessErrorException>> {
            // Runs on both success and failure so that any refresh or load-more indicator is
            // ended.
            mViewHolder?.smartRefreshLayout?.closeHeaderOrFooter()
            if (it.first) {
                // page is always 0 at this point, so each result replaces the list instead of
                // appending to it.
                if (page == 0)
                    members.clear()
                members.addAll(it.second)
                // This must run before removeAt(0), because changeUi reads members[0] as the
                // header user. For a result [A, B, C], A becomes memberAdmin and the adapter gets
                // [B, C]. For a result [A], the header shows A and the list gets the empty view.
                changeUi()
                // the first member is the admin and is shown separately
                if (members.size>0){
                    members.removeAt(0)
                }
                if (members.size==0){
                    mStudyRoomAdminOperateAdapter?.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty)
                }
                mStudyRoomAdminOperateAdapter?.setList(members)
            } else {
                // On failure the current rows stay in the adapter; only the empty view is set.
                mStudyRoomAdminOperateAdapter?.setEmptyView(com.bralatec.lib_common.R.layout.common_layout_empty)
            }
        }
        viewModel.roomMembersHintPage.observe(mContext as BaseActivity<*, *>, membersObserver!!)

        // A negative position means the row is no longer bound, so the click is ignored.
        mStudyRoomAdminOperateAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (position < 0)
                return@setOnItemChildClickListener

            val item = adapter.getItem(position)
            val bean = item as RelationUserEntity
            // The checks are independent ifs, so a view id that matches none of the three buttons
            // does nothing.
            if (view.id == R.id.tvFollow) {
                followEngine(bean, adapter, position)
            }
            if (view.id == R.id.tvMute) {
                gagUser(bean, adapter, position)
            }
            if (view.id == R.id.tvKickOut) {
                kickOutUser(bean, adapter, position)
            }
        }

        // Visitors and logged-out users get the login flow on the top activity, and only when that
        // activity is an AppCompatActivity. The follow action runs only for a logged-in user once
        // memberAdmin is known.
        mViewHolder?.tvFollow?.setOnSingleClickListener {
            var isLogged = true
            if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged) {
                isLogged = false
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is AppCompatActivity) {
                    LoginManager.loadLoginManager()
                        .checkOneKeyAndLoginV2(topActivity, true)
                }
            }
            if (isLogged && memberAdmin != null) {
                adminFollowEngine()
            }
        }

        // Uses the same login gate as the follow button. A logged-in user is taken to the header
        // user's profile screen, with -1L and null passed as they stand.
        mViewHolder?.flOwnerIcon?.setOnSingleClickListener {
            var isLogged = true
            if (UserManager.getInstance().isVisitor() || !UserManager.getInstance().isUserLogged) {
                isLogged = false
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is AppCompatActivity) {
                    LoginManager.loadLoginManager()
                        .checkOneKeyAndLoginV2(topActivity, true)
                }
            }
            if (isLogged) {
                memberAdmin?.let {
                    RouterUserCenter.navigateUserCenterScreen(it.userId(), -1L, null)
                }
            }
        }
    }

    /**
     * Relations 0 and 3 set the flag and send a follow request. Every other value, including any
     * not listed in the when, leaves it false and opens the chat.
     */
    private fun adminFollowEngine() {
        var isFollowed = false
        // relation 0 and 3: not followed yet, so follow; otherwise open the chat
        when (UserEntityHelper.getUserRelation(memberAdmin!!.buttonStatus, false, false, false)) {
            0, 3 -> isFollowed =
                true
            2, 4 -> isFollowed =
                false
        }

        if (isFollowed) {
            val userFollowPlugin = UserFollowPluginKt()
            userFollowPlugin.followUser(
                mContext as BaseActivity<*, *>,
                isFollowed,
                memberAdmin!!.userId(),
                object : UserFollowPluginKt.FollowCallback {
                    override fun onRequestSuccess(
                        t: Tuple2<Boolean, String>,
                        result: RelationUserEntity
                    ) {
                        ToastUtil.getInstance().showToast("关注成功")
                        // The status string is changed locally and the header is redrawn from it,
                        // without fetching the member again.
                        memberAdmin!!.buttonStatus = "FOLLOW_CANCEL"
                        memberAdmin?.let {
                            checkFollowAdminStateAndChangeUi(it)
                        }
                    }

                    override fun onRequestFailure(t: Tuple2<Boolean, String>, e: BusinessErrorException) {
                        ToastUtil.getInstance().showToast("关注失败")
                        // On failure the local status is reset to "FOLLOW", and the header is
                        // redrawn with that value.
                        memberAdmin!!.buttonStatus = "FOLLOW"
                        memberAdmin?.let {
                            checkFollowAdminStateAndChangeUi(it)
                        }
                    }

                    override fun onRequestDispose(t: Tuple2<Boolean, String>) {
                    }

                    override fun onRequesting(t: Tuple2<Boolean, String>) {
                    }
                }
            )
        } else {
            gotoChatAndDismiss(memberAdmin!!.otherUser)
        }
    }

    /**
     * Unlike adminFollowEngine, a relation other than 0, 2, 3 or 4 does nothing here.
     */
    private fun followEngine(bean: RelationUserEntity, adapter: BaseQuickAdapter<*, *>, position: Int) {
        when (UserEntityHelper.getUserRelation(bean.buttonStatus, false, false, false)) {
            0,
            3 -> {
                val userFollowPlugin = UserFollowPluginKt()
                userFollowPlugin.followUser(
                    mContext as BaseActivity<*, *>,
                    true,
                    bean.userId(),
                    object : UserFollowPluginKt.FollowCallback {
                        override fun onRequestSuccess(
                            t: Tuple2<Boolean, String>,
                            result: RelationUserEntity
                        ) {
                            ToastUtil.getInstance().showToast("关注成功")
                            bean.buttonStatus = "FOLLOW_CANCEL"
                            // position is the one captured at click time, so a row inserted or
                            // removed before the callback would shift which row is redrawn.
                            adapter.notifyItemChanged(position)
                        }

                        override fun onRequestFailure(
                            t: Tuple2<Boolean, String>,
                            e: BusinessErrorException
                        ) {
                            ToastUtil.getInstance().showToast("关注失败")
                            bean.buttonStatus = "FOLLOW"
                            adapter.notifyItemChanged(position)
                        }

                        override fun onRequestDispose(t: Tuple2<Boolean, String>) {
                        }

                        override fun onRequesting(t: Tuple2<Boolean, String>) {
                        }
                    }
                )
            }

            2 -> {
                gotoChatAndDismiss(bean.otherUser)
            }

            4 -> {
                gotoChatAndDismiss(bean.otherUser)
            }
        }
    }

    /**
     * Dismissing after starting the chat keeps the sheet from staying open over the chat screen.
     */
    private fun gotoChatAndDismiss(otherUser: ImUserEntity) {
        CommonImHelper.startSingleChat(otherUser)
        dismiss()
    }

    /**
     * Reads members before the observer drops the first element. It stores that element as
     * memberAdmin, updates the follow button, and fills in the avatar, tag and name.
     */
    private fun changeUi() {
        if (members == null || members.size == 0) {
            return
        }
        val admin = members[0]
        memberAdmin = admin
        checkFollowAdminStateAndChangeUi(admin)
        members[0]?.let {
            mViewHolder?.imIvAdmin?.apply {
                displayAvatar(it.otherUser.avatar)
                tag = it
            }
            mViewHolder?.tvOwnerName?.text = it.name()
        }
        // The follow button is made visible only for a non-admin viewer; for an admin it keeps its
        // layout visibility.
        if (!isAdmin)
            mViewHolder?.tvFollow?.visibility = View.VISIBLE
    }

    /**
     * Relations 2 and 4 give an accent background with white text and the followed label.
     * Relations 0 and 3 give a white background with accent text and the follow label. Any other
     * value leaves the button as it is.
     */
    private fun checkFollowAdminStateAndChangeUi(bean: RelationUserEntity) {
        when (UserEntityHelper.getUserRelation(bean.buttonStatus, false, false, false)) {
            2,
            4 -> {
                mViewHolder?.tvFollow?.helper?.setBackgroundColorNormal(context.resources.getColor(R.color.colorAccent))
                mViewHolder?.tvFollow?.helper?.setBackgroundColorPressed(context.resources.getColor(R.color.colorAccent))
                mViewHolder?.tvFollow?.helper?.setBackgroundColorSelected(context.resources.getColor(R.color.colorAccent))
                mViewHolder?.tvFollow?.helper?.setBackgroundColorChecked(context.resources.getColor(R.color.colorAccent))
                mViewHolder?.tvFollow?.setTextColor(context.resources.getColor(R.color.white))
                mViewHolder?.tvFollow?.setText(context.resources.getString(R.string.video_study_room_admin_dialog_followed))
            }
            0,
            3
            -> {
                mViewHolder?.tvFollow?.helper?.setBackgroundColorNormal(context.resources.getColor(R.color.white))
                mViewHolder?.tvFollow?.setTextColor(context.resources.getColor(R.color.colorAccent))
                mViewHolder?.tvFollow?.setText(context.resources.getString(R.string.video_study_room_admin_dialog_follow))
            }
        }
    }


    /**
     * Whatever isRefresh is, page becomes 0, so only the first size members are ever requested.
     */
    private fun requestData(isRefresh: Boolean) {
        if (isRefresh) page = 0 else page = 0
        viewModel.getRoomMembersPage(roomId, page, size)
    }

    /**
     * Forwards clicks to the listener set through setClickListener and does nothing while none is
     * set.
     */
    override fun onClick(v: View?) {
        if (null != mListener) {
            mListener!!.onClick(v)
        }
    }

    fun setClickListener(l: View.OnClickListener?) {
        mListener = l
    }

    /**
     * The one-shot observer is registered before the request so that it receives that request's
     * result. The current isGag value is sent to the view model, and the local flag is flipped
     * only after success.
     */
    private fun gagUser(
        bean: RelationUserEntity,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        val otherUser = bean.otherUser
        viewModel.gagUserHint.observe(mContext as BaseActivity<*,*>, object : Observer<Tuple3<Boolean, String, BusinessErrorException>> {
            override fun onChanged(r: Tuple3<Boolean, String, BusinessErrorException>) {
                // Removing the observer first means one click handles exactly one result, even if
                // the LiveData emits again later.
                viewModel.gagUserHint.removeObserver(this)

                if (r.first) {
                    // Flipping the flag and notifying the row redraws its mute state, and the user
                    // is saved to the IM cache so the new flag persists there.
                    otherUser.isGag = !otherUser.isGag
                    adapter.notifyItemChanged(position)
                    ImUserCacheHelper.saveImUser(otherUser)
                }
            }
        })
        viewModel.gagUser(
            otherUser.isGag,
            roomId,
            bean.imId(),
            otherUser.id.toLong(),
            otherUser.rongYunId
        )
    }

    /**
     * Follows the same one-shot observer pattern as gagUser, but on success it removes the row
     * instead of redrawing it.
     */
    private fun kickOutUser(
        bean: RelationUserEntity,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        val otherUser = bean.otherUser
        viewModel.kickOutUserHint.observe(mContext as BaseActivity<*,*>, object : Observer<Tuple3<Boolean, String, BusinessErrorException>> {
            override fun onChanged(r: Tuple3<Boolean, String, BusinessErrorException>) {
                viewModel.kickOutUserHint.removeObserver(this)

                if (r.first) {
                    // The row is removed at the click-time position, and the adapter shifts the
                    // rows below it up by one.
                    adapter.removeAt(position)
                }
            }
        })
        viewModel.kickOutUser(
            "",
            roomId,
            otherUser.id.toLong()
        )
    }

    /**
     * Each view is looked up once. An "as" cast of a missing id (null) or a view of a different
     * type throws as soon as the dialog is constructed.
     */
    private class ViewHolder(rootView: View) {
        var recyclerView: RecyclerView =
            rootView.findViewById(R.id.recyclerView) as RecyclerView
        var smartRefreshLayout: SmartRefreshLayout =
            rootView.findViewById(R.id.refreshLayout) as SmartRefreshLayout

        var imIvAdmin: PendantAvatarWrapperLayout =
            rootView.findViewById(R.id.imIvAdmin) as PendantAvatarWrapperLayout
        var tvOwnerName: TextView = rootView.findViewById(R.id.tvOwnerName) as TextView
        var tvFollow: RTextView = rootView.findViewById(R.id.tvFollow) as RTextView
        var flOwnerIcon: FrameLayout = rootView.findViewById(R.id.flOwnerIcon) as FrameLayout

    }
}
