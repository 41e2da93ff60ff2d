/*
 * Shows course comments as a looping list. getItemCount reports Int.MAX_VALUE for any non-empty
 * data, and each position maps back to a comment by modulo. Assigning data redraws the whole list,
 * while course, set separately, decides where a tap navigates.
 */
package com.bralatec.module_study.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.lib_base.bean.study.CourseCommentEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.module_study.R
import com.bralatec.module_study.helper.StudyStaticsHelper

class CourseNewsAdapterV2() : RecyclerView.Adapter<CourseNewsAdapterV2.ViewHolder>() {

    companion object {
        val MAX_COUNT = Int.MAX_VALUE
    }

    /**
     * Setting a new list, including null, always triggers a full redraw, and a null or empty list
     * makes the adapter report zero items.
     */
    var data: List<CourseCommentEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var course: CourseEntity? = null

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val tvContent: TextView = itemView.findViewById(R.id.tvContent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.study_adapter_course_news_v2, parent, false)
        return ViewHolder(view)
    }

    // Items repeat endlessly, so the list reports a practically unlimited count
    override fun getItemCount(): Int {
        if (data.isNullOrEmpty()) {
            return 0
        }

        return MAX_COUNT
    }

    override fun onBindViewHolder(holder: ViewHolder, p: Int) {
        val item = getDataForPos(p)
        holder.tvContent.text = item ?.content
        // Taps do nothing while course is null; otherwise they record the click event and open
        // that course's detail page.
        holder.itemView.setOnClickListener {
            course ?.let {
                StudyStaticsHelper.trackClickEvent(105)
                RouterStudy.navigateCourseDetailPage(it.id, 21, false, 2)
            }
        }
    }

    private fun getDataForPos(p: Int): CourseCommentEntity? {
        if (data.isNullOrEmpty()) {
            return null
        }

        val data = data!!
        // The modulo wraps the position back into range; for example, with 3 comments, position 7
        // shows the comment at index 1.
        return data[p % data.size]
    }
}
