/*
 * Binds a mixed list of DynamicWrapperEntity records (moments, snippets and rooms) into
 * RecyclerView rows through the library's provider pattern. getItemType maps each entry's subject,
 * and for moments its media type, to a view type; one of five inner providers supplies the layout
 * and the media-specific binding. The adapter's own convert calls super.convert first, which runs
 * the matching provider, and then fills the shared header, the label and summary area, and the
 * share, comment and like counters on top. A payload overload of convert refreshes only the like
 * icon, the follow and hi buttons and the counters. Providers report a cover or image URL through
 * setContentUrl, which hands the first non-empty one to onContentCallBack and then clears that
 * callback.
 */
package com.bralatec.module_dynamic.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.DynamicWrapperEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.bean.user.UserEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.helper.UserProfileUtils
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines
import com.bralatec.lib_common.widget.MomentAdapterView
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_dynamic.iinterf.OnContentCallback
import com.bralatec.module_publish.R

/**
 * isMyMomentPage decides whether the delete icon is shown on the user-moments page, and pageType,
 * when equal to VALUE_MOMENTS_TYPE_USER_MOMENTS, switches the header to the layout with time and
 * audit status in place of avatar and name. The list starts empty, and LoadMoreModule attaches the
 * library's load-more support to this adapter.
 */
class UserMomentAdapter(private val isMyMomentPage: Boolean, private val pageType: Int) : BaseProviderMultiAdapter<DynamicWrapperEntity>(ArrayList()), LoadMoreModule {

    /**
     * One-shot receiver for a content URL: setContentUrl invokes it for the first non-empty URL
     * and then sets it to null, so later binds deliver nothing until it is assigned again.
     */
    private var onContentCallBack: OnContentCallback? = null

    /**
     * Only ids registered here are reported to the child click listener. Each must exist in the
     * provider layouts for its click to be delivered. Providers are registered last through
     * init().
     */
    init {
        // 操作栏
        addChildClickViewIds(R.id.tv_user_name) //用户名
        addChildClickViewIds(R.id.iv_user_series_avatar) //用户头像
        addChildClickViewIds(R.id.tv_dynamic_time) // 动态展示时间
        addChildClickViewIds(R.id.tv_summary) // 动态描述
        addChildClickViewIds(R.id.iv_dynamic_series_hi) // 打招呼
        addChildClickViewIds(R.id.iv_dynamic_series_follow) // 系列follow
        addChildClickViewIds(R.id.iv_dynamic_share_icon) // 分享
        addChildClickViewIds(R.id.tv_dynamic_share_num)
        addChildClickViewIds(R.id.iv_dynamic_comment_icon) // 评论
        addChildClickViewIds(R.id.tv_dynamic_comment_num)
        addChildClickViewIds(R.id.iv_dynamic_like_icon) // 点赞
        addChildClickViewIds(R.id.tv_dynamic_like_num)
        addChildClickViewIds(R.id.cv_video_group)
        addChildClickViewIds(R.id.btn_room_join)
        addChildClickViewIds(R.id.location_container) //地址
        addChildClickViewIds(R.id.tvStatus)
        addChildClickViewIds(R.id.ivDoubt)
        addChildClickViewIds(R.id.ivDel)
        init()
    }

    /**
     * Looks up the row root holding the tapped child and throttles on that row's hashCode with an
     * 800 ms window. A tap on any other child of the same row inside the window is dropped as
     * well. A view outside a RecyclerView yields key 0, so all such taps share one throttle key.
     */
    override fun setOnItemChildClick(v: View, position: Int) {
        val findItemView = findItemView(v)
        if (AntiShakeHelper.newInstance().checkIfTooFast(findItemView?.hashCode() ?: 0, 800)) {
            return
        }
        super.setOnItemChildClick(v, position)
    }

    /**
     * Same row-level throttle as child clicks: the key is the row root's hashCode and the window
     * is 800 ms, so a quick second tap on the row is ignored.
     */
    override fun setOnItemClick(v: View, position: Int) {
        val findItemView = findItemView(v)

        if (AntiShakeHelper.newInstance().checkIfTooFast(findItemView?.hashCode() ?: 0, 800)) {
            return
        }
        super.setOnItemClick(v, position)
    }

