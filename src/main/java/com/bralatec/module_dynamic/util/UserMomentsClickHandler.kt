/*
 * Turns clicks inside a user's feed item into actions: opening the author's profile, starting a
 * chat, following, liking, sharing, opening detail screens, joining a room, or reporting a delete
 * request. handleItemClick is the only public entry point. It reads the item's media type through
 * DynamicDataHelper and picks one branch by the clicked view id. When checkMomentAudited is true,
 * most content actions first pass the audit gate in checkMomentAuditedAndShowMessage. Follow and
 * like requests go through the optional CommonUserViewModel with one-shot observers. These
 * observers update the item in place and then notify the Callback. cancel and cancelAll clear the
 * callback, so results that arrive later reach no one.
 */
package com.bralatec.module_dynamic.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.bralatec.lib_base.base.FilmRoomService
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.dynamic.MomentVlogWrapperEntity
import com.bralatec.lib_base.bean.room.RoomEntity
import com.bralatec.lib_base.bean.user.RelationUserEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.helper.DynamicDataHelper
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.CommonUserViewModel
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.lib_common.utils.ToastUtil
import com.bralatec.module_publish.R

import java.io.Serializable

/**
 * The user id, the page type and whether that user is the logged-in one are fixed at construction.
 * mIsMe and mPageType together decide whether detail clicks may skip the audit gate.
 */
