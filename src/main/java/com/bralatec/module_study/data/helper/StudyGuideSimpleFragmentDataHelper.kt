/*
 * Drives a single RecyclerView that shows one header row of study targets followed by the course
 * rows of the currently checked target's study plan. init must run first: it stores the
 * RecyclerView and the click listener and installs a MultiTypeAdapter with its binders; every
 * other public method returns early while no RecyclerView is stored. populateData rebuilds the
 * whole list, while updateUserTargetItems keeps the header at index 0, drops everything after it
 * and re-inserts plan rows on a later main-thread message. The getters and
 * updateStudyingCourseItem read or patch the adapter's own item list in place, so that list is the
 * single shared state.
 */
package com.bralatec.module_study.data.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_base.bean.study.TargetStudyPlanEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_common.widget.rv.MultiTypeAdapter
import com.bralatec.module_study.R
import com.bralatec.module_study.data.CommonBinders
import com.bralatec.module_study.data.CommonBinders.AbsClickableViewHolder
import com.bralatec.module_study.data.CommonBinders.BaseStudyTargetCourseStageHeaderViewBinder
import com.bralatec.module_study.data.CommonBinders.BaseStudyTargetPlanEmptyViewBinder
import com.bralatec.module_study.data.CommonItems.MultipleItem
import com.bralatec.module_study.data.CommonItems.StudyTargetCheckListenerInternal
import com.bralatec.module_study.data.CommonItems.StudyTargetCourseItem
import com.bralatec.module_study.data.CommonItems.StudyTargetCourseStageHeaderItem
import com.bralatec.module_study.data.CommonItems.StudyTargetHeaderContainerItem
import com.bralatec.module_study.data.CommonItems.StudyTargetHeaderItemEntity
import com.bralatec.module_study.data.CommonItems.StudyTargetPlanEmptyItem
import com.bralatec.module_vlog.ui.VlogCommentSheetFragment

class StudyGuideSimpleFragmentDataHelper {

    /**
     * Set only by init; its adapter is assumed to be the MultiTypeAdapter created there, and every
     * method casts it back without checking.
     */
    private var layout_2: RecyclerView? = null
    /**
     * Read by the inner header binder when the user taps the toggle area or a target, which is why
     * those binders are inner classes.
     */
    private var globalListener: SimpleStudyTargetPageClickListener? = null

    /**
     * Swaps the plan rows under the header for the plan of checkedTarget, using header index 0 and
     * the "remove everything after the header" branch.
     */
    fun updateUserTargetItems(allTargetsOut: StudyTargetHeaderContainerItem?,  checkedTarget: StudyTargetHeaderItemEntity, targetContentEntity: TargetStudyPlanEntity) {
        val rv = layout_2 ?: return
        rv.adapter!!.let { rvAdapter ->
            val multiTypeAdapter = rvAdapter as MultiTypeAdapter
            val items = multiTypeAdapter.items as MutableList<MultipleItem>
            updateUserTargetItemsInternal(allTargetsOut, checkedTarget, targetContentEntity, multiTypeAdapter, items, 0, -1, false)
        }
    }

    /**
     * Same as the overload above, but the target is identified only by its label id string.
     */
    fun updateUserTargetItems(allTargetsOut: StudyTargetHeaderContainerItem?,  checkedLabelId: String, targetContentEntity: TargetStudyPlanEntity) {
        val rv = layout_2 ?: return
        rv.adapter!!.let { rvAdapter ->
            val multiTypeAdapter = rvAdapter as MultiTypeAdapter
            val items = multiTypeAdapter.items as MutableList<MultipleItem>
            updateUserTargetItemsInternal(allTargetsOut, checkedLabelId, targetContentEntity, multiTypeAdapter, items, 0, -1, false)
        }
    }

