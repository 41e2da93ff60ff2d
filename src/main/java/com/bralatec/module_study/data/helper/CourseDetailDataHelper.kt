/*
 * Shows, on a course detail page, the study-target stage that contains a given course, with that
 * stage's courses in a two-column grid that can be folded to four items. populateData stores the
 * binding and course id, builds the target header row and fills the stage through
 * updateUserTargetItemsInternal. updateUserTargetItems later redraws the same views for another
 * target, using that stored state. The fold button keeps the shown pair of target and stage in its
 * view tag, and each click flips isExpand on that target wrapper.
 * expandOrCollapsePackageTargetCourses then edits the adapter's visible list against its stored
 * full list.
 */
package com.bralatec.module_study.data.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.utils.NumberUtil
import com.bralatec.lib_common.widget.notifyItemRangeInsertedCompat
import com.bralatec.lib_common.widget.notifyItemRangeRemovedCompat
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonItems
import com.bralatec.module_study.data.configExactLines
import com.bralatec.module_study.databinding.LayoutGridItemTargetBoughtCourseContentBinding
import com.bralatec.module_study.databinding.LayoutGridItemTargetNormalCourseContentBinding
import com.bralatec.module_study.databinding.StudyCourseDetailPackageSingleBinding

/**
 * Keeps state between calls, so populateData must run first: until it has stored layout and
 * targetCourseId, updateUserTargetItems returns at once and updateExpandViewStatus does nothing.
 */
class CourseDetailDataHelper {

    /**
     * Binding from the latest populateData call; updateUserTargetItems and updateExpandViewStatus
     * redraw this same view tree.
     */
    private var layout: StudyCourseDetailPackageSingleBinding? = null

    private var targetCourseId: String? = null
    private var listener: CommonItems.StudyTargetCheckListenerInternal? = null

    /**
     * Replaced on every populateData call; updateUserTargetItems writes the new selection into its
     * headerData and asks it to redraw.
     */
    private var targetHeaderViewsHolderHelper: CommonBinders.StudyTargetHeaderViewsHolderHelper? = null

    /**
     * Fills the stage header: a title, a description and a buy action that shows only for stages
     * not yet bought.
     */
    private fun populatePackageTargetStage(binding: StudyCourseDetailPackageSingleBinding, stage: CommonItems.StudyTargetCourseStageHeaderItem) {

        // With no name, the label is built from the stage number; stageIndex 0 passes 1 to
        // NumberUtil.int2chineseNum.
        val stageName: String = stage.name ?: ("第" + NumberUtil.int2chineseNum(stage.stageIndex + 1) + "阶段")
        // Falls back to the name and can still be null, which leaves the description view empty.
        val stageDesc: String? = stage.desc ?: stage.name

        binding.tvStudyTargetStageName.text = stageName
        binding.tvStudyTargetStageDesc.text = stageDesc

        binding.tvActionBuyStageCourses.visibility = if (stage.isBought) View.GONE else View.VISIBLE
        binding.tvActionBuyStageCourses.setOnClickListener {
            // targetLabelId is force-unwrapped only on click, so a null id throws when the button
            // is tapped, not while the view is filled.
            RouterStudy.navigateStudyTarget(stage.targetLabelId!!, 44)
        }
    }

