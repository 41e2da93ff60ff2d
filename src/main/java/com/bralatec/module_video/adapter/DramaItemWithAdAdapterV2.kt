/*
 * Binds a RecyclerView feed that mixes drama snippet videos with course advertisements, using the
 * multi-provider adapter from BaseRecyclerViewAdapterHelper. getItemType sends entries whose
 * subject is "COURSE" to CourseItemProvider and all others to MomentItemProvider, and each
 * provider fills its own layout from the shared DramaWithAdvertiseEntity. Binding has two paths: a
 * full bind fills covers, texts and labels, while a payload bind refreshes only counters, icons
 * and follow views. Both paths end by repopulating the bottom layout through a helper. The adapter
 * also holds the bottom click listener that the moment provider reads back through getAdapter(),
 * and converts between view and data positions when a header layout takes the first slot.
 */
package com.bralatec.module_video.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.media.DramaWithAdvertiseEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.data.pojo.DynamicType
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeUtil
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.NumberUtils
import com.bralatec.lib_common.widget.DynamicLabelCreator
import com.bralatec.lib_common.widget.FlexBoxLayoutMaxLines
import com.bralatec.lib_common.widget.PendantAvatarWrapperLayout
import com.bralatec.lib_player.ui.PlayerPrepareView
import com.bralatec.module_video.R
import com.bralatec.module_video.ui.helper.CourseItemBottomLayoutHelper
import com.bralatec.module_video.ui.helper.VideoItemBottomLayoutHelper

/**
 * Implementing LoadMoreModule makes the base adapter attach its load-more module, so paging is
 * driven from outside through that module rather than by this class.
 */
class DramaItemWithAdAdapterV2 : BaseProviderMultiAdapter<DramaWithAdvertiseEntity>(), LoadMoreModule {
    companion object {
        var TAG = "DramaItemWithAdAdapter"
    }

    /**
     * Read by MomentItemProvider through getAdapter() at bind time, so a listener set later
     * reaches a row only on that row's next full or payload bind.
     */
    private var onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener? = null

    fun setOnBottomItemClickListener(onBottomItemClickListener: VideoItemBottomLayoutHelper.OnItemClickListener?) {
        this.onBottomItemClickListener = onBottomItemClickListener
    }

    /**
     * A null subject and any value other than "COURSE" fall back to the moment type, so "VIDEO"
     * maps to MOMENT_VIDEO; each returned type must equal the itemViewType of a provider
     * registered in init.
     */
    override fun getItemType(data: List<DramaWithAdvertiseEntity>, position: Int): Int {
        return if (data[position].subject == null) DynamicType.MOMENT_VIDEO.type else if (data[position].subject == "COURSE") DynamicType.COURSE.type else DynamicType.MOMENT_VIDEO.type
    }

    init {
        // Both layouts share this id set, so a course row's relabelled follow view still reports
        // clicks under iv_video_drama_series_follow and listeners must tell rows apart by item
        // type.
        addChildClickViewIds(
            R.id.prepare_view,
            R.id.view_video_prepare_start_play_hint,
            R.id.tv_video_drama_name,
            R.id.iv_video_drama_series_avatar,
            R.id.iv_video_drama_series_hi,
            R.id.iv_video_drama_series_follow,
            R.id.ll_video_drama_share,
            R.id.ll_video_drama_comment,
            R.id.ll_video_drama_like,
            R.id.llCollect,
            R.id.tv_summary
        )
        //绑定不同数据类型的provider
        addItemProvider(MomentItemProvider())
        // Each provider is keyed by its itemViewType, which has to match the values getItemType
        // returns.
        addItemProvider(CourseItemProvider())
    }

    /**
     * The tag is the adapter position, which counts any header, and is set before super so it is
     * in place while the providers' convert runs.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.tag = position
        super.onBindViewHolder(holder, position)
    }

    /**
     * Takes a data index and shifts it past the single header slot, e.g. data index 3 becomes
     * adapter position 4 when a header exists; a non-null payload leads the providers into their
     * partial bind.
     */
    fun notifyItemChangedCompat(position: Int, payload: Any?) {
        if (hasHeaderLayout()) {
            notifyItemChanged(position + 1, payload)
        } else {
            notifyItemChanged(position, payload)
        }
    }

