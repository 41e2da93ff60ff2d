/*
 * Renders a RecyclerView feed of CommonMomentWrapperEntity items through BaseProviderMultiAdapter.
 * getItemType turns each item's subject, and for moments its media type, into a number, and the
 * base adapter uses that number to pick one of the providers registered in init for the layout.
 * The adapter's own convert then fills the header, counters, follow/hi toggle and label row that
 * non-stub layouts share; stub items are left to their provider. The payload overload of convert
 * refreshes only counters, the like icon and follow state. A FragmentManager, when given, is
 * passed to some providers and used in onViewRecycled to remove one fragment by class name.
 */
package com.bralatec.module_dynamic.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.statistic.CommonStatisticsEntity
import com.bralatec.lib_base.data.pojo.MomentMediaType
import com.bralatec.lib_base.event.OnFollowCallback
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.iinterf.Refreshable
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.module_dynamic.bean.StubDynamicEntity
import com.bralatec.module_dynamic.iinterf.OnContentCallback
import com.bralatec.module_publish.R

class DynamicAdapter : BaseProviderMultiAdapter<CommonMomentWrapperEntity>, LoadMoreModule {

    companion object {
        var TAG: String = DynamicAdapter::class.java.simpleName

        /**
         * Only LIGHT_ITEM is compared anywhere here: any usedType other than 1, including
         * DARK_ITEM and unknown values, makes labels render dark.
         */
        val DARK_ITEM = 0
        val LIGHT_ITEM = 1
    }

    /**
     * Passed to the content providers once, inside init; changing it later only affects the
     * setDark choice in convert, not the providers already built.
     */
    var usedType = 0
    var followCallback: OnFollowCallback? = null
    var onContentCallBack: OnContentCallback? = null
    /**
     * Read at construction by the providers and again on every onViewRecycled, so a later
     * assignment reaches onViewRecycled but not the providers.
     */
    var mgr: FragmentManager? = null
    var recommendedUserRefreshablePage: Refreshable? = null

    /**
     * Leaves mgr null while init runs, so NoFollowProvider, MayInterestingProvider and
     * DynamicNoneProvider are built with null even if mgr is assigned afterwards.
     */
    constructor(type: Int = 0) {
        // Registering an id makes taps on that child view reach the adapter's item-child click
        // listener; an id not listed here gives no child click event.
        addChildClickViewIds(R.id.tv_user_name)
        addChildClickViewIds(R.id.iv_user_series_avatar)
        addChildClickViewIds(R.id.tv_dynamic_time)
        addChildClickViewIds(R.id.tv_summary)

        addChildClickViewIds(R.id.iv_dynamic_series_hi)
        addChildClickViewIds(R.id.iv_dynamic_series_follow) // 关注啊

        addChildClickViewIds(R.id.iv_dynamic_share_icon)
        addChildClickViewIds(R.id.tv_dynamic_share_num)
        addChildClickViewIds(R.id.iv_dynamic_comment_icon)
        addChildClickViewIds(R.id.tv_dynamic_comment_num)
        addChildClickViewIds(R.id.iv_dynamic_like_icon)
        addChildClickViewIds(R.id.tv_dynamic_like_num)

        addChildClickViewIds(R.id.cv_video_group)
        addChildClickViewIds(R.id.btn_room_join)

        addChildClickViewIds(R.id.iv_video_watch_film_item_bg)

        //未登录
        addChildClickViewIds(R.id.btnLogin)

        //三方登录
        addChildClickViewIds(R.id.iv_qq)
        addChildClickViewIds(R.id.iv_weixin)
        addChildClickViewIds(R.id.iv_weibo)
        addChildClickViewIds(R.id.iv_contact)

        addChildClickViewIds(R.id.im_more) // 更多
        addChildClickViewIds(R.id.location_container)

        addChildClickViewIds(R.id.course_corver)

        usedType = type

        init()
    }

