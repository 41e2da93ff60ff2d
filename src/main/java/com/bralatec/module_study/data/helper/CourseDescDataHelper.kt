/*
 * Fills a RecyclerView on a course description page with a MultiTypeAdapter that shows a long
 * course image, an optional study-target section and recommended course cards. init must run
 * first: it stores the RecyclerView and listener, registers a binder for each item class, and
 * seeds the list with the image item followed by recommended courses. Every other public method
 * returns early until init has run. The insert and update methods edit the adapter's own item list
 * in place, put target rows directly after the image item, and then send matching change
 * notifications. mapSingleTargetPlan turns one target plan into the stage header, course and
 * footer rows that both the full rebuild and the target switch insert.
 */
package com.bralatec.module_study.data.helper

import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import com.ruffian.library.widget.RImageView
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_base.util.UrlUtils
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.BaseGlideRequestHelper
import com.bralatec.lib_common.utils.DisplayUtils
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.utils.RecyclerViewUtils
import com.bralatec.lib_common.utils.ScreenUtils
import com.bralatec.lib_common.utils.TextViewUtils
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.lib_common.widget.rv.ItemViewBinder
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.LabelAdapterOneLine
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.helper.LongImageHelper

import java.util.Collections

/**
 * Keeps the RecyclerView and listener between calls, so one instance serves one list. The inner
 * binder classes read this instance's source field.
 */
class CourseDescDataHelper {

    /**
     * Sent as the source argument when a recommended course card opens the course detail page. It
     * is read at click time, so a later change also affects cards that are already bound.
     */
    var source: Int = 0

    /**
     * Set only by init; while it is null, every public update method does nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Listener passed to init; header clicks reach it through the wrapper that init registers.
     */
    private var listener: CommonItems.StudyTargetCheckListenerInternal? = null

    /**
     * Replaces all recommended course rows: old ones are removed wherever they sit, new ones are
     * appended at the end, and the whole list is refreshed. An empty list just clears them.
     */
    fun insertOrUpdateRecommendedCourses(recommendedCourses: List<CourseEntity>) {
        val recyclerView = recyclerView ?: return
        // The cast assumes init installed the adapter. The items are changed in place, so the
        // adapter sees the change without a new list being set.
        val adapter = recyclerView.adapter as MultiTypeAdapter
        @Suppress("UNCHECKED_CAST")
        val totalItems: MutableList<CommonItems.MultipleItem> = adapter.items as MutableList<CommonItems.MultipleItem>
        val recommendedCourseItems = recommendedCourses.map { CommonItems.StudyRecommendedCourseItem(it) }
        totalItems.removeAll { it is CommonItems.StudyRecommendedCourseItem }
        totalItems.addAll(recommendedCourseItems)
        adapter.notifyDataSetChanged()
    }

    /**
     * Convenience form that takes header and plan pairs. It keeps only the headers and passes on
     * the plan paired with the chosen header. A negative index selects the first pair; for
     * example, -1 with three pairs uses all[0].second.
     */
    fun insertOrUpdateStudyTargets(
        checkedIndexOut: Int,
        all: List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>
    ) {
        if (recyclerView == null) {
            return
        }
        if (all.isEmpty()) {
            return
        }
        val studyTargetEntities = all.map { it.first }
        val index = if (checkedIndexOut < 0) 0 else checkedIndexOut
        insertOrUpdateStudyTargets(index, studyTargetEntities, all[index].second)
    }