    /**
     * Inverse of the shift above: view position 4 with a header reads data index 3. Only positions
     * of data rows map to an item; a header or footer position does not.
     */
    fun getItemCompat(viewPosition: Int): DramaWithAdvertiseEntity {
        return if (hasHeaderLayout()) {
            super.getItem(viewPosition - 1)!!
        } else {
            getItem(viewPosition)!!
        }
    }

    /**
     * Assumes the header takes exactly one slot: view position 5 gives data index 4 with a header
     * and 5 without.
     */
    fun getDataPositionCompat(viewPosition: Int): Int {
        return if (hasHeaderLayout()) {
            viewPosition - 1
        } else {
            viewPosition
        }
    }

    /**
     * Mirror of getDataPositionCompat, e.g. data index 0 becomes view position 1 when a header is
     * present.
     */
    fun getViewPositionCompat(dataPosition: Int): Int {
        return if (hasHeaderLayout()) {
            dataPosition + 1
        } else {
            dataPosition
        }
    }

    /**
     * Binds drama snippet rows; entries reaching this provider must carry a non-null drama,
     * because both convert paths dereference it with !!.
     */
    class MomentItemProvider : BaseItemProvider<DramaWithAdvertiseEntity>() {
        companion object {
            var TAG = "MomentItemProvider"
        }

        override val itemViewType: Int
            get() = DynamicType.MOMENT_VIDEO.type

        override val layoutId: Int
            get() = R.layout.video_layout_drama_series_item_v2

        /**
         * Order: the progress display is switched on for the video preview, then convertDrama
         * fills header, counters and labels, and finally the bottom layout is built. The listener
         * is null when the owning adapter is not a DramaItemWithAdAdapterV2.
         */
        override fun convert(holder: BaseViewHolder, item: DramaWithAdvertiseEntity) {
            val adapter = getAdapter() as? DramaItemWithAdAdapterV2
            (holder.getView(R.id.prepare_view) as PlayerPrepareView).setDisplayProgress(true)
            // Returns early on a null drama, but the drama!! on the next statement then throws.
            convertDrama(holder, item)
            VideoItemBottomLayoutHelper.populateBottomLayout(
                holder,
                item.drama!!,
                "SNIPPET",
                true,
                adapter?.onBottomItemClickListener
            )
        }

