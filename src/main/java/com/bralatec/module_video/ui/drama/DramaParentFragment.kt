/*
 * Hosts the drama and film category tabs: a ViewPager2 of category pages driven by a TabLayout,
 * with a "推荐" entry placed before the categories from the activity-scoped view model. Categories
 * are requested lazily while none are held. Each non-empty emission rebuilds the pager and tabs,
 * and an empty one turns pull-to-refresh back on for a retry. Fullscreen is coordinated through
 * the shared MainViewModel: opening makes the pager swipeable and shows the top bar, closing does
 * the reverse, and events from that view model trigger each. Registered child pages receive
 * visibility changes of the video collection through the parent container interface.
 */
package com.bralatec.module_video.ui.drama

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.MyTabLayoutMediator
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.StacktraceUtils
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.DramaFragmentAdapter
import com.bralatec.module_video.databinding.VideoFragmentDramaBinding
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.vm.DramaCategoryViewModel
import kotlin.math.abs

/**
 * 追剧/片
 */
class DramaParentFragment : BaseFragment<VideoFragmentDramaBinding, DramaCategoryViewModel>(),
    DramaOrFilmParentContainer {

    companion object

    /**
     * Once filled, index 0 is always the "推荐" entry, so tab positions match pager positions and
     * getCustomTabView reads names by position.
     */
    private val mCategories = ArrayList<VideoCategories>()

    override fun layoutId(): Int {
        return R.layout.video_fragment_drama
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Swiping between pages is allowed only while fullscreen is open; openFullscreen and
        // closeFullscreen switch this.
        binding.vp2VideoDrama.isUserInputEnabled = false
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)

        binding.ivVideoNavBack.setOnClickListener {
            closeFullscreen()
        }
        observeFullscreenEvent()
    }

    /**
     * Returning the activity's store shares the DramaCategoryViewModel with the activity, so
     * categories loaded earlier can already be present in initData.
     */
    override fun getModelStore(): ViewModelStore? {
        // Get activity ViewModel
        return activity?.viewModelStore
    }

    override fun initData() {
        // Rebuilds the list from the view model's current value, if there is one, with the "推荐"
        // entry first.
        viewModel.categoriesData.value?.let {
            mCategories.clear()
            mCategories.add(VideoCategories(0, true, 0, "", 0, "推荐", "", ""))
            mCategories.addAll(it)
        }
    }

    private fun showGuide() {
        // Skips the guide when the helper reports the "drama" key as already shown.
        if (AppGuideHelper.checkAppPageGuideShown(requireContext(), true, "drama")) {
            return
        }

        AppGuideHelper.showFragmentPageGuide(
            true, "drama", this,
            listOf(R.layout.common_view_guide_drama_1_v2)
        ,
            object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {

                }

                override fun onRemoved(controller: Controller) {
                }
            }, null)
    }

    override fun initViewObservable() {
        binding.refreshLayout.setOnRefreshListener {
            lazyData()
        }
        viewModel.categoriesData.observe(viewLifecycleOwner) {
            // Refresh stops in either case; pull-to-refresh stays enabled only while the result is
            // null or empty, so a failed load can be retried by pulling.
            binding.refreshLayout.finishRefresh()
            if (it?.isNotEmpty() == true) {
                binding.refreshLayout.setEnableRefresh(false)
                mCategories.clear()
                mCategories.add(VideoCategories(0, true, 0, "", 0, "推荐", "", ""))
                mCategories.addAll(it)
                // initTab creates a new adapter and mediator each time, so every non-empty
                // emission replaces the pages and the tab views.
                initTab()
            } else {
                binding.refreshLayout.setEnableRefresh(true)
            }
        }
    }

    private fun initTab() {

        val fragmentAdapter = DramaFragmentAdapter(this, mCategories)
        binding.vp2VideoDrama.adapter = fragmentAdapter
        val tab = MyTabLayoutMediator(binding.tbVideoTopNav, binding.vp2VideoDrama) { tab, i ->
            tab.customView = getCustomTabView(i)
            // The selected listener is added only after attach, so it does not see the first
            // selection; tab 0 is styled as selected here instead.
            if (i == 0) {
                updateViewToSelected(tab)
            }
        }
        tab.attach()
        binding.tbVideoTopNav.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Starts at 0 to match the tab that is selected first.
            private var lastSel = 0
            override fun onTabSelected(tab: TabLayout.Tab) {
                val curentPosition = tab.position
                // Adjacent tabs scroll smoothly; a jump of more than one, for example from 0 to 3
                // (distance 3), switches pages without animation.
                val smooth = abs(curentPosition - lastSel) <= 1
                lastSel = curentPosition
                binding.vp2VideoDrama.setCurrentItem(curentPosition, smooth)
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
        val customView = layoutInflater.inflate(
            R.layout.video_custom_tab_item, binding.tbVideoTopNav, false
        )
        val tvTab: TextView = customView.findViewById(R.id.tvTab)
        tvTab.text = mCategories[position].name
        return customView
    }

    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<View>(R.id.indicator)?.visibility = View.INVISIBLE
        tab?.customView?.findViewById<TextView>(R.id.tvTab)
            ?.setTextColor(ColorUtils.getColor(R.color.color_999))
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.textSize = 14f
    }

    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<View>(R.id.indicator)?.visibility = View.VISIBLE
        tab?.customView?.findViewById<TextView>(R.id.tvTab)
            ?.setTextColor(ColorUtils.getColor(R.color.color_white))
        tab?.customView?.findViewById<TextView>(R.id.tvTab)?.textSize = 20f
    }

    /**
     * Requests categories only while none are held, so lazy loads after a successful load do
     * nothing.
     */
    override fun lazyData() {
        if (mCategories.isEmpty()) {
            viewModel.getSnippetCategories()
        }
    }



    /**
     * Returns whether the main screen was fullscreen before the call; the top bar is hidden and
     * swiping disabled either way.
     */
    fun closeFullscreen(): Boolean {
        binding.vp2VideoDrama.isUserInputEnabled = false

        val viewModel = MainViewModel.obtainMainViewModel(
            activity as AppCompatActivity
        )
        val isMainScreenInFullScreen = viewModel.isMainScreenInFullScreen()
        // The false message is sent only when the shared state is currently fullscreen.
        if (isMainScreenInFullScreen) {
            
            LogUtils.e("DramaSeriesFragment_MainActivity", "closeFullscreen() 当前是全屏，然后发了一个false的消息 " +
                    "${StacktraceUtils.printCallStack()}")
            
            viewModel.notifyMainScreenEnterFullScreen(false, this::class.java)
        }

        binding.llVideoTop.visibility = View.GONE
        return isMainScreenInFullScreen
    }

    fun openFullscreen() {
        binding.vp2VideoDrama.isUserInputEnabled = true

        val viewModel = MainViewModel.obtainMainViewModel(
            activity as AppCompatActivity
        )
        // The true message and the "BB-2" event are sent only when the shared state is not already
        // fullscreen.
        if (!viewModel.isMainScreenInFullScreen()) {

            LogUtils.e("DramaSeriesFragment_MainActivity", "openFullscreen()   " +
                    "当前非全屏，然后发了一个true的消息要打开全屏 ${StacktraceUtils.printCallStack()}")
            
            viewModel.notifyMainScreenEnterFullScreen(true, this::class.java)
            StatManager.getInstance(requireContext().applicationContext).trackEvent("BB-2")
        }

        // llVideoTop visibility also serves as this fragment's own fullscreen flag, and the
        // observers below read it to decide whether to open or close.
        binding.llVideoTop.visibility = View.VISIBLE
    }

    private fun observeFullscreenEvent() {
        val vmMain =
            MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        vmMain.appBarExpandChangeEvent.observe(viewLifecycleOwner) { expanded: Boolean ->
            if (!expanded && binding.llVideoTop.visibility == View.GONE && isResumed) {
                openFullscreen()
            }
        }
        vmMain.exitFullscreenEvent.observe(viewLifecycleOwner) { isClick: Boolean ->
            if (isClick && binding.llVideoTop.visibility != View.GONE) {
                closeFullscreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        showGuide()
        // Timing for "BB-1-1" starts on each resume and ends in onPause, so it covers the period
        // the page is resumed.
        StatManager.getInstance(requireContext().applicationContext).trackEventStart(
            "BB-1-1")
    }

    override fun onPause() {
        super.onPause()
        StatManager.getInstance(requireContext().applicationContext).trackEventEnd(
            "BB-1-1")
    }

    /**
     * LinkedHashSet keeps registration order, so children are notified in that order, and a child
     * registered twice is held once.
     */
    private var children: MutableSet<DramaOrFilmChild> = LinkedHashSet()
    private var childrenTmp: MutableSet<DramaOrFilmChild> = LinkedHashSet()
    /**
     * Returns a copy held in childrenTmp, so children can register or unregister during dispatch
     * without changing the set being iterated; the same copy object is reused on every call.
     */
    private fun getChildren(): Set<DramaOrFilmChild> {
        childrenTmp.clear()
        childrenTmp.addAll(children)
        return childrenTmp
    }

    override fun notifyVideoCollectionVisibilityChanged(visible: Boolean, from: Any?) {
        getChildren().forEach {
            it.dispatchVideoCollectionVisibilityChanged(visible, from)
        }
    }

    /**
     * When unregister is true, f is removed; removing a child that was never registered changes
     * nothing.
     */
    override fun registerChild(f: DramaOrFilmChild, unregister: Boolean) {
        if (unregister) {
            children.remove(f)
        } else {
            children.add(f)
        }
    }
}