    /**
     * Rebuilds the whole study-target section. All target rows, including the header container,
     * are removed. A new container and the rows from mapSingleTargetPlan are then inserted right
     * after the image item, or at position 0 when there is no image item. A negative checked index
     * falls back to 0.
     */
    fun insertOrUpdateStudyTargets(
        checkedIndexOut: Int,
        allHeaders: List<StudyTargetEntity>,
        targetContentOut: TargetStudyPlanEntity?
    ) {

        val recyclerView = recyclerView ?: return
        if (allHeaders.isEmpty()) {
            return
        }

        val index = if (checkedIndexOut < 0) 0 else checkedIndexOut
        val adapter = recyclerView.adapter as MultiTypeAdapter
        @Suppress("UNCHECKED_CAST")
        val totalItems: MutableList<CommonItems.MultipleItem> = adapter.items as MutableList<CommonItems.MultipleItem>

        // CourseImageItem equality depends only on the class, so indexOf returns the position of
        // the first image item; -1 means none is present.
        val firstTargetItemIndexNew = totalItems.find { it is CourseImageItem }?.let { totalItems.indexOf(it) } ?: -1
        val oldTotalItemSize = totalItems.size
        totalItems.removeAll {
            it is CommonItems.StudyTargetHeaderContainerItem
                    || it is CommonItems.StudyTargetCourseStageHeaderItem
                    || it is CommonItems.StudyTargetPlanEmptyItem
                    || it is CommonItems.StudyTargetCourseItem
                    || it is CommonItems.StudyTargetFooterItem
        }
        val newTotalItemSize = totalItems.size
        // Used below to choose between a full refresh and a plain range insert.
        val anyRemoved = oldTotalItemSize > newTotalItemSize

        // A null plan counts as not bought.
        val checkedIsBought = targetContentOut?.isBought() ?: false

        val checkedTargetId = allHeaders[index].getIdString()
        // Only the checked header gets the bought flag and the image URL; every other header gets
        // null for the flag.
        val tempTargetItems: List<CommonItems.StudyTargetHeaderItemEntity> = allHeaders.map {

            if (it.getIdString() == checkedTargetId) {
                CommonItems.StudyTargetHeaderItemEntity(it.getIdString(), it.name, "", checkedIsBought)
                    .apply { imageUrl = it.image }
            } else {
                CommonItems.StudyTargetHeaderItemEntity(it.getIdString(), it.name, "", null)
            }
        }

        val finalItems = mutableListOf<CommonItems.MultipleItem>()
        finalItems.add(
            CommonItems.StudyTargetHeaderContainerItem(
                index,
                targetContentOut?.idString,
                tempTargetItems
            )
        )
        // Passing null as the header entity makes mapSingleTargetPlan use checkedTargetId as the
        // label id.
        finalItems.addAll(
            mapSingleTargetPlan(
                null,
                checkedTargetId,
                targetContentOut
            )
        )

        if (firstTargetItemIndexNew >= 0) {
            totalItems.addAll(firstTargetItemIndexNew + 1, finalItems)
        } else {
            totalItems.addAll(0, finalItems)
        }

        // When old target rows were removed, positions shifted in a way one range event cannot
        // describe, so the whole list is refreshed. On a first insert the exact range is reported
        // instead. Example: the image sits at 0, three new rows arrive and nothing was removed, so
        // positions 1 to 3 are reported as inserted.
        if (anyRemoved) {
            adapter.notifyDataSetChanged()
        } else {
            if (finalItems.isNotEmpty()) {
                if (firstTargetItemIndexNew >= 0) {
                    adapter.notifyItemRangeInserted(firstTargetItemIndexNew + 1, finalItems.size)
                } else {
                    adapter.notifyItemRangeInserted(0, finalItems.size)
                }
            }
        }
    }

    /**
     * Switches the checked target without rebuilding the header container. The plan rows below the
     * existing container are replaced, and the container's checked index and plan are updated. The
     * container's position is looked up once here and passed on.
     */
    fun updateUserTargetItems(
        allTargetsOut: CommonItems.StudyTargetHeaderContainerItem?,
        target: CommonItems.StudyTargetHeaderItemEntity,
        targetContentEntity: TargetStudyPlanEntity
    ) {
        val recyclerView = this.recyclerView ?: return
        val adapter = recyclerView.adapter as MultiTypeAdapter
        @Suppress("UNCHECKED_CAST")
        val totalItems: MutableList<CommonItems.MultipleItem> = adapter.items as MutableList<CommonItems.MultipleItem>

        // This is -1 when there is no header container; then no rows are removed or inserted.
        val firstTargetHeaderItemIndex = totalItems.indexOfFirst { it is CommonItems.StudyTargetHeaderContainerItem }

        updateUserTargetItemsInternal(
            allTargetsOut,
            target,
            targetContentEntity,
            adapter,
            totalItems,
            firstTargetHeaderItemIndex
        )
    }