        /**
         * Empty payloads go to the base implementation. Otherwise only counts, the like icon and
         * the follow views are refreshed, leaving cover, name and labels as they were. The bottom
         * layout is repopulated after either branch.
         */
        override fun convert(helper: BaseViewHolder, data: DramaWithAdvertiseEntity, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                super.convert(helper, data, payloads)
            } else {
                // The counts are read through ?. chains, but the like and follow lines below use
                // drama!!, so a payload bind still requires a drama.
                helper.setText(R.id.tv_video_drama_share_num, NumberUtil.getFormatNum(data.drama?.snippetStatistic?.shareCount))
                    .setText(R.id.tv_video_drama_comment_num, NumberUtil.getFormatNum(data.drama?.snippetStatistic?.commentCount))
                    .setText(R.id.tv_video_drama_like_num, NumberUtil.getFormatNum(data.drama?.snippetStatistic?.likeCount))
                    .setImageResource(R.id.iv_video_drama_like_icon, if (data.drama!!.like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
                    .setVisible(R.id.iv_video_drama_series_hi, data.drama!!.isFollow)
                    .setVisible(R.id.iv_video_drama_series_follow, !data.drama!!.isFollow)
            }

            val adapter = getAdapter()
            val context = (adapter as? DramaItemWithAdAdapterV2)
            VideoItemBottomLayoutHelper.populateBottomLayout(
                helper,
                data.drama!!,
                "SNIPPET",
                true,
                context?.onBottomItemClickListener
            )
        }

        /**
         * Fills the parts of a snippet row that payload binds never touch: avatar, cover, name,
         * relative time and the label/summary block.
         */
        private fun convertDrama(holder: BaseViewHolder, data: DramaWithAdvertiseEntity) {
            val drama = data.drama ?: return
            (holder.getView(R.id.iv_video_drama_series_avatar) as PendantAvatarWrapperLayout).displayAvatar(
                drama.user.avatar
            )

            // The scale type is set on every bind, so a recycled view always crops the cover; the
            // same placeholder resource fills all three drawable slots.
            holder.getView<ImageView>(R.id.thumb).apply {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                this.load(
                    drama.video.cover,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    true, true, isLocalUrl = false
                )
            }

            // Exactly one of the two follow views is visible: the hi view when the user is
            // followed, the follow view when not.
            holder.setText(R.id.tv_video_drama_name, drama.user.name)
                .setText(R.id.tv_video_drama_time, TimeUtil.getTimeSpanByNow(drama.createTime))
                .setText(R.id.tv_video_drama_share_num, NumberUtil.getFormatNum(drama.snippetStatistic.shareCount))
                .setText(R.id.tv_video_drama_comment_num, NumberUtil.getFormatNum(drama.snippetStatistic.commentCount))
                .setText(R.id.tv_video_drama_like_num, NumberUtil.getFormatNum(drama.snippetStatistic.likeCount))
                .setImageResource(R.id.iv_video_drama_like_icon, if (drama.like) R.drawable.common_svg_like_success else R.drawable.common_svg_like)
                .setVisible(R.id.iv_video_drama_series_hi, drama.isFollow)
                .setVisible(R.id.iv_video_drama_series_follow, !drama.isFollow)

            // At most five labels are passed and the flex layout is capped at two lines; a null
            // label list is handed to toSimpleLabels as null.
            val tagLayout = holder.getView<FlexBoxLayoutMaxLines>(R.id.fbl_dynamic_tag)
            val tv_summary = holder.getView<TextView>(R.id.tv_summary)
            tagLayout?.setMaxLines(2)
            // The creator writes into both the tag layout and the summary view; a null description
            // becomes an empty string. context is the provider's own context property.
            val labelCreator = DynamicLabelCreator(
                context,
                "SNIPPET",
                tagLayout,
                DynamicLabelCreator.toSimpleLabels(drama.labels?.take(5)),
                tv_summary,
                drama.description ?: ""
            )

            // Both settings are applied before create() so they are in place when it builds the
            // labels; only snippet rows use the dark style.
            labelCreator.setIsAppendHead(false)
            labelCreator.setDark(true)
            labelCreator.create()
        }
    }

    /**
     * Binds course advertisement rows into the same view ids as snippets, and requires
     * item.advertisement to be non-null.
     */
    class CourseItemProvider : BaseItemProvider<DramaWithAdvertiseEntity>() {

        override val itemViewType: Int
            get() = DynamicType.COURSE.type
        override val layoutId: Int
            get() = R.layout.video_layout_drama_course_item_v2

        /**
         * The progress display is off for ads. The header is filled first, then the ad bar, then
         * the bottom layout; each !! throws if the advertisement is missing.
         */
        override fun convert(holder: BaseViewHolder, item: DramaWithAdvertiseEntity) {
            //ad info
            (holder.getView(R.id.prepare_view) as PlayerPrepareView).setDisplayProgress(false)
            convertAdvertisement(holder, item.advertisement!!)
            populateAdInfo(holder.itemView as ViewGroup, item)

            CourseItemBottomLayoutHelper.populateBottomLayout(holder, item.advertisement!!)
        }

        /**
         * The payload branch resets the same views as convertAdvertisement, except the cover and
         * labels. isInCourseCart!! sits on a ?. chain, so it throws when the advertisement is
         * null.
         */
        override fun convert(helper: BaseViewHolder, item: DramaWithAdvertiseEntity, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                super.convert(helper, item, payloads)
            } else {
                helper.setText(R.id.tv_video_drama_time, null)
                    .setText(
                        R.id.tv_video_drama_share_num,
                        NumberUtil.getFormatNum(item.advertisement?.courseStatistic?.shareCount)
                    )
                    .setText(
                        R.id.tv_video_drama_comment_num,
                        NumberUtil.getFormatNum(item.advertisement?.courseStatistic?.commentCount)
                    )
                    .setText(
                        R.id.tv_video_drama_like_num,
                        NumberUtil.getFormatNum(item.advertisement?.courseStatistic?.cartCount)
                    )
                    .setImageResource(
                        R.id.iv_video_drama_like_icon,
                        if (item.advertisement?.isInCourseCart!!) R.drawable.common_star_course_selected else R.drawable.common_star_course
                    )
                    .setGone(R.id.iv_video_drama_series_hi, true)
                    .setText(R.id.iv_video_drama_series_follow, "立即学习")
                    .setGone(R.id.iv_video_drama_series_follow, false)
            }

