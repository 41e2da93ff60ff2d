/*
 * Keeps a DynamicAdapter's rows in step with app-wide events and turns taps on its rows into
 * requests and navigation. Calling invoke() once after construction registers observers tied to
 * the activity's lifecycle for course favourite, statistic and follow events; each observer finds
 * the matching item in adapter.data, changes it in place and refreshes that row. invoke() also
 * installs the item and child click listeners. Most child actions pass a per-action debounce and a
 * login gate, then branch on dynamicType; successful requests update the item and post events
 * tagged with fromPage. Detail taps go through routeToDetail, and child view ids it does not
 * handle go to onItemChildClickListener.
 */
package com.bralatec.module_dynamic.util

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.LoginManager
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.room.BaseRoomEntity
import com.bralatec.lib_base.bean.room.RoomWrapperEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.user.ChatmateUserEntity
import com.bralatec.lib_base.bean.user.ImUserEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.data.pojo.Room
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.event.StatisticEventHelper
import com.bralatec.lib_base.event.UserFollowEventHelper
import com.bralatec.lib_base.event.business.CommonStatisticEvent
import com.bralatec.lib_base.event.business.CourseFavEvent
import com.bralatec.lib_base.event.business.UserFollowEvent
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_common.im.CommonImHelper
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.router.RouterUserCenter
import com.bralatec.module_dynamic.adapter.DynamicAdapter
import com.bralatec.module_dynamic.vm.DynamicViewModel
import com.bralatec.module_publish.R
import com.bralatec.module_video.service.SharedRoomProvider
import java.io.Serializable

/**
 * 首页adapter 点击事件封装 ,所有都调用
 */