    /**
     * Runs in two phases: rows after headerIndexOut are removed and notified now, and the header
     * update and insertion of the new rows run in a posted main-thread message. With
     * isFooterFirstOrLast true, only the rows between the header and footerIndexOut are removed;
     * the public callers always pass false, which removes the tail of the list.
     */
    private fun updateUserTargetItemsInternal(allTargetsOut: StudyTargetHeaderContainerItem?, checkedTarget: StudyTargetHeaderItemEntity, targetContentEntity: TargetStudyPlanEntity, adapter: MultiTypeAdapter, items: MutableList<MultipleItem>, headerIndexOut: Int, footerIndexOut: Int, isFooterFirstOrLast: Boolean) {
        if (isFooterFirstOrLast && footerIndexOut > headerIndexOut) {
            // Example: header 0 and footer 3 remove 3 rows starting at index 1, so the footer row
            // itself is removed as well.
            val countToRemove = footerIndexOut - headerIndexOut
            val startIndex = headerIndexOut + 1
            repeat(countToRemove) {
                items.removeAt(startIndex)
            }
            adapter.notifyItemRangeRemoved(startIndex, countToRemove)
        } else if (!isFooterFirstOrLast) {
            // Example: 6 items and header at 0 give 6 - 1 - 0 = 5 rows removed from index 1,
            // leaving only the header; with only the header present the count is 0.
            val countToRemove = items.size - 1 - headerIndexOut
            val startIndex = headerIndexOut + 1
            repeat(countToRemove) {
                items.removeAt(startIndex)
            }
            adapter.notifyItemRangeRemoved(startIndex, countToRemove)
        }

        // The posted block runs after the current main-thread work, so the removal and the
        // insertion reach the adapter as two separate notifications.
        Handler(Looper.getMainLooper()).post {
            // When no container is passed, it is looked up in the adapter list again; if none is
            // found, nothing is inserted and the list stays truncated.
            val allTargets = allTargetsOut ?: items.firstOrNull { it is StudyTargetHeaderContainerItem } as? StudyTargetHeaderContainerItem
            val mappedItems = mapSingleTargetPlan(checkedTarget, checkedTarget.id, targetContentEntity)
            val checkedTargetId = checkedTarget.id

            if (allTargets != null) {
                // Only a target that is already in the header's list can become checked; an
                // unknown id leaves the header unchanged but still lets the plan rows be inserted.
                val targetToSelect = allTargets.targetItems?.firstOrNull { it.id == checkedTargetId }
                if(targetToSelect != null) {
                    val targetToSelectIndex = allTargets.targetItems?.indexOf(targetToSelect) ?: -1
                    if (targetToSelectIndex >= 0) {
                        allTargets.checkedIndex = targetToSelectIndex
                        allTargets.checkedTargetPlanId = targetContentEntity.id
                        allTargets.checkedTargetPlan = targetContentEntity
                        // The payload 0 requests a partial rebind of the header row at
                        // headerIndexOut rather than a full rebind.
                        adapter.notifyItemChanged(headerIndexOut, 0)
                    }
                }

                // Can be empty when the plan has stages but none of them has courses, because the
                // mapper then adds neither course rows nor an empty row.
                if(mappedItems.isNotEmpty()) {
                    val startIndex = headerIndexOut + 1
                    items.addAll(startIndex, mappedItems)
                    adapter.notifyItemRangeInserted(startIndex, mappedItems.size)
                }
            }
        }
    }

    /**
     * The label-id twin of the method above: removal, posting and insertion follow the same steps,
     * and the target is matched directly by the string.
     */
    private fun updateUserTargetItemsInternal(allTargetsOut: StudyTargetHeaderContainerItem?, checkedTargetLabelId: String, targetContentEntity: TargetStudyPlanEntity, adapter: MultiTypeAdapter, items: MutableList<MultipleItem>, headerIndexOut: Int, footerIndexOut: Int, isFooterFirstOrLast: Boolean) {
        if (isFooterFirstOrLast && footerIndexOut > headerIndexOut) {
            val countToRemove = footerIndexOut - headerIndexOut
            val startIndex = headerIndexOut + 1
            repeat(countToRemove) {
                items.removeAt(startIndex)
            }
            adapter.notifyItemRangeRemoved(startIndex, countToRemove)
        } else if (!isFooterFirstOrLast) {
            val countToRemove = items.size - 1 - headerIndexOut
            val startIndex = headerIndexOut + 1
            repeat(countToRemove) {
                items.removeAt(startIndex)
            }
            adapter.notifyItemRangeRemoved(startIndex, countToRemove)
        }

        Handler(Looper.getMainLooper()).post {
            val allTargets = allTargetsOut ?: items.firstOrNull { it is StudyTargetHeaderContainerItem } as? StudyTargetHeaderContainerItem
            val mappedItems = mapSingleTargetPlan(checkedTargetLabelId, targetContentEntity)

            if (allTargets != null) {
                // The header entity's id is compared against the label id string here, whereas the
                // other overload takes the id from a header entity.
                val targetToSelect = allTargets.targetItems?.firstOrNull { it.id == checkedTargetLabelId }
                if(targetToSelect != null) {
                    val targetToSelectIndex = allTargets.targetItems?.indexOf(targetToSelect) ?: -1
                    if (targetToSelectIndex >= 0) {
                        allTargets.checkedIndex = targetToSelectIndex
                        allTargets.checkedTargetPlanId = targetContentEntity.id
                        allTargets.checkedTargetPlan = targetContentEntity
                        adapter.notifyItemChanged(headerIndexOut, 0)
                    }
                }

                if(mappedItems.isNotEmpty()) {
                    val startIndex = headerIndexOut + 1
                    items.addAll(startIndex, mappedItems)
                    adapter.notifyItemRangeInserted(startIndex, mappedItems.size)
                }
            }
        }
    }