    private fun updateUserTargetItemsInternal(
        allTargetsOut: CommonItems.StudyTargetHeaderContainerItem?,
        target: CommonItems.StudyTargetHeaderItemEntity,
        targetContentEntity: TargetStudyPlanEntity,
        adapter: MultiTypeAdapter,
        totalItems: MutableList<CommonItems.MultipleItem>,
        firstTargetHeaderItemIndex: Int
    ) {

        // Removes the plan rows but keeps the header container. The removal is reported as one
        // range starting just after the container. That matches the list only while those rows sit
        // together right below the container, which is where both insert paths put them.
        if (firstTargetHeaderItemIndex >= 0) {
            val oldTotalItemSize = totalItems.size
            totalItems.removeAll {
                it is CommonItems.StudyTargetCourseStageHeaderItem
                        || it is CommonItems.StudyTargetPlanEmptyItem
                        || it is CommonItems.StudyTargetCourseItem
                        || it is CommonItems.StudyTargetFooterItem
            }
            val newTotalItemSize = totalItems.size

            if (oldTotalItemSize > newTotalItemSize) {
                adapter.notifyItemRangeRemoved(
                    firstTargetHeaderItemIndex + 1,
                    (oldTotalItemSize - newTotalItemSize)
                )
            }
        }

        // The rebuild runs in a later main-thread message, after the removal has been reported. It
        // reuses firstTargetHeaderItemIndex captured before posting, so items above the container
        // must not change in between.
        Handler(Looper.getMainLooper()).post {
            val checkedLabelId = target.id
            val finalItems =
                mapSingleTargetPlan(
                    target,
                    target.id,
                    targetContentEntity
                )
            // Uses the container passed by the caller if there is one, otherwise the first
            // container found in the list.
            val adapterItem = allTargetsOut ?: (totalItems.firstOrNull { it is CommonItems.StudyTargetHeaderContainerItem } as? CommonItems.StudyTargetHeaderContainerItem)
            val allTargetItems = adapterItem?.targetItems
            if (adapterItem != null) {
                // The checked index is found by id among the container's own entries; if the id is
                // absent, the container is left unchanged.
                val findTargetItem = allTargetItems?.find { it.id == checkedLabelId }
                if (findTargetItem != null) {
                    val findTargetItemIndex = allTargetItems?.indexOf(findTargetItem) ?: -1
                    if (findTargetItemIndex >= 0) {
                        adapterItem.checkedIndex = findTargetItemIndex
                        adapterItem.checkedTargetPlan = targetContentEntity
                        adapterItem.checkedTargetPlanId = targetContentEntity.id
                        // Passes 0 as a payload, so the container's binder gets a non-empty
                        // payload list for this change.
                        adapter.notifyItemChanged(firstTargetHeaderItemIndex, 0)
                    }
                }
                if (finalItems.isNotEmpty()) {
                    if (firstTargetHeaderItemIndex >= 0) {
                        // New plan rows go directly below the container, in the place of the rows
                        // removed above.
                        totalItems.addAll(firstTargetHeaderItemIndex + 1, finalItems)
                        adapter.notifyItemRangeInserted(firstTargetHeaderItemIndex + 1, finalItems.size)
                    }
                }
            }
        }
    }

