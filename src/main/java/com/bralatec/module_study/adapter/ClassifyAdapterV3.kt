// Allows access to the library-internal setter of BaseQuickAdapter.data
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bralatec.module_study.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.extension.load
import com.bralatec.module_study.R

/**
 * Shows at most three category cards, each holding a four-column grid of child icons. The
 * background, more-button and fallback title art are chosen by the card's position, not by the
 * item.
 */
class ClassifyAdapterV3 : BaseQuickAdapter<CommonCategoryEntityV2, BaseViewHolder>(R.layout.study_adapter_classify_v3) {

  override fun convert(holder: BaseViewHolder, item: CommonCategoryEntityV2) {
    // Any position past 2 falls back to the first art set, though getDefItemCount already caps the
    // list at three cards.
    val position = holder.bindingAdapterPosition
    holder.setImageResource(
      R.id.ivBg,
      when (position) {
        0 -> R.mipmap.study_classify_bg_1
        1 -> R.mipmap.study_classify_bg_2
        2 -> R.mipmap.study_classify_bg_3
        else -> R.mipmap.study_classify_bg_1
      }
    )
    holder.setImageResource(
      R.id.ivMore,
      when (position) {
        0 -> R.mipmap.study_classify_more_1
        1 -> R.mipmap.study_classify_more_2
        2 -> R.mipmap.study_classify_more_3
        else -> R.mipmap.study_classify_more_1
      }
    )
    // TextUtils.isEmpty is true for both null and "", so either case uses the bundled title art;
    // any other value is loaded as an image.
    if (TextUtils.isEmpty(item.textImage)) {
      holder.setImageResource(
        R.id.ivClassifyName,
        when (position) {
          0 -> R.mipmap.study_classify_title_1
          1 -> R.mipmap.study_classify_title_2
          2 -> R.mipmap.study_classify_title_3
          else -> R.mipmap.study_classify_title_1
        }
      )
    } else {
      holder.getView<ImageView>(R.id.ivClassifyName).load(item.textImage)
    }
    holder.getView<RecyclerView>(R.id.rvClassifyItem).apply {
      // Recycled holders keep their nested RecyclerView, so the layout manager and child adapter
      // are created only on first bind; later binds just swap its data.
      if (adapter == null) {
        layoutManager = GridLayoutManager(this@ClassifyAdapterV3.context, 4)
        adapter = ClassifyItemAdapterV2()
      }
      val mAdapter = adapter as ClassifyItemAdapterV2
      val children = item.children
      // Null children clear the grid instead of leaving the previous card's icons visible.
      if (children != null) {
        mAdapter.data = children
      } else {
        mAdapter.data = mutableListOf()
      }
      mAdapter.notifyDataSetChanged()
      mAdapter.setOnItemClickListener { adapter, view, position ->
        mOnCategoryClickListener?.invoke(holder.bindingAdapterPosition, position)
      }
    }
    holder.getView<View>(R.id.ivMore).setOnClickListener {
      // Uses the position captured at bind time and -1 as the child index to mark the more button.
      mOnCategoryClickListener?.invoke(position, -1)
    }
  }

  private var mOnCategoryClickListener: ((Int, Int) -> Unit)? = null

  fun setOnCategoryClickListener(listener: ((Int, Int) -> Unit)?) {
    mOnCategoryClickListener = listener
  }

  /**
   * Caps the list at three cards: 5 items give 3 and 2 items give 2.
   */
  override fun getDefItemCount(): Int {
    val itemCount = data.size
    return if (itemCount >= 3) 3 else itemCount
  }
}