open class DynamicAdapterHelper(
    var context: AppCompatActivity,
    var adapter: DynamicAdapter
) {

    /**
     * Tags every event this helper posts. Adding hashCode() makes it differ between instances, so
     * the statistic observer can skip this instance's own echoes while other helpers on other
     * pages still apply them.
     */
    var fromPage: String = "DynamicAdapterUtil" + hashCode()
    /**
     * Sends the follow and like requests; their NetCallback.onSuccess handlers below change the
     * clicked item and refresh its row.
     */
    var viewModel: DynamicViewModel = DynamicViewModel()
    /**
     * Receives child clicks whose view id matches none of the branches in the child click
     * listener, with the same adapter, view and position.
     */
    var onItemChildClickListener: OnItemChildClickListener? = null

    /**
     * Called with the user id as a string after a follow request succeeds, once the follow event
     * has been posted.
     */
    var onFollowCallback: OnFollowCallback? = null

    companion object {
        val tag: String = DynamicAdapterHelper::class.java.simpleName
    }

    /**
     * Operator, so callers can write helper(). Observers use context as lifecycle owner, so they
     * stop with the activity; each extra call adds another set of observers and replaces both
     * click listeners.
     */
    open operator fun invoke() {
        LiveEventBus.get(
            CourseFavEvent.KEY_CHANGE_FAV_COURSE,
            CourseFavEvent::class.java
        )
            .observe(context) { event ->
                for ((i, item) in adapter.data.withIndex()) {
                    // Only COURSE-subject items are checked here, and the code relies on each of
                    // them being a DramaWithAdvertiseEntity, matched by its advertisement id.
                    if (item.subject != null && item.subject.equals("COURSE") && event.courseEntity != null) {
                        val advertiseEntity = item as DramaWithAdvertiseEntity
                        if (event.courseEntity.id.equals(advertiseEntity.advertisement?.id)) {
                            advertiseEntity.advertisement?.courseStatistic?.likeCount =
                                event.courseEntity.courseStatistic.likeCount
                            advertiseEntity.advertisement?.isLike = event.courseEntity.isLike
                            // The payload 0 is passed through to the bind as a partial-update
                            // payload rather than asking for a full rebind; break stops at the
                            // first match, so a later duplicate keeps its old values.
                            adapter.notifyItemChanged(i, 0)
                            break
                        }
                    }
                }
            }

        //统计数据是否有变化，比如点赞
        StatisticEventHelper.observeStatisticEvent(context) { statisticEvent ->
            LogUtils.e(
                tag,
                "收到了事件，分享或者点赞或者评论" + statisticEvent.id + "  " + statisticEvent.triggerEvent
            )
            // Events posted by this same instance are skipped, because the like handlers already
            // changed the item and refreshed the row before posting.
            if (fromPage == statisticEvent.fromPage) return@observeStatisticEvent
            LogUtils.e(
                tag,
                "接下来要循环变量RecyclerView的集合 " + statisticEvent.isAbsolute + " mAdapter.count=" + adapter.itemCount
            )
            val list = adapter.data
            if (list.size > 0) {
                for ((i, item) in list.withIndex()) {
                    // COURSE items are matched through their advertisement, which must be a
                    // CourseEntity or null. All other items are matched and updated as whole
                    // wrapper entities.
                    if (item.subject != null && item.subject == "COURSE") {
                        val advertiseEntity = item as DramaWithAdvertiseEntity
                        if (statisticEvent.isMatchTargetEntity(advertiseEntity.advertisement as CourseEntity?)) {
                            statisticEvent.copyEventToEntity(advertiseEntity.advertisement as CourseEntity?)
                            adapter.notifyItemChanged(i, 0)
                            break
                        }
                    } else {
                        if (statisticEvent.isMatchTargetEntity(item)) {
                            statisticEvent.copyEventToEntity(item)
                            adapter.notifyItemChanged(i, 0)
                            break
                        }
                    }
                }
            }
        }
        // 课程被收藏时同步收藏状态和统计数据
        LiveEventBus.get(
            CourseFavEvent.KEY_CHANGE_FAV_COURSE,
            CourseFavEvent::class.java
        ).observe(context) { favCourseEvent ->
            if (favCourseEvent.type == CourseFavEvent.TYPE_ADD) {
                // A second observer on the same key: it acts only on TYPE_ADD and matches by
                // item.course.id instead of the advertisement id.
                for ((i, simpleDynamicSeriesEntity) in adapter.data.withIndex()) {
                    if (simpleDynamicSeriesEntity.subject != null
                        && simpleDynamicSeriesEntity.subject.equals("COURSE")
                        && simpleDynamicSeriesEntity.course.id.equals(favCourseEvent.courseEntity.id)
                    ) {
                        simpleDynamicSeriesEntity.course.isLike = true
                        // This assigns the event's statistic object itself rather than its values,
                        // so later changes to that object also show in this item.
                        simpleDynamicSeriesEntity.course.courseStatistic = favCourseEvent.courseEntity.courseStatistic
                        adapter.notifyItemChanged(i, 0)
                        break
                    }
                }
            }
        }
        //订阅用户关注状态
        UserFollowEventHelper.observeUserFollowEvent(context, Observer<UserFollowEvent> { spec ->
            val userId = spec.userId
            // Position is counted by hand and raised at the end of every pass, so it equals the
            // item's index. There is no break, so every item for that user is updated.
            var i = 0
            for (entity in adapter.data) {
                // The top-level userID is checked first and triggers a full rebind. Only when it
                // differs are the nested moment user id (MOMENT) or snippet userIdLong (SNIPPET)
                // compared, with partial refreshes.
                if (userId == entity.userID) {
                    entity.setFollow(spec.isFollowed)
                    adapter.notifyItemChanged(i)
                } else {
                    if (entity.subject != null) {
                        val subject = entity.subject ?: ""
                        if (entity.moment != null && "MOMENT" == subject) {
                            val user = entity.moment!!.user
                            if (user != null && user.id == userId) {
                                entity.setFollow(spec.isFollowed)
                                entity.moment?.user?.follow = spec.isFollowed
                                adapter.notifyItemChanged(i, 0)
                            }
                        } else if ("SNIPPET" == subject) {
                            if (entity.snippet != null) {
                                val user = entity.snippet!!.user
                                if (user != null && user.userIdLong == spec.userId) {
                                    entity.snippet.follow = spec.isFollowed
                                    entity.snippet?.user?.setFollowNullable(spec.isFollowed)
                                    adapter.notifyItemChanged(i, 0)
                                }
                            }
                        }
                    }
                }
                i++
            }
        })
        // A negative position (no adapter position) is ignored; otherwise the tapped wrapper goes
        // to routeToDetail.
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position < 0) return@setOnItemClickListener
            val entity = adapter.data[position]
            routeToDetail(entity)
        }

        // Dispatch by clicked view id. Follow, message, share, like and profile clicks each have
        // their own debounce key and login gate; comment, detail and location clicks have neither.
        adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (position < 0) return@setOnItemChildClickListener
            val entity = adapter.data[position]
            when (view.id) {
                R.id.iv_dynamic_series_follow -> {
                    //关注
                    if (AntiShakeHelper.newInstance().checkIfTooFast("follow")) {
                        return@setOnItemChildClickListener
                    }
                    // Login gate: the click goes on only for a logged-in user who is not a
                    // visitor. Otherwise login opens on the top activity if it is an
                    // AppCompatActivity, and the click is dropped in either case. The same gate
                    // repeats in the other branches.
                    if (!UserManager.getInstance()
                            .isVisitor() && UserManager.getInstance().isUserLogged()
                    ) {
                    } else {
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    // The id to follow comes from a different place for each type: moment.user.id,
                    // snippet.user.userIdLong or room.user.id. A missing container or user drops
                    // the click.
                    when (entity.dynamicType) {
                        DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE, DynamicType.MOMENT_VIDEO -> {
                            val moment = entity.moment ?: return@setOnItemChildClickListener
                            val user = moment.user ?: return@setOnItemChildClickListener
                            val id = user.id
                            // On success only the local follow flag for that type is set to true,
                            // the row is fully rebound at the click-time position, and
                            // followCallback spreads the change.
                            viewModel.followUser(id, object : NetCallback<String>() {
                                override fun onSuccess(result: String) {
                                    entity.moment?.follow = true
                                    adapter.notifyItemChanged(position)
                                    followCallback(id)
                                }
                            })
                        }
                        DynamicType.SNIPPET -> {
                            val snippet = entity.snippet ?: return@setOnItemChildClickListener
                            val user = snippet.user ?: return@setOnItemChildClickListener
                            val id = user.userIdLong
                            viewModel.followUser(id, object : NetCallback<String>() {
                                override fun onSuccess(result: String) {
                                    entity.snippet?.follow = true
                                    adapter.notifyItemChanged(position)
                                    followCallback(id)
                                }
                            })

                        }
                        DynamicType.ROOM -> {
                            val room = entity.room ?: return@setOnItemChildClickListener
                            val user = room.user ?: return@setOnItemChildClickListener
                            val id = user.id
                            viewModel.followUser(id, object : NetCallback<String>() {
                                override fun onSuccess(result: String) {
                                    entity.room?.user?.follow = true
                                    adapter.notifyItemChanged(position)
                                    followCallback(id)
                                }
                            })
                        }
                        DynamicType.COURSE -> {
                            val course = entity.course ?: return@setOnItemChildClickListener
                            val courseId = course.id
                            // For courses this button opens the course detail page with the same
                            // arguments routeToDetail uses, not a follow request.
                            RouterStudy.navigateCourseDetailPage(courseId, 7, true)
                        }
                        else -> {}
                    }
                }
                R.id.iv_dynamic_series_hi -> {
                    //私信 hi
                    if (AntiShakeHelper.newInstance().checkIfTooFast("hi")) {
                        return@setOnItemChildClickListener
                    }
                    if (!UserManager.getInstance()
                            .isVisitor() && UserManager.getInstance().isUserLogged()
                    ) {
                    } else {
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    when (entity.dynamicType) {
                        DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE, DynamicType.MOMENT_VIDEO -> {
                            val moment = entity.moment ?: return@setOnItemChildClickListener
                            val user = moment.user ?: return@setOnItemChildClickListener
                            // The chat user is built from the moment's user. Null fields default
                            // to empty strings or 0, and follow defaults to false when
                            // moment.follow is null.
                            val imUserEntity = ImUserEntity()
                            imUserEntity.setFollowNullable(
                                if (entity.moment?.follow != null) entity.moment.follow!! else false
                            )
                            imUserEntity.avatar = user.avatar ?: ""
                            imUserEntity.name = user.name ?: ""
                            imUserEntity.setRongYunId(user.rongYunId ?: "")
                            imUserEntity.id = user.id.toString()
                            imUserEntity.userType = user.userType ?: 0
                            CommonImHelper.startSingleChat(imUserEntity)
                        }
                        DynamicType.SNIPPET -> {
                            val snippet = entity.snippet ?: return@setOnItemChildClickListener
                            val user = snippet.user ?: return@setOnItemChildClickListener
                            val imUserEntity = ImUserEntity()
                            // Snippet and room users are copied field by field with no defaults;
                            // the snippet uses imId and userIdString, the room uses rongYunId and
                            // id.
                            imUserEntity.setFollowNullable(entity.snippet.isFollow)
                            imUserEntity.avatar = user.avatar
                            imUserEntity.name = user.name
                            imUserEntity.setRongYunId(user.imId)
                            imUserEntity.id = user.userIdString
                            imUserEntity.userType = user.userType
                            CommonImHelper.startSingleChat(imUserEntity)
                        }
                        DynamicType.ROOM -> {
                            val room = entity.room ?: return@setOnItemChildClickListener
                            val user = room.user ?: return@setOnItemChildClickListener
                            val imUserEntity = ImUserEntity()
                            imUserEntity.setFollowNullable(user.follow)
                            imUserEntity.avatar = user.avatar
                            imUserEntity.name = user.name
                            imUserEntity.setRongYunId(user.rongYunId)
                            imUserEntity.id = user.id.toString()
                            imUserEntity.userType = user.userType ?: 0
                            CommonImHelper.startSingleChat(imUserEntity)
                        }
                        else -> {}
                    }
                }
                R.id.iv_dynamic_share_icon, R.id.tv_dynamic_share_num -> {
                    //分享
                    if (AntiShakeHelper.newInstance().checkIfTooFast("share")) {
                        return@setOnItemChildClickListener
                    }
                    if (!UserManager.getInstance()
                            .isVisitor() && UserManager.getInstance().isUserLogged()
                    ) {
                    } else {
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    // The whole wrapper is handed to the share dialog, so it must be Serializable
                    // or this cast throws.
                    shareBean(entity as Serializable)
                }
                R.id.iv_dynamic_like_icon, R.id.tv_dynamic_like_num -> {
                    //点赞
                    if (AntiShakeHelper.newInstance().checkIfTooFast("like")) {
                        return@setOnItemChildClickListener
                    }
                    if (!UserManager.getInstance()
                            .isVisitor() && UserManager.getInstance().isUserLogged()
                    ) {
                    } else {
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    when (entity.dynamicType) {
                        DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE, DynamicType.MOMENT_VIDEO -> {
                            val moment = entity.moment ?: return@setOnItemChildClickListener
                            // The target state is the inverse of the local flag when the click
                            // happens. The handler sets this exact state, so a late response
                            // cannot flip it back.
                            val targetLikeStatus = !moment.like
                            // A moment with a null id still sends a request, using an empty id.
                            val entityId = moment.id ?: ""
                            viewModel.markLikeOrUnLike(
                                targetLikeStatus,
                                entityId,
                                "MOMENT",
                                object : NetCallback<String>() {
                                    override fun onSuccess(result: String) {
                                        // Sets the local flag to the requested state and moves the
                                        // count only if the flag changed. For example, like false
                                        // with count 10 becomes like true with count 11.
                                        val likeChanged = moment.like != targetLikeStatus
                                        moment.like = targetLikeStatus
                                        if (likeChanged && moment.momentStatistic != null) {
                                            if (moment.like) {
                                                moment.momentStatistic!!.likeCount++
                                            } else {
                                                moment.momentStatistic!!.likeCount--
                                            }
                                        }
                                        // Posts the new statistics under fromPage, so other pages
                                        // showing this entity update their copies and this
                                        // helper's own observer skips it. 257 is passed as given.
                                        CommonStatisticEvent(fromPage).copyEntityToEvent(
                                            entity,
                                            257
                                        ).postEvent()
                                        adapter.notifyItemChanged(
                                            position,
                                            0
                                        )
                                    }
                                })
                        }
                        DynamicType.SNIPPET -> {
                            val snippet = entity.snippet ?: return@setOnItemChildClickListener
                            val targetLikeStatus = !snippet.isLike
                            viewModel.markLikeOrUnLike(
                                targetLikeStatus,
                                snippet.id,
                                "SNIPPET",
                                object : NetCallback<String>() {
                                    override fun onSuccess(result: String) {
                                        // Same guard as the moment branch: the count moves only
                                        // when the flag really changes, so two successes for the
                                        // same target count once.
                                        val likeChanged = snippet.isLike != targetLikeStatus
                                        snippet.isLike = targetLikeStatus
                                        if (likeChanged && snippet.snippetStatistic != null) {
                                            if (snippet.isLike) {
                                                snippet.snippetStatistic.likeCount++
                                            } else {
                                                snippet.snippetStatistic.likeCount--
                                            }
                                        }
                                        CommonStatisticEvent(fromPage)
                                            .copyEntityToEvent(
                                                entity,
                                                257
                                            )
                                            .postEvent()
                                        adapter.notifyItemChanged(
                                            position,
                                            0
                                        )
                                    }
                                })
                        }
                        DynamicType.COURSE -> {
                            val course = entity.course ?: return@setOnItemChildClickListener
                            val targetLikeStatus = !course.isLike
                            viewModel.markLikeOrUnLike(
                                targetLikeStatus,
                                course.id,
                                "COURSE",
                                object : NetCallback<String>() {
                                    override fun onSuccess(result: String) {
                                        // Unlike the moment and snippet branches, the count moves
                                        // on every success with no check of the previous flag. For
                                        // example, isLike false with count 5 becomes isLike true
                                        // with 6.
                                        course.isLike = targetLikeStatus
                                        if (course.courseStatistic != null) {
                                            if (course.isLike) {
                                                course.courseStatistic.likeCount++
                                            } else {
                                                course.courseStatistic.likeCount--
                                            }

                                        }
                                        LogUtils.e(tag, "课程收藏成功！状态为：" + course.isLike)
                                        CommonStatisticEvent(fromPage)
                                            .copyEntityToEvent(
                                                entity,
                                                257
                                            )
                                            .postEvent()
                                        adapter.notifyItemChanged(
                                            position,
                                            0
                                        )
                                    }
                                })
                        }
                        else -> {}
                    }
                }
                // Opens the same detail page as a body tap with isComment true. Only moment videos
                // and snippets use that flag.
                R.id.iv_dynamic_comment_icon, R.id.tv_dynamic_comment_num -> {
                    //评论
                    routeToDetail(entity, true)
                }
                R.id.iv_video_watch_film_item_bg, R.id.cv_video_group, R.id.tv_summary, R.id.course_corver, R.id.btn_room_join -> {
                    routeToDetail(entity)
                }
                R.id.tv_user_name, R.id.iv_user_series_avatar, R.id.tv_dynamic_time -> {
                    //用户详情
                    if (AntiShakeHelper.newInstance().checkIfTooFast("person")) {
                        return@setOnItemChildClickListener
                    }
                    if (!UserManager.getInstance()
                            .isVisitor() && UserManager.getInstance().isUserLogged()
                    ) {
                    } else {
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity is AppCompatActivity) {
                            LoginManager.loadLoginManager()
                                .checkOneKeyAndLoginV2(topActivity, true)
                        }
                        return@setOnItemChildClickListener
                    }
                    // Stays 0 for unhandled types or a missing user, and such clicks are dropped
                    // before navigation.
                    var userId: Long = 0
                    when (entity.dynamicType) {
                        DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE, DynamicType.MOMENT_VIDEO -> userId =
                            if (entity.moment?.user?.id != null) entity.moment.user?.id!!.toLong() else 0
                        DynamicType.SNIPPET -> userId = entity.snippet?.user?.userIdLong ?: 0L
                        DynamicType.ROOM -> userId = entity.room?.user?.id ?: 0
                        // For courses the profile shown is the first teacher's, passed as
                        // arg_entity. With no teachers the page opens with an empty bundle.
                        DynamicType.COURSE -> {
                            val bundle = Bundle()
                            val teachers: List<ChatmateUserEntity>? = entity.course?.teachers
                            if (teachers != null && teachers.size > 0) {
                                bundle.putSerializable("arg_entity", teachers[0])
                            }
                            RouteCenter.navigate("/study/chat-mate/profile/home", bundle)
                            return@setOnItemChildClickListener
                        }
                        else -> {}
                    }
                    if (userId == 0L) return@setOnItemChildClickListener
                    RouterUserCenter.navigateUserCenterScreen(null, userId, null)
                }
                R.id.location_container -> {
                    when (entity.dynamicType) {
                        DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE, DynamicType.MOMENT_VIDEO -> {
                            val moment = entity.moment ?: return@setOnItemChildClickListener
                            // Only moments with a non-blank location name open the topic page,
                            // keyed by that name; all other types do nothing.
                            if (!moment.location?.name.isNullOrBlank()) {
                                RouteCenter.getPostcard("/dynamic/topic")
                                    .withString("address_name", moment.location?.name)
                                    .navigation()
                            }
                        }
                        else -> {}
                    }
                }
                else -> {
                    // Any view id not handled above goes to the external listener if one is set,
                    // and is ignored otherwise.
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener!!.onItemChildClick(adapter1, view, position)
                    }
                }
            }
        }
    }

    /**
     * A null argument does nothing. The routed object is cast to DialogFragment and shown on this
     * activity's fragment manager, and nothing is shown if navigation returns null.
     */
    private fun shareBean(shareBean: Serializable?) {
        if (shareBean == null) return
        val bundle = Bundle()
        bundle.putSerializable("key_share_raw_obj", shareBean)
        val dialog = RouteCenter.navigate("/share/share-dialog", bundle) as DialogFragment?
        if (dialog != null) {
            dialog.show(context.supportFragmentManager, "ShareDialogFragment")
        }
    }

    /**
     * This helper only ever reports follows (true), never unfollows. The event goes out before the
     * local callback, both with the id converted to a string.
     */
    private fun followCallback(id: Long) {
        //发送通知
        UserFollowEventHelper.postUserFollowEvent(id.toString(), null, true, fromPage)
        //处理更新
        if (onFollowCallback != null) onFollowCallback!!.onFollow(id.toString(), true)
    }

    private fun routeToDetail(entity: CommonMomentWrapperEntity, isComment: Boolean = false) {
        // All detail routes share the "detail" debounce key, so a quick second tap on any row is
        // dropped.
        if (AntiShakeHelper.newInstance().checkIfTooFast("detail")) {
            return
        }
        when (entity.dynamicType) {
            // Text and image moments open by the wrapper's id, not by moment.id.
            DynamicType.MOMENT_TEXT, DynamicType.MOMENT_IMAGE -> {
                RouteCenter.getPostcard("/dynamic/moment/detail")
                    .withString("dynamicId", entity.id)
                    .navigation()
            }
            // Video moments pass every MOMENT_VIDEO item in the list plus the tapped moment's id,
            // so the player can page through the list. The entry type is "follow" when this
            // instance is a DynamicNoLoginHelper and "topic" otherwise.
            DynamicType.MOMENT_VIDEO -> {
                val moment = entity.moment
                val bundle = Bundle()
                bundle.putString(
                    "vlog_video_entry_type",
                    if (this is DynamicNoLoginHelper) "follow" else "topic"
                )
                bundle.putParcelableArrayList(
                    "vlog_video_list",
                    getVlogList(adapter.data)
                )
                bundle.putString(
                    "vlog_id",
                    if (moment != null) moment.id else null
                )
                if (isComment) {
                    bundle.putBoolean("vlog_show_comment", true)
                }
                ARouter.getInstance().build("/video/vlogs").with(bundle)
                    .navigation(context)
            }
            // A snippet is converted with toDramaEntity(). If the snippet or its conversion is
            // null, nothing opens. The result is sent as a Parcelable, and isComment adds
            // child_index 2.
            DynamicType.SNIPPET -> {
                val snippetEntity = entity.snippet
                var dramaObject: Any? = null
                if (snippetEntity != null) {
                    val dramaEntity = snippetEntity.toDramaEntity()
                    if (dramaEntity != null) {
                        dramaObject = dramaEntity
                    }
                }
                if (dramaObject != null) {
                    val bundle = Bundle()
                    bundle.putParcelable("video_info", dramaObject as Parcelable?)
                    if (isComment) {
                        bundle.putInt("child_index", 2)
                    }
                    ARouter.getInstance().build("/video/drama/detail").with(bundle)
                        .navigation(context)
                }
            }
            DynamicType.ROOM -> {
                routeToRoom(entity.room)
            }
            // Same destination and arguments as the course branch of the follow button.
            DynamicType.COURSE -> {
                val course = entity.course ?: return
                val id = course.id
                RouterStudy.navigateCourseDetailPage(id, 7, true)
            }
            else -> {}
        }
    }

    /**
     * Converts Room to BaseRoomEntity by a Gson round trip, so only fields whose JSON names match
     * carry over. A null room serializes to "null", comes back as null, and nothing happens.
     */
    private fun routeToRoom(room: Room?) {
        val gson = Gson()
        val baseRoomEntity = gson.fromJson(gson.toJson(room), BaseRoomEntity::class.java)
        if (baseRoomEntity != null) {
            val roomWrapperEntity = RoomWrapperEntity()
            roomWrapperEntity.room = baseRoomEntity
            joinRoomIfNecessary(roomWrapperEntity)
        }
    }

    /**
     * Runs the same login gate as the click handlers, then hands the room to a shared room helper
     * created for this activity on every call.
     */
    private fun joinRoomIfNecessary(newRoom: RoomWrapperEntity) {
        val context: Activity = this.context
        if (!UserManager.getInstance()
                .isVisitor() && UserManager.getInstance().isUserLogged()
        ) {
        } else {
            if (context is AppCompatActivity) {
                LoginManager.loadLoginManager()
                    .checkOneKeyAndLoginV2(context, true)
            }
            return
        }
        val roomHelper = SharedRoomProvider.createSharedRoomHelper(this.context)
        roomHelper.joinRoomIfNecessary(newRoom)
    }

    /**
     * Keeps only MOMENT_VIDEO items in list order and logs each item's subject. For example,
     * [TEXT, VIDEO a, SNIPPET, VIDEO b] gives [a, b]; a null list gives an empty list.
     */
    private fun getVlogList(datas: List<CommonMomentWrapperEntity>?): ArrayList<VlogVideoItemEntity> {
        val entityList = ArrayList<VlogVideoItemEntity>()
        if (datas != null) {
            for (item in datas) {
                LogUtils.e("DynamicAdapterUtil", "entity.subject=" + item.subject)
                if (item.dynamicType == DynamicType.MOMENT_VIDEO) {
                    // Arguments are positional and copy the wrapper's own fields, with null in the
                    // sixth slot.
                    val entity = VlogVideoItemEntity(
                        item.createTime,
                        item.distance,
                        item.id,
                        item.match,
                        item.moment,
                        null,
                        item.subject,
                        item.updateTime
                    )
                    entityList.add(entity)
                }
            }
        }
        return entityList
    }

}
