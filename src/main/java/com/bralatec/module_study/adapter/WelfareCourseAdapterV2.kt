/*
 * Binds the same course card as a plain RecyclerView adapter that always loops. The data setter
 * triggers a full refresh. getItemCount reports Integer.MAX_VALUE whenever the list is non-empty,
 * and getDataForPos wraps each virtual position onto the list with a modulo. onBindViewHolder
 * renders the wrapped course through convert and, if a listener is present, attaches a click
 * handler.
 */
package com.bralatec.module_study.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.statistic.ExposureEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.lib_common.utils.format
import com.bralatec.lib_common.utils.setExposureTag
import com.bralatec.lib_common.widget.StarBar
import com.bralatec.module_study.R

/**
 * 循环展示的福利课程列表, 有数据时条目数为 Int.MAX_VALUE
 */
class WelfareCourseAdapterV2 : RecyclerView.Adapter<BaseViewHolder>() {

    var course: CourseEntity? = null

    /**
     * Receives the adapter position and the course captured when the row was bound.
     */
    private var mOnItemClickListener: ((Int, CourseEntity) -> Unit)? = null

    /**
     * Assigning a new list redraws every row. No diff is computed.
     */
    var data: List<CourseEntity>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.study_adapter_welfare_course, parent, false)
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A null or empty list yields no course, so the holder is left as it was.
        val courseEntity = getDataForPos(position) ?: return

        convert(holder, courseEntity)
        // A click handler is attached only if a listener exists at bind time. Inside the handler
        // the listener is read again, so setting it to null later stops callbacks.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(View.OnClickListener {
                // The position passed on is the virtual one, not a list index. With 3 courses,
                // position 1000005 maps to index 1000005 % 3 = 0, so callers must wrap it
                // themselves if they need the index.
                val adapterPosition = holder.bindingAdapterPosition
                // NO_POSITION means the holder is no longer bound to a row, for example during
                // removal, so the click is dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@OnClickListener
                }
                val itemClickListener = mOnItemClickListener
                if (itemClickListener != null) {
                    itemClickListener.invoke(adapterPosition, courseEntity)
                }
            })
        }
    }

    /**
     * Renders identically to WelfareCourseAdapter.convert. It uses the same price selection: a
     * coupon price first, then the plain price, and a bare ¥ amount when the value is zero or
     * less.
     */
    fun convert(holder: BaseViewHolder, item: CourseEntity) {
        holder.itemView.setExposureTag(ExposureEntity(103, item), true)
        holder.getView<ImageView>(R.id.ivImage).load(
            item.cover,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            R.mipmap.common_video_placeholder,
            false,
            true
        )
        holder.getView<TextView>(R.id.tvName).setTypeface(null, Typeface.NORMAL)
        holder.getView<StarBar>(R.id.startBar).setStarMark(item.degreeOfDifficulty)
        holder.setText(R.id.tvLabel, item.getLabelsText())
            .setText(
                R.id.tvName,
                SpanUtil.createStyleText(
                    holder.getView(R.id.tvName),
                    item.name,
                    item.getTextStyle("DAILY_BENEFIT")
                )
            )
            .setText(
                R.id.tvOriginalPrice,
                SpanUtil.getStrikethroughText("原价:¥${item.originalPrice.format()}")
            )
            .setGone(R.id.tvOriginalPrice, item.originalPrice <= item.price)
        val afterCouponPrice = item.afterCouponPrice

        if (afterCouponPrice != null) {
            if (afterCouponPrice > 0) {
                holder.setText(
                    R.id.tvPrice,
                    SpanUtil.getAbsoluteSizeText("劵后价:¥${afterCouponPrice.format()}", 11, 0, 5)
                )
            } else {
                holder.setText(
                    R.id.tvPrice,
                    SpanUtil.getAbsoluteSizeText("¥${afterCouponPrice.format()}", 11, 0, 1)
                )
            }
        } else {
            if (item.price > 0) {
                holder.setText(
                    R.id.tvPrice,
                    SpanUtil.getAbsoluteSizeText("福利价:¥${item.price.format()}", 11, 0, 5)
                )
            } else {
                holder.setText(R.id.tvPrice, SpanUtil.getAbsoluteSizeText("¥${item.price.format()}", 11, 0, 1))
            }
        }
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns the element at pos modulo the
     * size.
     */
    private fun getDataForPos(pos: Int): CourseEntity? {
        // The value is copied to a local because a mutable property with a custom setter cannot be
        // smart-cast after the null check.
        val localData = data
        if (localData != null) {
            if (localData.isNotEmpty()) {
                val index = pos % localData.size

                return localData.get(index)
            }
        }

        return null
    }

    /**
     * Must stay in step with getDataForPos: the count is zero exactly when that function returns
     * null.
     */
    override fun getItemCount(): Int {
        val localData = data
        if (localData != null) {
            if (localData.isNotEmpty()) {
                return Integer.MAX_VALUE
            }
        }

        return 0
    }

    fun setOnItemClickListener(l: ((Int, CourseEntity) -> Unit)?) {
        mOnItemClickListener = l
    }
}