    /**
     * Flattens one study plan into course rows, or returns a single empty-plan row when the id or
     * the plan is null or the plan has no stages. Stages themselves produce no rows; they only
     * advance the running index.
     */
    private fun mapSingleTargetPlan(checkedTargetHeaderIdOut: String?, targetContentEntity: TargetStudyPlanEntity?): MutableList<MultipleItem> {
        val items = mutableListOf<MultipleItem>()
        if(checkedTargetHeaderIdOut != null && targetContentEntity != null) {
            if (targetContentEntity.hasCourseStudyPlanStages()) {
                // running index over all stages and their courses
                var allIndex = -1
                val stageCount = targetContentEntity.courseStudyPlanStages?.size ?: 0
                targetContentEntity.courseStudyPlanStages!!.forEachIndexed { _stageIndex, stage ->
                    allIndex++
                    val _isStageFirst = _stageIndex == 0
                    val _isStageLast = _stageIndex == stageCount - 1
                    val courseCount = stage.courses?.size ?: 0
                    stage.courses?.forEachIndexed { courseIndex, coureseItem ->
                        allIndex++
                        val _isCourseFirst = courseIndex == 0
                        val _isCourseLast = courseIndex == courseCount - 1

                        // Only the first course of the first stage is marked first; if that stage
                        // has no courses, no row gets the flag.
                        val isFirst = _isCourseFirst && _isStageFirst
                        // Only the last course of the last stage is marked last, so when the last
                        // stage has no courses, no row is marked last.
                        val isLast = _isCourseLast && _isStageLast

                        val item = StudyTargetCourseItem(isFirst, coureseItem.isBought, coureseItem)
                        item.allStudyPlanIndex = allIndex
                        item.isLastOfAll = isLast

                        // This helper always maps a single plan, so the plan count and the plan
                        // index are set to -1 rather than to real positions.
                        item.containingTargetPlanCount = -1
                        item.containingStageCount = stageCount
                        item.targetPlanIndex = -1
                        item.stageIndex = _stageIndex
                        item.containingTargetPlanId = targetContentEntity.id
                        item.containingTargetStageId = stage.id

                        items.add(item)
                    }
                }
            } else {
                items.add(StudyTargetPlanEmptyItem())
            }
        } else {
            items.add(StudyTargetPlanEmptyItem())
        }

        return items
    }

    /**
     * Same flattening as the overload above; the header entity's id takes priority, and the string
     * id is only the fallback when the header is null.
     */
    private fun mapSingleTargetPlan(checkedTargetHeaderOut: StudyTargetHeaderItemEntity?, checkedTargetHeaderIdOut: String?, targetContentEntity: TargetStudyPlanEntity?): MutableList<MultipleItem> {
        val items = mutableListOf<MultipleItem>()
        val checkedTargetId = checkedTargetHeaderOut?.id ?: checkedTargetHeaderIdOut
        if(checkedTargetId != null && targetContentEntity != null) {
            if (targetContentEntity.hasCourseStudyPlanStages()) {
                // running index over all stages and their courses
                var allIndex = -1
                val stageCount = targetContentEntity.courseStudyPlanStages?.size ?: 0
                targetContentEntity.courseStudyPlanStages!!.forEachIndexed { _stageIndex, stage ->
                    allIndex++
                    val _isStageFirst = _stageIndex == 0
                    val _isStageLast = _stageIndex == stageCount - 1
                    val courseCount = stage.courses?.size ?: 0
                    stage.courses?.forEachIndexed { courseIndex, coureseItem ->
                        allIndex++
                        val _isCourseFirst = courseIndex == 0
                        val _isCourseLast = courseIndex == courseCount - 1

                        val isFirst = _isCourseFirst && _isStageFirst
                        val isLast = _isCourseLast && _isStageLast

                        val item = StudyTargetCourseItem(isFirst, coureseItem.isBought, coureseItem)
                        item.allStudyPlanIndex = allIndex
                        item.isLastOfAll = isLast

                        item.containingTargetPlanCount = -1
                        item.containingStageCount = stageCount
                        item.targetPlanIndex = -1
                        item.stageIndex = _stageIndex
                        item.containingTargetPlanId = targetContentEntity.id
                        item.containingTargetStageId = stage.id

                        items.add(item)
                    }
                }
            } else {
                items.add(StudyTargetPlanEmptyItem())
            }
        } else {
            items.add(StudyTargetPlanEmptyItem())
        }

        return items
    }

