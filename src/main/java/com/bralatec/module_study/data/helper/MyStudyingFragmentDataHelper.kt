/*
 * Runs a two-column staggered RecyclerView list of a user's studying courses. The list holds a
 * desk intro at the top, then studying course cards or an empty placeholder, then an optional
 * recommended-course header and recommended cards. init must run first: the populate, append,
 * update and expiry handlers read the adapter from the stored RecyclerView, and they return early
 * when it is missing. Those calls change the adapter's item list and then send RecyclerView
 * notifications. A countdown manager tracks expiring free courses by id; its tick callback
 * repaints one card's remaining time and its finish callback removes the card. The VIP flag, read
 * by the recommended binder, hides prices and triggers a full rebind when it changes.
 */
package com.bralatec.module_study.data.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.label.LabelEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseProviderInterface
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseOrderWrapper
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.DateUtilV2
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.TimeSyncHelper
import com.bralatec.lib_base.util.ToastUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.DeskIntroLayout
import com.bralatec.lib_common.widget.LabelsView
import com.bralatec.lib_common.widget.notifyDataSetChangedCompat
import com.bralatec.lib_common.widget.notifyItemChangedCompat
import com.bralatec.lib_common.widget.notifyItemRangeInsertedCompat
import com.bralatec.lib_common.widget.notifyItemRemovedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.lib_common.widget.rv.ViewDelegate
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonBinders.AbsClickableViewHolder
import com.bralatec.module_study.data.CommonBinders.BaseCourseViewHolder
import com.bralatec.module_study.data.CommonBinders.ItemClickEventListener
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.CommonItems.MultipleItem
import com.bralatec.module_study.data.CommonItems.StudyRecommendedCourseHeaderItem
import com.bralatec.module_study.data.CommonItems.StudyRecommendedCourseItem
import com.bralatec.module_study.data.CommonItems.StudyingCourseItem
import com.bralatec.module_study.helper.CountdownManager

import java.util.Calendar

/**
 * One instance serves one RecyclerView. Its state is the stored view, a countdown manager created
 * on first need, and the flags below.
 */
class MyStudyingFragmentDataHelper {

    companion object {
        /**
         * Holds the same value as the literal 100 that the tick path sends and the studying binder
         * checks, so both must stay in step.
         */
        const val PAYLOAD_UPDATE_EXPIRE_TIME = 100
    }

    /**
     * Set by init and null until then, so the list-changing calls do nothing before init.
     */
    private var layout_2: RecyclerView? = null
    private var countdownManager: CountdownManager? = null
    /**
     * True once the timer and listener are set on the current manager. Cancel clears it so a new
     * manager gets them again.
     */
    private var countdownTimerStared: Boolean = false
    /**
     * Read by the recommended binder through isVip to decide whether prices are hidden.
     */
    private var isVip: Boolean = false
    /**
     * Set by markDestroy. The tick repaint path checks it through isUiActive and stops once it is
     * true.
     */
    private var isDestroyed: Boolean = false