    /**
     * Turns one plan into rows: for each stage, a header row followed by its course rows, plus a
     * footer when the plan is not bought. If there is no label id, no plan or no stages, the
     * result is a single empty-plan row. The label id comes from the header entity when one is
     * given, otherwise from the separate id.
     */
    private fun mapSingleTargetPlan(
        checkedTargetHeaderOut: CommonItems.StudyTargetHeaderItemEntity?,
        checkedTargetHeaderIdOut: String?,
        targetContentEntity: TargetStudyPlanEntity?
    ): MutableList<CommonItems.MultipleItem> {
        val checkedTargetLabelId = checkedTargetHeaderOut?.id ?: checkedTargetHeaderIdOut
        val targetItems: MutableList<CommonItems.MultipleItem> = mutableListOf()

        if (checkedTargetLabelId != null && targetContentEntity != null && targetContentEntity.hasCourseStudyPlanStages()) {
            val allStages = targetContentEntity.courseStudyPlanStages!!
            val allStagesCount = allStages.size
            // globalIndex numbers stage headers and courses in one sequence across the plan.
            // Example: stage A with two courses and stage B with one give A=0, A's courses 1 and
            // 2, B=3 and B's course 4.
            var globalIndex = -1
            allStages.forEachIndexed { index, stage ->
                globalIndex++
                val isFirstState = index == 0
                val isLastState = index == allStagesCount - 1

                // The title is built from the one-based stage number passed through
                // NumberUtil.int2chineseNum. The first flag here marks only the first stage.
                val targetItem = CommonItems.StudyTargetCourseStageHeaderItem(
                    isFirstState,
                    stage.id,
                    "第${NumberUtil.int2chineseNum(index + 1)}阶段",
                    stage.name,
                    stage.isBought()
                )

                targetItem.allStudyPlanIndex = globalIndex
                targetItem.targetPlanId = targetContentEntity.id
                targetItem.targetLabelId = checkedTargetLabelId
                targetItem.stageIndex = index
                targetItems.add(targetItem)

                val stageCourses = stage.courses
                val stageCoursesCount = stageCourses?.size ?: 0
                stageCourses?.forEachIndexed { coursePlanIndex, course ->
                    globalIndex++

                    val isFirstCourseState = coursePlanIndex == 0 && isFirstState
                    // Only the first course of the first stage is marked first of all, and only
                    // the last course of the last stage is marked last of all. If the last stage
                    // has no courses, no row is marked last. isLastOfAll selects the "last"
                    // binders registered in init.
                    val isLastCourseState = coursePlanIndex == stageCoursesCount - 1 && isLastState
                    val courseItem = CommonItems.StudyTargetCourseItem(
                        isFirstCourseState,
                        course.isApply,
                        course
                    )

                    courseItem.allStudyPlanIndex = globalIndex
                    courseItem.isLastOfAll = isLastCourseState
                    // The course's target plan count and target plan index are set to -1 here,
                    // while its stage count and stage index come from this plan.
                    courseItem.containingTargetPlanCount = -1
                    courseItem.containingStageCount = allStagesCount
                    courseItem.targetPlanIndex = -1
                    courseItem.stageIndex = index
                    courseItem.containingTargetPlanId = targetContentEntity.id
                    courseItem.containingTargetStageId = stage.id
                    targetItems.add(courseItem)
                }
            }

            val isEmptyPlanItems = targetItems.isEmpty()
            // The footer is added only for a plan the user has not bought.
            if (!isEmptyPlanItems && !targetContentEntity.isBought()) {
                targetItems.add(
                    CommonItems.StudyTargetFooterItem(
                        checkedTargetLabelId,
                        targetContentEntity,
                        if (!targetItems.isEmpty() && !targetContentEntity.isBought()) false else true
                    )
                )
            }
        } else {
            targetItems.add(CommonItems.StudyTargetPlanEmptyItem())
        }
        return targetItems
    }

