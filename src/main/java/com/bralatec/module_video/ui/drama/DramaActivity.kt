/*
 * Hosts a tabbed pager whose tabs are video categories from the view model. initView sets up the
 * status bar and a refresh layout, then requests categories. The observer in initViewObservable
 * rebuilds the list with a fixed first entry followed by the loaded categories, attaches the
 * adapter and tabs, and shows a guide. Pull-to-refresh is enabled only after a null or empty
 * result, so it serves as a retry. The activity also acts as a parent container that relays
 * collection-visibility events to registered children.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaFragmentAdapter
import com.bralatec.module_video.databinding.VideoActivityDramaBinding
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.vm.DramaCategoryViewModel
import androidx.viewpager2.widget.MyTabLayoutMediator
import kotlin.math.abs

class DramaActivity : BaseActivity<VideoActivityDramaBinding, DramaCategoryViewModel>(),
        DramaOrFilmParentContainer {

    private val mCategories = arrayListOf<VideoCategories>()

    override fun layoutId(): Int {
        return R.layout.video_activity_drama
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, false)

        // Refresh starts disabled; the observer turns it on only after an empty result.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.ivVideoNavBack.setOnClickListener {
            finish()
        }

        loadData()
    }

    private fun loadData() {
        viewModel.getSnippetCategories()
    }

    private fun showGuide() {
        // The guide appears only while the helper reports that the "drama" page guide has not been
        // shown yet.
        if(!AppGuideHelper.checkAppPageGuideShown(this, true, "drama")) {
            AppGuideHelper.showActivityPageGuide(true, "drama", this, listOf(R.layout.common_view_guide_drama_1_v2))
        }
    }

    override fun initViewObservable() {
        viewModel.categoriesData.observe(this) {
            // Called on every result so that a retry spinner stops whether or not data arrived.
            binding.refreshLayout.finishRefresh()
            if (it == null || it.isEmpty()) {
                binding.refreshLayout.setEnableRefresh(true)
            } else {
                binding.refreshLayout.setEnableRefresh(false)
                // Clearing first keeps repeated results from stacking duplicate tabs. Index 0 is
                // always the fixed "推荐" entry, so loaded categories start at position 1.
                mCategories.clear()
                mCategories.add(VideoCategories(0, true, 0, "", 0, "推荐", "", ""))
                mCategories.addAll(it)
                // Must run after the list is filled, because both the adapter and the tab views
                // index into mCategories.
                initTab()

                showGuide()
            }

        }
    }

    private fun initTab() {
        binding.vp2VideoDrama.adapter = DramaFragmentAdapter(this, mCategories)
        // The mediator callback runs once per tab. Tab 0 gets the selected styling as it is
        // created, which matches the pager's starting page.
        MyTabLayoutMediator(binding.tbVideoTopNav, binding.vp2VideoDrama) { tab: TabLayout.Tab, i: Int ->
            tab.customView = getCustomTabView(i)
            if (i == 0) {
                updateViewToSelected(tab)
            }
        }.attach()
        binding.tbVideoTopNav.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // Remembers the previous position. It starts at 0 to match the first page.
            var lastSel : Int = 0

            override fun onTabSelected(tab: TabLayout.Tab) {
                val curSel = tab.position
                // Only animate the page change between adjacent tabs
                val shouldSmoothScroll = abs(curSel - lastSel) <= 1
                lastSel = curSel

                binding.vp2VideoDrama.setCurrentItem(curSel,  shouldSmoothScroll)
                updateViewToSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateViewToUnselect(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateViewToSelected(tab)
            }
        })
    }

    private fun getCustomTabView(position: Int): View {
        val view = layoutInflater.inflate(R.layout.video_custom_tab_item, binding.tbVideoTopNav, false)
        val tvTab = view.findViewById<TextView>(R.id.tvTab)
        // The position maps straight to mCategories, so the tabs and the adapter must share this
        // list.
        tvTab.text = mCategories[position].name
        return view
    }

    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        // The null-safe chain skips tabs that have no custom view or indicator.
        val indicatorView = tab?.customView?.findViewById<View?>(R.id.indicator)
        indicatorView?.visibility = View.INVISIBLE

        // Unselected tabs use grey 14sp text; selected tabs use white 20sp text.
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.setTextColor(ColorUtils.getColor(R.color.color_999))
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.textSize = 14f
    }

    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        val indicatorView = tab?.customView?.findViewById<View?>(R.id.indicator)
        indicatorView?.visibility = View.VISIBLE

        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.setTextColor(ColorUtils.getColor(R.color.color_white))
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.textSize = 20f
    }

    override fun onPause() {
        super.onPause()
        // Ends the timed stat event that onResume starts, so the event covers the time the screen
        // is in the foreground.
        StatManager.getInstance(applicationContext).trackEventEnd("BB-1-1")
    }

    override fun onResume() {
        super.onResume()
        StatManager.getInstance(applicationContext).trackEventStart("BB-1-1")
    }

    /**
     * Children added and removed through registerChild; a set keeps each child only once.
     */
    private val children: MutableSet<DramaOrFilmChild> = mutableSetOf()

    private val childrenTmp: MutableSet<DramaOrFilmChild> = mutableSetOf()

    /**
     * Dispatch iterates over a copy, so a child that registers or unregisters during the loop does
     * not modify the set being iterated. The copy is reused and overwritten on each call.
     */
    private fun getChildren() : Set<DramaOrFilmChild> {
        this.childrenTmp.clear()
        this.childrenTmp.addAll(children)
        return this.childrenTmp
    }

    override fun notifyVideoCollectionVisibilityChanged(visible: Boolean, from: Any?) {
        getChildren().forEach { it.dispatchVideoCollectionVisibilityChanged(visible, from) }
    }

    override fun registerChild(child: DramaOrFilmChild, unregister: Boolean) {
        if (unregister) {
            // Removing a child that is not registered has no effect.
            children.remove(child)
        } else {
            children.add(child)
        }
    }

    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        // Type 12 floating views are suppressed on this screen; every other type defers to the
        // base class.
        if(12 == type){
            return false
        }
        return super.shouldDisplayFloatingViewNow(type)
    }
}