    /**
     * Builds a new adapter on each call rather than reusing the old one. totalItems holds a copy
     * of every course, so a later expand can restore the ones left out of the shown list.
     */
    private fun populatePackageTargetCourses(rv: RecyclerView, allCourses: List<CommonItems.StudyTargetCourseItem>, isExpand: Boolean, isBought: Boolean) {

        val items: MutableList<Any> = mutableListOf()

        val adapter = MultiTypeAdapterEx()
        adapter.totalItems = ArrayList(allCourses)
        // The linker picks the binder per item, so bought and not-bought courses can sit together
        // in one grid.
        adapter.register(CommonItems.StudyTargetCourseItem::class)
            .to(StudyTargetBoughtCourseGridItemViewBinder(), StudyTargetNormalCourseGridItemViewBinder())
            .withKotlinClassLinker { _, data -> if (data.isBought) StudyTargetBoughtCourseGridItemViewBinder::class else StudyTargetNormalCourseGridItemViewBinder::class }

        if (isExpand) {
            items.addAll(allCourses)
        } else {
            // Folded, at most four courses show: with 7 courses the first 4 are shown, with 3 all
            // 3 are.
            if (allCourses.size > 4) {
                val visibleItems = 4
                items.addAll(allCourses.subList(0, visibleItems))
            } else {
                items.addAll(allCourses)
            }
        }

        adapter.setItems(items)
        // Two columns, so four folded items make two rows.
        rv.layoutManager = GridLayoutManager(rv.context, 2)
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Changes the shown list in place and sends ranged notifications. Example with 7 courses:
     * expanding from 4 inserts 3 items at position 4; folding from 7 keeps 4 and removes 3 from
     * position 4.
     */
    private fun expandOrCollapsePackageTargetCourses(rv: RecyclerView, expand: Boolean) {
        val adapter = rv.adapter as MultiTypeAdapterEx
        // The cast works because populatePackageTargetCourses passed a MutableList to setItems.
        val items = adapter.items as MutableList<Any>

        // Set by populatePackageTargetCourses; this adapter cast and unwrap throw if the
        // RecyclerView holds any other adapter.
        val totalItems = adapter.totalItems!!
        val visibleItems = 4
        if (expand) {
            val originItemCount = items.size
            items.clear()
            items.addAll(totalItems)
            val totalItemCount = items.size
            // Only notifies when the list grew, so expanding a list that already shows everything
            // sends nothing.
            if (totalItemCount > originItemCount) {
                rv.notifyItemRangeInsertedCompat(originItemCount, totalItemCount - originItemCount)
            }
        } else {
            val originItemCount = items.size
            // Lists of four or fewer are left as they are, which matches the hidden fold button at
            // that size.
            if (originItemCount > visibleItems) {
                adapter.setItems(items.subList(0, visibleItems))
                rv.notifyItemRangeRemovedCompat(visibleItems, originItemCount - visibleItems)
            }
        }
    }

    /**
     * Returns null when the plan has no course stages or no stage lists courseId; the caller then
     * shows the empty state. Otherwise it fills the stage header and grid and returns the target
     * wrapper with that stage.
     */
    private fun updateUserTargetItemsInternal(targetHeaderId: String, targetHeaderName: String?, courseId: String, binding: StudyCourseDetailPackageSingleBinding, targetContent: TargetStudyPlanEntity): Tuple2<CommonItems.StudyTargetWithContentItemWrapper, CommonItems.StudyTargetStageWrapper>? {
        if (!targetContent.hasCourseStudyPlanStages()) {
            return null
        }

        // When no header name is given, the plan's own name is used; if both are null, this
        // throws.
        val targetHeaderName = targetHeaderName ?: targetContent.name!!
        val displayingTargetWithPlan = StudyDataHelper.convertTargetPlanToStudyTargetItemWrapper(targetHeaderId, targetHeaderName, targetContent)
        // Takes the first stage listing the course, so a course in more than one stage shows only
        // the first. The cast below needs that stage to be a StudyTargetCourseStageHeaderItem.
        val stageTarget = displayingTargetWithPlan.stages?.firstOrNull { it.courseItems?.any { it.courseItem?.id == courseId } == true } ?: return null

        populatePackageTargetStage(binding, stageTarget as CommonItems.StudyTargetCourseStageHeaderItem)
        populatePackageTargetCourses(binding.layoutStudyTargetCourses, stageTarget.courseItems!!, displayingTargetWithPlan.isExpand, stageTarget.isBought)

        return Tuple2(displayingTargetWithPlan, stageTarget)
    }

    /**
     * Redraws the section for another target using the course and binding stored by populateData,
     * and marks that header as checked.
     */
    fun updateUserTargetItems(targetHeader: CommonItems.StudyTargetHeaderItemEntity, targetContent: TargetStudyPlanEntity) {
        if (targetCourseId == null || this.layout == null) {
            return
        }

        val layout = this.layout!!

        val tuple = updateUserTargetItemsInternal(targetHeader.id ?: "", targetHeader.name, targetCourseId!!, layout, targetContent)

        // The checked index comes from indexOf on the header's own list, so a header not in that
        // list gives -1.
        targetHeaderViewsHolderHelper?.let {
            val value = it.headerData
            if (value != null) {
                value.checkedTargetPlan = targetContent
                value.checkedTargetPlanId = targetContent.id
                value.checkedIndex = value.targetItems!!.indexOf(targetHeader)
            }
        }

        // 更新UI
        targetHeaderViewsHolderHelper?.updateUi()

        // The same three-way visibility switch as in populateData: stage header and grid, or the
        // empty view.
        if (tuple == null) {

            layout.layoutStudyTargetStageHeader.visibility = View.GONE
            layout.layoutStudyTargetPlanContainer.visibility = View.GONE
            layout.layoutStudyTargetPlanEmpty.visibility = View.VISIBLE
        } else {

            layout.layoutStudyTargetStageHeader.visibility = View.VISIBLE
            layout.layoutStudyTargetPlanContainer.visibility = View.VISIBLE
            layout.layoutStudyTargetPlanEmpty.visibility = View.GONE

            val tvActionExpandOrCollapse = layout.tvActionExpandOrCollapse
            val ivActionExpandOrCollapse = layout.ivActionExpandOrCollapse

            // The click listener reads this tag to find what to expand. The label text and arrow
            // follow the state of the new target.
            updateExpandViewStatus(tuple)

            // The listener reads the tuple from the tag, not from this closure, so after a target
            // switch it acts on the newly shown stage. Because isExpand lives on the target
            // wrapper, it keeps its value for as long as that wrapper object is reused.
            tvActionExpandOrCollapse.setOnClickListener {
                val displayingTarget = it.tag as Tuple2<CommonItems.StudyTargetWithContentItemWrapper, CommonItems.StudyTargetStageWrapper>? ?: return@setOnClickListener
                displayingTarget.first.isExpand = !displayingTarget.first.isExpand
                expandOrCollapsePackageTargetCourses(layout.layoutStudyTargetCourses, displayingTarget.first.isExpand)
                updateExpandViewStatus(displayingTarget, true)
            }

            // The button shows only when the stage has more than four courses, the same limit as
            // the folded grid; the divider and arrow follow it.
            tvActionExpandOrCollapse.visibility = if (tuple.second?.courseItems?.size ?: 0 <= 4) View.GONE else View.VISIBLE
            layout.viewActionDivider.visibility = if (tvActionExpandOrCollapse.visibility == View.GONE) View.GONE else View.VISIBLE
            ivActionExpandOrCollapse.visibility = if (tvActionExpandOrCollapse.visibility == View.GONE) View.GONE else View.VISIBLE
        }
    }

    /**
     * With a targetId, looks for that target; with none, takes the first target holding the course
     * in any stage. Returns null when neither the target nor a stage with the course is found, and
     * otherwise fills the views as the internal update does.
     */
    private fun updateUserTargetItemsForTest(targetId: String?, courseId: String, binding: StudyCourseDetailPackageSingleBinding, allTargets: CommonItems.StudyAllTargetItemWrapper): Tuple2<CommonItems.StudyTargetWithContentItemWrapper, CommonItems.StudyTargetStageWrapper>? {

        // 找到包含学习计划中的课程的这个学习目标
        val displayingTarget: CommonItems.StudyTargetWithContentItemWrapper? = if (targetId != null) {
            allTargets.studyTargets?.firstOrNull() { it.id == targetId }
        } else {
            allTargets.studyTargets?.firstOrNull { it.stages?.any { it.courseItems?.any { it.courseItem?.id == courseId } == true } == true }
        }

        displayingTarget ?: return null

        val displayingTargetStage: CommonItems.StudyTargetStageWrapper? = displayingTarget.stages?.find { it.courseItems?.find { it.courseItem?.id == courseId } != null }
        if (displayingTargetStage == null) return null

        populatePackageTargetStage(binding, displayingTargetStage as CommonItems.StudyTargetCourseStageHeaderItem)
        populatePackageTargetCourses(binding.layoutStudyTargetCourses, displayingTargetStage.courseItems!!, displayingTarget.isExpand, displayingTargetStage.isBought)

        return Tuple2(displayingTarget, displayingTargetStage)
    }

    /**
     * Splits the pairs into header entities and picks the plan at checkedIndex. An empty list
     * returns before any state or view is touched; an index beyond the list throws.
     */
    fun populateData(layout: StudyCourseDetailPackageSingleBinding, targetCourseId: String, checkedIndex: Int, all: List<Tuple2<StudyTargetEntity, TargetStudyPlanEntity>>, listener: CommonItems.StudyTargetCheckListenerInternal?) {

        if (all.isEmpty()) {
            return
        }

        val targetHeaders: MutableList<StudyTargetEntity> = ArrayList(all.size)
        all.forEach { targetHeaders.add(it.first) }

        // Negative indexes mean "none chosen" and fall back to the first target.
        val checkedIndex = if (checkedIndex < 0) 0 else checkedIndex
        val targetPlan: TargetStudyPlanEntity = all[checkedIndex].second
        populateData(layout, targetCourseId, checkedIndex, targetHeaders, targetPlan, listener)
    }

    /**
     * Stores the binding, course id and listener for later updates, and builds the header row and
     * stage grid for the checked target. With no headers, the whole section is hidden and nothing
     * else is filled.
     */
    fun populateData(layout: StudyCourseDetailPackageSingleBinding, targetCourseId: String, checkedIndex: Int, allHeaders: List<StudyTargetEntity>, targetContent: TargetStudyPlanEntity, listener: CommonItems.StudyTargetCheckListenerInternal?) {

        this.layout = layout

        this.targetCourseId = targetCourseId
        this.listener = listener

        if (allHeaders.isEmpty()) {
            layout.root.visibility = View.GONE
            return
        } else {
            layout.root.visibility = View.VISIBLE
        }

        val checkedIndex = if (checkedIndex < 0) 0 else checkedIndex
        val checkedTargetHeader = allHeaders[checkedIndex]
        val checkedUserTarget: Boolean = targetContent.isBought()
        val checkedId = allHeaders[checkedIndex].idString

        // Only headers whose idString equals the checked one carry the bought flag and image; all
        // others get null. Duplicate ids would all be marked.
        val targetHeaders = MutableList(allHeaders.size) { i ->
            val value = allHeaders[i]

            if (value.idString == checkedId) {
                CommonItems.StudyTargetHeaderItemEntity(value.idString, value.name, "", checkedUserTarget).apply {
                    this.imageUrl = value.image
                }
            } else {
                CommonItems.StudyTargetHeaderItemEntity(value.idString, value.name, "", null)
            }
        }

        val targetHeadersWrapper = CommonItems.StudyTargetHeaderContainerItem(checkedIndex, targetContent.idString, targetHeaders)

        // Forwards header clicks to the caller's listener; with a null listener, clicks do nothing
        // here.
        val targetHeadersHelper: CommonItems.StudyTargetCheckListenerInternal =
            object : CommonItems.StudyTargetCheckListenerInternal {
                override fun onTargetClick(allTargets: CommonItems.StudyTargetHeaderContainerItem, targetHeader: CommonItems.StudyTargetHeaderItemEntity) {
                    listener?.onTargetClick(allTargets, targetHeader)
                }
            }

        // A new helper per call; the field below then points updateUserTargetItems at it.
        val targetHeaderViewsHolderHelper = CommonBinders.StudyTargetHeaderViewsHolderHelper(layout.root, targetHeadersHelper)

        targetHeaderViewsHolderHelper.setData(targetHeadersWrapper)

        this.targetHeaderViewsHolderHelper = targetHeaderViewsHolderHelper

        // The checked header's id and name are passed; a null id becomes an empty string.
        val tuple = updateUserTargetItemsInternal(checkedTargetHeader.idString ?: "", checkedTargetHeader.name, targetCourseId, layout, targetContent)

        if (tuple == null) {

            layout.layoutStudyTargetStageHeader.visibility = View.GONE
            layout.layoutStudyTargetPlanContainer.visibility = View.GONE
            layout.layoutStudyTargetPlanEmpty.visibility = View.VISIBLE
        } else {

            layout.layoutStudyTargetStageHeader.visibility = View.VISIBLE
            layout.layoutStudyTargetPlanContainer.visibility = View.VISIBLE
            layout.layoutStudyTargetPlanEmpty.visibility = View.GONE

            val tvActionExpandOrCollapse: TextView = layout.tvActionExpandOrCollapse
            val ivActionExpandOrCollapse: ImageView = layout.ivActionExpandOrCollapse

            updateExpandViewStatus(tuple)

            // Same rule as in updateUserTargetItems: more than four courses shows the button,
            // divider and arrow.
            tvActionExpandOrCollapse.visibility = if ((tuple.second.courseItems?.size ?: 0) <= 4) View.GONE else View.VISIBLE
            layout.viewActionDivider.visibility = if (tvActionExpandOrCollapse.visibility == View.GONE) View.GONE else View.VISIBLE
            ivActionExpandOrCollapse.visibility = if (tvActionExpandOrCollapse.visibility == View.GONE) View.GONE else View.VISIBLE

            tvActionExpandOrCollapse.setOnClickListener {
                val displayingTarget = it.tag as Tuple2<CommonItems.StudyTargetWithContentItemWrapper, CommonItems.StudyTargetStageWrapper>? ?: return@setOnClickListener
                displayingTarget.first.isExpand = !displayingTarget.first.isExpand
                expandOrCollapsePackageTargetCourses(layout.layoutStudyTargetCourses, displayingTarget.first.isExpand)
                updateExpandViewStatus(displayingTarget, true)
            }
        }
    }

    /**
     * Sets the label and arrow to match isExpand: "Fold" with rotation 0 when expanded, "More"
     * with 180 when folded. It animates only when called from a click. Without a stored layout it
     * does nothing.
     */
    private fun updateExpandViewStatus(displayingTarget: Tuple2<CommonItems.StudyTargetWithContentItemWrapper, CommonItems.StudyTargetStageWrapper>, animation: Boolean = false) {
        val layout = this.layout ?: return

        val tvActionExpandOrCollapse = layout.tvActionExpandOrCollapse
        val ivActionExpandOrCollapse = layout.ivActionExpandOrCollapse
        if (displayingTarget.first.isExpand) {
            tvActionExpandOrCollapse.text = "Fold"
            if (animation) {
                ivActionExpandOrCollapse.animate().rotation(0f).start()
            } else {
                ivActionExpandOrCollapse.rotation = 0f
            }
        } else {
            tvActionExpandOrCollapse.text = "More"
            if (animation) {
                ivActionExpandOrCollapse.animate().rotation(180f).start()
            } else {
                ivActionExpandOrCollapse.rotation = 180f
            }
        }
        // The click listeners depend on this tag; without it a click returns early.
        tvActionExpandOrCollapse.tag = displayingTarget
    }

    companion object {

        /**
         * Lists every target that has any stage with the course, in target order and without
         * duplicates by equals. studyTargets must be non-null or this throws; a null courseId
         * matches items whose course or course id is null.
         */
        @JvmStatic
        fun findContainingCourseTargets(courseId: String?, allTargets: CommonItems.StudyAllTargetItemWrapper): List<CommonItems.StudyTargetWithContentItemWrapper> {
            val results: MutableList<CommonItems.StudyTargetWithContentItemWrapper> = java.util.ArrayList()
            for (targetWrapper in allTargets.studyTargets!!) {
                if (targetWrapper.stages?.find { it.courseItems?.find { it.courseItem?.id == courseId } != null } != null) {
                    if (!results.contains(targetWrapper)) {
                        results.add(targetWrapper)
                    }
                }
            }
            return results
        }
    }

    /**
     * Grid cell for courses not yet bought. The binding is cached in a view tag so that recycled
     * views are not bound again.
     */
    class StudyTargetNormalCourseGridItemViewBinder() : CommonBinders.StudyTargetCourseNormalItemViewBinder() {

        /**
         * The same tag key as the bought binder; each layout still gets its own binding type
         * through the safe cast.
         */
        private val tag: Int = 0x7ff80001

        override fun getLayoutRes(): Int {
            return R.layout.layout_grid_item_target_normal_course_content
        }

        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<CommonItems.StudyTargetCourseItem>, item: CommonItems.StudyTargetCourseItem) {
            val binding: LayoutGridItemTargetNormalCourseContentBinding = holder.itemView.getTag(tag) as? LayoutGridItemTargetNormalCourseContentBinding  ?: DataBindingUtil.bind<LayoutGridItemTargetNormalCourseContentBinding>(holder.itemView)!!.also {
                holder.itemView.setTag(tag, it)
            }

            // Sets before the base bind so the cover container has its ratio when the item is
            // filled.
            binding.ivCourseCoverContainer.setHeightRatio(0.65f)

            super.onBindViewHolder(holder, item)

            val rawItem: CourseEntity = item.courseItem!!
            // The line settings below come after the shared fill, so they decide the title's final
            // line count of two.
            CommonBinders.populateNormalCourseItemData(holder as BaseViewHolder, rawItem, true, true, true)
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.isSingleLine = false
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.setLines(2)

            holder.getViewOrNull<TextView>(R.id.iv_course_label)?.visibility = View.GONE
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * Same as the normal grid cell but with the bought layout and fill, and exact two-line sizing
     * of the title.
     */
    class StudyTargetBoughtCourseGridItemViewBinder() : CommonBinders.StudyTargetCourseNormalItemViewBinder() {

        private val tag: Int = 0x7ff80001

        override fun getLayoutRes(): Int {
            return R.layout.layout_grid_item_target_bought_course_content
        }

        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<CommonItems.StudyTargetCourseItem>, item: CommonItems.StudyTargetCourseItem) {
            val binding: LayoutGridItemTargetBoughtCourseContentBinding = holder.itemView.getTag(tag) as? LayoutGridItemTargetBoughtCourseContentBinding ?: DataBindingUtil.bind<LayoutGridItemTargetBoughtCourseContentBinding>(holder.itemView)!!.also {
                holder.itemView.setTag(tag, it)
            }

            binding.ivCourseCoverContainer.setHeightRatio(0.65f)

            super.onBindViewHolder(holder, item)

            val rawItem: CourseEntity = item.courseItem!!
            CommonBinders.populateBoughtCourseItemData(holder as BaseViewHolder, rawItem, true, false, true)
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.isSingleLine = false
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.setLines(2)
            // Applied last, after the single-line and line-count settings above.
            holder.getViewOrNull<TextView>(R.id.tv_course_name)?.configExactLines(2, false)

            holder.getViewOrNull<TextView>(R.id.iv_course_label)?.visibility = View.GONE
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * List-style bought-course row with its own layout; it fills data after the base bind and
     * hides the label view.
     */
    class StudyTargetCourseBoughtItemViewBinder() : CommonBinders.StudyTargetCourseBoughtItemViewBinder() {

        override fun getLayoutRes(): Int {
            return R.layout.study_course_detail_stage_course_bought
        }

        override fun onBindViewHolder(holder: CommonBinders.AbsClickableViewHolder<CommonItems.StudyTargetCourseItem>, item: CommonItems.StudyTargetCourseItem) {
            super.onBindViewHolder(holder, item)

            val rawItem: CourseEntity = item.courseItem!!
            CommonBinders.populateBoughtCourseItemData(holder as BaseViewHolder, rawItem, true, false, true)
            holder.getViewOrNull<TextView>(R.id.iv_course_label)?.visibility = View.GONE
        }

        override fun getCourseSource(): Int {
            return 30
        }
    }

    /**
     * Adds totalItems, the full course list, next to the adapter's shown items, so that a folded
     * grid can be expanded again.
     */
    class MultiTypeAdapterEx : MultiTypeAdapter() {

        var totalItems: MutableList<Any>? = null
    }
}