    /**
     * Must be called before any update method. It stores the RecyclerView and listener, registers
     * the binders, and shows the image item followed by any recommended courses. The study-target
     * section is added later by insertOrUpdateStudyTargets.
     */
    fun init(
        rv: RecyclerView,
        imageUrl: String,
        recommendedCourses: List<CourseEntity>?,
        listener: CommonItems.StudyTargetCheckListenerInternal?
    ) {
        this.recyclerView = rv
        this.listener = listener
        val mAdapter = MultiTypeAdapter()
        // The header binder gets a wrapper that forwards clicks to the listener passed to init;
        // when that listener is null, clicks are ignored.
        mAdapter.register(
            CommonItems.StudyTargetHeaderContainerItem::class.java,
            StudyTargetHeaderViewBinderV2(object : CommonItems.StudyTargetCheckListenerInternal {
                override fun onTargetClick(
                    all: CommonItems.StudyTargetHeaderContainerItem,
                    target: CommonItems.StudyTargetHeaderItemEntity
                ) {
                    listener?.onTargetClick(all, target)
                }
            })
        )
        mAdapter.register(CourseImageItem::class.java, CourseDescImageViewBinder())
        mAdapter.register(
            CommonItems.StudyTargetCourseStageHeaderItem::class.java,
            CourseDescTargetCourseStageHeaderViewBinder()
        )
        mAdapter.register(
            CommonItems.StudyTargetPlanEmptyItem::class.java,
            CommonBinders.BaseStudyTargetPlanEmptyViewBinder()
        )
        mAdapter.register(
            CommonItems.StudyRecommendedCourseItem::class.java,
            CourseDescRecommendedCourseItemViewBinder()
        )
        mAdapter.register(
            CommonItems.StudyTargetFooterItem::class.java,
            CourseStudyTargetFooterViewBinder()
        )
        // 数据类型多的情况下
        mAdapter.register(CommonItems.StudyTargetCourseItem::class)
            .to(
                CourseDescTargetCourseNormalItemViewBinder(),
                CourseDescTargetCourseBoughtItemViewBinder(),
                CourseDescTargetCourseBoughtLastItemViewBinder(),
                CourseDescTargetCourseNormalLastItemViewBinder()
            )
            .withKotlinClassLinker { position, data ->
                if (data.isBought) {
                    // Each course row maps to one of four binders: bought or normal by
                    // data.isBought, then last or regular by isLastOfAll. For example, a bought
                    // last course uses the bought-last binder.
                    if (data.isLastOfAll) {
                        CourseDescTargetCourseBoughtLastItemViewBinder::class
                    } else {
                        CourseDescTargetCourseBoughtItemViewBinder::class
                    }
                } else {
                    if (data.isLastOfAll) {
                        CourseDescTargetCourseNormalLastItemViewBinder::class
                    } else {
                        CourseDescTargetCourseNormalItemViewBinder::class
                    }
                }
            }

        // The image item always comes first; target rows are later inserted right after it, so the
        // recommended courses end up below them.
        val allItems = mutableListOf<Any>(CourseImageItem(imageUrl))
        recommendedCourses?.let { courses ->
            allItems.addAll(courses.map { CommonItems.StudyRecommendedCourseItem(it) })
        }

        mAdapter.setItems(allItems)
        rv.layoutManager = LinearLayoutManager(rv.context)
        rv.adapter = mAdapter

        mAdapter.notifyDataSetChanged()
    }

    /**
     * List item for the course image. Equality and hash depend only on the class, so any two image
     * items compare equal. insertOrUpdateStudyTargets relies on this to find the image's position
     * with indexOf.
     */
    class CourseImageItem() : CommonItems.MultipleItem {

        var imageUrl: String? = null

        constructor(imageUrl: String) : this() {
            this.imageUrl = imageUrl
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int {
            return javaClass.hashCode()
        }
    }

    /**
     * Binds the image item by loading imageUrl through LongImageHelper into a
     * SubsamplingScaleImageView.
     */
    inner class CourseDescImageViewBinder : ItemViewBinder<CourseImageItem, CourseDescImageViewBinder.ViewHolder>() {

        /**
         * Shared by every view holder of this binder. Once onImageReady has set it, later binds do
         * not load the image again.
         */
        var isImageReady = false

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val itemView = inflater.inflate(R.layout.study_course_item_image, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, item: CourseImageItem) {
            holder.setData(item)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun setData(data: CourseImageItem) {
                val coverUrl = UrlUtils.fixImageUrl(data.imageUrl)
                ScreenUtils.screenWidth(itemView.context)
                if (!isImageReady) {
                    val coverImage = itemView.findViewById<SubsamplingScaleImageView>(R.id.iv_course_desc_image)

                    // The helper gets the screen width minus 32dp as its width. For example, a
                    // 1080 px screen at density 3 gives 1080 - 96 = 984 px.
                    val longImageHelper = object : LongImageHelper(
                        itemView.context,
                        coverUrl,
                        coverImage,
                        null,
                        null,
                        DisplayUtils.getScreenWidthPixels(coverImage.context) - ConvertUtils.dp2px(32f)
                    ) {
                        override fun onImageReady() {
                            super.onImageReady()
                            // The flag is set only after the base handling has run; until then,
                            // each bind starts a new load.
                            isImageReady = true
                        }
                    }
                    longImageHelper.loadImage()
                }
            }
        }
    }

