/*
 * Empty-feed row that reuses MayInterestingProvider to host a fragment: it creates a
 * DynamicNoneViewHolder, and when that holder is attached to the window it passes the holder's
 * container id to attachFragmentToContainer before the parent's attach handling runs.
 */
package com.bralatec.module_dynamic.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.module_dynamic.ui.DynamicFragment
import com.bralatec.module_publish.R

class DynamicNoneProvider(
    private val mgr: FragmentManager?
) : MayInterestingProvider(mgr) {

    override val itemViewType: Int
        get() = DynamicFragment.STUB_DYNAMIC_TYPE_DYNAMIC_NONE

    override val layoutId: Int
        get() = R.layout.dynamic_item_none

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return DynamicNoneViewHolder(parent.getItemView(layoutId))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        if (holder is DynamicNoneViewHolder) {
            attachFragmentToContainer(holder.fragmentContainer())
        }
        super.onViewAttachedToWindow(holder)
    }


    /**
     * The row takes nothing from the item itself.
     */
    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
        // do nothing
    }
}
