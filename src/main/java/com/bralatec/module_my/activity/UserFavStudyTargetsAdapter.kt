/*
 * Binds each study-target category as a row with its name, an icon chosen by row position and a
 * nested three-column grid of its children. Every nested UserFavTargetAdapter gets the same
 * checkedItems set and checkListener. Checked state is therefore shared across all categories, and
 * updateCheckedItems refreshes them together.
 */
package com.bralatec.module_my.activity

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.module_login.R
import java.util.HashSet

class UserFavStudyTargetsAdapter :BaseQuickAdapter<StudyTargetEntity,BaseViewHolder>(R.layout.layout_item_user_fav_targets)
{

    var checkListener: StudyTargetCheckChangeListener? = null

    var checkedItems: MutableSet<String> = HashSet()

    /**
     * Clears and refills the existing set instead of replacing it, because the nested adapters
     * hold this same instance. The full rebind then redraws every row.
     */
    fun updateCheckedItems(ids : Set<String>){
        checkedItems.clear()
        checkedItems.addAll(ids)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        holder.getView<TextView>(R.id.tv_target_category_title).text = item.name
        val iv = holder.getView<ImageView>(R.id.ivIcon)
        // Icons follow row position, not the entity: row 2 gets icon 3 and row 5 gets none, which
        // also clears an icon left on a recycled view.
        when (holder.bindingAdapterPosition) {
            0 -> iv.setImageResource(R.mipmap.fav_target_icon_1)
            1 -> iv.setImageResource(R.mipmap.fav_target_icon_2)
            2 -> iv.setImageResource(R.mipmap.fav_target_icon_3)
            3 -> iv.setImageResource(R.mipmap.fav_target_icon_4)
            else -> iv.setImageDrawable(null)
        }

        val llFavTitle = holder.getView<LinearLayout>(R.id.llFavTitle)
        if (!UserFavStudyTargetSettingActivity.isShortScreen()) {
            val lp = llFavTitle.layoutParams as ViewGroup.MarginLayoutParams
            lp.bottomMargin = SizeUtils.dp2px(3f)
            lp.topMargin = SizeUtils.dp2px(3f)
            llFavTitle.layoutParams = lp
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.rv_targets_h)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        val adapter = UserFavTargetAdapter()
        adapter.checkedItemIds = checkedItems
        adapter.listener = checkListener
        // A category whose children is null throws NullPointerException here.
        val children = item.children!!
        adapter.addData(children)
        recyclerView.adapter = adapter
    }
}