    /**
     * Header binder that uses this page's layout; all binding is done by the base class.
     */
    inner class StudyTargetHeaderViewBinderV2(listener: CommonItems.StudyTargetCheckListenerInternal) : CommonBinders.BaseStudyTargetHeaderViewBinder(listener) {

        override var listener: CommonItems.StudyTargetCheckListenerInternal? = listener

        override fun getLayoutRes(): Int {
            return R.layout.study_course_detail_target_header
        }

        override fun onBindViewHolder(
            holder: CommonBinders.BaseStudyTargetHeaderViewBinder.ViewHolder,
            item: CommonItems.StudyTargetHeaderContainerItem
        ) {
            super.onBindViewHolder(holder, item)
        }
    }

    /**
     * Stage header binder: adds a buy action that is shown only for unbought stages, and gives the
     * first stage its own background.
     */
    inner class CourseDescTargetCourseStageHeaderViewBinder : CommonBinders.BaseStudyTargetCourseStageHeaderViewBinder() {

        override fun getLayoutRes(): Int {
            return R.layout.study_item_course_stage_header
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CommonBinders.BaseStudyTargetCourseStageHeaderViewBinder.ViewHolderInternal {
            return super.onCreateViewHolder(inflater, parent)
        }

        override fun onBindViewHolder(
            holder: CommonBinders.BaseStudyTargetCourseStageHeaderViewBinder.ViewHolderInternal,
            item: CommonItems.StudyTargetCourseStageHeaderItem
        ) {
            super.onBindViewHolder(holder, item)

            // Registers the buy button as a clickable child, so its taps reach
            // onItemChildViewClick.
            holder.addClickView(R.id.tv_action_buy_stage_courses)

            holder.setVisible(R.id.tv_action_buy_stage_courses, !item.isBought)

            if (item.isFirst) {
                holder.itemView.setBackgroundResource(R.drawable.study_studying_target_first_header_bg)
            } else {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.study_target_section_bg)
                )
            }
        }

        override fun onItemChildViewClick(
            pos: Int,
            view: View,
            data: CommonItems.StudyTargetCourseStageHeaderItem
        ): Boolean {
            // Opens the study target page for the row's label id, which mapSingleTargetPlan sets,
            // passing 44. Returning true marks the click as handled; taps on other views go to the
            // base class.
            if (view.id == R.id.tv_action_buy_stage_courses) {
                RouterStudy.navigateStudyTarget(
                    data.targetLabelId!!,
                    44
                )
                return true
            }
            return super.onItemChildViewClick(pos, view, data)
        }
    }