    /**
     * Replaces the whole adapter list with one header container followed by the checked plan's
     * rows, then refreshes everything. An empty targetLabels list returns before anything is
     * cleared, so the previous rows stay on screen.
     */
    fun populateData(targetLabels: List<StudyTargetEntity>, checkedTargetId: String?, checkedTargetContentEntity: TargetStudyPlanEntity?) {
        val rv = layout_2 ?: return
        val lastStudy = targetLabels.firstOrNull()
        if(lastStudy == null) {
            return
        }

        val rvAdapter = rv.adapter as MultiTypeAdapter
        val items = rvAdapter.items as MutableList<MultipleItem>;
        items.clear()

        // 创建学习目标
        val checkedTargetPlanPaidStatus = checkedTargetContentEntity?.isBought()
        val studyTargetHeaders = targetLabels.map {
            if(it.idString == checkedTargetId){
                val item = StudyTargetHeaderItemEntity(it.idString, it.name, "", checkedTargetPlanPaidStatus);
                item.imageUrl = it.image
                item
            } else {
                StudyTargetHeaderItemEntity(it.idString, it.name, "", null);
            }
        }

        if (checkedTargetId != null) {
            // This lookup compares the entity's id field, while the mapping above compares
            // idString; if neither matches, indexOfFirst yields -1 and the header shows no target
            // name.
            val currentTargetInd = targetLabels.indexOfFirst { it.id == checkedTargetId }
            items.add(StudyTargetHeaderContainerItem(currentTargetInd, checkedTargetContentEntity?.idString, studyTargetHeaders).also {
                it.checkedTargetPlan = checkedTargetContentEntity
                it.checkedTargetPlanId = it.checkedTargetPlan?.id
            })
        } else {
            // Without a checked id, index 0 is used as the checked position.
            items.add(StudyTargetHeaderContainerItem(0, checkedTargetContentEntity?.idString, studyTargetHeaders).also {
                it.checkedTargetPlan = checkedTargetContentEntity
                it.checkedTargetPlanId = it.checkedTargetPlan?.id
            })
        }

        // A null header with the string id means the string alone decides whether course rows or
        // the empty row are produced.
        items.addAll(mapSingleTargetPlan(null, checkedTargetId, checkedTargetContentEntity))

        rvAdapter.notifyDataSetChanged()
    }

    /**
     * Must be called before any other method. The item list starts empty, and populateData or
     * updateUserTargetItems fill it later.
     */
    fun init(rv: RecyclerView, listener: SimpleStudyTargetPageClickListener?) {
        layout_2 = rv
        globalListener = listener
        val rvAdapter = MultiTypeAdapter()
        val items = mutableListOf<Any>()

        // 顶部标签页区
        rvAdapter.register(
            StudyTargetHeaderContainerItem::class.java,
            StudyTargetHeaderViewBinderV2()
        )

        // 学习目标部分
        rvAdapter.register(StudyTargetCourseStageHeaderItem::class.java, BaseStudyTargetCourseStageHeaderViewBinder())
        rvAdapter.register(StudyTargetPlanEmptyItem::class.java, BaseStudyTargetPlanEmptyViewBinder())
        // Course rows are split between two binders: the linker picks the bought binder when the
        // item's isBought flag is true and the normal binder otherwise.
        rvAdapter.register(StudyTargetCourseItem::class)
            .to(StudyTargetCourseNormalItemViewBinderSimple(), StudyTargetCourseBoughtItemViewBinderSimple())
            .withKotlinClassLinker { _, item ->
                if (item.isBought) {
                    StudyTargetCourseBoughtItemViewBinderSimple::class
                } else {
                    StudyTargetCourseNormalItemViewBinderSimple::class
                }
            }

        rvAdapter.items = items

        rv.layoutManager = LinearLayoutManager(rv.getContext());
        rv.adapter = rvAdapter

        rvAdapter.notifyDataSetChanged()
    }


