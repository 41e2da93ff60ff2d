/*
 * Builds both lists in code inside the LinkageRecyclerView: the left list holds categories, and
 * the right list flattens them into header and course rows. headerPositions ties the two together
 * by mapping each category index to its header row, and both the click and scroll handlers read
 * it. setData rebuilds the rows and headerPositions together and sets the starting category and
 * scroll position.
 */
package com.bralatec.module_study.helper.linkrv

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kunminx.linkage.LinkageRecyclerView
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.MajorQuickCourseAdapterV2

/**
 * Fills a LinkageRecyclerView with two linked lists: categories on the left (primary), and on the
 * right (secondary) every category's courses under a header row. Tapping a category scrolls the
 * courses to its header; scrolling the courses checks the category the first visible row belongs
 * to.
 */
class CourseLinkageHelper(linkageView: LinkageRecyclerView) {

    /**
     * Both lists are created here with the view's context and added to linkageView in init.
     */
    private val primaryRecyclerView = RecyclerView(linkageView.context)
    private val secondaryRecyclerView = RecyclerView(linkageView.context)

    private val primaryAdapter = PrimaryAdapter()
    private val secondaryAdapter = SecondaryAdapter()

    /** Secondary position of each category's header, in category order. */
    private val headerPositions = ArrayList<Int>()

    var onCourseClickListener: ((course: CourseEntity) -> Unit)? = null

    init {
        // A generated id is needed so the right list's RIGHT_OF rule can name the left list.
        primaryRecyclerView.id = View.generateViewId()
        primaryRecyclerView.layoutManager = LinearLayoutManager(linkageView.context)
        primaryRecyclerView.adapter = primaryAdapter
        primaryRecyclerView.setBackgroundColor(0xFFF6F6F6.toInt())
        // The left list is a fixed 88 dp wide and fills the height.
        linkageView.addView(
            primaryRecyclerView,
            RelativeLayout.LayoutParams(SizeUtils.dp2px(88f), ViewGroup.LayoutParams.MATCH_PARENT)
        )

        secondaryRecyclerView.layoutManager = LinearLayoutManager(linkageView.context)
        secondaryRecyclerView.adapter = secondaryAdapter
        linkageView.addView(
            secondaryRecyclerView,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                addRule(RelativeLayout.RIGHT_OF, primaryRecyclerView.id)
            }
        )

        // The tapped category is checked at once, and the right list scrolls its header to the
        // top.
        primaryAdapter.setOnItemClickListener { _, _, position ->
            checkPrimary(position)
            (secondaryRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(headerPositions[position], 0)
        }

        secondaryAdapter.setOnItemClickListener { _, _, position ->
            val course = (secondaryAdapter.getItem(position).getInfo() as? CourseGroupedItem.ItemInfo)?.courseEntity
            if (course != null) {
                onCourseClickListener?.invoke(course)
            }
        }

        secondaryRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                if (first < 0) return
                // With two categories of 2 and 3 courses, headerPositions is [0, 3]. A first
                // visible row of 4 gives category 1, and a first visible row of 2 gives category
                // 0.
                val group = headerPositions.indexOfLast { it <= first }
                // Only a change of group rechecks and scrolls the left list, so plain scrolling
                // does not redraw it on every scroll event.
                if (group >= 0 && group != primaryAdapter.checkedIndex) {
                    checkPrimary(group)
                    primaryRecyclerView.scrollToPosition(group)
                }
            }
        })
    }

    /**
     * @param checkedPrimary the category to check and scroll to; out of range checks the first
     * @param checkedSecondary a course of that category to scroll to instead of its header; -1 for none
     */
    fun setData(categories: List<CategoryCourseEntity>, checkedPrimary: Int, checkedSecondary: Int = -1) {
        // Cleared and refilled in the same loop as items, so each entry is the index of its
        // category's header row.
        headerPositions.clear()
        val items = ArrayList<CourseGroupedItem>()
        for (category in categories) {
            headerPositions.add(items.size)
            // A missing name becomes an empty header, which is also stored in the info of each
            // course row.
            val header = category.name ?: ""
            items.add(CourseGroupedItem(true, header))
            category.courseList?.forEach { course ->
                items.add(CourseGroupedItem(CourseGroupedItem.ItemInfo(header, course.name, course)))
            }
        }
        primaryAdapter.setList(categories)
        secondaryAdapter.setList(items)

        // An out-of-range index falls back to 0; with no categories nothing is checked or
        // scrolled.
        val index = if (checkedPrimary in categories.indices) checkedPrimary else 0
        if (categories.isNotEmpty()) {
            checkPrimary(index)
            primaryRecyclerView.scrollToPosition(index)
            val courseCount = categories[index].courseList?.size ?: 0
            // The header counts as row 0 of its group, so course k is at offset k + 1. With the
            // [0, 3] layout above, category 1 and course 0 scroll to row 4, and course 5 of a
            // 3-course category scrolls to the header.
            val offset = if (checkedSecondary in 0 until courseCount) checkedSecondary + 1 else 0
            (secondaryRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(headerPositions[index] + offset, 0)
        }
    }

    private fun checkPrimary(index: Int) {
        primaryAdapter.checkedIndex = index
        // Every left row is redrawn so that the previously checked one loses its selected state.
        primaryAdapter.notifyDataSetChanged()
    }

    private class PrimaryAdapter : BaseQuickAdapter<CategoryCourseEntity, BaseViewHolder>(R.layout.study_linkage_primary_item) {

        /**
         * -1 matches no row, so none is selected until setData or a tap checks one.
         */
        var checkedIndex = -1

        override fun convert(holder: BaseViewHolder, item: CategoryCourseEntity) {
            holder.setText(R.id.tv_linkage_primary, item.name)
            holder.getView<View>(R.id.tv_linkage_primary).isSelected = getItemPosition(item) == checkedIndex
        }
    }

    private class SecondaryAdapter : BaseQuickAdapter<CourseGroupedItem, BaseViewHolder>(R.layout.study_adapter_major_quick_course_v2) {

        override fun getDefItemViewType(position: Int): Int {
            // Headers and courses use different view types, so each gets its own layout in
            // onCreateDefViewHolder.
            return if (getItem(position).isHeader()) TYPE_HEADER else TYPE_COURSE
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return createBaseViewHolder(
                parent,
                if (viewType == TYPE_HEADER) R.layout.study_linkage_secondary_header else R.layout.study_adapter_major_quick_course_v2
            )
        }

        override fun convert(holder: BaseViewHolder, item: CourseGroupedItem) {
            if (item.isHeader()) {
                holder.setText(R.id.tv_linkage_secondary_header, item.getHeader())
            } else {
                val course = (item.getInfo() as? CourseGroupedItem.ItemInfo)?.courseEntity ?: return
                // Course rows are bound by MajorQuickCourseAdapterV2.convertCourse.
                MajorQuickCourseAdapterV2.convertCourse(holder, course)
            }
        }

        companion object {
            const val TYPE_HEADER = 1
            const val TYPE_COURSE = 0
        }
    }
}
