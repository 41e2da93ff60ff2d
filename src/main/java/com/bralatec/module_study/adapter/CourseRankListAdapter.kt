/*
 * Lists ranking groups, each with a title and a nested vertical list of its courses shown by a
 * CourseRankingAdapter. Taps in any nested list are forwarded to the single listener given to
 * setOnCourseClickListener, along with the position inside that nested list.
 */
package com.bralatec.module_study.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseRankEntity
import com.bralatec.module_study.R

class CourseRankListAdapter : BaseQuickAdapter<CourseRankEntity, BaseViewHolder>(R.layout.study_adapter_course_rank_list) {

    private var mOnCourseClickListener: ((pos: Int, course: CourseEntity) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CourseRankEntity) {
        holder.setText(R.id.tvTitle, item.name)

        val rv = holder.getView<RecyclerView>(R.id.rvRanking)
        // The nested adapter and its click handler are created only once per recycled view, and
        // later binds just swap in the new course list. The listener is read at click time, so
        // setting it after binding still takes effect.
        if (rv.adapter == null) {
            rv.layoutManager = LinearLayoutManager(context)
            val adapter = CourseRankingAdapter()
            rv.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                mOnCourseClickListener?.invoke(position, adapter.getItem(position))
            }
        }

        (rv.adapter as CourseRankingAdapter).data = item.courses.toMutableList()
    }

    fun setOnCourseClickListener(onCourseClick: ((pos: Int, course: CourseEntity) -> Unit)?) {
        this.mOnCourseClickListener = onCourseClick
    }
}