            // Runs after either branch and uses the section variant, not the full
            // populateBottomLayout called from convert.
            CourseItemBottomLayoutHelper.populateBottomLayoutSection(helper, item.advertisement!!)
        }


        private fun convertAdvertisement(holder: BaseViewHolder, data: SimpleAdvertiseCourseEntity) {
            // A null teacher list is treated as empty, so the avatar and name are cleared rather
            // than kept from the recycled holder.
            data.teachers.orEmpty().let {
                // Only the first teacher is shown. A null first element gives a null avatar and an
                // empty name.
                if (it.isNotEmpty()) {
                    (holder.getView(R.id.iv_video_drama_series_avatar) as PendantAvatarWrapperLayout).displayAvatar(
                        it[0]?.avatar
                    )
                    holder.setText(R.id.tv_video_drama_name, it[0]?.name ?: "")
                } else {
                    (holder.getView(R.id.iv_video_drama_series_avatar) as PendantAvatarWrapperLayout).displayAvatar(
                        null
                    )
                    holder.setText(R.id.tv_video_drama_name, "")
                }
            }

            // The cover is null when courseAd or its video is missing, and that null is passed to
            // load.
            holder.getView<ImageView>(R.id.thumb).apply {
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                this.load(
                    data.courseAd?.video?.cover,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder,
                    true
                )
            }
            // The time view is cleared so a recycled holder shows no time. The like slot shows
            // cartCount, with a star icon for cart membership. A null or empty summary becomes "".
            // The hi view is gone, and the follow view always shows "立即学习".
            holder.setText(R.id.tv_video_drama_time, null)
                .setText(R.id.tv_video_drama_share_num, NumberUtil.getFormatNum(data.courseStatistic?.shareCount))
                .setText(R.id.tv_video_drama_comment_num, NumberUtil.getFormatNum(data.courseStatistic?.commentCount))
                .setText(R.id.tv_video_drama_like_num, NumberUtil.getFormatNum(data.courseStatistic?.cartCount))
                .setImageResource(
                    R.id.iv_video_drama_like_icon,
                    if (data.isInCourseCart) R.drawable.common_star_course_selected else R.drawable.common_star_course
                )
                .setText(
                    R.id.tv_summary,
                    if (TextUtils.isEmpty(data.summary)) "" else data.summary
                )
                .setGone(R.id.iv_video_drama_series_hi, true)
                .setText(R.id.iv_video_drama_series_follow, "立即学习")
                .setGone(R.id.iv_video_drama_series_follow, false)

            // Same label setup as snippets, but the summary view receives the course name and no
            // dark style is set.
            val tvLabel = holder.getView<FlexBoxLayoutMaxLines>(R.id.fbl_dynamic_tag)
            val tv_summary = holder.getView<TextView>(R.id.tv_summary)
            tvLabel?.setMaxLines(2)
            val labelCreator =
                DynamicLabelCreator(
                    context,
                    "COURSE",
                    tvLabel,
                    DynamicLabelCreator.toSimpleLabels(data.labels?.take(5)),
                    tv_summary,
                    data.name ?: ""
                );
            labelCreator.setIsAppendHead(false)
            labelCreator.create()
        }

