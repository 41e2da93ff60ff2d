/*
 * Binds course-advertisement details onto vlog item views, works out video and cover dimensions
 * for two item representations, and keeps per-instance caches of play info and line lists. The
 * companion functions hold no state: populateAdInfo fills the study-count label and then hands the
 * price bar to populateAdPriceV1, and the size helpers try real video dimensions first and fall
 * back to cover dimensions. calcVideoSize and determineVideoRenderMode share one aspect
 * comparison; one returns pixel sizes and the other a mode number. Only the cache methods need an
 * instance, and their item overloads key entries by the id from retrieveVlogItemId.
 */
package com.bralatec.module_video.helper

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralatec.lib_base.bean.media.VLogMediaInterface
import com.bralatec.lib_base.bean.search.CommonSearchResultWrapperEntity
import com.bralatec.lib_base.bean.study.SimpleAdvertiseCourseEntity
import com.bralatec.lib_base.data.pojo.VideoLinesEntity
import com.bralatec.lib_base.data.pojo.VlogVideoItemEntity
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.NumberUtils
import com.bralatec.lib_player.util.prot.IPlayInfoParser
import com.bralatec.module_video.R

public class VlogHelper {

    companion object {

        /**
         * Compile-time switches; as const vals they are inlined wherever they are read, so
         * changing one means recompiling the code that reads them.
         */
        const val TEST_ALL_AD = false
        const val TEST_VLOG_LAYOUT = true
        const val TEST_GLOBAL_SUBTITLE = true
        const val TEST_VLOG_LINE_NEW = true
        const val TEST_VLOG_SPEED = true
        const val TEST_VLOG_SPEED_DOWNLOAD = false
        const val TEST_VLOG_LAYOUT_AND_BOTTOM_ANIM = true

        /**
         * Fills the study-count label from the course's applyCount and delegates the price bar to
         * populateAdPriceV1. It writes visibility and text in both branches, so a recycled view
         * can be rebound to any item safely.
         */
        @JvmStatic fun populateAdInfo(target: ViewGroup, item: VLogMediaInterface) {
            val tvAdStatics = target.findViewById<TextView>(R.id.tv_ad_statics)
            val layoutAdBar = target.findViewById<View>(R.id.layout_ad_bar)

            if (item.isAdvertisement && item.course() != null) {
                val course = item.course()
                val studyCount = course?.courseStatistic?.applyCount ?: 0
                // A missing course statistic counts as 0. GONE then drops the label from the
                // layout, unlike the INVISIBLE used for non-ad items, which keeps its space.
                if (studyCount > 0) {
                    tvAdStatics.visibility = View.VISIBLE
                    tvAdStatics.text = String.format("%s人已学", StringUtil.getCommentNum(studyCount))
                } else {
                    tvAdStatics.visibility = View.GONE
                }

                // The bar's own visibility is set there, so this branch never touches layoutAdBar
                // directly.
                populateAdPriceV1(target, item)
            } else {
                tvAdStatics.visibility = View.INVISIBLE
                tvAdStatics.text = null
                layoutAdBar.visibility = View.INVISIBLE
            }
        }

        /**
         * Same logic as the VLogMediaInterface overload, but it reads the course property instead
         * of calling course().
         */
        @JvmStatic fun populateAdInfo(target: ViewGroup, item: VlogVideoItemEntity) {
            val tvAdStatics = target.findViewById<TextView>(R.id.tv_ad_statics)
            val layoutAdBar = target.findViewById<View>(R.id.layout_ad_bar)

            if (item.isAdvertisement && item.course != null) {
                val course: SimpleAdvertiseCourseEntity? = item.course
                val studyCount = course?.courseStatistic?.applyCount ?: 0

                if (studyCount > 0) {
                    tvAdStatics.visibility = View.VISIBLE
                    tvAdStatics.text = String.format("%s人已学", StringUtil.getCommentNum(studyCount))
                } else {
                    tvAdStatics.visibility = View.GONE
                }

                populateAdPriceV1(target, item)
            } else {
                tvAdStatics.visibility = View.INVISIBLE
                tvAdStatics.text = null
                layoutAdBar.visibility = View.INVISIBLE
            }
        }

        /**
         * Shows the price bar with a click-through to the course page and a styled price line, or
         * hides the bar for non-ad items.
         */
        @JvmStatic fun populateAdPriceV1(target: ViewGroup, item: VLogMediaInterface) {
            val layoutAdBar = target.findViewById<View>(R.id.layout_ad_bar)
            val tvAdPriceDesc = layoutAdBar.findViewById<TextView>(R.id.tv_ad_price_desc)

            if (item.isAdvertisement && item.course() != null) {
                layoutAdBar.visibility = View.VISIBLE

                // Every bind replaces the previous listener. The lambda reads course() again at
                // click time, so it follows the item's current course rather than the one seen at
                // bind time.
                layoutAdBar.setOnClickListener {
                    // Repeated taps are dropped whenever checkIfTooFast reports true, before any
                    // navigation happens.
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnClickListener
                    }

                    val course = item.course()
                    if (course != null) {
                        val courseId = course.id
                        RouterStudy.navigateCourseDetailPage(courseId, 2, true)
                    }
                }

                val salePrice = NumberUtils.castToIntegerStringIfNecessary(item.course()!!.price)
                // A negative price, or an original price that is not higher than the sale price,
                // gives the plain "价格" form with no original price. Example: price 99 and
                // originalPrice 199 give "活动到手价:¥99 原价￥199".
                val courseOriginPrice = if (item.course()!!.price < 0 || item.course()!!.originalPrice <= item.course()!!.price) {
                    String.format("价格:¥%s", salePrice)
                } else {
                    // The original price uses the full-width ￥. That keeps indexOf("¥") below
                    // matching only the half-width sign in front of the sale price.
                    val originPrice = "￥" + NumberUtils.castToIntegerStringIfNecessary(item.course()!!.originalPrice)
                    String.format("活动到手价:¥%s 原价%s", salePrice, originPrice)
                }

                val spannableString = SpannableString(courseOriginPrice)
                // Only the discounted text carries an original price to strike through
                val originPriceIndex = courseOriginPrice.indexOf("原价")
                if (originPriceIndex >= 0) {
                    // Enlarges from just after the sale ¥ up to "原价". In the 99/199 example that
                    // covers "99 ", and the strikethrough covers "原价￥199".
                    spannableString.setSpan(
                        RelativeSizeSpan(1.3f),
                        courseOriginPrice.indexOf("¥") + 1,
                        originPriceIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        StrikethroughSpan(),
                        originPriceIndex,
                        courseOriginPrice.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // With no original price, everything after ¥ is enlarged, for example the "99"
                    // in "价格:¥99".
                    spannableString.setSpan(
                        RelativeSizeSpan(1.3f),
                        courseOriginPrice.indexOf("¥") + 1,
                        courseOriginPrice.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                tvAdPriceDesc.text = spannableString

            } else {
                layoutAdBar.visibility = View.INVISIBLE
            }
        }

        /**
         * Mirror of the VLogMediaInterface overload for the entity type; spans, click handling and
         * hiding behave the same.
         */
        @JvmStatic fun populateAdPriceV1(target: ViewGroup, item: VlogVideoItemEntity) {
            val layoutAdBar = target.findViewById<View>(R.id.layout_ad_bar)
            val tvAdPriceDesc = layoutAdBar.findViewById<TextView>(R.id.tv_ad_price_desc)

            if (item.isAdvertisement && item.course != null) {
                layoutAdBar.visibility = View.VISIBLE

                layoutAdBar.setOnClickListener {
                    if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                        return@setOnClickListener
                    }

                    val course = item.course

                    if (course != null) {
                        val courseId = course.id
                        RouterStudy.navigateCourseDetailPage(courseId, 2, true)
                    }
                }

                val salePrice = NumberUtils.castToIntegerStringIfNecessary(item.course()!!.price)
                val courseOriginPrice: String = if (item.course!!.price < 0 || item.course!!.originalPrice <= item.course!!.price) {
                    String.format("价格:¥%s", salePrice)
                } else {
                    val originPrice = "￥" + NumberUtils.castToIntegerStringIfNecessary(item.course!!.originalPrice)
                    String.format("活动到手价:¥%s 原价%s", salePrice, originPrice)
                }

                val spannableString = SpannableString(courseOriginPrice)
                // Only the discounted text carries an original price to strike through
                val originPriceIndex = courseOriginPrice.indexOf("原价")
                if (originPriceIndex >= 0) {
                    spannableString.setSpan(
                        RelativeSizeSpan(1.3f),
                        courseOriginPrice.indexOf("¥") + 1,
                        originPriceIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    spannableString.setSpan(
                        StrikethroughSpan(),
                        originPriceIndex,
                        courseOriginPrice.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    spannableString.setSpan(
                        RelativeSizeSpan(1.3f),
                        courseOriginPrice.indexOf("¥") + 1,
                        courseOriginPrice.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                tvAdPriceDesc.text = spannableString
            } else {
                layoutAdBar.visibility = View.INVISIBLE
            }
        }

        /**
         * Returns the item's own id when it is non-empty. Otherwise the item type picks the
         * source: moment items use the moment video id, and all other types use the course ad
         * video id. The result is "" when the chosen chain has a null link, and the caches below
         * never store under "".
         */
        @JvmStatic fun retrieveVlogItemId(item: VlogVideoItemEntity): String {
            if (!TextUtils.isEmpty(item.id)) {
                return item.id!!
            }

            return if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                item.moment?.video?.id ?: ""
            } else {
                item.course?.courseAd?.video?.id ?: ""
            }
        }

        /**
         * Both dimensions must be strictly positive; a zero or negative width or height gives
         * null.
         */
        private fun retrieveVlogSizeInternal(item: VLogMediaInterface): IntArray? {
            if (item.videoWidth() <= 0) {
                return null
            }

            if (item.videoHeight() <= 0) {
                return null
            }

            return intArrayOf(item.videoWidth(), item.videoHeight())
        }

        /**
         * When the real video size is unusable and the flag is set, the cover size is returned if
         * both cover dimensions are positive. Otherwise the result is null.
         */
        @JvmStatic fun retrieveVlogSize(item: VLogMediaInterface, retrieveCoverWheEmpty: Boolean): IntArray? {
            val size = retrieveVlogSizeInternal(item)
            if (size == null && retrieveCoverWheEmpty) {
                if (item.videoCoverWidth() > 0 && item.videoCoverHeight() > 0) {
                    return intArrayOf(item.videoCoverWidth(), item.videoCoverHeight())
                }
            }
            return size
        }

        @JvmStatic fun retrieveVlogSize(item: VLogMediaInterface): IntArray? {
            return retrieveVlogSize(item, true)
        }

        @JvmStatic fun retrieveVlogSize(item: VlogVideoItemEntity): IntArray? {
           // Forwards to the (VlogVideoItemEntity, Boolean) overload with the cover fallback
           // enabled.
           return retrieveVlogSize(item, true)
        }

        /**
         * The branch is chosen by isAdvertisement, not by itemType. Ad videos need strictly
         * positive dimensions, while moment videos only need non-negative ones, so a 0 width
         * passes there. A null dimension becomes -1 and is rejected.
         */
        private fun retrieveVlogSizeInternal(item: VlogVideoItemEntity): IntArray? {
            return if (item.isAdvertisement) {
                val video = item.course?.courseAd?.video ?: return null
                if (video.width <= 0) {
                    return null
                }

                if (video.height <= 0) {
                    return null
                }

                return intArrayOf(video.width, video.height)
            } else {
                val video = item.moment?.video ?: return null
                if ((video.width ?: -1) < 0) {
                    return null
                }

                if ((video.height ?: -1) < 0) {
                    return null
                }

                return intArrayOf(video.width ?: -1, video.height ?: -1)
            }
        }

        /**
         * Moment items read the moment video's cover. Other items prefer the course ad video and
         * fall back to the last studied period's video. Any side still negative then falls back to
         * the course's own cover size, one dimension at a time. The result is non-null only when
         * both values end up positive.
         */
        @JvmStatic fun retrieveVlogCoverSize(item: VlogVideoItemEntity): IntArray? {
            var coverWidth: Int
            var coverHeight: Int

            if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                val video = item.moment?.video
                coverWidth = video?.coverWidth ?: -1
                coverHeight = video?.coverHeight ?: -1
            } else {
                val video = if (item.course?.courseAd?.video != null) item.course?.courseAd?.video else item.course?.lastStudyPeriod?.video
                coverWidth = video?.coverWidth ?: -1
                coverHeight = video?.coverHeight ?: -1

                if (coverWidth < 0) {
                    coverWidth = item.course?.coverWidth ?: -1
                }

                if (coverHeight < 0) {
                    coverHeight = item.course?.coverHeight ?: -1
                }
            }

            return if (coverWidth > 0 && coverHeight > 0) {
                intArrayOf(coverWidth, coverHeight)
            } else {
                null
            }
        }

        /**
         * The cover fallback here reads only lastStudyPeriod's video for non-moment items, never
         * courseAd. So it can return a different size from retrieveVlogCoverSize for the same
         * item.
         */
        @JvmStatic fun retrieveVlogSize(item: VlogVideoItemEntity, retrieveCoverWheEmpty: Boolean): IntArray? {
            val size = retrieveVlogSizeInternal(item)
            if (size == null && retrieveCoverWheEmpty) {

                var coverWidth: Int
                var coverHeight: Int

                if (item.itemType == CommonSearchResultWrapperEntity.COMMON_ITEM_TYPE_MOMENT_VIDEO) {
                    val video = item.moment?.video
                    coverWidth = video?.coverWidth ?: -1
                    coverHeight = video?.coverHeight ?: -1
                } else {
                    val video = item.course?.lastStudyPeriod?.video
                    coverWidth = video?.coverWidth ?: -1
                    coverHeight = video?.coverHeight ?: -1

                    if (coverWidth < 0) {
                        coverWidth = item.course?.coverWidth ?: -1
                    }

                    if (coverHeight < 0) {
                        coverHeight = item.course?.coverHeight ?: -1
                    }
                }

                if (coverWidth > 0 && coverHeight > 0) {
                    return intArrayOf(coverWidth, coverHeight)
                }
            }
            return size
        }

        /**
         * If the cover is relatively taller than the view (coverHeight/coverWidth >
         * viewHeight/viewWidth, compared by cross-multiplying), the whole view size is returned.
         * Otherwise the width is kept and the height is scaled to the cover ratio. Example: cover
         * 1920x1080 in a 1080x1920 view compares 1,166,400 with 3,686,400, which gives 1080x607.
         */
        @JvmStatic fun calcVideoSize(coverHeight: Int, coverWidth: Int, videoViewHeight: Int, videoViewWidth: Int): IntArray? {
            if (videoViewWidth >= 0 && videoViewHeight >= 0) {
                if (coverHeight * videoViewWidth > videoViewHeight * coverWidth) {
                    return intArrayOf(videoViewWidth, videoViewHeight);
                } else {
                    val targetWidth = videoViewWidth
                    // Float division avoids integer truncation before the multiply; the final
                    // toInt truncates, so 607.5 becomes 607.
                    val targetHeight = ((videoViewWidth * 1f) / coverWidth * coverHeight).toInt()
                    return intArrayOf(targetWidth, targetHeight)
                }
            }

            // Reached only when a view dimension is negative; a zero dimension still goes through
            // the comparison.
            return null;
        }

        /**
         * Uses the same cross-multiplied comparison as calcVideoSize, returning 0 where that
         * returns the full view size and 1 otherwise. An exact aspect match, such as a 720x1280
         * cover in a 1080x1920 view (1,382,400 on each side), gives 1.
         */
        @JvmStatic fun determineVideoRenderMode(coverHeight: Int, coverWidth: Int, videoViewHeight: Int, videoViewWidth: Int): Int {
            if (videoViewWidth >= 0 && videoViewHeight >= 0) {
                if (coverHeight * videoViewWidth > videoViewHeight * coverWidth) {
                    return 0;
                } else {
                    return 1;
                }
            }

            return 1; // Use default
        }
    }

    /**
     * Each cache holds at most 20 entries and evicts the least recently used entry beyond that.
     * Both caches belong to this instance, so separate VlogHelper objects do not share entries.
     */
    private var videoInfoCache = LruCache<String, IPlayInfoParser>(20)
    private var videoLineCache = LruCache<String, List<VideoLinesEntity>>(20)

    /**
     * Empty ids are skipped, so nothing is ever stored under "".
     */
    fun cacheVlogLines(itemId: String, lines: List<VideoLinesEntity>) {
        if (!TextUtils.isEmpty(itemId)) {
            videoLineCache.put(itemId, lines)
        }
    }

    fun retrieveVlogLines(itemId: String): List<VideoLinesEntity>? {
        if (!TextUtils.isEmpty(itemId)) {
            return videoLineCache.get(itemId)
        }

        return null
    }

    fun cacheVlogInfo(itemId: String, info: IPlayInfoParser) {
        if (!TextUtils.isEmpty(itemId)) {
            videoInfoCache.put(itemId, info)
        }
    }

    fun cacheVlogInfo(item: VlogVideoItemEntity, info: IPlayInfoParser) {
        val itemId = retrieveVlogItemId(item)
        if (!TextUtils.isEmpty(itemId)) {
            videoInfoCache.put(itemId, info)
        }
    }

    /**
     * Derives the same key as the item overload of cacheVlogInfo, so an info cached by item can be
     * read back by item.
     */
    fun retrieveVlogInfo(item: VlogVideoItemEntity):IPlayInfoParser?  {
        val itemId = retrieveVlogItemId(item)
        if (!TextUtils.isEmpty(itemId)) {
            return videoInfoCache.get(itemId)
        }

        return null
    }

    /**
     * There is no empty check here, but because puts skip "", looking up "" just returns null.
     */
    fun retrieveVlogInfo(itemId: String):IPlayInfoParser?  {
        return videoInfoCache.get(itemId)
    }
}
