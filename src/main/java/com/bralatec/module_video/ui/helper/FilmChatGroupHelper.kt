/*
 * Drives a card that advertises a film's chat group: it loads the group through
 * FilmDetailViewModel, fills either a plain ViewGroup or a CommonChatGroupLayoutBinding with the
 * group name, member count, join button styling and up to three member avatars, then shows, hides
 * or slides that card. displayChatGroup with a ViewGroup stores chatGroupLayout, and the binding
 * variant stores chatGroupLayoutBinding. Later repaints, visibility changes and closing check
 * these fields to choose which path to use. start, which runs at the end of each displayChatGroup,
 * wires the close button and subscribes to join/quit events that update relatedChatGroup and
 * repaint the card. stop clears context, after which events are ignored and colors resolve to 0.
 */
package com.bralatec.module_video.ui.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ruffian.library.widget.RTextView
import com.bralatec.lib_base.base.ImChatService
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.im.BaseChatGroupEntity
import com.bralatec.lib_base.event.ChatGroupEventHelper
import com.bralatec.lib_base.event.business.GroupJoinOrQuitEvent
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.net.error.ErrorHandler
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.databinding.CommonChatGroupLayoutBinding
import com.bralatec.module_video.R
import com.bralatec.module_video.vm.FilmDetailViewModel

/**
 * Keeps context in a nullable field so stop() can drop it. Loading, joining and event subscription
 * all need it to be an AppCompatActivity, and loadFilmRelatedChatGroup casts it without a check.
 */
class FilmChatGroupHelper(context: Context) {

    /**
     * Receives the group only when loadFilmRelatedChatGroup gets a successful result carrying a
     * non-null group.
     */
    interface Callback {
        fun onFilmRelatedChatGroupLoaded(chatGroup: BaseChatGroupEntity)
    }

    private var context: Context? = context
    private var parent: ViewGroup? = null
    private var chatGroupLayout: ViewGroup? = null
    private var chatGroupLayoutBinding: CommonChatGroupLayoutBinding? = null
    private var relatedChatGroup: BaseChatGroupEntity? = null
    /**
     * Only stored and read back through isFilmLineBottomBarVisible and
     * markFilmLineBottomBarVisibilityChanged. No method here acts on it.
     */
    private var filmLineBottomBarVisible = false;
    /**
     * Set by the close button and never reset. Once it is true, updateChatGroupVisibility does
     * nothing for the rest of this instance's life.
     */
    private var isClosed = false;
    private var callback: Callback? = null

    fun registerCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * True until stop() clears context. The join/quit observer in start() checks it before
     * touching any views.
     */
    fun isUiActive(): Boolean {
        return context != null
    }

    fun stop() {
        context = null
    }

    /**
     * Returns 0 instead of a resolved color once context is null, so a repaint after stop() paints
     * the join button with color 0.
     */
    private fun getResColor(resColor: Int): Int {
        return if (context == null) {
            0
        } else {
            ContextCompat.getColor(
                context!!,
                resColor
            )
        }
    }

    /**
     * Inflates the binding only on the first call and attaches it to viewGroup. Every call reuses
     * that binding, hides its root and returns it.
     */
    private fun createHeaderLayout(viewGroup: ViewGroup): View {
        if (chatGroupLayoutBinding == null) {
            chatGroupLayoutBinding = CommonChatGroupLayoutBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            )
            viewGroup.addView(chatGroupLayoutBinding!!.root)
        }

        chatGroupLayoutBinding!!.apply {
            root.visibility = View.GONE
        }