    /**
     * Returns the first header container in the list, or null before init or populateData.
     */
    fun getAllStudyTargets(): StudyTargetHeaderContainerItem? {
        val rv = layout_2 ?: return null
        val rvAdapter = rv.adapter as MultiTypeAdapter
        val items = rvAdapter.items
        return items.firstOrNull { it is StudyTargetHeaderContainerItem} as? StudyTargetHeaderContainerItem
    }

    /**
     * Returns the header entity at the container's checked index, after copying the container's
     * checked plan id into it, so later readers of that entity see the current plan. Null is
     * returned when there is no container or it has no targets.
     */
    fun getCheckedStudyTarget(): StudyTargetHeaderItemEntity? {
        val rv = layout_2 ?: return null
        val rvAdapter = rv.adapter as MultiTypeAdapter
        val items = rvAdapter.items
        val target = items.firstOrNull { it is StudyTargetHeaderContainerItem } as? StudyTargetHeaderContainerItem

        if(target?.targetItems == null || target?.targetItems?.size == 0) {
            return null
        }

        // checkedIndex must be within targetItems here; this code assumes the header container
        // keeps it in range.
        val targetItem = target?.targetItems!![target?.checkedIndex!!]
        if (targetItem.targetPlanId != null && target?.checkedTargetPlanId == targetItem.targetPlanId) {
            return targetItem
        }
        targetItem.targetPlanId = target?.checkedTargetPlanId
        return targetItem
    }

    /**
     * Finds the first course row whose course equals the given one by equals, copies its
     * statistics, study status and apply flag, and rebinds that row. If no row matches, nothing
     * happens.
     */
    fun updateStudyingCourseItem(courseItem: CourseEntity){
        val layout = layout_2 ?: return
        val adapter = layout.adapter as MultiTypeAdapter
        val items = adapter.items as MutableList<MultipleItem>

        // The found row is copied into in place, so the three fields change on the object the row
        // already holds.
        val index = items.firstOrNull { it is StudyTargetCourseItem && it.courseItem == courseItem } as? StudyTargetCourseItem
        if(index != null) {
            val childIndex = items.indexOf(index)
            index.courseItem?.courseStatistic = courseItem.courseStatistic
            index.courseItem?.studyStatus = courseItem.studyStatus
            index.courseItem?.isApply = courseItem.isApply
            // The course id is passed as the change payload, so the binder can do a partial update
            // of the row.
            if (childIndex >= 0) {
                (layout.adapter as MultiTypeAdapter).notifyItemChanged(childIndex, courseItem.id)
            }
        }
    }

    /**
     * Opens the comment bottom sheet for a study plan, using the type string "COURSE_STUDY_PLAN".
     * canComment is passed through to the sheet's newInstance.
     */
    fun showStudyTargetComment(manager: FragmentManager, studyTargetPlanId: String, plan: TargetStudyPlanEntity, canComment: Boolean) {
        val fragment = VlogCommentSheetFragment.newInstance(studyTargetPlanId, "COURSE_STUDY_PLAN", -1, false, false, false, canComment)
        // A successful comment posts a global event, so other screens can refresh what they show
        // about this plan.
        fragment.setCommentSuccessCallback {
            CommonEventHelper.postPointsStudyTargetCommentChanged(null)
        }
        // On dismiss, both callbacks are cleared, so the fragment no longer keeps the lambdas
        // alive.
        fragment.onDismissCallback = Runnable {
            fragment.onDismissCallback = null
            fragment.onStartCallback = null
        }

        fragment.onStartCallback = Runnable {
        }

        // The fragment's simple class name is used as the transaction tag.
        fragment.show(manager, fragment::class.simpleName)
    }