    /**
     * Throttles on the long-pressed view's own hashCode with the helper's default interval. When
     * throttled it returns true, reporting the long press as handled without passing it to the
     * listener.
     */
    override fun setOnItemLongClick(v: View, position: Int): Boolean {
        if (AntiShakeHelper.newInstance().checkIfTooFast(v.hashCode()))
            return true

        return super.setOnItemLongClick(v, position)
    }

    /**
     * Child long clicks are passed straight through and are not throttled.
     */
    override fun setOnItemChildLongClick(v: View, position: Int): Boolean {
        return super.setOnItemChildLongClick(v, position)
    }

    /**
     * Returns the view itself if it is a RecyclerView, else walks up the parent chain to the
     * nearest RecyclerView ancestor, or null when none is found.
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) {
            return view
        }

        var parent = view.parent as View?

        while (parent != null) {

            if (parent is RecyclerView) {
                return parent
            }

            parent = parent.parent as View?
        }

        return null
    }

    /**
     * Asks the nearest RecyclerView for the direct child that contains the view, which is the row
     * root.
     */
    private fun findItemViewV2(view: View): View? {
        val recyclerView = findRecyclerView(view)
        return recyclerView?.findContainingItemView(view)
    }

    /**
     * Climbs from the view while remembering the previous node, and returns the node whose parent
     * is the first RecyclerView met, i.e. the row root. For a tap on tv_user_name inside
     * csl_moment_top inside the row, the walk returns the row root. It returns null for a
     * RecyclerView itself or for a view with no RecyclerView above it.
     */
    private fun findItemView(view: View): View? {
        if (view is RecyclerView) {
            return null
        }

        var last = view

        var parent = view.parent as View?

        while (parent != null) {

            if (parent is RecyclerView) {
                return last
            }

            last = parent
            parent = parent.parent as View?
        }

        return null
    }

    /**
     * Each provider's itemViewType must match a value returned by getItemType; getItemType's
     * fallback value 0 is not among the types registered here.
     */
    private fun init() {
        addItemProvider(TextItemProvider())
        addItemProvider(ImageItemProvider())
        addItemProvider(VideoItemProvider())
        addItemProvider(SnippetItemProvider())
        addItemProvider(RoomItemProvider())
    }

    /**
     * These overrides only delegate to the library and add no behavior of their own.
     */
    override fun setData(index: Int, data: DynamicWrapperEntity) {
        super.setData(index, data)
    }

    override fun addData(data: DynamicWrapperEntity) {
        super.addData(data)
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateDefViewHolder(parent, viewType)
    }