        return chatGroupLayoutBinding!!.root
    }

    private fun notifyFilmLoaded(chatGroup: BaseChatGroupEntity) {
        this.callback?.onFilmRelatedChatGroupLoaded(chatGroup)
    }

    /**
     * Registers the observer before requesting the group, so the result of that request already
     * has a listener waiting.
     */
    fun loadFilmRelatedChatGroup(filmId: String) {
        val filmDetailViewModel = ViewModelProviders.of(context as AppCompatActivity)
            .get(FilmDetailViewModel::class.java)

        filmDetailViewModel.observeFilmRelatedChatGroup(
            filmId,
            context as AppCompatActivity,
            { result ->
                if (result.second) {
                    val chatGroup = result.forth
                    if (chatGroup != null) {
                        this.relatedChatGroup = chatGroup
                        notifyFilmLoaded(chatGroup)
                    }
                }
            },
            true
        )

        filmDetailViewModel.getFilmRelatedChatGroup(filmId, false, false)
    }

    /**
     * Fields are assigned before populateChatGroupData because that overload returns early when
     * this.chatGroupLayout is null. parent and chatGroupLayout are shown or hidden together.
     * start() runs on every call, so each display subscribes to join/quit events again.
     */
    fun displayChatGroup(
        parent: ViewGroup,
        chatGroupLayout: ViewGroup,
        data: BaseChatGroupEntity,
        showView: Boolean
    ) {
        this.parent = parent
        this.chatGroupLayout = chatGroupLayout
        this.relatedChatGroup = data

        populateChatGroupData(
            chatGroupLayout,
            data
        )
        this.parent?.visibility = if (showView) {
            View.VISIBLE
        } else {
            View.GONE
        }

        this.chatGroupLayout?.visibility = if (showView) {
            View.VISIBLE
        } else {
            View.GONE
        }
        start()
    }

    /**
     * Binding counterpart of the method above. Here the binding's root, not a separate ViewGroup,
     * is toggled alongside parent.
     */
    fun displayChatGroup(
        parent: ViewGroup,
        chatGroupLayout: CommonChatGroupLayoutBinding,
        data: BaseChatGroupEntity,
        showView: Boolean
    ) {
        this.parent = parent
        this.chatGroupLayoutBinding = chatGroupLayout
        this.relatedChatGroup = data

        // Reads the binding from the field set just above, so that assignment must come first.
        populateChatGroupData(
            data
        )
        this.chatGroupLayoutBinding?.root?.visibility = if (showView) {
            View.VISIBLE
        } else {
            View.GONE
        }

        parent.visibility = if (showView) {
            View.VISIBLE
        } else {
            View.GONE
        }
        start()
    }

    fun isFilmLineBottomBarVisible() = filmLineBottomBarVisible

    fun markFilmLineBottomBarVisibilityChanged(visible: Boolean) {
        filmLineBottomBarVisible = visible
    }

    /**
     * isClosed wins over every request, and with neither layout set there is nothing to move.
     */
    fun updateChatGroupVisibility(showView: Boolean, withAnimation: Boolean) {
        if (isClosed) {
            return
        }

        if (chatGroupLayout == null && chatGroupLayoutBinding == null) {
            return;
        }

        // Prefers the binding's layoutChatGroupRoot over chatGroupLayout when both exist, and
        // takes its height for the slide distance.
        if (withAnimation) {
            val chatGroupLayout = this.chatGroupLayout
            val chatGroupLayoutRoot = this.chatGroupLayoutBinding?.layoutChatGroupRoot
            var height = 0
            var view: View? = null
            if (chatGroupLayoutRoot != null) {
                height = chatGroupLayoutRoot.height
                view = this.chatGroupLayoutBinding?.layoutChatGroupRoot
            } else if (chatGroupLayout != null) {
                height = chatGroupLayout.height
                view = this.chatGroupLayout
            }

            // Visibility is made VISIBLE only when showing, so the slide-in can be seen. When
            // hiding, the view stays VISIBLE and is only moved off by its height.
            if (showView) {
                view?.visibility = if (showView) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                parent?.visibility = if (showView) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Slide the layout down by its own height to hide it
            val translationY = if (showView) {
                0
            } else {
                height
            }

            // The current offset is truncated to Int before the comparison. A view resting at
            // 179.6 against a target of 180 compares 179 with 180 and animates again.
            if (view!!.translationY.toInt() == translationY) {
                return;
            }

            view.animate()
                ?.translationY(translationY.toFloat())?.start();
        } else {
            // Same view choice as the animated path, without reading the height.
            val chatGroupLayout = this.chatGroupLayout
            val chatGroupLayoutRoot = this.chatGroupLayoutBinding?.layoutChatGroupRoot
            var view: View? = null
            if (chatGroupLayoutRoot != null) {
                view = this.chatGroupLayoutBinding?.layoutChatGroupRoot
            } else if (chatGroupLayout != null) {
                view = this.chatGroupLayout
            }

            // Clears any offset left by an earlier slide-out, so a card shown without animation
            // appears in place rather than shifted down.
            if (showView) {
                view?.translationY = 0f
            }
            view?.visibility = if (showView) {
                View.VISIBLE
            } else {
                View.GONE
            }
            parent?.visibility = if (showView) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Shorthand for an immediate change with no slide.
     */
    fun updateChatGroupVisibility(showView: Boolean) {
        updateChatGroupVisibility(showView, false)
    }

    /**
     * The title, count and button are looked up in the viewGroup argument, while the avatars use
     * this.chatGroupLayout. The method returns early when that field is null.
     */
    private fun populateChatGroupData(
        viewGroup: ViewGroup,
        chatGroup: BaseChatGroupEntity
    ) {
        val chatGroupLayout = this.chatGroupLayout ?: return
        val chatGroupTitleTv: TextView = viewGroup.findViewById(R.id.tv_chat_group_title)
        val chatGroupAdTitleTv: TextView =
            viewGroup.findViewById(R.id.tv_layout_group_ad_title)
        val actionJoinChatGroupTv: RTextView =
            viewGroup.findViewById(R.id.tv_action_join_chat_group)

        // Joined groups get a filled accent button with no border. Otherwise the button is white
        // with a 2-unit accent border, and both pressed and normal states are set in each branch.
        if (chatGroup.isJoin) {
            actionJoinChatGroupTv.setText("Hi")
            actionJoinChatGroupTv.helper.setBackgroundColorNormal(getResColor(R.color.colorAccent));
            actionJoinChatGroupTv.helper.setBackgroundColorPressed(getResColor(R.color.colorAccentTransparent))
            actionJoinChatGroupTv.helper.setBorderWidthNormal(0)
            actionJoinChatGroupTv.helper.setBorderWidthPressed(0)
        } else {
            actionJoinChatGroupTv.setText("Join")
            actionJoinChatGroupTv.helper.setBorderWidthNormal(2)
            actionJoinChatGroupTv.helper.setBorderWidthPressed(2)
            actionJoinChatGroupTv.helper.setBackgroundColorNormal(getResColor(R.color.color_white));
            actionJoinChatGroupTv.helper.setBackgroundColorPressed(getResColor(R.color.color_white_pressed))
            actionJoinChatGroupTv.helper.setBorderColorNormal(getResColor(R.color.colorAccent));
            actionJoinChatGroupTv.helper.setBorderColorPressed(getResColor(R.color.colorAccent));
        }

        // Replaces the listener on each repaint, so a click joins the group passed to the latest
        // repaint. A new AntiShakeHelper is created per click, and joining only runs when its
        // checkIfTooFast returns false.
        actionJoinChatGroupTv.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                joinChatGroup(chatGroup)
            }
        }

        chatGroupTitleTv.text = "《${chatGroup.name}》交流群"
        chatGroupAdTitleTv.text =
            "${chatGroup.memberNum}位同学已加入群聊"

        // All three avatar slots are hidden first, then each non-null member reveals the next
        // slot. With 5 members, slots 1 to 3 are filled and members 4 and 5 get null and are
        // skipped. With 2 members, slot 3 stays hidden. Null entries do not use up a slot.
        var groupMemberImageView: ImageView? = null
        resetUserAvatarImageView(chatGroupLayout);

        val members = chatGroup.members
        members?.onEach { groupUser ->
            if (groupUser != null) {
                groupMemberImageView = nextUserImageView(groupMemberImageView, chatGroupLayout)

                if (groupMemberImageView != null) {
                    val groupMemberAvatar = groupMemberImageView!!
                    groupMemberAvatar.visibility = View.VISIBLE
                    groupMemberAvatar.load(
                        groupUser.avatar,
                        R.mipmap.common_default_avatar,
                        R.mipmap.common_default_avatar,
                        R.mipmap.common_default_avatar
                    )
                }
            }
        }
    }

    /**
     * Binding twin of the ViewGroup overload. It returns early when chatGroupLayoutBinding is
     * null, and it reads views from the binding instead of by id.
     */
    private fun populateChatGroupData(
        chatGroup: BaseChatGroupEntity
    ) {
        val chatGroupLayout = chatGroupLayoutBinding ?: return
        val chatGroupTitleTv: TextView = chatGroupLayout.tvChatGroupTitle
        val chatGroupAdTitleTv: TextView = chatGroupLayout.tvLayoutGroupAdTitle
        val actionJoinChatGroupTv: RTextView = chatGroupLayout.tvActionJoinChatGroup

        if (chatGroup.isJoin) {
            actionJoinChatGroupTv.setText("Hi")
            actionJoinChatGroupTv.helper.setBackgroundColorNormal(getResColor(R.color.colorAccent));
            actionJoinChatGroupTv.helper.setBackgroundColorPressed(getResColor(R.color.colorAccentTransparent))
            actionJoinChatGroupTv.helper.setBorderWidthNormal(0)
            actionJoinChatGroupTv.helper.setBorderWidthPressed(0)
        } else {
            actionJoinChatGroupTv.setText("Join")
            actionJoinChatGroupTv.helper.setBorderWidthNormal(2)
            actionJoinChatGroupTv.helper.setBorderWidthPressed(2)
            actionJoinChatGroupTv.helper.setBackgroundColorNormal(getResColor(R.color.color_white));
            actionJoinChatGroupTv.helper.setBackgroundColorPressed(getResColor(R.color.color_white_pressed))
            actionJoinChatGroupTv.helper.setBorderColorNormal(getResColor(R.color.colorAccent));
            actionJoinChatGroupTv.helper.setBorderColorPressed(getResColor(R.color.colorAccent));
        }

        actionJoinChatGroupTv.setOnClickListener {
            if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                joinChatGroup(chatGroup)
            }
        }

        chatGroupTitleTv.setText("《${chatGroup.name}》交流群")
        chatGroupAdTitleTv.setText(
            "${chatGroup.memberNum}位同学已加入群聊"
        )

        // Same slot-filling walk as the ViewGroup overload, using the binding's three avatar
        // views.
        var groupMemberImageView: ImageView? = null
        resetUserAvatarImageView(chatGroupLayout);

        val members = chatGroup.members
        members?.onEach { groupUser ->
            if (groupUser != null) {
                groupMemberImageView = nextUserImageView(groupMemberImageView, chatGroupLayout)

                if (groupMemberImageView != null) {
                    val groupMemberAvatar = groupMemberImageView!!
                    groupMemberAvatar.visibility = View.VISIBLE
                    groupMemberAvatar.load(
                        groupUser.avatar,
                        R.mipmap.common_default_avatar,
                        R.mipmap.common_default_avatar,
                        R.mipmap.common_default_avatar
                    )
                }
            }
        }
    }

    /**
     * Lookups are null-safe, so a layout lacking one of the three ids just skips it.
     */
    private fun resetUserAvatarImageView(chatGroupLayout: ViewGroup) {
        chatGroupLayout.findViewById<View>(R.id.iv_group_user_1)?.also {
            it.visibility = View.GONE
        };

        chatGroupLayout.findViewById<View>(R.id.iv_group_user_2)?.also {
            it.visibility = View.GONE
        };

        chatGroupLayout.findViewById<View>(R.id.iv_group_user_3)?.also {
            it.visibility = View.GONE
        };
    }

    /**
     * Walks the slots by view id: null gives slot 1, slot 1 gives 2, slot 2 gives 3, and slot 3 or
     * any other view gives null, which stops further avatars.
     */
    private fun nextUserImageView(
        groupMemberImageView: ImageView?,
        chatGroupLayout: ViewGroup
    ): ImageView? {
        if (groupMemberImageView == null) {
            return  chatGroupLayout.findViewById(R.id.iv_group_user_1)
        } else if (groupMemberImageView.id == R.id.iv_group_user_1) {
            return  chatGroupLayout.findViewById(R.id.iv_group_user_2)
        } else if (groupMemberImageView.id == R.id.iv_group_user_2) {
            return  chatGroupLayout.findViewById(R.id.iv_group_user_3)
        } else {
            return null;
        }
    }

    /**
     * Unlike the ViewGroup variant, these binding views are accessed directly, so all three must
     * exist in the layout.
     */
    private fun resetUserAvatarImageView(chatGroupLayout: CommonChatGroupLayoutBinding) {
        chatGroupLayout.ivGroupUser1.apply { visibility = View.GONE }
        chatGroupLayout.ivGroupUser2.apply { visibility = View.GONE }
        chatGroupLayout.ivGroupUser3.apply { visibility = View.GONE }
    }

    /**
     * Same walk as above, but it compares views by reference against the binding's fields instead
     * of by id.
     */
    private fun nextUserImageView(
        groupMemberImageView: ImageView?,
        chatGroupLayout: CommonChatGroupLayoutBinding
    ): ImageView? {
        if (groupMemberImageView == null) {
            return chatGroupLayout.ivGroupUser1
        } else if (groupMemberImageView == chatGroupLayout.ivGroupUser1) {
            return chatGroupLayout.ivGroupUser2
        } else if (groupMemberImageView == chatGroupLayout.ivGroupUser2) {
            return chatGroupLayout.ivGroupUser3
        } else {
            return null;
        }
    }

    /**
     * Does nothing when context is not an activity, which includes the state after stop().
     */
    private fun joinChatGroup(chatGroup: BaseChatGroupEntity) {
        if (context !is AppCompatActivity) {
            return
        }

        val chatGroupId = chatGroup.id
        val imId = chatGroup.imId
        // Passes false plus both the group id and the IM id. On an unsuccessful result,
        // ErrorHandler shows the result's fifth element with a fixed fallback message.
        ImChatService.getInstance().navigateOrJoinImGroupChatScreen(
            context as AppCompatActivity,
            false,
            chatGroupId,
            imId
        ) { result ->
            if (result.second == true) {
                val chatDetailResult: Tuple2<*, *>? =
                    result.third?.args as Tuple2<*, *>?;
                if (chatDetailResult?.second == true) {
                }
            } else {
                ErrorHandler.showErrorMessage(
                    result.fifth,
                    true,
                    "群不存在或已解散",
                    404,
                    true,
                    null
                );
            }
        }
    }

    /**
     * The event is skipped only when both the IM id and the group id differ, so a match on either
     * one is enough.
     */
    private fun onChatGroupJoinStatusChanged(groupJoinOrQuitEvent: GroupJoinOrQuitEvent) {
        if (relatedChatGroup == null) {
            return
        }
        val relatedChatGroup = relatedChatGroup!!
        if (relatedChatGroup.imId != groupJoinOrQuitEvent.imId && relatedChatGroup.id != groupJoinOrQuitEvent.groupId) {
            return
        }

        // Mutates relatedChatGroup in place, so any caller holding the same object sees the new
        // values. A join adds one and a quit subtracts one, floored at 0, so 0 stays 0. Two join
        // events for one group add 2.
        val joinOrQuit = groupJoinOrQuitEvent.isJoinOrQuit
        relatedChatGroup.isJoin = joinOrQuit
        relatedChatGroup.memberNum = if (joinOrQuit) {
            relatedChatGroup.memberNum!! + 1
        } else {
            maxOf(relatedChatGroup.memberNum!! - 1, 0)
        }

        // Repaints through the ViewGroup path when one was displayed, otherwise through the
        // binding path, which returns early if no binding exists.
        if (chatGroupLayout != null) {
            populateChatGroupData(
                chatGroupLayout!!, relatedChatGroup
            );
        } else {
            populateChatGroupData(
                relatedChatGroup
            );
        }
    }

    /**
     * isClosed is set before hiding, so later visibility requests are refused. parent keeps its
     * visibility, and join/quit events can still repaint the hidden card.
     */
    private fun closeChatGroupLayout() {
        this.isClosed = true
        chatGroupLayout?.apply {
            visibility = View.GONE
        }

        chatGroupLayoutBinding?.apply {
            root.visibility = View.GONE
        }
    }

    /**
     * Wires the close button on whichever layout is set; both are wired when both exist.
     */
    fun start() {
        chatGroupLayout?.findViewById<View>(R.id.iv_title_close)?.apply {
            setOnClickListener {
                closeChatGroupLayout();
            }
        }

        chatGroupLayoutBinding?.ivTitleClose?.apply {
            setOnClickListener {
                closeChatGroupLayout();
            }
        }

        if (context !is AppCompatActivity) {
            return
        }

        // Subscribes with the activity as the first argument.
        ChatGroupEventHelper.observeJoinOrQuitChatGroup(context as AppCompatActivity,
            object : Observer<GroupJoinOrQuitEvent> {

                override fun onChanged(value: GroupJoinOrQuitEvent) {
                    // The isUiActive check makes events arriving after stop() no-ops, even though
                    // this code never removes the subscription.
                    if (isUiActive() && value != null) {
                        onChatGroupJoinStatusChanged(value)
                    }
                }
            })
    }
}