    /**
     * Binder for course rows not yet bought: the base binding runs first, then the shared
     * normal-course population, and then the course label view is hidden.
     */
    inner class StudyTargetCourseNormalItemViewBinderSimple: CommonBinders.StudyTargetCourseNormalItemViewBinder() {

        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<StudyTargetCourseItem>,
            item: StudyTargetCourseItem
        ) {
            super.onBindViewHolder(holder, item)
            // Course rows are always built with a course in mapSingleTargetPlan, which this
            // non-null assertion relies on.
            val courseItem = item.courseItem!!
            CommonBinders.populateNormalCourseItemData(
                holder, courseItem, true, true, true
            );
            // The label view may be absent from the layout, so it is looked up leniently and only
            // hidden when present.
            val courseLabel = (holder.getViewOrNull(R.id.iv_course_label) as? TextView)
            if (courseLabel != null) {
                courseLabel.visibility = View.GONE
            }
        }

        override fun getCourseSource(): Int = 30
    }

    /**
     * Binder for bought course rows; it differs from the normal binder in the populate helper it
     * calls and the flags passed to it, and it hides the label the same way.
     */
    inner class StudyTargetCourseBoughtItemViewBinderSimple : CommonBinders.StudyTargetCourseBoughtItemViewBinder() {
        override fun onBindViewHolder(
            holder: AbsClickableViewHolder<StudyTargetCourseItem>,
            item: StudyTargetCourseItem
        ) {
            super.onBindViewHolder(holder, item)
            val courseItem = item.courseItem!!
            CommonBinders.populateBoughtCourseItemData(
                holder, courseItem, true, false, false
            )

            val courseLabel = (holder.getViewOrNull(R.id.iv_course_label) as? TextView)
            if (courseLabel != null) {
                courseLabel.visibility = View.GONE
            }
        }

        override fun getCourseSource(): Int = 30
    }

    /**
     * Header binder that registers itself as the target-check listener of its base class and
     * forwards toggle and target clicks to the outer globalListener.
     */
    inner class StudyTargetHeaderViewBinderV2 :
        CommonBinders.BaseStudyTargetHeaderViewBinder(null), View.OnClickListener, StudyTargetCheckListenerInternal {

        init {
            // The base binder is built with a null listener, and this assignment wires it to this
            // instance during construction instead.
            listener = this
        }

        override fun getLayoutRes(): Int {
            return R.layout.layout_item_simple_guide_target_header_v2
        }

        override fun onBindViewHolder(
            holder: CommonBinders.BaseStudyTargetHeaderViewBinder.ViewHolder,
            allStudyTargets: StudyTargetHeaderContainerItem
        ) {
            super.onBindViewHolder(holder, allStudyTargets)
            // The container is stored as the view's tag, so onClick can retrieve the bound
            // container without holding on to the holder.
            holder.getViewOrNull<View>(R.id.layout_target_toggle)?.tag = allStudyTargets
            (holder.getViewOrNull<View>(R.id.layout_target_toggle))?.setOnClickListener(this@StudyTargetHeaderViewBinderV2)

            // -1 when there are no targets, so the range check below fails and the name is
            // cleared.
            val targetCount = allStudyTargets.targetItems?.size ?: -1

            if(allStudyTargets.checkedIndex >= 0 && allStudyTargets.checkedIndex < targetCount){
                val targetItem = allStudyTargets.targetItems!![allStudyTargets.checkedIndex]
                (holder.getViewOrNull(R.id.tv_study_target_name) as? TextView)?.text = targetItem.name
            } else {
                (holder.getViewOrNull(R.id.tv_study_target_name) as? TextView)?.text = null
            }
        }

        override fun onClick(v: View?) {
            if(v != null){
                if (v.id == R.id.layout_target_toggle) {
                    // Relies on the tag having been set in onBindViewHolder; a click on a view
                    // that was never bound would fail this cast.
                    val all = v.tag as StudyTargetHeaderContainerItem
                    globalListener?.onStudyTargetToggleClick(all)
                }
            }
        }

        override fun onTargetClick(all: StudyTargetHeaderContainerItem, target: StudyTargetHeaderItemEntity) {
            globalListener?.onStudyTargetClick(all, target)
        }
    }

    /**
     * Callbacks from the header row; both receive the full container so the caller can read the
     * checked index and plan.
     */
    interface SimpleStudyTargetPageClickListener {
        fun onStudyTargetClick(all: StudyTargetHeaderContainerItem, target: StudyTargetHeaderItemEntity)
        fun onStudyTargetToggleClick(all: StudyTargetHeaderContainerItem)
    }
}