class UserMomentsClickHandler(
    userId: String,
    viewModel: CommonUserViewModel?,
    pageType: Int,
    callback: Callback
) {
    //页面类型：1-个人发布 2-个人赞过
    private var mPageType = -1
    /**
     * Nullable: with no view model, follow and like clicks send nothing and never reach the
     * callback.
     */
    private var mViewModel: CommonUserViewModel? = viewModel
    /**
     * Set to null by cancel and cancelAll and never reassigned. Every delivery uses a safe call,
     * so after either cancel the handler reports nothing more, including delete clicks.
     */
    private var mCallback: Callback? = callback
    /**
     * Compared against the logged-in user in init and also passed to the vlog player as the owner
     * id.
     */
    private var mUserId: String = userId
    /**
     * Resolved once in init from UserManager. It is not rechecked on later clicks.
     */
    private var mIsMe: Boolean = false

    init {
        mPageType = pageType
        mIsMe = UserManager.getInstance().isMe(mUserId)
    }


    /**
     * Broader than cancel: it asks the view model to drop every pending request, not only follow
     * and like requests.
     */
    fun cancelAll() {
        mCallback = null
        mViewModel?.cancelAllRequests()
    }


    /**
     * Cancels only the follow and like requests, but it still clears the callback for good.
     */
    fun cancel() {
        mCallback = null
        mViewModel?.cancelFollowUserRequest()
        mViewModel?.cancelLikeOrUnLikeRequest()
    }


    /**
     * like is the desired new state, and subject picks which part of item gets updated. For
     * example, a moment with like false and likeCount 4 sends like true. On success it becomes
     * liked with count 5, and onLikePosted fires with the same item and pos.
     */
    private fun likeOrUnlike(like: Boolean, pos: Int, subject: String, subjectId: String, item: DynamicWrapperEntity, owner: LifecycleOwner) {
        mViewModel?.markLikeOrUnLike(true, like, subjectId, subject, owner,
            object : Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, Boolean, BusinessErrorException>> {
                override fun onChanged(result: Tuple5<Any, Boolean, ArgsWrapper<String>, Boolean, BusinessErrorException>) {
                    // The observer removes itself on its first emission, so each request updates
                    // the item at most once. Repeated clicks also do not stack observers.
                    mViewModel?.removeObserver(this)
                    // When the second tuple element is false, the item stays as it was and no
                    // callback fires.
                    if (result.second) {
                        if ("MOMENT" == subject) {
                            item.moment?.like = like
                            // The count moves by one only when statistics exist. No lower bound is
                            // applied, so the count stays right only while the local like flag
                            // matches the server.
                            item.moment.statistics?.let { statistics ->
                                statistics.likeCount += if (like) 1 else -1
                            }
                        } else if ("SNIPPET" == subject) {
                            item.snippet?.like = like
                            item.snippet.snippetStatistic?.let { statistics ->
                                statistics.likeCount += if (like) 1 else -1
                            }
                        }
                        if (like) mCallback?.onLikePosted(item, pos) else mCallback?.onUnlikePosted(item, pos)
                    }
                }
            })
    }


    /**
     * Mirrors followUser but sets the follow flags to false and reports through onUserUnfollowed.
     * For ROOM, only the room admin's flag is changed.
     */
    private fun unfollowUser(userId: String, pos: Int, item: DynamicWrapperEntity, owner: LifecycleOwner, subject: String?) {
        mViewModel?.unfollowUser(true, userId, owner,
            object : Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>> {
                override fun onChanged(t: Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>) {
                    // Removed on the first emission, the same way as in likeOrUnlike.
                    mViewModel?.removeObserver(this)
                    if (t.second) {
                        if (true == t.second) {
                            if ("MOMENT" == subject) {
                                item.moment?.follow = false
                                item.moment?.user?.followNullable = false
                            }

                            if ("SNIPPET" == subject) {
                                item.snippet?.follow = false
                                item.snippet?.user?.followNullable = false
                            }

                            if ("ROOM" == subject) {
                                item.room?.roomAdminUser?.followNullable = false
                            }

                            mCallback?.onUserUnfollowed(item, pos)
                        }
                    }
                }
            })
    }


    /**
     * There is no toggle here: this always sends a follow. On success it marks the author as
     * followed in the part named by subject and passes the fourth tuple element, a
     * RelationUserEntity, to onUserFollowed.
     */
    private fun followUser(userId: String, pos: Int, item: DynamicWrapperEntity, owner: LifecycleOwner, subject: String?) {
        mViewModel?.followUser(true, userId, owner,
            object : Observer<Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>> {
                override fun onChanged(triple: Tuple5<Any, Boolean, ArgsWrapper<String>, RelationUserEntity, BusinessErrorException>) {
                    // One-shot observer, so a second emission cannot update the item or call back
                    // twice.
                    mViewModel?.removeObserver(this)
                    if (triple.second) {
                        if ("MOMENT" == subject) {
                            item.moment?.follow = true
                            item.moment?.user?.followNullable = true
                        }

                        if ("SNIPPET" == subject) {
                            item.snippet?.follow = true
                            item.snippet?.user?.followNullable = true
                        }

                        if ("ROOM" == subject) {
                            item.room?.roomAdminUser?.followNullable = true
                        }

                        mCallback?.onUserFollowed(item, pos, triple.forth)
                    }
                }
            })
    }


    /**
     * Exactly one branch runs per viewId, and unlisted ids do nothing. position is handed back
     * unchanged in the callbacks so the caller can refresh that row. Profile, chat, follow and
     * delete clicks never pass through the audit gate.
     */
    fun handleItemClick(adapter: BaseQuickAdapter<*, *>, moment: DynamicWrapperEntity, position: Int, viewId: Int,
                        owner: LifecycleOwner, context: Context, mgr: FragmentManager,
                        checkMomentAudited: Boolean) {
        // The per-type branches below handle TEXT, IMAGE, VIDEO, SNIPPET and ROOM. For any other
        // value those branches do nothing, while share and delete do not depend on the type.
        val mediaType: String = DynamicDataHelper.extractMomentMediaType(moment)

        // The user name, the avatar and the time label all open the author's profile.
        val userOperation =
            viewId == R.id.tv_user_name || viewId == R.id.iv_user_series_avatar || viewId == R.id.tv_dynamic_time
        val authoredUserId: Long
        if (userOperation) {
            // A missing user and an unknown type both end up as 0. That value suppresses
            // navigation below.
            authoredUserId = when (mediaType) {
                "TEXT",
                "IMAGE",
                "VIDEO" -> moment.moment?.user?.getUserIdLong()
                "SNIPPET" -> moment.snippet?.user?.getUserIdLong()
                "ROOM" -> moment.room?.adminUser?.getUserIdLong()
                else -> 0L
            } ?: 0L

            if (authoredUserId != 0L) {
                RouterUserCenter.navigateUserCenterScreen(null, authoredUserId, null)
            }

        } else if (viewId == R.id.iv_dynamic_series_hi) {
            // The chat user is built from the author with the current follow state copied in. For
            // a room, the state comes from the admin user's own flag instead of the wrapper.
            when (mediaType) {
                "TEXT",
                "IMAGE",
                "VIDEO" -> {
                    var user = moment.moment?.user
                    if (user != null) {
                        var imUser = CommonImHelper.convertImUser(user)
                        imUser.followNullable = moment.moment.follow
                        CommonImHelper.startSingleChat(imUser);
                    }
                }
                "SNIPPET" -> {
                    var user = moment.snippet?.user
                    if (user != null) {
                        var imUser = CommonImHelper.convertImUser(user)
                        imUser.followNullable = moment.snippet.follow
                        CommonImHelper.startSingleChat(imUser);
                    }
                }
                "ROOM" -> {
                    var user = moment.room?.adminUser
                    if (user != null) {
                        var imUser = CommonImHelper.convertImUser(user)
                        imUser.followNullable = user.isFollowedByMeNullable
                        CommonImHelper.startSingleChat(imUser);
                    }
                }
            }
        } else if (viewId == R.id.iv_dynamic_series_follow) {
            // The author id is sent as a string. If that string id is null, the request is skipped
            // with no message.
            when (mediaType) {
                "TEXT",
                "IMAGE",
                "VIDEO" -> {
                    var user = moment.moment?.user
                    if (user != null) {
                        var userIdString = user.getUserIdString()
                        if (userIdString != null) {
                            followUser(userIdString, position, moment, owner, "MOMENT")
                        }
                    }
                }
                "SNIPPET" -> {
                    var user = moment.snippet?.user
                    if (user != null) {
                        var userIdString = user.getUserIdString()
                        if (userIdString != null) {
                            followUser(userIdString, position, moment, owner, "SNIPPET")
                        }
                    }
                }
                "ROOM" -> {
                    var user = moment.room?.adminUser
                    if (user != null) {
                        var userIdString = user.getUserIdString()
                        if (userIdString != null) {
                            followUser(userIdString, position, moment, owner, "ROOM")
                        }
                    }
                }
            }

        } else if (viewId == R.id.iv_dynamic_share_icon || viewId == R.id.tv_dynamic_share_num) {
            // When gating is requested and the moment is not approved, the click stops here. The
            // helper has already shown the toast.
            if (checkMomentAudited) {
                if (!checkMomentAuditedAndShowMessage(context, moment)) {
                    return
                }
            }
            shareMoment(moment, mgr)
        } else if (viewId == R.id.iv_dynamic_comment_icon || viewId == R.id.tv_dynamic_comment_num) {
            if (checkMomentAudited) {
                if (!checkMomentAuditedAndShowMessage(context, moment)) {
                    return
                }
            }
            // true asks the detail screen to open its comment section.
            routeToDetail(adapter, mediaType, moment, true, context)
        } else if (viewId == R.id.cv_video_group || viewId == R.id.tv_summary || viewId == R.id.btn_room_join) {
            // The owner viewing their own posts page may open items that are pending or rejected.
            // For example, mIsMe true on the posts page skips the check, but mIsMe true on the
            // liked page still checks.
            if (!(mIsMe && mPageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS)){
                if (checkMomentAudited) {
                    if (!checkMomentAuditedAndShowMessage(context, moment)) {
                        return
                    }
                }
            }
            routeToDetail(adapter, mediaType, moment, false, context)
        } else if (viewId == R.id.iv_dynamic_like_icon || viewId == R.id.tv_dynamic_like_num) {
            if (checkMomentAudited) {
                if (!checkMomentAuditedAndShowMessage(context, moment)) {
                    return
                }
            }
            // ROOM has no like branch, so a like click on a room passes the gate and does nothing.
            when (mediaType) {
                "TEXT",
                "IMAGE",
                "VIDEO" -> {
                    var momentDetail = moment.moment
                    if (momentDetail != null) {
                        // Sends the opposite of the current state, so a liked item sends an
                        // unlike.
                        var like = !momentDetail.like
                        var id = momentDetail.id
                        likeOrUnlike(like, position, "MOMENT", id, moment, owner)
                    }
                }
                "SNIPPET" -> {
                    var snippet = moment.snippet
                    if (snippet != null) {
                        var like = !snippet.like
                        var id = snippet.id
                        likeOrUnlike(like, position, "SNIPPET", id, moment, owner)
                    }
                }
            }


        } else if (viewId == R.id.location_container) {
            if (checkMomentAudited) {
                if (!checkMomentAuditedAndShowMessage(context, moment)) {
                    return
                }
            }
            LogUtils.e("UsersMomentsClickHandler", "mediaType=" + mediaType)
            when (mediaType) {
                "TEXT",
                "IMAGE",
                "VIDEO" -> {
                    var momentDetail = moment.moment
                    if (momentDetail != null) {
                        var name = momentDetail.location?.name
                        // A null or blank location name ends the handler without navigating.
                        if (name.isNullOrBlank()) {
                            LogUtils.e("UsersMomentsClickHandler", "地址的名称null")
                            return
                        } else {
                            // Opens the topic page keyed by the location's display name.
                            RouteCenter.getPostcard("/dynamic/topic")
                                .withString("address_name", name)
                                .navigation()
                        }
                    }
                }
            }
        } else if (viewId == R.id.tvStatus) {
            // A pending moment (auditStatus 0) shows nothing here. Any other item goes through the
            // gate, which shows the in-review or rejection toast when it fails.
            val dynamicMoment = moment.moment
            if (dynamicMoment != null && dynamicMoment.auditStatus == 0) {
            } else {
                if (checkMomentAudited) {
                    if (!checkMomentAuditedAndShowMessage(context, moment)) {
                        return
                    }
                }
            }
        } else if (viewId == R.id.ivDoubt) {
            // This click only shows the audit toast when the moment is not approved. There is no
            // further action.
            if (checkMomentAudited) {
                if (!checkMomentAuditedAndShowMessage(context, moment)) {
                    return
                }
            }
        } else if (viewId == R.id.ivDel) {
            // Delete is neither gated nor carried out here. The callback receiver performs it.
            mCallback?.onDelPosted(moment, position)
        }
    }


    /**
     * Returns true when the item may be acted on. Only MOMENT items with a non-null moment are
     * checked. Status 1 passes. Status 0 shows the in-review toast and fails. Status 2 shows
     * failureReason, or fixed text when that is empty, and fails. Any other status, and any
     * non-moment item, passes.
     */
    private fun checkMomentAuditedAndShowMessage(context: Context, item: DynamicWrapperEntity): Boolean {
        if ("MOMENT" == DynamicDataHelper.extractMomentSubject(item)) {
            if (item.moment != null) {
                if (1 == item.moment?.auditStatus) {
                    //审核通过
                    return true
                } else if (0 == item.moment?.auditStatus) {
                    ToastUtil.getInstance().showToast(context.getString(com.bralatec.lib_common.R.string.moment_in_reviewing))
                    return false
                } else if (2 == item.moment?.auditStatus) {
                    if (TextUtils.isEmpty(item.moment?.failureReason)) {
                        ToastUtil.getInstance().showToast("审核未通过")
                    } else {
                        ToastUtil.getInstance().showToast(item.moment?.failureReason)
                    }
                    return false
                }
            }
        }
        return true
    }


    /**
     * A null bean returns before routing. The share route receives the raw object in a bundle, and
     * a null result from navigation shows no dialog.
     */
    private fun shareMoment(bean: Serializable?, mgr: FragmentManager) {
        if (bean == null) {
            return
        }

        val bundle = Bundle()
        bundle.putSerializable("key_share_raw_obj", bean)

        val fragment = RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment?
        fragment?.show(mgr, "ShareDialogFragment")
    }


    /**
     * isComment asks the destination to open its comments: the vlog flag for video or child_index
     * 2 for a snippet. It has no effect for text, image and room.
     */
    private fun routeToDetail(adapter: BaseQuickAdapter<*, *>, mediaType: String, bean: DynamicWrapperEntity, isComment: Boolean = false, context: Context) {
        when (mediaType) {
            "ROOM" -> routeToRoom(bean.room)
            "VIDEO" -> {
                val bundle = Bundle()
                bundle.putString("vlog_id", bean.moment.getIdString())
                bundle.putBoolean("vlog_view_single_users", true)
                // Page type 1 maps to "moment", 2 maps to "like", and anything else to an empty
                // string.
                bundle.putString("vlog_video_entry_type", when (mPageType) {
                    1 -> "moment"
                    2 -> "like"
                    else -> ""
                })
                // The adapter's whole data list is passed so the player can page through the other
                // videos. getVlogList filters it down to videos.
                var list: MutableList<DynamicWrapperEntity>? = null
                val data = adapter.data
                if (data is MutableList<*>) {
                    list = data as MutableList<DynamicWrapperEntity>?
                }
                bundle.putSerializable("vlog_video_list", getVlogList(list))
                bundle.putString("vlog_owner_id", mUserId)
                if (isComment) {
                    bundle.putBoolean("vlog_show_comment", true)
                }
                ARouter.getInstance().build("/video/vlogs").with(bundle)
                    .navigation(context)
            }
            "TEXT",
            "IMAGE" -> {
                // Text and image details are opened by the wrapper's id, not the moment's id.
                RouteCenter.getPostcard("/dynamic/moment/detail")
                    .withString("dynamicId", bean.id)
                    .navigation()
            }
            "SNIPPET" -> {
                // If the snippet is null or the conversion returns null, nothing opens.
                val toDramaEntity =
                    bean.snippet?.toDramaEntity()
                toDramaEntity?.let {
                    val bundle = Bundle()
                    bundle.putParcelable(
                        "video_info",
                        toDramaEntity
                    )
                    if (isComment) {
                        bundle.putInt("child_index", 2)
                    }
                    ARouter.getInstance().build("/video/drama/detail")
                        .with(bundle)
                        .navigation(context)
                }
            }
        }
    }


    /**
     * Opening a room means joining it through FilmRoomService.
     */
    private fun routeToRoom(room: RoomEntity) {
        joinRoomIfNecessary(room)
    }

    /**
     * The third argument is the negation of isPublicRoom, so it is true for non-public rooms. The
     * fourth argument is always true.
     */
    private fun joinRoomIfNecessary(newRoom: RoomEntity) {
        FilmRoomService.getInstance().joinRoomIfNecessary(
            newRoom.roomId,
            newRoom.roomImId,
            !newRoom.isPublicRoom,
            true
        )
    }


    /**
     * Keeps only VIDEO items, in adapter order, each wrapped for the player. For example, [IMAGE,
     * VIDEO, TEXT, VIDEO] gives two entries. A null list gives an empty list, not null.
     */
    private fun getVlogList(list: MutableList<DynamicWrapperEntity>?): ArrayList<MomentVlogWrapperEntity> {
        val listVlog = ArrayList<MomentVlogWrapperEntity>()
        if (list != null) {
            for (item in list) {
                val mediaType = DynamicDataHelper.extractMomentMediaType(item)
                if ("VIDEO" == mediaType) {
                    listVlog.add(MomentVlogWrapperEntity(item))
                }
            }
        }
        return listVlog
    }


    /**
     * Each method receives the item already updated in place, plus the adapter position from the
     * click.
     */
    interface Callback {
        fun onUserFollowed(item: DynamicWrapperEntity, pos: Int, followedUser: RelationUserEntity?)
        fun onUserUnfollowed(item: DynamicWrapperEntity, pos: Int)
        fun onLikePosted(item: DynamicWrapperEntity, pos: Int)
        fun onUnlikePosted(item: DynamicWrapperEntity, pos: Int)
        fun onDelPosted(item: DynamicWrapperEntity, pos: Int)
    }
}
