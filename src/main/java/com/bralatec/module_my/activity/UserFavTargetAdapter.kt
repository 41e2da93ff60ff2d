/*
 * Renders study targets as tappable chips and tracks which are selected in a set of item ids.
 * convert binds each row, tags its container with the item and makes the adapter its click
 * handler. onClick reads that tag back, lets the optional listener veto the toggle, updates the id
 * set and restyles only that row. A row's look reflects the set as of its last bind or click.
 */
package com.bralatec.module_my.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RLinearLayout
import com.bralatec.lib_base.bean.study.StudyTargetEntity
import com.bralatec.lib_common.widget.findRecyclerView
import com.bralatec.module_login.R

class UserFavTargetAdapter : BaseQuickAdapter<StudyTargetEntity, BaseViewHolder>(R.layout.layout_item_user_fav_target), View.OnClickListener {

    var listener: StudyTargetCheckChangeListener? = null

    /**
     * Selection is keyed by item id, so rows that share an id select together. Assigning a new set
     * does not restyle rows that are already bound until they are bound again.
     */
    var checkedItemIds: MutableSet<String> = HashSet()

    private fun isItemChecked(item: StudyTargetEntity): Boolean {
        return checkedItemIds.contains(item.id)
    }

    /**
     * Both branches set both the selected state and the text color, so a recycled view never keeps
     * the styling of its previous item.
     */
    private fun updateItemCheckStatus(helper: BaseViewHolder, item: StudyTargetEntity) {
        if (isItemChecked(item)) {
            helper.getView<RLinearLayout>(R.id.layout_target_container).isSelected = true
            helper.getView<TextView>(R.id.tv_target_name_cn).setTextColor(context.resources.getColor(R.color.color_white))
        } else {
            helper.getView<RLinearLayout>(R.id.layout_target_container).isSelected = false
            helper.getView<TextView>(R.id.tv_target_name_cn).setTextColor(context.resources.getColor(R.color.color_333))
        }
    }

    override fun convert(holder: BaseViewHolder, item: StudyTargetEntity) {
        val indicator = holder.getView<View>(R.id.layout_target_container)

        // Outside the short-screen case each container gets 3dp top and bottom margins. Otherwise
        // the layout's own margins are left as they are.
        if (!UserFavStudyTargetSettingActivity.isShortScreen()) {
            val layoutParams = indicator.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = SizeUtils.dp2px(3f)
            layoutParams.topMargin = SizeUtils.dp2px(3f)
            indicator.layoutParams = layoutParams
        }

        // The tag carries the bound item to onClick, which gets only the view and no adapter
        // position.
        indicator.tag = item
        updateItemCheckStatus(holder, item)

        indicator.setOnClickListener(this)
        holder.getView<TextView>(R.id.tv_target_name_cn).text = item.name
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.layout_target_container -> {
                val findRecyclerView = v.findRecyclerView()
                val item = v.tag as? StudyTargetEntity
                // If the view is no longer inside a RecyclerView, or its tag is not a
                // StudyTargetEntity, the click is dropped without any change.
                val holder = findRecyclerView?.findContainingViewHolder(v) as? BaseViewHolder
                if (holder != null && item != null) {
                    val checked = isItemChecked(item)

                    // A listener returning true consumes the change and keeps the current state
                    if (checked) {
                        // The listener sees the set before the change, plus the id and the
                        // requested new state. With no listener the result is null, so the toggle
                        // goes ahead.
                        val changedStatus = listener?.onCheckChanged(checkedItemIds, item.id, false);
                        if (changedStatus == true) {
                            return
                        } else {
                            checkedItemIds.remove(item.id)
                        }
                    } else {
                        val changedStatus = listener?.onCheckChanged(checkedItemIds, item.id, true);
                        if (changedStatus == true) {
                            return
                        } else {
                            checkedItemIds.add(item.id)
                        }
                    }

                    updateItemCheckStatus(holder, item)
                }
            }
        }
    }
}