    /**
     * Uses a two-column vertical staggered grid. Every holder except the recommended-course one
     * spans both columns, so only recommended cards sit side by side.
     */
    fun init(rv: RecyclerView) {
        this.layout_2 = rv
        val mManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        rv.layoutManager = mManager
        val mAdapter = object : CourseCartDataHelper.MultiTypeAdapterEx() {
            override fun isFullSpan(holder: RecyclerView.ViewHolder): Boolean {
                return holder !is StudyRecommendedCourseViewBinderV2.ViewHolder

            }
        }

        mAdapter.register(DeskIntro::class.java, DeskIntroViewBinder())
        mAdapter.register(CommonItems.BaseCourseEmptyItem::class.java, StudyingCourseEmptyViewBinder())
        mAdapter.register(CommonItems.StudyingCourseItem::class.java, StudyingCourseItemViewBinderV2())
        mAdapter.register(
            CommonItems.StudyRecommendedCourseHeaderItem::class.java,
            StudyRecommendCourseHeaderViewBinder()
        )
        // The anonymous subclass ties hidePrice to this helper's VIP flag, read at bind time. That
        // is why setVip only needs a full rebind to change price visibility.
        mAdapter.register(
            CommonItems.StudyRecommendedCourseItem::class.java,
            object : StudyRecommendedCourseViewBinderV2() {
                override fun hidePrice() : Boolean {
                    return this@MyStudyingFragmentDataHelper.isVip()
                }
            }
        )

        // An empty list keeps the adapter valid before the first populate call.
        mAdapter.setItems(ArrayList<Any>())
        rv.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Adds zero days and twelve minutes to the current time and returns the difference in
     * milliseconds: 12 × 60 × 1000 = 720000.
     */
    fun getDateRangeOffsetForTest(): Long {
        val now = Calendar.getInstance()
        val nowTime = now.timeInMillis
        now.add(Calendar.DAY_OF_YEAR, 0)
        now.add(Calendar.MINUTE, 12)

        val offset = now.timeInMillis - nowTime
        return offset
    }

    private fun courseToItem(index: Int,
                             course: CourseEntity
    ): StudyingCourseItem {
        return CommonItems.StudyingCourseItem(course)
    }

    /**
     * With refresh, builds a new list and installs it. Without refresh, adds to the adapter's
     * current list, after what it already holds. Example: refresh with 2 courses and 3 recommended
     * gives [DeskIntro, course1, course2, header, rec1, rec2, rec3], 7 items.
     */
    fun populateStudyingCourseItems(
        refresh : Boolean,
        courseItems: List<CourseEntity>,
        recommendedCourses: List<CourseEntity>?) {
        val rv = this.layout_2 ?: return
        val mAdapter: MultiTypeAdapter = rv.adapter as MultiTypeAdapter
        val originalItems: MutableList<Any>
        if (!refresh) {
            // The cast treats the adapter's list as mutable; additions here change the adapter's
            // data directly, so only the refresh path assigns items.
            originalItems = mAdapter.items as MutableList<Any>
        } else {
            originalItems = ArrayList()
        }

        // A desk intro is inserted at index 0 only when the first item is not already one.
        val hasDeskItem = originalItems.firstOrNull() is DeskIntro
        if (!hasDeskItem) {
            val deskItem = DeskIntro()
            originalItems.add(0, deskItem)
        }

        // An empty course list yields one placeholder item instead of course cards.
        if (courseItems.isEmpty()) {
            originalItems.add(CommonItems.BaseCourseEmptyItem())
        } else {
            originalItems.addAll(courseItems.mapIndexed { index, course ->
                this.courseToItem(
                    index,
                    course
                )
            })
        }

        // A null or empty recommended list adds neither the header nor any cards.
        if (recommendedCourses?.isNotEmpty() == true) {
            originalItems.add(CommonItems.StudyRecommendedCourseHeaderItem())
            originalItems.addAll(recommendedCourses.map {
                StudyRecommendedCourseItem(it)
            })
        }

        if (refresh) {
            mAdapter.items = originalItems
        }
        // A full notify is sent because items may have been inserted at the front as well as at
        // the end.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Adds recommended cards to the end of the live list and notifies only the inserted range. The
     * header is added only if none exists anywhere in the list. Example: 8 items and no header,
     * plus 4 courses, adds header and 4 cards and notifies start 8, count 5. Empty input changes
     * nothing and sends no notification.
     */
    fun appendRecommendedCourseItems(recommendedCourses: List<CourseEntity>) {
        val rv = this.layout_2 ?: return
        val mAdapter: MultiTypeAdapter = rv.adapter as MultiTypeAdapter
        val originalItems = mAdapter.items as MutableList<Any>

        val sizeBeforeAppend = originalItems.size

        if (recommendedCourses.isNotEmpty()) {
            if (originalItems.firstOrNull { it is StudyRecommendedCourseHeaderItem } == null) {
                originalItems.add(StudyRecommendedCourseHeaderItem())
            }

            originalItems.addAll(recommendedCourses.map {
                StudyRecommendedCourseItem(
                    it
                )
            })
        }

        val sizeAfterAppend = originalItems.size

        if (sizeAfterAppend > sizeBeforeAppend) {
            this.layout_2?.notifyItemRangeInsertedCompat(
                sizeBeforeAppend,
                sizeAfterAppend - sizeBeforeAppend
            )
        }
    }

    /**
     * Finds the first studying item whose course equals the given entity. Copies statistics, study
     * status and apply flag into the held entity, then notifies that position with the course id
     * as the change payload. With no match, nothing happens.
     */
    fun updateStudyingCourseItem(courseItem: CourseEntity) {
        val rv = this.layout_2 ?: return
        var mAdapter: MultiTypeAdapter = rv.adapter as MultiTypeAdapter
        var items = mAdapter.items

        var itemToUpdate: StudyingCourseItem? = items.firstOrNull() {
            it is StudyingCourseItem && courseItem == it.courseItem
        } as StudyingCourseItem?

        if (itemToUpdate != null) {
            itemToUpdate.courseItem?.courseStatistic = courseItem.courseStatistic
            itemToUpdate.courseItem?.studyStatus = courseItem.studyStatus
            itemToUpdate.courseItem?.isApply = courseItem.isApply

            val indexOfUpdate = items.indexOf(itemToUpdate)
            if (indexOfUpdate >= 0) {
                this.layout_2?.notifyItemChangedCompat(indexOfUpdate, courseItem.id)
            }
        }
    }

    /**
     * Pairs the course id with its expiry time, or with -1 when the item is not an expiring free
     * course. A missing id becomes an empty string. With -1, the currentTime <= expireAt check
     * fails for any current time above -1, so start skips the pair.
     */
    private fun extractExpireTime(item: StudyingCourseItem): Tuple2<String, Long> {
        val isExpiringFreeCourse = item.isExpiringFreeCourse()
        if (!isExpiringFreeCourse) {
            return Tuple2<String, Long>(item?.courseItem?.id ?: "", -1)
        }
        return Tuple2<String, Long>(item?.courseItem?.id ?: "", item.getFreeCourseExpireAt())
    }

    fun cancelFreeCourseExpireDateCountdown() {
        // The started flag is cleared on cancel, so a later start call sets up the timer and
        // listener again on the new manager.
        this.countdownTimerStared = false
        // Cancels every registered item timer before dropping the manager, so the next start
        // creates a fresh one.
        this.countdownManager?.let {
            it.cancelAll()
        }

        this.countdownManager = null
    }

    /**
     * Needs init first, because the !! throws when no RecyclerView is stored. Registers each
     * studying item whose expiry is not yet past with a manager created on demand. Example: now
     * 1000 and expiries 500, 2000 and -1 register only the 2000 item. Returns early when there are
     * no studying items.
     */
    fun startFreeCourseExpireDateCountdown() {
        val rv = this.layout_2!!
        var mAdapter: MultiTypeAdapter = rv.adapter as MultiTypeAdapter
        var items = mAdapter.items.filterIsInstance<StudyingCourseItem>()
        if (items.isEmpty()) {
            return
        }

        val idTimePairs = items.map { this.extractExpireTime(it) }

        var added = false

        // Time is read once so all items are compared to the same instant. An item expiring
        // exactly now, where the values are equal, is still registered.
        val currentTime = TimeSyncHelper.getAdjustCurrentTime()

        idTimePairs.forEach { tuple: Tuple2<String, Long> ->
            val expireAt = tuple.second

            if (currentTime <= expireAt) {
                if (this.countdownManager == null) {
                    this.countdownManager = CountdownManager()
                }

                this.countdownManager!!.registerItemTimerForExpireTime(
                    tuple.first,
                    tuple.second
                )

                added = true
            }
        }

        // The timer and its listener are set up at most once per manager. Later calls only register
        // more items on the existing manager.
        if (added && !this.countdownTimerStared) {
            this.countdownTimerStared = true
            this.countdownManager!!.startTimer()
            // The finish callback runs the removal path and each tick runs the repaint path, both
            // keyed by course id.
            this.countdownManager!!.registerTimerListener(object :
                CountdownManager.CountdownManagerCallback {
                override fun onTimerFinished(id: String) {
                    onFreeCourseItemExpired(id)
                }

                override fun onItemTicked(id: String, millisUntilFinished: Long) {
                    updateFreeCourseItemExpireTime(id)
                }
            })
        }
    }

    /**
     * Does not cancel the countdown; only updateFreeCourseItemExpireTime checks this flag.
     */
    fun markDestroy() {
        this.isDestroyed = true
    }

    fun isUiActive(): Boolean {
        return !this.isDestroyed
    }

    /**
     * Runs when an item's countdown finishes. Shows a centered toast even if no row matches. Then
     * removes the first studying item with that id from the live list and notifies the removal at
     * that position.
     */
    private fun onFreeCourseItemExpired(id: String) {
        val rv = this.layout_2 ?: return
        ToastUtil.showCenter("免费课程已失效~")

        var mAdapter: MultiTypeAdapter = rv.adapter as MultiTypeAdapter
        var items = mAdapter.items

        val indexOf = items.indexOfFirst { it is StudyingCourseItem && it.courseItem?.id == id }
        if (indexOf >= 0) {
            items.removeAt(indexOf)
            rv.notifyItemRemovedCompat(indexOf)
        }
    }

    /**
     * Runs on each tick and is skipped after markDestroy. Locates the studying item by course id
     * in the live list.
     */
    private fun updateFreeCourseItemExpireTime(id: String) {
        if (! this.isUiActive()) {
            return
        }

        val rv = this.layout_2 ?: return
        var mAdapter: MultiTypeAdapter = rv.adapter as MultiTypeAdapter
        var items = mAdapter.items
        val indexOf = items.indexOfFirst { it is StudyingCourseItem && it.courseItem?.id == id }
        if (indexOf >= 0) {
            //可见的ViewHolder直接刷新，否则通过payload通知刷新
            val viewHolder = rv.findViewHolderForAdapterPosition(indexOf)
            // Tag 100 is the value the binder's direct-update and payload handlers both check for,
            // so either branch redraws only the remaining-time text.
            if (viewHolder is CommonBinders.AbsClickableViewHolder<*>) {
                viewHolder.updateItemView(100)
            } else {
                rv.notifyItemChangedCompat(indexOf, 100)
            }
        }
    }

    fun isVip(): Boolean {
        return isVip
    }

    /**
     * Rebinds all rows so recommended cards read hidePrice again. Before init, only the flag
     * changes.
     */
    fun setVip(value: Boolean) {
        this.isVip = value
        this.layout_2?.notifyDataSetChangedCompat()
    }

    class StudyingCourseProviderEntity(course: CourseEntity) : FreeCourseOrderWrapper(course) {

    }

    /**
     * Binds the shared empty layout, then replaces its hint with this list's message.
     */
    class StudyingCourseEmptyViewBinder : CommonBinders.BaseCourseEmptyViewBinder() {
        override fun onBindViewHolder(
            holder: CommonBinders.BaseCourseEmptyViewBinder.ViewHolderInternal,
            item: CommonItems.BaseCourseEmptyItem
        ) {
            super.onBindViewHolder(holder, item)
            holder.setText(R.id.tv_course_empty_hint, "励志的我，竟然还没有学习计划（＞﹏＜）")
        }
    }


    /**
     * Binds studying course cards. On tag or payload 100, it redraws only the free-course
     * remaining time.
     */
    class StudyingCourseItemViewBinderV2 :
        CommonBinders.BaseCourseItemViewBinder<StudyingCourseItem>() {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AbsClickableViewHolder<StudyingCourseItem> {
            // The binder itself is passed as the holder's click listener, and onHolderCreated runs
            // before the holder is returned.
            val holder = StudyingCourseViewHolder(inflater.inflate(getLayoutRes(), parent, false),
                   this)
            onHolderCreated(holder)
            return holder
        }

        override fun getLayoutRes(): Int {
            return R.layout.study_course_detail_stage_course_bought
        }

        /**
         * The holder forwards to this value through its own getCourseSource.
         */
        override fun getCourseSource(): Int {
            return 25
        }

        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<StudyingCourseItem>,
            item: StudyingCourseItem
        ) {
            super.onBindViewHolder(holder, item)

            // Requires a non-null course; a null one throws here.
            val courseItem = item.courseItem!!

            // The shared bought-course fill runs first; the visibility changes below then set the
            // progress views.
            CommonBinders.populateBoughtCourseItemData(holder as BaseViewHolder, courseItem, true, false, false)

            // Progress hint, percentage, bar and text show only for bought courses. The else
            // branch restores them because recycled holders move between bought and unbought rows.
            if (!courseItem.isBought) {
                holder.getViewOrNull<View>(R.id.tv_course_study_progress_percent_hint)?.visibility =
                    View.GONE
                holder.getViewOrNull<View>(R.id.tv_course_study_progress_percent)?.visibility =
                    View.GONE
                holder.getViewOrNull<View>(R.id.pb_course_study_progress)?.visibility = View.GONE
                holder.getViewOrNull<View>(R.id.tv_course_study_progress)?.visibility = View.GONE

            } else {
                holder.getViewOrNull<View>(R.id.tv_course_study_progress_percent_hint)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<View>(R.id.tv_course_study_progress_percent)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<View>(R.id.pb_course_study_progress)?.visibility =
                    View.VISIBLE
                holder.getViewOrNull<View>(R.id.tv_course_study_progress)?.visibility =
                    View.VISIBLE
            }
        }

        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<StudyingCourseItem>,
            item: StudyingCourseItem,
            payloads: List<Any>
        ) {
            super.onBindViewHolder(holder, item, payloads)

            // Payload 100 comes from the tick path when the row had no visible holder.
            if (payloads.contains(100)) {
                (holder as StudyingCourseViewHolder).updateExpireTimeInternal()
            }
        }

        /**
         * Direct-update path from a visible holder. Tag 100 redraws the remaining time; other tags
         * get only the base handling.
         */
        override fun onItemViewUpdateCalled(
            holder: AbsClickableViewHolder<StudyingCourseItem>,
            tag: Any?
        ) {
            super.onItemViewUpdateCalled(holder, tag)
            if (tag is Int) {
                if (tag == 100) {
                    (holder as StudyingCourseViewHolder).updateExpireTimeInternal()
                }
            }
        }

        override fun onItemViewUpdateCalled(holder: AbsClickableViewHolder<StudyingCourseItem>, tag: Any?, payload: Any?) {
            super.onItemViewUpdateCalled(holder, tag, payload)
        }


        /**
         * Inner class, so its course source comes from the enclosing binder.
         */
        inner class StudyingCourseViewHolder(
            itemView: View, listener: ItemClickEventListener<StudyingCourseItem>? = null) :
            BaseCourseViewHolder<StudyingCourseItem>(itemView, listener) {

            protected override fun getCourseSource(): Int {
                return this@StudyingCourseItemViewBinderV2.getCourseSource()
            }

            override fun updateItemView(tag : Any?) {
                super.updateItemView(tag)
            }

            override fun updateItemView(tag : Any?, payload : Any?) {
                super.updateItemView(tag, payload)
            }

            /**
             * Takes expiry and bought state from a FreeCourseEntity course, or else from a
             * FreeCourseOrderWrapper provider. Anything else falls back to -1 and not bought.
             */
            fun updateExpireTimeInternal() {
                val itemData : StudyingCourseItem? = this.itemData
                var expiredAt: Long
                var isBought: Boolean
                val courseItem: CourseEntity? = itemData?.courseItem
                if (courseItem is FreeCourseEntity) {
                    expiredAt = courseItem.expireAt()
                    isBought = courseItem.isBought
                } else {
                    // In the wrapper case, expiry comes from the wrapper but bought state from the
                    // wrapped course. Without a course, both fall back.
                    val studyCourseProviderEntity: CourseProviderInterface<CourseEntity>? = itemData?.courseProvider
                    if (studyCourseProviderEntity is FreeCourseOrderWrapper) {
                        val freeCourse: CourseEntity? = itemData?.courseProvider?.getCourseOrNull()
                        if (freeCourse != null) {
                            expiredAt = studyCourseProviderEntity.expireAt
                            isBought = freeCourse.isBought
                        } else {
                            expiredAt = -1
                            isBought = false
                        }
                    } else {
                        expiredAt = -1
                        isBought = false
                    }
                }

                val tvExpireTime = getView(R.id.tv_free_courses_gained_status) as TextView
                // Bought courses hide the status text. Unbought ones show it only for a positive
                // expiry. Example: expiry 10,000,000 and adjusted now 9,400,000 pass 600,000 ms to
                // formatDateRange.
                if (isBought) {
                    tvExpireTime.visibility = View.GONE
                } else {
                    if (expiredAt > 0) {
                        var left: Long = expiredAt - TimeSyncHelper.getAdjustCurrentTime()
                        tvExpireTime.setText(DateUtilV2.formatDateRange(left))
                        tvExpireTime.visibility = View.VISIBLE
                    } else {
                        tvExpireTime.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Open so init can override hidePrice. The adapter tests for its ViewHolder type to keep
     * recommended cards out of full span.
     */
    open class StudyRecommendedCourseViewBinderV2 :
        CommonBinders.BaseCourseItemViewBinder<CommonItems.StudyRecommendedCourseItem>() {
        inner class ViewHolder(itemView: View)
            : BaseCourseViewHolder<StudyRecommendedCourseItem>(itemView), View.OnClickListener {
            override fun setData(item: StudyRecommendedCourseItem) {
                super.setData(item)

                // The index counts recommended items only, so the rows before them do not shift
                // the margin pattern.
                val index = findIndexForRecommendedCourse(item)
                adjustItemMargin(this as BaseViewHolder, index)

                val courseItem = item.courseItem!!
                convertCourse(courseItem, index)
            }

            private fun convertCourse(item: CourseEntity, index: Int) {
                val view = getView(R.id.tvName) as TextView
                // Index 1 gets a one-line name and the single text label, with label chips and
                // divider hidden. Every other index gets two lines with chips and divider.
                view.setLines(if (index == 1) 1 else 2)
                this.setGone(R.id.tvLabel, index != 1)
                    .setGone(R.id.labels, index == 1)
                    .setGone(R.id.line, index == 1)
                (getView(R.id.ivImage) as ImageView).load(item.cover,
                    R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder,
                    R.mipmap.common_video_placeholder, false)
                (getView(R.id.labels) as LabelsView).setLabels(
                    item.getLabels(),
                    object : LabelsView.LabelTextProvider<LabelEntity> {
                        override fun getLabelText(
                            label: View,
                            position: Int,
                            data: LabelEntity?
                        ): CharSequence {
                            // Throws if the labels view passes a null label.
                            return data!!.name
                        }

                        override fun getLabelUrl(
                            label: View,
                            position: Int,
                            data: LabelEntity?
                        ): String {
                            return ""
                        }
                    })
                // The struck-through original price hides when prices are hidden or when it is not
                // above the current price. For example, original 99 and price 99 hide it.
                setText(R.id.tvLabel, item.labelsText)
                    .setText(R.id.tvName, item.getName())
                    .setText(R.id.tvHour, item.courseStatistic.periodCount.toString() + "课时")
                    .setText(R.id.tvNumber, StringUtil.getCommentNum(item.courseStatistic.applyCount) + "人已学")
                    .setText(R.id.tvOriginalPrice,
                        SpanUtil.getStrikethroughText("原价:¥" + format(item.originalPrice)))
                    .setGone(R.id.tvOriginalPrice,
                        hidePrice() || item.originalPrice <= item.getPrice())
                    .setText(
                        R.id.tvPrice,
                        SpanUtil.getAbsoluteSizeText("¥" + format(item.getPrice()), 12, 0, 1))
                    .setGone(R.id.tvPrice, hidePrice())
            }

            /**
             * Uses a 2dp left and 12dp right margin for index 1 and even nonzero indexes, and the
             * reverse otherwise. Traced: 0 gives 12/2, 1 gives 2/12, 2 gives 2/12, 3 gives 12/2, 4
             * gives 2/12. A missing item (index -1) also gets 2/12.
             */
            private fun adjustItemMargin(holder: BaseViewHolder, index: Int) {
                val params = holder.itemView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.leftMargin =
                        if (index != 0 && (index == 1 || index % 2 != 1)) SizeUtils.dp2px(
                            2f
                        ) else SizeUtils.dp2px(12f)
                    params.rightMargin =
                        if (index != 0 && (index == 1 || index % 2 != 1)) SizeUtils.dp2px(
                            12f
                        ) else SizeUtils.dp2px(2f)
                }
            }

            /**
             * filterIsInstance keeps list order. indexOf matches by equals, so it returns the
             * first equal item's position, or -1 if none.
             */
            private fun findIndexForRecommendedCourse(target: StudyRecommendedCourseItem): Int {
                val data = this@StudyRecommendedCourseViewBinderV2.adapter.items
                return data.filterIsInstance<StudyRecommendedCourseItem>().indexOf(target)
            }
        }

        override fun getLayoutRes(): Int {
            return R.layout.study_course_item_course_recommended_v2
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): AbsClickableViewHolder<StudyRecommendedCourseItem> {
            return ViewHolder(
                inflater.inflate(getLayoutRes(), parent, false)
            )
        }

        override fun getCourseSource(): Int {
            return 25
        }

        /**
         * Defaults to showing prices; the subclass in init returns the helper's VIP flag.
         */
        open fun hidePrice() : Boolean {
            return false
        }

    }


    /**
     * Does not call super. It sets the header data itself and forces the right-side text visible.
     */
    class StudyRecommendCourseHeaderViewBinder :
        CommonBinders.BaseStudyRecommendCourseHeaderViewBinder() {
        override fun onBindViewHolder(
            holder: CommonBinders.BaseStudyRecommendCourseHeaderViewBinder.ViewHolderInternal,
            item: CommonItems.StudyRecommendedCourseHeaderItem
        ) {
            holder.setData(item)

            val view = holder.getView<View>(R.id.tv_recommended_course_right_text)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Carries no data. populate inserts one at index 0 when the first item is not already one.
     */
    class DeskIntro : MultipleItem

    /**
     * Builds a full-width, content-height desk intro with 20dp side margins. Binding does nothing
     * because the item holds no data.
     */
    class DeskIntroViewBinder : ViewDelegate<DeskIntro, View>() {
        override fun onCreateView(context: Context, parent: ViewGroup): View {
            val layout: View = DeskIntroLayout(context)
            val params = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            params.leftMargin = ConvertUtils.dp2px(20f)
            params.rightMargin = params.leftMargin
            layout.layoutParams = params

            return layout
        }

        override fun onBindView(view: View, item: DeskIntro) {
        }
    }
}