        /**
         * The statistics view is shown only for a real advertisement with applyCount above zero;
         * for example, a count of 0 or null hides it with GONE. Non-ad rows use INVISIBLE, which
         * keeps the space, and also hide the ad bar.
         */
        private fun populateAdInfo(target: ViewGroup, data: DramaWithAdvertiseEntity) {
            val courseApplyCount: TextView = target.findViewById(R.id.tv_ad_statics)
            val adInfoLayout: View = target.findViewById(R.id.layout_ad_bar)
            if (data.isAdvertisement() && data.advertisement != null) {
                courseApplyCount.visibility = View.VISIBLE
                if (data.advertisement?.courseStatistic?.applyCount ?: 0 > 0) {
                    courseApplyCount.visibility = View.VISIBLE
                    // The count passes through StringUtil.getCommentNum before it is placed into
                    // the "%s人已学" template.
                    courseApplyCount.text =
                        String.format(
                            "%s人已学",
                            StringUtil.getCommentNum(data.advertisement?.courseStatistic?.applyCount ?: 0)
                        )
                } else {
                    courseApplyCount.visibility = View.GONE
                }
                populateAdPriceV1(target, data)
            } else {
                courseApplyCount.visibility = View.INVISIBLE
                courseApplyCount.setText(null)
                adInfoLayout.visibility = View.INVISIBLE
            }
        }

        /**
         * Repeats the advertisement guard, then shows the price bar and wires its click. The price
         * reads come from advertisementEntity!!, which is a separate property from the
         * advertisement checked here.
         */
        private fun populateAdPriceV1(target: ViewGroup, data: DramaWithAdvertiseEntity) {
            val adInfoLayout: View = target.findViewById(R.id.layout_ad_bar)
            val adPriceInfo: TextView = adInfoLayout.findViewById(R.id.tv_ad_price_desc)
            if (data.isAdvertisement() && data.advertisement != null) {
                adInfoLayout.visibility = View.VISIBLE
                // The listener is reassigned on every bind, so it captures the current row's data.
                // Taps judged too fast by checkIfTooFast are dropped, and a null
                // advertisementEntity makes the tap do nothing.
                adInfoLayout.setOnClickListener {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnClickListener
                    }
                    data.advertisementEntity?.let { course ->
                        RouterStudy.navigateCourseDetailPage(course.id, 3, true)
                    }
                }
                val advertisePrice =
                    NumberUtils.castToIntegerStringIfNecessary(data.advertisementEntity!!.price).toString()
                val desc: String
                // A single price is shown when the price is negative or the original price is not
                // above it. For example, price 99 with original 99 takes this branch, while price
                // 59 with original 99 takes the discount branch.
                if (data.advertisementEntity!!.price < 0 || data.advertisementEntity!!.originalPrice <= data.advertisementEntity!!.price) {
                    desc = "价格:\u00a5${advertisePrice}"
                    val stringBuilder = SpannableString(desc)
                    // For "价格:¥99", ¥ sits at index 3, so indexes 4 to the end (the number) are
                    // enlarged 1.3 times.
                    stringBuilder.setSpan(
                        RelativeSizeSpan(1.3f),
                        desc.indexOf("\u00a5") + 1,
                        desc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    adPriceInfo.text = stringBuilder
                } else {
                    val adOriginalPrice =
                        "\uffe5${
                            NumberUtils.castToIntegerStringIfNecessary(
                                data.advertisementEntity!!.originalPrice
                            )
                        }"
                    desc =
                        "活动到手价:\u00a5${advertisePrice} 原价${adOriginalPrice}"
                    // In "活动到手价:¥59 原价￥99" the enlargement covers "59 " up to "原价", and the
                    // strikethrough starts two characters after "原价", covering "￥99".
                    val stringBuilder = SpannableString(desc)
                    // enlarge the current price, strike through the original price
                    stringBuilder.setSpan(
                        RelativeSizeSpan(1.3f),
                        desc.indexOf("\u00a5") + 1,
                        desc.indexOf("原价"),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    stringBuilder.setSpan(
                        StrikethroughSpan(),
                        desc.indexOf("原价") + 2,
                        desc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    adPriceInfo.text = stringBuilder
                }
            } else {
                // Hides the bar on non-ad rows; a click listener from an earlier bind stays
                // attached but cannot be tapped while invisible.
                adInfoLayout.visibility = View.INVISIBLE
            }
        }
    }
}
