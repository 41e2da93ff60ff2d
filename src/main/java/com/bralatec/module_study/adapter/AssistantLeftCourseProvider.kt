/*
 * Binds a conversation row that holds a nested list of courses. convert takes the row's inner
 * RecyclerView and hands it to populateCourses. The first time a given row view is bound,
 * populateCourses gives it a layout manager and a CourseListAdapter; later binds reuse that
 * adapter and replace its list. The inner adapter fills each course card and forwards card taps to
 * the shared callback.
 */
package com.bralatec.module_study.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StringUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R

/**
 * callback is a var and may be null, in which case course taps do nothing.
 */
class AssistantLeftCourseProvider(var callback: ConversationCallback?) :
    BaseItemProvider<AssistantLeftCourseConversationItem>() {

    override val itemViewType: Int
        get() = AssistantConversationAdapter.ITEM_TYPE_LEFT_COURSE

    override val layoutId: Int
        get() = R.layout.layout_item_assistant_left_course

    override fun convert(helper: BaseViewHolder, item: AssistantLeftCourseConversationItem) {
        val recyclerView: RecyclerView = helper.getView(R.id.rv_courses)

        // An item with no course list shows an empty course row.
        val courses = item.getCourses().orEmpty()
        populateCourses(recyclerView, courses)
    }

    private fun populateCourses(recyclerView: RecyclerView, courses: List<CourseEntity>) {
        // Row views are recycled, so the inner adapter is created only once per view and then
        // reused for whatever item that view shows next.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = FixedLinearLayoutManager(recyclerView.context)
            recyclerView.adapter = CourseListAdapter()
        }

        (recyclerView.adapter as CourseListAdapter).setList(courses)
    }

    /**
     * The adapter is inner so its click handler can read the provider's current callback.
     */
    inner class CourseListAdapter :
        BaseQuickAdapter<CourseEntity, BaseViewHolder>(R.layout.list_item_assistant_course) {

        override fun convert(holder: BaseViewHolder, item: CourseEntity) {
            val tvCourseName: TextView = holder.getView(R.id.iv_course_name)
            val tvHour: TextView = holder.getView(R.id.tvHour)
            val tvNumber: TextView = holder.getView(R.id.tvNumber)
            val tvOriginalPrice: TextView = holder.getView(R.id.tvOriginalPrice)
            val tvPrice: TextView = holder.getView(R.id.tvPrice)
            val ivCourseCover: ImageView = holder.getView(R.id.iv_course_cover)
            val layoutCourseContainer: ViewGroup = holder.getView(R.id.layout_course_container)

            tvCourseName.setText(item.name)
            tvHour.setText("${item.courseStatistic.periodCount}课时")
            tvNumber.setText("${StringUtil.getCommentNum(item.courseStatistic.applyCount.toLong())}人已学")
            tvOriginalPrice.setText(SpanUtil.getStrikethroughText("原价:¥${item.originalPrice.format()}"))
            tvPrice.setText(SpanUtil.getAbsoluteSizeText("¥${item.price.format()}", 12, 0, 1))

            // With price 99 and original price 99, the strikethrough price is hidden; with price
            // 59 it shows. INVISIBLE keeps the view's space, so the layout does not shift between
            // cards.
            if (item.price >= item.originalPrice) {
                tvOriginalPrice.visibility = View.INVISIBLE
            } else {
                tvOriginalPrice.visibility = View.VISIBLE
            }

            ivCourseCover.load(
                item.cover,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                R.mipmap.common_video_placeholder,
                false
            )

            // The listener is set again on every bind, so the tap reports the item bound most
            // recently. The position is read when the tap happens and is the card's index in the
            // inner course list, not in the conversation.
            layoutCourseContainer.setOnClickListener {
                // A tap is dropped when checkIfTooFast returns true.
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    callback?.onCourseClick(holder.bindingAdapterPosition, item)
                }
            }
        }
    }
}
