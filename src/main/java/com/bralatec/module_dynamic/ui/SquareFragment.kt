/*
 * Shows three fragments, resolved from routes, in a ViewPager2 with custom tab views. Each tab's
 * indicator, text colour and text size follow its selection state. A navigation event on the
 * activity's MainViewModel can switch the page. onResume and onPause start and end the "EE-1"
 * statistics event, so each visible span is tracked.
 */
package com.bralatec.module_dynamic.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MyTabLayoutMediator

import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_common.common.adapter.ViewPagerFmAdapter
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_dynamic.vm.DynamicViewModel
import com.bralatec.module_publish.R
import com.bralatec.module_publish.databinding.DynamicFragmentSquareBinding

class SquareFragment : BaseFragment<DynamicFragmentSquareBinding, DynamicViewModel>() {

    /**
     * The labels are read by tab position, so their order must match the fragment list in
     * initView. A page without a matching label would throw in getCustomTabView.
     */
    var labels = arrayOf("推荐", "关注", "同城")

    override fun layoutId() = R.layout.dynamic_fragment_square

    override fun initView(savedInstanceState: Bundle?) {
        // The order of the list fixes page positions 0 to 2, which both the labels and the
        // navigation event range rely on.
        val list = arrayListOf<Fragment>()
        list.add(RouteCenter.navigate("/chatmate/time_line") as Fragment)
        list.add(RouteCenter.navigate("/dynamic/follow") as Fragment)
        list.add(RouteCenter.navigate("/chatmate/moment_city") as Fragment)
        // The adapter gets childFragmentManager and this fragment's lifecycle, which ties the
        // pages to this fragment and not to the activity.
        val adapter = ViewPagerFmAdapter(childFragmentManager, lifecycle, list)
        binding.viewPager.adapter = adapter

        MyTabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.customView = getCustomTabView(position)
            // The selection listener is only registered after attach, so the initially selected
            // first tab gets its selected styling here.
            if (position == 0) {
                updateViewToSelected(tab)
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateViewToSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateViewToUnselect(tab)
            }

            // Reselecting a tab applies the selected style again, which leaves an already styled
            // tab unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                updateViewToSelected(tab)
            }
        })
    }

    override fun initViewObservable() {
        // The host must be an AppCompatActivity, because the view model is obtained through the
        // activity rather than this fragment.
        MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
            .squareFragmentSubTabNavigationEvent.observe(this) {
                // Values outside 0..2 are ignored, so 3 leaves the page as it is. A value equal to
                // the current item is skipped as well.
                if (it in 0..2) {
                    if (it != binding.viewPager.currentItem) {
                        binding.viewPager.currentItem = it
                    }
                }
            }
    }

    private fun getCustomTabView(position: Int): View {
        // attachToRoot is false because the returned view becomes the tab's custom view and is not
        // added to tabLayout directly.
        val customView = this.layoutInflater.inflate(R.layout.dynamic_custom_tab_item, this.binding.tabLayout, false)
        val tvTab = customView.findViewById<TextView>(R.id.tvTab)
        tvTab.text = labels[position]
        return customView
    }

    /**
     * Unselected tabs hide the indicator and use white 14sp text. A tab without a custom view is
     * left untouched.
     */
    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        val indicator = tab?.customView?.findViewById<View>(R.id.indicator)
        indicator?.visibility = View.INVISIBLE

        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.setTextColor(ColorUtils.getColor(R.color.color_white))
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.textSize = 14f
    }

    /**
     * Selected tabs show the indicator and use color_FF7385 at 16sp, so switching tabs swaps these
     * two styles.
     */
    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        val indicator = tab?.customView?.findViewById<View>(R.id.indicator)
        indicator?.visibility = View.VISIBLE

        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.setTextColor(ColorUtils.getColor(R.color.color_FF7385))
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.textSize = 16f
    }

    override fun onResume() {
        super.onResume()
        StatManager.getInstance(requireContext().applicationContext)
            .trackEventStart("EE-1")
    }

    override fun onPause() {
        super.onPause()
        StatManager.getInstance(requireContext().applicationContext)
            .trackEventEnd("EE-1")
    }
}