    /**
     * Bought course row: fills the shared course data, hides the course label, and gives the
     * plan's first course its own background. The class is open so the last-row variant can reuse
     * this binding with another layout.
     */
    open inner class CourseDescTargetCourseBoughtItemViewBinder : CommonBinders.StudyTargetCourseBoughtItemViewBinder() {

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.StudyTargetCourseItem>,
            item: CommonItems.StudyTargetCourseItem
        ) {
            super.onBindViewHolder(holder, item)
            val course = item.courseItem!!

            // The holder is cast to BaseViewHolder, so the holder the base binder creates must be
            // one. courseItem must be non-null, and mapSingleTargetPlan always sets it.
            CommonBinders.populateBoughtCourseItemData(holder as BaseViewHolder, course, true, false, false)
            val tvLabel: TextView? = holder.getViewOrNull(R.id.iv_course_label)
            tvLabel?.isVisible = false
            if (item.isFirstOfAll) {
                holder.itemView.setBackgroundResource(R.drawable.study_studying_target_first_item_bg)
            } else {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.study_target_section_bg)
                )
            }
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * Same binding as the bought row, but with the layout for the plan's last course.
     */
    inner class CourseDescTargetCourseBoughtLastItemViewBinder : CourseDescTargetCourseBoughtItemViewBinder() {
        public override fun getLayoutRes(): Int {
            return R.layout.study_course_desc_stage_course_bought_last
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * Normal (not bought) course row, bound the same way as the bought row but through
     * populateNormalCourseItemData.
     */
    open inner class CourseDescTargetCourseNormalItemViewBinder : CommonBinders.StudyTargetCourseNormalItemViewBinder() {

        override fun onBindViewHolder(
            holder: CommonBinders.AbsClickableViewHolder<CommonItems.StudyTargetCourseItem>,
            item: CommonItems.StudyTargetCourseItem
        ) {
            super.onBindViewHolder(holder, item)
            val course = item.courseItem!!
            CommonBinders.populateNormalCourseItemData(holder as BaseViewHolder, course, true, true, true)
            val tvLabel: TextView? = holder.getViewOrNull(R.id.iv_course_label)
            tvLabel?.isVisible = false
            if (item.isFirstOfAll) {
                holder.itemView.setBackgroundResource(R.drawable.study_studying_target_first_item_bg)
            } else {
                holder.itemView.setBackgroundColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.study_target_section_bg)
                )
            }
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * Normal row variant that uses the layout for the plan's last course.
     */
    inner class CourseDescTargetCourseNormalLastItemViewBinder : CourseDescTargetCourseNormalItemViewBinder() {
        public override fun getLayoutRes(): Int {
            return R.layout.study_course_desc_stage_course_normal_last
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * Recommended course card showing title, labels, price, original price, first teacher, course
     * statistics, apply count, an action button and a cover image. Both the card and the button
     * open the course detail page.
     */
    inner class CourseDescRecommendedCourseItemViewBinder :
        ItemViewBinder<CommonItems.StudyRecommendedCourseItem, CourseDescRecommendedCourseItemViewBinder.ViewHolder>() {

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
            val itemView = inflater.inflate(R.layout.study_adapter_recent_study_recommend_fragment, parent, false)
            return ViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ViewHolder, itemData: CommonItems.StudyRecommendedCourseItem) {
            holder.setData(itemData)
        }

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

            /**
             * Kept so the click handlers read the item bound most recently, because holders are
             * reused.
             */
            var itemData: CommonItems.StudyRecommendedCourseItem? = null

            fun setData(item: CommonItems.StudyRecommendedCourseItem) {

                this.itemData = item

                setText(R.id.tvTitle, item.courseItem?.name)
                TextViewUtils.setMidBold(getView(R.id.tvTitle))

                val labels = item.courseItem?.labels ?: Collections.emptyList()
                val recyclerView = getView<RecyclerView>(R.id.recyclerView)
                // A new layout manager is set on every bind with horizontal scrolling turned off,
                // so the labels stay in one fixed row.
                recyclerView.layoutManager = object : FixedLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                // Holders are reused, so the decoration is added only once rather than piling up
                // on every bind.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(RecyclerViewUtils.getItemDecoration(0, 6))
                }
                // The label adapter is created after a layout pass, so the list's left and right
                // edges are known when they are passed to LabelAdapterOneLine.
                recyclerView.post(Runnable {
                    val adapterLine = LabelAdapterOneLine(R.layout.study_adapter_label, labels)
                    adapterLine.setRvRightPos(recyclerView.right)
                    adapterLine.setRvLeftPos(recyclerView.left)
                    // Tapping a label acts as a tap on the whole card.
                    adapterLine.setOnItemClickListener { _, _, _ ->
                        itemView.callOnClick()
                    }
                    recyclerView.adapter = adapterLine
                })
                // 价格
                val tvPrice = getView<TextView>(R.id.tvPrice)
                // A missing course shows a price of 0. Example: a price of 99.5 gives the currency
                // sign followed by 99.5.
                var price = "￥" + (item.courseItem?.price ?: 0f)
                val sp1 = SpannableString(price)
                // Only the first character, the currency sign, is drawn at half size.
                sp1.setSpan(
                    RelativeSizeSpan(0.5f),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvPrice.text = sp1
                // 原价
                val tvOriginalPrice = getView<TextView>(R.id.tvOriginalPrice)
                tvOriginalPrice.visibility = View.GONE
                // The struck-through original price is shown only when it is higher than the
                // current price, for example 199 against 99.
                if (item.courseItem!!.originalPrice > item.courseItem!!.price) {
                    tvOriginalPrice.visibility = View.VISIBLE
                    price = "￥" + item.courseItem!!.originalPrice
                    val sp = SpannableString(price)
                    sp.setSpan(
                        StrikethroughSpan(),
                        0,
                        price.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvOriginalPrice.text = sp
                } else {
                    tvOriginalPrice.visibility = View.GONE
                }

                // 作者
                val teachers = if (item.courseItem?.teachers == null) Collections.emptyList() else item.courseItem!!.teachers
                var teachersText = ""
                // Only the first teacher's name is shown; with no teachers, the name text is
                // empty.
                if (teachers!!.size > 0) {
                    teachersText += teachers[0].name
                }
                setText(R.id.tvName, teachersText)
                // 课程数
                setText(
                    R.id.studyTvCourseCount, String.format(
                        itemView.context.getString(R.string.course_hour_and_time),
                        item.courseItem!!.courseStatistic.periodCount,
                        item.courseItem!!.courseStatistic.timeCount / 60 / 1000
                    )
                )
                // 学习人数
                val statistics = item.courseItem!!.courseStatistic
                // 已学习人数
                getView<View>(R.id.viewBaseHeight2).visibility = View.GONE
                // The apply count and its spacer start hidden and appear only when applyCount is
                // above zero; the text is filled in either way.
                getView<View>(R.id.studyTvApplyCount).visibility = View.GONE
                setText(
                    R.id.studyTvApplyCount, String.format(
                        itemView.context.getString(R.string.got_n_study),
                        StringUtil.getCommentNum(statistics.applyCount)
                    )
                )
                if (statistics.applyCount > 0) {
                    getView<View>(R.id.viewBaseHeight2).visibility = View.VISIBLE
                    getView<View>(R.id.studyTvApplyCount).visibility = View.VISIBLE
                }

                val tvEquipped = getView<TextView>(R.id.tvEquipped)
                tvEquipped.visibility = View.VISIBLE
                // The button text depends on whether the course is bought; a null course counts as
                // not bought.
                if (item.courseItem?.isBought == true) {
                    tvEquipped.text = itemView.context.getString(R.string.immediate_go_study)
                } else {
                    tvEquipped.text = itemView.context.getString(R.string.immediate_apply)
                }

                tvEquipped.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // The button and the card run the same handler, wrapped in OnSingleClickListener
                // with 1000L, and read itemData at click time.
                tvEquipped.setOnClickListener(OnSingleClickListener({
                    itemData?.let {
                        navigateCourseDetail(it.courseItem!!)
                    }
                }, 1000L))
                // 图片
                val smartUrl: String? = BaseGlideRequestHelper.getResizeUrl(item.courseItem?.cover, 500)

                // The cover URL comes from BaseGlideRequestHelper.getResizeUrl with 500. Glide
                // shows the placeholder while loading and on error, and center-crops the image.
                Glide.with(itemView.context)
                    .load(smartUrl)
                    .placeholder(R.mipmap.common_video_placeholder)
                    .error(R.mipmap.common_video_placeholder)
                    .centerCrop()
                    .into(getView<RImageView>(R.id.ivBg) as ImageView)

                itemView.setOnClickListener(OnSingleClickListener({
                    itemData?.let {
                        navigateCourseDetail(it.courseItem!!)
                    }
                }, 1000L))
            }


            /**
             * Uses the outer class's source field as the navigation source.
             */
            private fun navigateCourseDetail(course: CourseEntity) {
                RouterStudy.navigateCourseDetailPage(course.id, source, true)
            }
        }
    }

    /**
     * Footer binder that only swaps in this page's layout.
     */
    inner class CourseStudyTargetFooterViewBinder : CommonBinders.StudyTargetFooterViewBinder() {
        override fun getLayoutRes(): Int {
            return R.layout.study_item_course_study_target_footer
        }
    }

}
