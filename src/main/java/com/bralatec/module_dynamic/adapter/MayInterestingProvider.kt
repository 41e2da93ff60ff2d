/*
 * Shows a list item that hosts the recommended-user fragment inside the FrameLayout of its layout.
 * onCreateViewHolder returns a MayInterestingViewHolder. When that holder is attached to the
 * window, attachFragmentToContainer looks in the FragmentManager for an existing fragment of the
 * recommended-user class. Only when none is there does it get a new fragment through RouteCenter,
 * wire it to the shared DynamicAdapter and add it to the holder's container. Subclasses reuse this
 * path with their own holder and container id.
 */
package com.bralatec.module_dynamic.adapter

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bralatec.lib_base.bean.dynamic.CommonMomentWrapperEntity
import com.bralatec.lib_base.event.OnFollowCallbackSetter
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.iinterf.Refreshable
import com.bralatec.module_dynamic.ui.DynamicFragment
import com.bralatec.module_publish.R

/**
 * mgr may be null. In that case the lookup and the add are both skipped.
 */
open class MayInterestingProvider(private val mgr: FragmentManager?) : BaseItemProvider<CommonMomentWrapperEntity>() {

    override val itemViewType: Int get() {
        return DynamicFragment.STUB_DYNAMIC_TYPE_MAY_INTERESTED
    }

    override val layoutId: Int get() {
        return R.layout.dynamic_may_interesting
    }

    override fun convert(helper: BaseViewHolder, item: CommonMomentWrapperEntity) {
        val adapter: DynamicAdapter = getAdapter() as DynamicAdapter
        val containerView = helper.getView<FrameLayout>(R.id.containerMayInsteresting)

        containerView.childCount
    }

    /**
     * The holder type matters: onViewAttachedToWindow only attaches a fragment for a
     * MayInterestingViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        LogUtils.e("NoDynamicProvider", "感兴趣的- onCreateViewHolder")

        return MayInterestingViewHolder(parent.getItemView(layoutId))
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        LogUtils.e("NoDynamicProvider", "感兴趣的 onViewAttachedToWindow $holder")

        // Only this provider's own holder type triggers the attach. Any other holder passes
        // straight through to super.
        if (holder is MayInterestingViewHolder) {
            LogUtils.e("NoDynamicProvider", "感兴趣的 onViewAttachedToWindow attachFragmentToContainer-->${holder.fragmentContainer()}")

            attachFragmentToContainer(holder.fragmentContainer())
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        LogUtils.e("NoDynamicProvider", "感兴趣的---onViewDetachedFromWindow $holder")
    }

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        LogUtils.e("NoDynamicProvider", "感兴趣的- onViewHolderCreated $viewHolder")

    }

    /**
     * containerId is the view id of the FrameLayout that receives the fragment in the add
     * transaction.
     */
    protected open fun attachFragmentToContainer(containerId: Int) {

        var target: Fragment? = null
        if (mgr != null) {
            val fragments = mgr.fragments
            if (fragments != null) {
                // The match is on the exact class name string, and the first match wins.
                for (f in fragments) {
                    val fsName = f.javaClass.name
                    if (fsName == "com.bralatec.module_im.ui.PeopleYouMayKnowFragment") {
                        target = f
                        break
                    }
                }
            }
        }

        // When a fragment of that class is already in the manager, nothing is added, whichever
        // container it sits in. This keeps a reattached holder from adding a second instance.
        if (target == null) {
            // The container id passed in by this provider or a subclass receives the fragment.
            run {
                val bundle = Bundle()
                bundle.putBoolean("is_dynamic", true)
                bundle.putBoolean("is_search", false)
                bundle.putBoolean("is_search", true)
                bundle.putBoolean("arg_rec_user_refresh", true)
                // These are color resource ids, not resolved color values.
                bundle.putInt("arg_rec_user_bg_color", R.color.color_1E1E1E)
                bundle.putInt("arg_rec_user_bg_color_2", R.color.color_292929)
                bundle.putInt("arg_rec_user_page_size", 20)

                // The route result is cast to Fragment, so anything else returned here throws
                // ClassCastException.
                val fragment = RouteCenter.navigate("/message/recommended-chat-user-frag", bundle) as Fragment
                val adapter = getAdapter() as DynamicAdapter

                // The callback is passed on only when the fragment supports it and the adapter
                // currently holds a non-null followCallback.
                if (fragment is OnFollowCallbackSetter) {
                    adapter.followCallback?.let { (fragment as OnFollowCallbackSetter).setFollowCallback(it) }
                }

                if (fragment is Refreshable) {
                    // The adapter keeps this fragment so it can ask it to refresh later.
                    adapter.recommendedUserRefreshablePage = fragment as Refreshable
                }

                LogUtils.e(
                    "NoDynamicProvider",
                    "add " + fragment + " " + (mgr == null)
                )
                // commitNowAllowingStateLoss applies the add synchronously and does not throw if
                // the manager's state is already saved.
                if (mgr != null) mgr.beginTransaction()
                    .add(containerId, fragment)?.commitNowAllowingStateLoss()
            }
        }
    }
}
