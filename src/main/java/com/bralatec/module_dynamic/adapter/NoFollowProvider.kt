/*
 * Variant of MayInterestingProvider for the no-follow view type, with its own layout and
 * NoFollowViewHolder. It reuses the parent's lookup-or-add of the recommended-user fragment,
 * placing it into containerMayKnowPeople.
 */
package com.bralatec.module_dynamic.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.module_dynamic.ui.DynamicFragment
import com.bralatec.module_publish.R

class NoFollowProvider(private val mgr: FragmentManager?) : MayInterestingProvider(mgr) {

    override val itemViewType: Int get() {
        return DynamicFragment.STUB_DYNAMIC_TYPE_NO_FOLLOW
    }

    override val layoutId: Int get() {
        return R.layout.dynamic_top_nofollow
    }

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
        val adapter: DynamicAdapter = getAdapter() as DynamicAdapter
        val containerView = helper.getView<FrameLayout>(R.id.containerMayKnowPeople)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return NoFollowViewHolder(parent.getItemView(layoutId))
    }

    /**
     * super here runs MayInterestingProvider's version, which logs and then skips its own attach.
     * It skips because a NoFollowViewHolder is not a MayInterestingViewHolder, so the fragment is
     * attached once.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        if (holder is NoFollowViewHolder) {
            attachFragmentToContainer(holder.fragmentContainer())
        }
        super.onViewAttachedToWindow(holder)
    }
}