    /**
     * Registers the same child click ids as the other constructor; a new id must be added to both
     * or it only works for one way of building the adapter.
     */
    constructor(type: Int = 0, mgr: FragmentManager) {
        addChildClickViewIds(R.id.tv_user_name)
        addChildClickViewIds(R.id.iv_user_series_avatar)
        addChildClickViewIds(R.id.tv_dynamic_time)
        addChildClickViewIds(R.id.tv_summary)

        addChildClickViewIds(R.id.iv_dynamic_series_hi)
        addChildClickViewIds(R.id.iv_dynamic_series_follow) // 关注啊

        addChildClickViewIds(R.id.iv_dynamic_share_icon)
        addChildClickViewIds(R.id.tv_dynamic_share_num)
        addChildClickViewIds(R.id.iv_dynamic_comment_icon)
        addChildClickViewIds(R.id.tv_dynamic_comment_num)
        addChildClickViewIds(R.id.iv_dynamic_like_icon)
        addChildClickViewIds(R.id.tv_dynamic_like_num)

        addChildClickViewIds(R.id.cv_video_group)
        addChildClickViewIds(R.id.btn_room_join)
        addChildClickViewIds(R.id.iv_video_watch_film_item_bg)

        //未登录
        addChildClickViewIds(R.id.btnLogin)

        //三方登录
        addChildClickViewIds(R.id.iv_qq)
        addChildClickViewIds(R.id.iv_weixin)
        addChildClickViewIds(R.id.iv_weibo)
        addChildClickViewIds(R.id.iv_contact)

        addChildClickViewIds(R.id.im_more) // 更多
        addChildClickViewIds(R.id.location_container)

        addChildClickViewIds(R.id.course_corver)

        usedType = type

        // Must come before init so the providers that take a FragmentManager receive this one
        // rather than null.
        this.mgr = mgr

        init()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * The base adapter chooses a provider by matching getItemType's number with each provider's
     * item type, so every number getItemType can return needs a provider registered here.
     */
    private fun init() {
        addItemProvider(TextItemProvider(usedType))
        addItemProvider(ImageItemProvider(usedType))
        addItemProvider(VideoItemProvider(usedType))
        addItemProvider(SnippetItemProvider(usedType))
        addItemProvider(RoomItemProvider(usedType))
        addItemProvider(NoLoginProvider())
        addItemProvider(NoFollowProvider(mgr))
        addItemProvider(NoDynamicProvider())
        addItemProvider(DynamicSplitProvider())
        addItemProvider(MayInterestingProvider(mgr))
        addItemProvider(DynamicNoneProvider(mgr))
        // 课程
        addItemProvider(CourseItemProvider(usedType))
    }


    /**
     * Empty URLs are ignored and the callback is kept; a non-empty URL is delivered once and then
     * the callback is dropped, so later calls do nothing until a new callback is set.
     */
    fun setContentUrl(url: String) {
        if (TextUtils.isEmpty(url)) return
        onContentCallBack?.apply {
            callback(url)
            onContentCallBack = null
        }
    }

    /**
     * Runs only for NoFollowViewHolder and MayInterestingViewHolder rows; other holders just get
     * the base recycling.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is NoFollowViewHolder || holder is MayInterestingViewHolder) {
            var fragment: Fragment? = null
            // Finds the first fragment whose runtime class name equals the string exactly, so
            // renaming or moving that class makes this search find nothing.
            fragment = mgr?.fragments?.find {
                val fullName = it::class.java.name
                if (fullName == "com.bralatec.module_im.ui.PeopleYouMayKnowFragment") {
                    return@find true
                }
                return@find false
            }
            if (fragment != null) {
                // commitNowAllowingStateLoss removes the fragment synchronously and does not throw
                // if the manager's state is already saved; with a null mgr the whole chain is
                // skipped.
                mgr?.beginTransaction()?.remove(fragment)?.commitNowAllowingStateLoss()
                LogUtils.d("NoDynamicProvider", "remove $fragment")
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }


    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }


    /**
     * Runs after the provider's own binding via super.convert, then overwrites the shared header,
     * counter and label views from whichever entity the subject points to.
     */
    override fun convert(holder: BaseViewHolder, item: CommonMomentWrapperEntity) {
        super.convert(holder, item)

        getItemType(data, holder.bindingAdapterPosition)

        // Stub items are fully bound by their provider and may lack the shared views, so nothing
        // below may touch them.
        if (item is StubDynamicEntity) {
            return // 已经全部处理了
        }

        // Top and bottom sections are optional, so their views are looked up with getViewOrNull;
        // the follow, hi, flexbox and summary views use getView and must exist in every non-stub
        // layout.
        val vTop = holder.getViewOrNull<View>(R.id.csl_moment_top) // 上半部分
        val vBottom = holder.getViewOrNull<View>(R.id.ll_moment_bottom) // 下半部分


        val subject = item.subject ?: ""
        var avatar = ""
        var name = ""
        var time = item.createTime ?: ""
        var content = ""
        val tvShare = vBottom?.findViewById<TextView>(R.id.tv_dynamic_share_num)
        val tvComment = vBottom?.findViewById<TextView>(R.id.tv_dynamic_comment_num)
        val tvLike = vBottom?.findViewById<TextView>(R.id.tv_dynamic_like_num)
        val ivLikeIcon = vBottom?.findViewById<ImageView>(R.id.iv_dynamic_like_icon)
        val ivSeriesFollow = holder.getView<TextView>(R.id.iv_dynamic_series_follow) // 关注啊
        val tvHi = holder.getView<TextView>(R.id.iv_dynamic_series_hi)

        var labels: List<LabelEntity>? = null
        var strSubject = ""
        var isFollow = false
        var statisticsEntity: CommonStatisticsEntity? = null
        var shareNum = 0
        var commendNum = 0
        var likeNum = 0
        var like = false
        val locationContainer = holder.getViewOrNull<ViewGroup>(R.id.location_container)
        // Hidden first so a recycled row does not keep the previous item's location; only a moment
        // with a non-empty location name shows it again.
        locationContainer?.isVisible = false
        // Subject "MOMENT" with a null moment does not enter here; it falls to the branch that
        // only clears strSubject, leaving empty name, avatar and content.
        if (subject == "MOMENT" && item.moment != null) {
            val moment = item.moment
            // The media type name, for example MOMENT_IMAGE, becomes the subject text handed to
            // DynamicLabelCreator.
            strSubject = moment.mediaType?.name ?: ""
            
            isFollow = moment.follow ?: false
            val isFollow2 = moment.user?.follow

            content = moment.summary ?: ""

            val tempUserAvatar = moment.user?.let { it.avatar ?: "" } ?: ""
            avatar = tempUserAvatar
            name = moment.user?.name ?: ""
            labels = moment.labels

            shareNum = moment.momentStatistic?.shareCount ?: 0
            commendNum = moment.momentStatistic?.commentCount ?: 0
            likeNum = moment.momentStatistic?.likeCount ?: 0
            
            
            moment.location?.let {
                if (!it.name.isNullOrEmpty()) {
                    val text = holder.getView<TextView>(R.id.location_text)
                    locationContainer?.isVisible = true
                    text.text = it.name
                }
            }

            like = moment.like

            tvShare?.text = NumberUtil.getFormatNum(shareNum)
            tvComment?.text = NumberUtil.getFormatNum(commendNum)
            tvLike?.text = NumberUtil.getFormatNum(likeNum)
            ivLikeIcon?.setImageResource(if (like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
            if (isFollow) {
                ivSeriesFollow.isVisible = false
                tvHi.isVisible = true
            } else {
                ivSeriesFollow.isVisible = true
                tvHi.isVisible = false
            }

        } else if (subject == "SNIPPET" && item.snippet != null) {
            // Snippets take follow and like from isFollow and isLike and keep their statistics
            // entity; the counter TextViews are filled further down.
            val snippet = item.snippet
            strSubject = "SNIPPET"
            isFollow = snippet.isFollow
            content = snippet.description ?: ""
            // An empty description falls back to the summary, e.g. description "" and summary
            // "abc" gives content "abc".
            if (TextUtils.isEmpty(content)) {
                content = snippet.summary ?: ""
            }
            avatar = snippet.user?.let { it.avatar ?: "" } ?: ""
            name = snippet.user?.let { it.name ?: "" } ?: ""
            labels = snippet.labels

            val snippetStaticsInfo = snippet.snippetStatistic
            statisticsEntity = snippetStaticsInfo
            shareNum = snippetStaticsInfo?.shareCount ?: 0
            commendNum = snippetStaticsInfo?.commentCount ?: 0
            likeNum = snippetStaticsInfo?.likeCount ?: 0

            like = snippet.isLike

            if (isFollow) {
                ivSeriesFollow.isVisible = false
                tvHi.isVisible = true
            } else {
                ivSeriesFollow.isVisible = true
                tvHi.isVisible = false
            }

        } else if (subject == "ROOM") {
            strSubject = "ROOM"
            val room = item.room
            isFollow = room?.user?.follow ?: false
            avatar = room?.user?.let { it.avatar ?: "" } ?: ""
            name = room?.user?.let { it.name ?: "" } ?: ""
            content = "这部电影好精彩，快来跟我一起看吧！"
            time = room?.createTime ?: ""
        } else if (!TextUtils.isEmpty(subject) && subject != "COURSE") {
            strSubject = ""
        } else {
            // 课程，空类型也走这里
            val courseEntity = item.course
            // Uses the first teacher only; an empty teacher list, a null first teacher or a null
            // course all give "". An empty subject also lands in this branch.
            avatar = courseEntity?.teachers?.let { if (it.size > 0) it[0]?.avatar ?: "" else "" } ?: ""
            name = courseEntity?.teachers?.let { if (it.size > 0) it[0]?.name ?: "" else "" } ?: ""
            content = item.course?.courseAd?.summary ?: ""
            like = item.course?.isLike ?: false
            time = ""
        }

        // The same follow and hi ids are set again here from the top section's views, using
        // INVISIBLE so the hidden one keeps its space.
        if (vTop != null) {
            val ivHeader = vTop.findViewById<PendantAvatarWrapperLayout>(R.id.iv_user_series_avatar)
            val tvName = vTop.findViewById<TextView>(R.id.tv_user_name)
            val tvTime = vTop.findViewById<TextView>(R.id.tv_dynamic_time)

            val tvHiV = vTop.findViewById<TextView>(R.id.iv_dynamic_series_hi)
            val tvFollowV = vTop.findViewById<TextView>(R.id.iv_dynamic_series_follow) // 关注啊
            ivHeader.displayAvatar(avatar)
            tvName.text = name
            tvTime.text = TimeUtil.getTimeSpanByNow(time)
            // Courses always show the follow view and hide the hi view, whatever isFollow is.
            if (subject == "COURSE") {
                tvHiV.isVisible = false
                tvFollowV.isVisible = true
            } else {
                if (isFollow) {
                    tvHiV.visibility = View.VISIBLE
                    tvFollowV.visibility = View.INVISIBLE
                } else {
                    tvHiV.visibility = View.INVISIBLE
                    tvFollowV.visibility = View.VISIBLE
                }
            }
        }

        val flexboxLayout = holder.getView<FlexBoxLayoutMaxLines>(R.id.fbl_dynamic_tag)

        val tv_summary = holder.getView<TextView>(R.id.tv_summary)
        // An empty subject skips this whole block, so counters and the like icon are not touched
        // for those rows.
        if (!TextUtils.isEmpty(subject)) {
            if (subject == "COURSE") {
                // For COURSE the course's own statistics replace the zero counts, and the like
                // icon switches to the collected/star pair.
                tvShare?.text = NumberUtil.getFormatNum(item.course.courseStatistic.shareCount)
                tvComment?.text = NumberUtil.getFormatNum(item.course.courseStatistic.commentCount)
                tvLike?.text = NumberUtil.getFormatNum(item.course.courseStatistic.likeCount)
                ivLikeIcon?.setImageResource(if (like) R.mipmap.study_icon_course_detail_collected else R.drawable.common_star_white_line)
                val tvview = holder.getView<TextView>(R.id.iv_dynamic_series_follow)
                // Only for courses the follow view is relabelled with fixed text, and the
                // ivImgTime image is hidden.
                tvview.text = "立刻学习"
                val view = holder.getView<ImageView>(R.id.ivImgTime)
                view.isVisible = false
                strSubject = "COURSE"
                labels = item.course.labels
                // Replaces the courseAd summary set above, so that summary is only used when the
                // subject is empty.
                content = item.course.summary
            } else {
                tvShare?.text = NumberUtil.getFormatNum(shareNum)
                tvComment?.text = NumberUtil.getFormatNum(commendNum)
                tvLike?.text = NumberUtil.getFormatNum(likeNum)
                ivLikeIcon?.setImageResource(if (like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)

                statisticsEntity?.apply {
                    val shareCount1 = shareCount
                    val commentCount1 = commentCount
                    val likeCount1 = likeCount
                }
            }
        }
        // Labels wrap to at most two lines, and at most the first five labels are passed; null
        // labels are passed as null.
        flexboxLayout.setMaxLines(2)
        // The creator gets the flexbox, summary view, subject text and content together and lays
        // out labels and summary when create is called.
        val labelCreater = DynamicLabelCreator(context, strSubject, flexboxLayout, DynamicLabelCreator.toSimpleLabels(labels?.take(5)), tv_summary, content)
        labelCreater.setDark(usedType != LIGHT_ITEM)
        labelCreater.create()
    }


    /**
     * Stub items report their own stubDynamicType; the others map to 0 text, 1 image, 2 video, 3
     * snippet, 4 room, 5 course, and anything unmatched falls back to 0.
     */
    override fun getItemType(data: List<CommonMomentWrapperEntity>, position: Int): Int {
        val item = data[position]
        if (item is StubDynamicEntity) {
            return item.stubDynamicType
        }

        var strSubject = item.subject ?: ""
        if (strSubject == "MOMENT") {
            // For moments the media type's string form replaces the subject; e.g. a moment with
            // MOMENT_IMAGE gives "MOMENT_IMAGE", which returns 1. A null moment or media type
            // gives "" and so 0.
            strSubject = item.moment?.let { it.mediaType?.toString() ?: "" } ?: ""
        }
        var isSingle = strSubject == MomentMediaType.MOMENT_TEXT.name
        isSingle = isSingle || strSubject == "TEXT"
        // Each check accepts either the MomentMediaType name or the plain word, e.g. "VIDEO" and
        // the MOMENT_VIDEO name both return 2.
        if (isSingle) return 0

        isSingle = strSubject == MomentMediaType.MOMENT_IMAGE.name
        isSingle = isSingle || strSubject == "IMAGE"
        if (isSingle) return 1


        isSingle = strSubject == MomentMediaType.MOMENT_VIDEO.name
        isSingle = isSingle || strSubject == "VIDEO"
        if (isSingle) return 2

        // 这里的 3 和 4 不一样。
        isSingle = strSubject == "SNIPPET"
        if (isSingle) return 3
        isSingle = strSubject == "ROOM"
        if (isSingle) return 4
        
        isSingle = strSubject == "COURSE"
        if (isSingle) return 5

        // An empty or unknown subject, such as a MOMENT with null moment, uses the type-0
        // provider.
        return 0

    }

    /**
     * A non-empty payload list means a partial refresh: only counters, the like icon and follow/hi
     * visibility change, and header text and labels are left as bound.
     */
    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity, payloads: List<Any>) {

        // With no payloads the base class does a full bind, which reaches the single-argument
        // convert above.
        if (payloads.isEmpty()) {
            super.convert(helper, item, payloads)
        } else {
            val tvShare = helper.getView<View>(R.id.tv_dynamic_share_num)
            val tvComment = helper.getView<View>(R.id.tv_dynamic_comment_num)
            val tvLike = helper.getView<View>(R.id.tv_dynamic_like_num)
            val ivLikeIcon = helper.getView<View>(R.id.iv_dynamic_like_icon)
            // 收藏的变化
            // 关注的变化
            val tvHi = helper.getView<View>(R.id.iv_dynamic_series_hi)
            val tvFollow = helper.getView<View>(R.id.iv_dynamic_series_follow)
            val subject = item.subject
            var shareNum = 0
            var commendNum = 0
            var likeNum = 0
            var isFollow = false
            var like = false

            // A null, empty or unlisted subject, including ROOM, changes nothing in the payload
            // path.
            if (!TextUtils.isEmpty(subject)) {
                when (subject) {
                    "MOMENT" -> {
                        // A null moment skips every view update and only the closing log line
                        // runs.
                        val strSubject = "MOMENT"

                        val moment = item.moment
                        if (moment != null) {
                            LogUtils.e(TAG, "strSubject ==  $strSubject 进来了 item.moment不是null")

                            like = moment.like
                            isFollow = moment.follow ?: false
                            val isFollow2 = moment.user?.follow

                            shareNum = moment.momentStatistic?.shareCount ?: 0
                            commendNum = moment.momentStatistic?.commentCount ?: 0
                            likeNum = moment.momentStatistic?.likeCount ?: 0
                            

                            // Casts assume the counter ids are TextViews and the like icon an
                            // ImageView; a different view type in a layout throws
                            // ClassCastException here.
                            LogUtils.e(TAG, "$strSubject 修改数量 like=$like likeCount=$likeNum commentCount=$commendNum shareCount=$shareNum")

                            (tvShare as TextView).text = NumberUtil.getFormatNum(shareNum)
                            (tvComment as TextView).text = NumberUtil.getFormatNum(commendNum)
                            (tvLike as TextView).text = NumberUtil.getFormatNum(likeNum)

                            (ivLikeIcon as ImageView).setImageResource(if (like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)


                            // Uses INVISIBLE, like the full bind's top section, so toggling follow
                            // state does not shift the layout.
                            if (isFollow) {
                                tvHi.visibility = View.VISIBLE
                                tvFollow.visibility = View.INVISIBLE
                            } else {
                                tvHi.visibility = View.INVISIBLE
                                tvFollow.visibility = View.VISIBLE
                            }
                        }
                        LogUtils.e(TAG, "strSubject ==  $strSubject 结束了")
                    }
                    "SNIPPET" -> {
                        // This path reads snippetEntity.like, while the full bind reads
                        // snippet.isLike.
                        val snippetEntity = item.snippet
                        if (snippetEntity != null) {
                            like = snippetEntity.like
                            isFollow = snippetEntity.isFollow

                            val snippetStaticsInfo = snippetEntity.snippetStatistic

                            shareNum = snippetStaticsInfo?.shareCount ?: 0
                            commendNum = snippetStaticsInfo?.commentCount ?: 0
                            likeNum = snippetStaticsInfo?.likeCount ?: 0


                            (tvShare as TextView).text = NumberUtil.getFormatNum(shareNum)
                            (tvComment as TextView).text = NumberUtil.getFormatNum(commendNum)
                            (tvLike as TextView).text = NumberUtil.getFormatNum(likeNum)
                            //点赞和收藏
                            (ivLikeIcon as ImageView).setImageResource(if (like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)

                            if (isFollow) {
                                (tvHi as TextView).visibility = View.VISIBLE
                                (tvFollow as TextView).visibility = View.INVISIBLE
                            } else {
                                (tvHi as TextView).visibility = View.INVISIBLE
                                (tvFollow as TextView).visibility = View.VISIBLE
                            }
                        }
                    }
                    "COURSE" -> {
                        // Course counts come from item.course.courseStatistic, and the like icon
                        // uses the same collected/star pair as the full bind.
                        val courseTv = tvShare as TextView?
                        courseTv?.text = NumberUtil.getFormatNum(item.course.courseStatistic.shareCount)
                        val courseCommentTv = tvComment as TextView?
                        //获取数量
                        courseCommentTv?.text = NumberUtil.getFormatNum(item.course.courseStatistic.commentCount)
                        val courseLikeTv = tvLike as TextView?
                        //获取点赞
                        courseLikeTv?.text = NumberUtil.getFormatNum(item.course.courseStatistic.likeCount)
                        //点赞和收藏
                        val isLike = item.course.isLike
                        val imageView = ivLikeIcon as ImageView?
                        imageView?.setImageResource(if (isLike) R.mipmap.study_icon_course_detail_collected else R.drawable.common_star_white_line)
                        // The hi view is set to GONE here, matching the full bind's isVisible =
                        // false for courses.
                        tvFollow.visibility = View.VISIBLE
                        tvHi.visibility = View.GONE
                    }
                }
                
            }
        }
        // Runs after the partial update and also after the full-bind branch, so the base payload
        // handling always sees this call.
        super.convert(helper, item, payloads)
    }
}