    /**
     * super.convert runs the provider for this row's type first; everything after it overwrites
     * shared views, so any visibility a provider set on the header buttons is replaced here when
     * the row has csl_moment_top.
     */
    override fun convert(holder: BaseViewHolder, item: DynamicWrapperEntity) {
        super.convert(holder, item)
        getItemType(data, holder.bindingAdapterPosition)
        val headerView = holder.getViewOrNull<View>(R.id.csl_moment_top)
        val bottomView = holder.getViewOrNull<View>(R.id.ll_moment_bottom)
        val likeIcon = bottomView?.findViewById<ImageView>(R.id.iv_dynamic_like_icon)
        // A null subject becomes empty, so no branch below matches and all fields keep their
        // defaults.
        val subject = item.subject ?: ""
        val moment = item.moment
        val snippet = item.snippet
        val room = item.room
        // createTime is read from moment for every subject; only the ROOM branch replaces it, so a
        // snippet without a moment passes 0L to TimeUtil.getTimeSpanByNow.
        var createTime = moment?.createTime ?: 0L
        var userAvatarUrl = ""
        var userName = ""
        var content = ""
        var mediaType: String? = ""
        var follow = false
        // Only the SNIPPET branch fills this; it is copied into the counters after the labels are
        // built, while moment counts are copied directly in the MOMENT branch.
        var dynamicStatistic: CommonStatisticsEntity? = null
        var shareCount = 0
        var commentCount = 0
        var likeCount = 0
        // Labels come from the moment or the snippet matching the subject; rooms and unknown
        // subjects pass null to toSimpleLabels.
        val labels = if (subject == "MOMENT" && moment != null) {
            moment.labels
        } else if (subject == "SNIPPET" && snippet != null) {
            snippet.labels
        } else {
            null
        }
        if (subject == "MOMENT" && moment != null) {
            mediaType = moment.mediaType
            follow = moment.follow
            content = moment.summary ?: ""
            moment.user?.let { user ->
                userAvatarUrl = user.avatar ?: ""
                userName = user.name ?: ""
            }
            moment.momentStatistic?.let { statistic ->
                shareCount = statistic.shareCount
                commentCount = statistic.commentCount
                likeCount = statistic.likeCount
            }
            // 地址，有名称时才显示
            val locationContainer = holder.getView<ViewGroup>(R.id.location_container)
            // Rows are recycled, so the location block is hidden first and shown again only when
            // the current moment has a non-empty location name.
            locationContainer.visibility = View.GONE
            if (!moment.location?.name.isNullOrEmpty()) {
                locationContainer.visibility = View.VISIBLE
                holder.getView<TextView>(R.id.location_text).text = moment.location?.name
            }
            // The full bind reads moment.like; the payload path reads moment.isLiked for the same
            // icon.
            likeIcon?.setImageResource(if (moment.like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
        } else if (subject == "SNIPPET" && snippet != null) {
            follow = snippet.isFollow
            // 没有描述时使用简介
            content = snippet.description ?: ""
            // Example: description "" and summary "Hi" give content "Hi"; a null description falls
            // back the same way.
            if (TextUtils.isEmpty(content)) {
                content = snippet.summary ?: ""
            }
            snippet.user?.let { user ->
                userAvatarUrl = user.avatar ?: ""
                userName = user.name ?: ""
            }
            dynamicStatistic = snippet.snippetStatistic
            val isLike = snippet.isLike
            holder.getView<ViewGroup>(R.id.location_container).visibility = View.GONE
            likeIcon?.setImageResource(if (isLike) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
            // mediaType is forced to "SNIPPET" so that DynamicLabelCreator receives the subject
            // rather than a moment media type.
            mediaType = "SNIPPET"
        } else if (subject == "ROOM" && room != null) {
            // 房主，没有时使用创建者
            val adminUser = room.adminUser ?: room.creatorUser
            // A null follow flag, or no admin and no creator, counts as not followed.
            follow = adminUser?.isFollowedByMeNullable ?: false
            adminUser?.let { user ->
                userAvatarUrl = user.avatar ?: ""
                userName = user.name ?: ""
            }
            createTime = room.createTime
            holder.getView<ViewGroup>(R.id.location_container).visibility = View.GONE
            mediaType = "ROOM"
            // Rooms carry no summary text of their own here, so a fixed string is shown in the
            // summary area.
            content = "\u8fd9\u90e8\u7535\u5f71\u597d\u7cbe\u5f69\uff0c\u5feb\u6765\u8ddf\u6211\u4e00\u8d77\u770b\u5427\uff01"
        }
        // Trimmed copies are what get displayed; the raw values above are not used after this
        // point.
        val avatarUrl = userAvatarUrl.trim()
        val name = userName.trim()
        val summary = content.trim()
        // getViewOrNull lets layouts without csl_moment_top skip header binding entirely instead
        // of failing.
        if (headerView != null) {
//        显示用户信息
            val avatar = headerView.findViewById<PendantAvatarWrapperLayout>(R.id.iv_user_series_avatar)
            val userNameTV = headerView.findViewById<TextView>(R.id.tv_user_name)
            val dynamicTime = headerView.findViewById<ViewGroup>(R.id.layout_dynamic_time)
            val timeNum = headerView.findViewById<TextView>(R.id.tv_dynamic_time)
            val imgDynamicSeriesHi = headerView.findViewById<TextView>(R.id.iv_dynamic_series_hi)

            // 投稿信息
            val tvStatus = headerView.findViewById<TextView>(R.id.tvStatus)
            val ivDoubt = headerView.findViewById<ImageView>(R.id.ivDoubt)
            val ivDel = headerView.findViewById<ImageView>(R.id.ivDel)
            // Audit status, doubt and delete views are reset on every bind, so a recycled row
            // never keeps them from its previous item.
            tvStatus.visibility = View.GONE
            ivDoubt.visibility = View.GONE
            ivDel.visibility = View.GONE
            val imgDynamicSeriesFollow = headerView.findViewById<TextView>(R.id.iv_dynamic_series_follow)
            userNameTV.text = name
            timeNum.text = TimeUtil.getTimeSpanByNow(createTime)
            if (pageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
                // 投稿列表隐藏关注按钮
                imgDynamicSeriesHi.visibility = View.INVISIBLE
                imgDynamicSeriesFollow.visibility = View.INVISIBLE
                // 显示时间投稿状态
                dynamicTime.visibility = View.VISIBLE
                // On the user-moments page the author's name and avatar are hidden but keep their
                // space, and the time block is shown in their place.
                userNameTV.visibility = View.INVISIBLE
                avatar.visibility = View.INVISIBLE
                // Shifts the time block 42dp left and 12dp up into the hidden avatar's area; the
                // other branch resets both offsets to 0 so recycled rows do not keep the shift.
                dynamicTime.translationX = -SizeUtils.dp2px(42f).toFloat()
                dynamicTime.translationY = -SizeUtils.dp2px(12f).toFloat()
                if (isMyMomentPage) {
                    ivDel.visibility = View.VISIBLE
                }
                // 0待审核 2不通过
                when (item.moment?.auditStatus) {
                    // Any other status, or a null moment, leaves both the status text and the
                    // doubt icon hidden.
                    0 -> {
                        // 审核中
                        tvStatus.visibility = View.VISIBLE
                        tvStatus.text = "审核中"
                    }
                    2 -> {
                        // 审核不通过
                        tvStatus.visibility = View.VISIBLE
                        tvStatus.text = "审核不通过"
                        ivDoubt.visibility = View.VISIBLE
                    }
                }
            } else {
                userNameTV.visibility = View.VISIBLE
                avatar.visibility = View.VISIBLE
                dynamicTime.visibility = View.GONE
                // The avatar image is loaded only in the normal mode; on the user-moments page it
                // is hidden and not reloaded.
                avatar.displayAvatar(avatarUrl)
                dynamicTime.translationX = 0f
                dynamicTime.translationY = 0f
                // The user's own posts get neither; followed authors get the hi button and others
                // get follow. Both keep their space, since they are made INVISIBLE rather than GONE.
                val authorId = if (subject == "MOMENT") moment?.user?.id?.toString() else if (subject == "SNIPPET") snippet?.user?.id?.toString() else null
                if (authorId != null && authorId == UserProfileUtils.getUserIdString()) {
                    imgDynamicSeriesHi.visibility = View.INVISIBLE
                    imgDynamicSeriesFollow.visibility = View.INVISIBLE
                } else if (follow) {
                    // 已关注显示打招呼
                    imgDynamicSeriesHi.visibility = View.VISIBLE
                    imgDynamicSeriesFollow.visibility = View.INVISIBLE
                } else {
                    // 未关注显示关注
                    imgDynamicSeriesHi.visibility = View.INVISIBLE
                    imgDynamicSeriesFollow.visibility = View.VISIBLE
                }
            }
        }
//        显示内容信息
        val contentTV = holder.getView<FlexBoxLayoutMaxLines>(R.id.fbl_dynamic_tag)
        // The flex layout is given the summary view and capped at two lines before
        // DynamicLabelCreator fills both with labels and the summary.
        val summaryTv = holder.getView<TextView>(R.id.tv_summary)
        contentTV.setSummaryTextView(summaryTv)
        contentTV.setMaxLines(2)
        DynamicLabelCreator(
            context,
            mediaType,
            contentTV,
            DynamicLabelCreator.toSimpleLabels(labels),
            summaryTv,
            summary,
            true
        ).create()
        // Room rows leave every count at 0; moment counts were already copied in the MOMENT
        // branch.
        dynamicStatistic?.let { statistic ->
            shareCount = statistic.shareCount
            commentCount = statistic.commentCount
            likeCount = statistic.likeCount
        }
        val shareNumTv = bottomView?.findViewById<TextView>(R.id.tv_dynamic_share_num)
        val commentNumTV = bottomView?.findViewById<TextView>(R.id.tv_dynamic_comment_num)
        val likeNum = bottomView?.findViewById<TextView>(R.id.tv_dynamic_like_num)
        // bottomView may be absent, in which case the counter views are null and the safe calls
        // skip writing them.
        shareNumTv?.text = NumberUtil.getFormatNum(shareCount.toLong())
        commentNumTV?.text = NumberUtil.getFormatNum(commentCount.toLong())
        likeNum?.text = NumberUtil.getFormatNum(likeCount.toLong())
    }

    override fun getItemType(data: List<DynamicWrapperEntity>, position: Int): Int {
        // Example: subject "MOMENT" with mediaType IMAGE gives MOMENT_IMAGE.type; "SNIPPET" gives
        // SNIPPET.type; a null subject, or "MOMENT" with a null moment, yields an empty string and
        // falls to 0. toString lets a non-string mediaType be compared by its text.
        val entity = data[position]
        val subject = entity.subject ?: ""
        val mediaType =
            if (subject == "MOMENT") (entity.moment?.mediaType?.toString() ?: "") else subject
        return when (mediaType) {
            "SNIPPET" -> {
                DynamicType.SNIPPET.type
            }
            "ROOM" -> {
                DynamicType.ROOM.type
            }
            "TEXT" -> {
                DynamicType.MOMENT_TEXT.type
            }
            "IMAGE" -> {
                DynamicType.MOMENT_IMAGE.type
            }
            "VIDEO" -> {
                DynamicType.MOMENT_VIDEO.type
            }
            else -> {
                0
            }
        }
    }

    /**
     * 文本
     */
    private inner class TextItemProvider : BaseItemProvider<DynamicWrapperEntity>() {

        override val itemViewType: Int
            get() = DynamicType.MOMENT_TEXT.type

        override val layoutId: Int
            get() = R.layout.dynamic_topic_recyler_item_moment_text

        /**
         * Text rows need no extra binding; all their content is set by the adapter's shared
         * convert.
         */
        override fun convert(helper: BaseViewHolder, item: DynamicWrapperEntity) {

        }
    }

    /**
     * 图片
     */
    private inner class ImageItemProvider : BaseItemProvider<DynamicWrapperEntity>() {

        override val itemViewType: Int
            get() = DynamicType.MOMENT_IMAGE.type

        override val layoutId: Int
            get() = R.layout.dynamic_topic_recyler_item_moment_image

        override fun convert(helper: BaseViewHolder, item: DynamicWrapperEntity) {
            // getAdapter returns the owning adapter, cast here so the first image URL can be
            // reported through setContentUrl.
            val adapter = getAdapter() as UserMomentAdapter
            val dynamicImageView =
                helper.getView<MomentAdapterView>(R.id.nine_view_image)
            // 得到图片集
            val imageList = item.moment?.imageMedias

            if (imageList.isNullOrEmpty().not()) {
                dynamicImageView.setDataAndUpdate(item.moment, null)

                // The non-empty check above guarantees index 0 exists; a null uri is passed as ""
                // and is ignored by setContentUrl.
                val imageUrl = imageList!![0].uri
                adapter.setContentUrl(imageUrl ?: "")
            }
//            修改关注按钮
            val imgDynamicSeriesFollow = helper.getView<TextView>(R.id.iv_dynamic_series_follow)
            // These buttons are set GONE or VISIBLE from the author's isFollowedByMeNullable, but
            // the adapter's convert runs afterwards and sets them again when the header exists,
            // using INVISIBLE instead of GONE.
            val imgDynamicSeriesHi = helper.getView<TextView>(R.id.iv_dynamic_series_hi)
//            隐藏我的关注
            if (item.subject != null) {
                val subject = item.subject
                if (subject == "MOMENT") {
                    val authorId = item.moment?.user?.id?.toString()
//            作者是自己
                    if (authorId == UserProfileUtils.getUserIdString()) {
                        imgDynamicSeriesFollow.visibility = View.GONE
                        imgDynamicSeriesHi.visibility = View.GONE
                    } else {
                        val isFollow: Boolean? = item.moment?.user?.isFollowedByMeNullable
                        if (isFollow == true) {
                            imgDynamicSeriesFollow.visibility = View.GONE
                            imgDynamicSeriesHi.visibility = View.VISIBLE
                        } else {
                            imgDynamicSeriesFollow.visibility = View.VISIBLE
                            imgDynamicSeriesHi.visibility = View.GONE
                        }
                    }
                } else if (subject == "SNIPPET") {
                    val authorId = item.snippet?.user?.id?.toString()
//            作者是自己
                    if (authorId == UserProfileUtils.getUserIdString()) {
                        imgDynamicSeriesFollow.visibility = View.GONE
                        imgDynamicSeriesHi.visibility = View.GONE
                    } else {
                        val isFollow: Boolean? = item.snippet?.user?.isFollowedByMeNullable
                        if (isFollow == true) {
                            imgDynamicSeriesFollow.visibility = View.GONE
                            imgDynamicSeriesHi.visibility = View.VISIBLE
                        } else {
                            imgDynamicSeriesFollow.visibility = View.VISIBLE
                            imgDynamicSeriesHi.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * 视频
     */
    private inner class VideoItemProvider : BaseItemProvider<DynamicWrapperEntity>() {

        override val itemViewType: Int
            get() = DynamicType.MOMENT_VIDEO.type

        override val layoutId: Int
            get() = R.layout.dynamic_topic_recyler_item_moment_video

        override fun convert(helper: BaseViewHolder, item: DynamicWrapperEntity) {
            val adapter = getAdapter() as UserMomentAdapter
            val cover = item.moment?.cover ?: ""
            val thumb = helper.getView<ImageView>(R.id.thumb)
            // The thumbnail is center-cropped on every bind before the cover loads, so the row
            // does not depend on the layout's scale type.
            ImageView.ScaleType.CENTER_CROP?.apply {
                thumb?.scaleType = this
            }
            // A moment without a cover loads "" and shows the video placeholder as the error
            // image.
            thumb.load(
                cover,
                error = com.bralatec.lib_common.R.mipmap.common_video_placeholder
            )
            // An empty cover is ignored by setContentUrl, so the callback stays armed for a later
            // row.
            adapter.setContentUrl(cover)
        }
    }

    /**
     * 小片
     */
    private inner class SnippetItemProvider : BaseItemProvider<DynamicWrapperEntity>() {

        override val itemViewType: Int
            get() = DynamicType.SNIPPET.type

        /**
         * Snippets reuse the moment video layout, so they get the same thumb view and header ids.
         */
        override val layoutId: Int
            get() = R.layout.dynamic_topic_recyler_item_moment_video

        override fun convert(helper: BaseViewHolder, item: DynamicWrapperEntity) {
            val adapter = getAdapter() as UserMomentAdapter
            val snippet = item.snippet
            // cover may be null here; it is passed to load as null and reported to setContentUrl
            // as "".
            val cover = snippet?.video?.cover
            val thumb = helper.getView<ImageView>(R.id.thumb)
            ImageView.ScaleType.CENTER_CROP?.apply {
                thumb?.scaleType = this
            }
            thumb.load(
                cover,
                error = com.bralatec.lib_common.R.mipmap.common_video_placeholder
            )
            adapter.setContentUrl(cover ?: "")
        }
    }

    /**
     * 房间
     */
    inner class RoomItemProvider : BaseItemProvider<DynamicWrapperEntity>() {

        override val itemViewType: Int
            get() = DynamicType.ROOM.type

        override val layoutId: Int
            get() = R.layout.dynamic_topic_recyler_item_room

        /**
         * Binds the room card: cover, name, host avatar, room type, up to three member avatars and
         * a watch line built from the first listed member and the member counts.
         */
        override fun convert(helper: BaseViewHolder, item: DynamicWrapperEntity) {
            val room = item.room
            val roomName = room?.name ?: ""
            val roomCoverUrl = room?.playingFilm?.video?.coverUrl ?: ""
//        房主用户头像
            val adminUser = room?.adminUser ?: room?.creatorUser
            val hostAvatar = adminUser?.avatar ?: ""
//        房间人数
            val mCount = room?.memberCount ?: 0
//        房间人数上限
            val mMaxCount = room?.maxMemberCount ?: 0
            // A null room gives empty name and cover, counts of 0 and no member list.
            val mRoomUserList = room?.roomUsers
            val mDescribe: String
            // Only a maximum of exactly 2 reads "Double"; any other value, including 0 for a
            // missing room, reads "Multi".
            mDescribe = if (mMaxCount == 2) {
                "Double"
            } else {
                "Multi"
            }
//        封面得展示
            helper.getView<ImageView>(R.id.iv_video_watch_film_item_bg).load(
                roomCoverUrl,
                placeholder = com.bralatec.lib_common.R.mipmap.common_video_placeholder,
                error = com.bralatec.lib_common.R.mipmap.common_video_placeholder
            )
//        房间名称
            helper.getView<TextView>(R.id.tv_watch_item_now_name).text = roomName

//        房主头像
            helper.getView<ImageView>(R.id.iv_video_watch_film_room_host).load(
                hostAvatar,
                placeholder = com.bralatec.lib_common.R.mipmap.common_default_avatar,
                error = com.bralatec.lib_common.R.mipmap.common_default_avatar,
                fallback = com.bralatec.lib_common.R.mipmap.common_default_avatar
            )
//        房间类型
            helper.getView<TextView>(R.id.tv_watch_item_room_type).text = mDescribe
//        房间用户展示
            var mNameStr = ""
            val imgs = mutableListOf<ImageView>()
            val ivWatchItemWatchUser0 =
                helper.getView<ImageView>(R.id.iv_watch_item_watch_user_0)
            val ivWatchItemWatchUser1 =
                helper.getView<ImageView>(R.id.iv_watch_item_watch_user_1)
            val ivWatchItemWatchUser2 =
                helper.getView<ImageView>(R.id.iv_watch_item_watch_user_2)
            imgs.add(ivWatchItemWatchUser0)
            imgs.add(ivWatchItemWatchUser1)
            imgs.add(ivWatchItemWatchUser2)
            // All three avatar slots are hidden first so a recycled row does not keep avatars from
            // a room with more members.
            imgs.forEach {
                it.visibility = View.GONE
            }
            if (mRoomUserList.isNullOrEmpty().not()) {
                // At most three avatars are shown: five users fill all three slots, one user fills
                // only the first.
                var indexMax = kotlin.comparisons.minOf(imgs.size, mRoomUserList!!.size)
                var userFirst: UserEntity? = null
                repeat(indexMax) {
                    // userFirst takes the first non-null entry among the shown ones: if index 0 is
                    // null, index 1 is used, and so on.
                    if (userFirst == null) {
                        userFirst = mRoomUserList[it]
                    }
                    val mWatchUser = mRoomUserList[it]
                    val mPic = mWatchUser?.avatar ?: ""
                    imgs[it].visibility = View.VISIBLE
                    imgs[it].load(
                        mPic,
                        placeholder = com.bralatec.lib_common.R.mipmap.common_default_avatar,
                        error = com.bralatec.lib_common.R.mipmap.common_default_avatar,
                        fallback = com.bralatec.lib_common.R.mipmap.common_default_avatar
                    )
                }
                // The name goes through StringUtil.ellipsisText with 5 as its limit; when no shown
                // entry is non-null, mNameStr stays "".
                mNameStr = userFirst?.let {
                    StringUtil.ellipsisText(it.name, 5, null)
                } ?: ""
            }
            //            房间人数展示
            val watchDesc = "$mNameStr($mCount/$mMaxCount)·Watch together"
            // Example: a room with no listed users, 0 members and a maximum of 0 gives
            // "(0/0)·Watch together".
            helper.getView<TextView>(R.id.tv_watch_item_watch_desc).text = watchDesc
        }
    }

    /**
     * Called by the image, video and snippet providers on every bind, so only the first non-empty
     * URL after the callback is assigned is delivered.
     */
    fun setContentUrl(url: String) {
        // An empty URL returns early and leaves the callback in place for the next bind.
        if (TextUtils.isEmpty(url)) return
        onContentCallBack?.callback(url)
        onContentCallBack = null
    }

    /**
     * Partial refresh used for payload updates: it updates the like icon, follow and hi buttons
     * and the three counters without reloading media, labels or header text.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: DynamicWrapperEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Empty payloads go back to the library's overload again; every non-empty payload takes
        // the partial refresh below, whatever the payload holds.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            val subject = item.subject ?: ""
            val moment = item.moment
            val snippet = item.snippet

            val imgDynamicSeriesFollow = holder.getView<TextView>(R.id.iv_dynamic_series_follow)
            val imgDynamicSeriesHi = holder.getView<TextView>(R.id.iv_dynamic_series_hi)
            // summaryTv holds the like icon ImageView, not a text view.
            val summaryTv = holder.getView<ImageView>(R.id.iv_dynamic_like_icon)
            var shareCountLocal = 0
            var commentCountLocal =  0
            var likeCountLocal =  0
            if (subject == "MOMENT" && moment != null) {
                val momentStatistic = moment.momentStatistic
                shareCountLocal = momentStatistic?.shareCount ?: 0
                commentCountLocal = momentStatistic?.commentCount ?: 0
                likeCountLocal = momentStatistic?.likeCount ?: 0
                val nativeUserLike = moment.isLiked
                summaryTv.setImageResource(if (nativeUserLike) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
                // The user-moments page keeps both buttons hidden, matching the full bind.
                if (pageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
                    // 投稿列表隐藏关注按钮
                    imgDynamicSeriesHi?.visibility = View.INVISIBLE
                    imgDynamicSeriesFollow?.visibility = View.INVISIBLE
                } else {
                    val authorId = item.moment?.user?.id?.toString()
//            作者是自己
                    if (authorId == UserProfileUtils.getUserIdString()) {
                        imgDynamicSeriesFollow.visibility = View.INVISIBLE
                        imgDynamicSeriesHi.visibility = View.INVISIBLE
                    } else {
                        // A null isFollowByMe counts as not followed, so the follow button is
                        // shown.
                        val isFollow: Boolean? = item.moment?.user?.isFollowByMe
                        val isLike: Boolean? = item.moment?.like
                        if (isFollow == true) {
                            // 关注
                            imgDynamicSeriesFollow.visibility = View.INVISIBLE
                            imgDynamicSeriesHi.visibility = View.VISIBLE
                        } else {
                            imgDynamicSeriesFollow.visibility = View.VISIBLE
                            imgDynamicSeriesHi.visibility = View.INVISIBLE
                        }
                    }
                }
            } else if (subject == "SNIPPET" && snippet != null) {
                val snippetStatistic = snippet.snippetStatistic
                val shareCount = snippetStatistic?.shareCount ?: 0
                val commentCount = snippetStatistic?.commentCount ?: 0
                val likeCount = snippetStatistic?.likeCount ?: 0
                val isLike = snippet.isLike
                if (isLike == true) {
                    shareCountLocal = shareCount
                    commentCountLocal = commentCount
                    likeCountLocal = likeCount
                } else {
                    shareCountLocal = shareCount
                    commentCountLocal = commentCount
                    likeCountLocal = likeCount
                }
                // A null isLike counts as not liked.
                summaryTv.setImageResource(if (isLike == true) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
                if (pageType == PageArgsConstants.UserCenterConstants.VALUE_MOMENTS_TYPE_USER_MOMENTS) {
                    // 投稿列表隐藏关注按钮
                    imgDynamicSeriesHi?.visibility = View.INVISIBLE
                    imgDynamicSeriesFollow?.visibility = View.INVISIBLE
                } else {
                    val authorId = item.snippet?.user?.id?.toString()
//            作者是自己
                    if (authorId == UserProfileUtils.getUserIdString()) {
                        imgDynamicSeriesFollow.visibility = View.INVISIBLE
                        imgDynamicSeriesHi.visibility = View.INVISIBLE
                    } else {
                        val isFollow: Boolean? = snippet.isFollow
                        if (isFollow == true) {
                            // 关注
                            imgDynamicSeriesFollow.visibility = View.INVISIBLE
                            imgDynamicSeriesHi.visibility = View.VISIBLE
                        } else {
                            imgDynamicSeriesFollow.visibility = View.VISIBLE
                            imgDynamicSeriesHi.visibility = View.INVISIBLE
                        }
                    }
                }
            }

            // Counters are written for every subject; a ROOM or unknown subject writes
            // getFormatNum(0) into all three.
            val shareNumTv = holder.getView<TextView>(R.id.tv_dynamic_share_num)
            val commentNumTV = holder.getView<TextView>(R.id.tv_dynamic_comment_num)
            val likeNum = holder.getView<TextView>(R.id.tv_dynamic_like_num)
            shareNumTv?.text = NumberUtil.getFormatNum(shareCountLocal.toLong())
            commentNumTV?.text = NumberUtil.getFormatNum(commentCountLocal.toLong())
            likeNum?.text = NumberUtil.getFormatNum(likeCountLocal.toLong())
        }
    }
}
