/*
 * Binds challenge package equity rows: name, description, icon, and two status views shown only
 * for gained items. Once a summary entity is set, the first row's description is rebuilt as a
 * price and course-name span, and a click on it reports presentCourseId to the registered
 * listener.
 */
package com.bralatec.module_study.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.ChallengePackageEquityEntity
import com.bralatec.lib_base.bean.study.ChallengePackageSummaryEntity
import com.bralatec.lib_common.utils.format
import com.bralatec.module_study.R

class InterestsAdapter : BaseQuickAdapter<ChallengePackageEquityEntity, BaseViewHolder>(R.layout.study_adapter_interests, null) {

    /**
     * Set through setSummaryEntity, which triggers no redraw, so it affects only rows bound
     * afterwards.
     */
    private var entity: ChallengePackageSummaryEntity? = null

    override fun convert(holder: BaseViewHolder, item: ChallengePackageEquityEntity) {

        holder.setText(R.id.tvName, item.name)
            .setText(R.id.tvMsg,item.desc)
            .setGone(R.id.tvStatus,!item.gained)
            .setGone(R.id.tvStatus2,!item.gained)
            .setImageResource(R.id.ivIcon,item.imageRes)

        // This applies only at position 0, and only when both courseName and presentCourseId are
        // non-empty; otherwise tvMsg keeps item.desc.
        if (entity!=null && holder.bindingAdapterPosition==0){
            if (!TextUtils.isEmpty(entity?.courseName) && !TextUtils.isEmpty(entity?.presentCourseId)){
                SpanUtils.with(holder.getView<TextView>(R.id.tvMsg))
                    .append("价值")
                    .append(entity!!.coursePrice.format()+"元《${entity!!.courseName}》")
                    .setClickSpan(Color.parseColor("#6989E8"),false,{
                        // With no listener set, a click on the course name does nothing.
                        val c = mOnCourseClickListener
                        if (c!=null){
                            c.onCourseClick(entity!!.presentCourseId!!)
                        }
                    })
                    .append("精品课程")
                    .create()
            }
        }
    }

    private var mOnCourseClickListener: OnCourseClickListener? = null
    interface OnCourseClickListener {
        fun onCourseClick(courseId:String)
    }
    fun setSummaryEntity(entity: ChallengePackageSummaryEntity){
        this.entity = entity
    }
    fun setOnCourseClickListener(l: OnCourseClickListener) {
        mOnCourseClickListener = l
    }
}
