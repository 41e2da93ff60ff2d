/*
 * Hosts a four-tab home screen whose tab row and title bar sit in an AppBarLayout above a
 * ViewPager2 of routed child fragments. The order of the titles list drives the pager order, the
 * tab views, the slogan and the title-bar behaviour. Tab selection restyles the tabs, moves the
 * title view between app bar containers and reports the index to an activity-scoped MainViewModel.
 * The fragment also listens to that view model for full-screen changes, main-tab changes and
 * sticky sub-tab navigation requests. An app bar offset listener sizes a spacer view as the bar
 * collapses.
 */
package com.bralatec.module_main.ui

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MyTabLayoutMediator

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import com.google.android.material.appbar.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.OnSingleClickListener
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.common.adapter.ViewPagerFmAdapter
import com.bralatec.lib_common.router.RouterLogin
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_main.R
import com.bralatec.module_main.databinding.MainFragmentHomeV2Binding
import com.bralatec.module_main.vm.HomeViewModel

/**
 * initView fills the pager and tabs from titles, which onCreate fills first; the offset listener
 * and observers are attached before any tab change arrives.
 */
class HomeFragmentV2 : BaseFragment<MainFragmentHomeV2Binding, HomeViewModel>() {

    /**
     * Stable tab ids stored as the first element of each title triple; code matches on these ids,
     * not on pager positions.
     */
    companion object {
        const val TAB_DRAMA = 0
        const val TAB_FILM = 1
        const val TAB_DYNAMIC = 2
        const val TAB_VLOG = 3
    }

    /**
     * Obtained lazily through ensureMainViewModel, so every use goes through that method or
     * follows a call to it.
     */
    private var mainViewModel: MainViewModel? = null
    /**
     * Cleared in onDestroyView, so the sticky sub-tab observer finds null once the view is gone.
     */
    private var tbMainHomeTopTab: TabLayout? = null

    /**
     * Last selected position; a tab selection only forces the app bar open when the position
     * differs from this.
     */
    private var currentTabIndex = 0

    /**
     * Updated by the full-screen observer and read by the offset listener and by the status bar
     * text colour call.
     */
    private var isFullScreen = false

    /**
     * Each entry is (tab id, English label, Chinese label); its index is the pager and tab
     * position.
     */
    private val titles = mutableListOf<Triple<Int, String, String>>()

    override fun layoutId(): Int {
        return R.layout.main_fragment_home_v2
    }

    /**
     * Fills titles before initView runs, because initView, the tab views and the slogan all index
     * into it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = listOf(
            Triple(TAB_DRAMA, "Drama", "剧集"),
            Triple(TAB_FILM, "Watching", "一起看剧"),
            Triple(TAB_DYNAMIC, "Square", "动态广场"),
            Triple(TAB_VLOG, "Vlog", "欧美在线"),
        )
        titles.clear()
        titles.addAll(list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The status-bar margin must be added before setAppBarOffsetChangedListener, which reads
        // this view's top margin once as the largest spacer height.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.flMainHomeTitle)
        setAppBarOffsetChangedListener()

        // Fragments are added in titles order, so pager position i shows the fragment for
        // titles[i].
        val list = mutableListOf<Fragment>()
        list.clear()
        binding.radiusCardViewHome.setCardBackgroundColor(getResColor(R.color.white))
        titles.forEachIndexed { index, triple ->
            when (titles[index].first) {
                TAB_DRAMA -> {
                    list.add(RouteCenter.navigate("/video/dramas-frag") as BaseFragment<*, *>)
                }
                TAB_FILM -> {
                    list.add(RouteCenter.navigate("/video/films-frag") as BaseFragment<*,*>)
                }
                TAB_DYNAMIC -> {
                    list.add(RouteCenter.navigate("/dynamic/square") as Fragment)
                }
                TAB_VLOG->{
                    list.add(RouteCenter.navigate("/video/vlog-frag") as BaseFragment<*, *>)
                }
            }
        }
        tbMainHomeTopTab = binding.tbMainHomeTopTab
        binding.tbMainHomeTopTab.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Selection callbacks that come while the UI is not active are dropped.
                    if (!isUiActive(true)) {
                        return
                    }
                    // The view model hears the index of every selection, a reselection included.
                    notifyHomeTabChanged(tab!!.position)

                    // Reads the pager's current item rather than tab.position to decide where the
                    // title view lives.
                    switchAppBarScrollChild()
                    // A reselection keeps the same index, so the bar is not expanded again; a real
                    // switch snaps it open with no animation.
                    if (currentTabIndex != tab.position) {
                        appBarExpanded()
                    }
                    currentTabIndex = tab.position

                    (0 until binding.tbMainHomeTopTab.tabCount).forEach { index ->
                        val tab = binding.tbMainHomeTopTab.getTabAt(index)
                        updateViewToUnselect(tab)
                    }
                    // Every tab is reset first, then only the chosen one gets the accent colour,
                    // bold text and indicator, so one tab stays highlighted.
                    updateViewToSelected(tab)
                    updateSlogan(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateViewToUnselect(tab)
                }

                // Runs the whole selection path again, which re-sends the index and reapplies the
                // styles and slogan.
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    onTabSelected(tab)
                }
            })
        }
        binding.vp2MainHome.adapter = ViewPagerFmAdapter(childFragmentManager, lifecycle, list).apply {
            // Keeps the RecyclerView from restoring saved scroll state until the adapter holds
            // items.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        //绑定TabLayout
        MyTabLayoutMediator(binding.tbMainHomeTopTab, binding.vp2MainHome) { tab, position ->
            /**为Tab动态设置自定义View，也可以使用xml布局文件**/
            tab.customView = createMainTabView(position)
        }.attach()

        // Keeps one page on each side of the current one created.
        binding.vp2MainHome.offscreenPageLimit = 1

        // An absent key reads as 0; a value the converter maps to -1 also falls back to the first
        // tab.
        val indexFromIdV2: Int = if (arguments != null) {
            val rawTab = requireArguments().getInt("main_key_sub_tab")

            var index = PageArgsConstants.MainPageConstants.convertHomeFragmentPageIdToIndexV2(rawTab)
            if (index == -1) {
                index = 0
            }
            index
        } else {
          0
        }

        // Jumps to the start tab without animation.
        binding.vp2MainHome.setCurrentItem(indexFromIdV2, false)
    }

    /**
     * Saves the pager position under "pos".
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (binding != null) { //保存当前ViewPager的位置
            outState.putInt("pos", binding.vp2MainHome.currentItem)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.apply {
            getInt("pos")
        }
    }

    /**
     * Hides the indicator view, greys both labels and sets them to normal weight; a null tab or
     * missing custom view is skipped by the safe calls.
     */
    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<View>(R.id.view_main_item)?.visibility = View.INVISIBLE
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_en)
            ?.setTextColor(ColorUtils.getColor(R.color.color_666666))
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_en)?.setTypeface(null, Typeface.NORMAL)
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_en)?.textSize = 14f

        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_cn)
            ?.setTextColor(ColorUtils.getColor(R.color.color_666666))
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_cn)?.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Mirrors updateViewToUnselect with the accent colour, bold weight and a visible indicator.
     */
    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<View>(R.id.view_main_item)?.visibility = View.VISIBLE
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_en)
            ?.setTextColor(ColorUtils.getColor(R.color.colorAccent))
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_en)
            ?.setTypeface(null, Typeface.BOLD)
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_en)?.textSize = 14f

        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_cn)
            ?.setTextColor(ColorUtils.getColor(R.color.colorAccent))
        tab?.customView?.findViewById<TextView>(R.id.tv_main_tab_item_cn)
            ?.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Picks the slogan by the tab id at that position; an id not listed gives an empty slogan.
     */
    private fun updateSlogan(index: Int) {
        val slogan = when (titles[index].first) {
            TAB_DRAMA -> "坚持每天磨耳朵，拉通听说反射弧"
            TAB_FILM -> "看完整美剧，全面快学升级"
            TAB_DYNAMIC -> "每日英语秀，听说助快学"
            TAB_VLOG -> "同步全球，留学海外式快学"
            else -> ""
        }
        binding.tvSlogan.text = slogan
    }

    override fun initViewObservable() {
        ensureMainViewModel()

        // Tied to viewLifecycleOwner; only profile updates flagged as user updates refresh the
        // user info.
        UserManager.getInstance()
            .addUserObserver(object : UserManager.DefaultUserProfileObserver() {
                override fun onUserProfileUpdated(
                    profile: UserManager.UserProfile,
                    userUpdated: Boolean
                ) {
                    if (userUpdated) {
                        populateUserInfo()
                    }
                }
            }, viewLifecycleOwner)

        mainViewModel!!.apply {
            // Sends a not-full-screen state for this class when observers are first set up.
            notifyMainScreenEnterFullScreen(false, this@HomeFragmentV2::class.java)
            observeMainEnterFullScreen(viewLifecycleOwner) {
                LogUtils.e("HomeFragment_MainActivity", "监听全屏事件，是否全屏：${it.enterFullScreen}")
                isFullScreen = it.enterFullScreen
                binding.tbMainHomeTopTab.visibility = if (it.enterFullScreen) View.GONE else View.VISIBLE
                binding.flMainHomeTitle.visibility = if (it.enterFullScreen) View.GONE else View.VISIBLE

                // Reapplies the status bar text colour from the isFullScreen value set just above.
                resetStatusBarTextColor()

                // Swiping between pages is turned off while full screen.
                binding.vp2MainHome.isUserInputEnabled = !it.enterFullScreen


                var parentCompat: AppBarLayout.LayoutParams? = null
                // Read again on each event because switchAppBarScrollChild may change which view
                // is the app bar's first child.
                val scrollChild = getAppBarScrollChild()
                parentCompat = scrollChild.layoutParams as AppBarLayout.LayoutParams

                if (it.enterFullScreen) {
                    // Expanding is posted to the main looper so it runs after the visibility
                    // changes above.
                    Handler(Looper.getMainLooper()).post {
                        binding.appBar.setExpanded(true, true)
                    }

                    binding.radiusCardViewHome.setTopRadius(0)
                    // Flags of 0 stop the scroll child from scrolling, so the bar stays open in
                    // full screen.
                    parentCompat?.scrollFlags = 0
                } else {
                    binding.radiusCardViewHome.setTopRadius(ConvertUtils.dp2px(16f))
                    parentCompat?.scrollFlags = SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP
                    // Offset callbacks are ignored while the bar is collapsed instantly and
                    // reopened with animation 10 ms later; listening resumes after 300 ms.
                    listenAppBarOffsetChang = false
                    binding.appBar.setExpanded(false, false)
                    binding.appBar.postDelayed({
                        binding.appBar.setExpanded(true, true)
                    }, 10)
                    binding.appBar.postDelayed({
                        listenAppBarOffsetChang = true
                    }, 300)
                }
                // Assigning the params back applies the changed scroll flags.
                scrollChild.layoutParams = parentCompat
            }

        }
        binding.ivSearch.setOnClickListener(OnSingleClickListener({ v ->
            if ((activity as BaseActivity<*, *>).checkLoginIfNecessary(true)) {
                ToastUtils.showShort(getString(R.string.main_please_login))
                RouterLogin.navigateLoginScreen()
                return@OnSingleClickListener
            }

            RouteCenter.navigate("/search/home")
        }, 2_000))
        binding.ivBack.setOnClickListener { finishActivity() }
        registerActivityAndMainTabChanged()
    }

    /**
     * When the page index maps to id 1, the current tab is selected again, which goes through
     * onTabReselected and re-sends the home tab index.
     */
    private fun registerActivityAndMainTabChanged() {
        ensureMainViewModel()
        mainViewModel?.activityPageIndexChangedEvent?.observe(viewLifecycleOwner, Observer {
            val tabId = PageArgsConstants.MainPageConstants.convertPageIndexToId(it)
            if (tabId == 1) {
                binding.tbMainHomeTopTab.selectTab(binding.tbMainHomeTopTab.getTabAt(binding.tbMainHomeTopTab.selectedTabPosition))
            }
        })
    }

    override fun initData() {
        populateUserInfo()
    }

    private fun populateUserInfo() {
    }

    /**
     * Inflates one tab view and fills its two labels from the title triple at that position.
     */
    private fun createMainTabView(position: Int): View {
        val triple = titles[position]

        val contentView = layoutInflater.inflate(
            R.layout.main_root_tab_item,
            binding.tbMainHomeTopTab,
            false
        )
        contentView.findViewById<TextView>(R.id.tv_main_tab_item_en).text = triple.second
        contentView.findViewById<TextView>(R.id.tv_main_tab_item_cn).text = triple.third

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tbMainHomeTopTab = null
    }

    /**
     * Needs the host to be an AppCompatActivity, because of the cast.
     */
    private fun ensureMainViewModel() {
        if (mainViewModel == null) {
            mainViewModel = MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        }
    }

    private fun notifyHomeTabChanged(tabIndex: Int) {
        ensureMainViewModel()
        mainViewModel!!.notifyHomeFragmentTabChanged(tabIndex)
    }

    private fun navigateUserCenter() {
        ensureMainViewModel()
        mainViewModel?.postActivityFragmentNavigationEvent(4)
    }

    //////////////////////////////////////////////////////////////////
    // AppBarLayout事件处理
    private var listenAppBarOffsetChang = true

    /**
     * Fixed at true, so Vlog always takes the separate title-bar branch in the offset listener and
     * in switchAppBarScrollChild.
     */
    private val enableVlogTitleBarScrolled = true

    private fun setAppBarOffsetChangedListener() {
        listenAppBarOffsetChang = true

        // Captured once here: later offset events use this view even if switchAppBarScrollChild
        // puts a different view first in the app bar.
        val scrollChild = getAppBarScrollChild()

        val layoutParams = binding.flMainHomeTitle.layoutParams as ViewGroup.MarginLayoutParams

        val topMarginTitle = layoutParams.topMargin
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffSet ->
            if (!isUiActive()) {
                return@OnOffsetChangedListener
            }

            if (!listenAppBarOffsetChang) return@OnOffsetChangedListener

            // In full screen the spacer is held at 0 height and nothing is reported to the view
            // model.
            if (isFullScreen) {
                if (binding.barOffset.layoutParams.height != 0) {
                    binding.barOffset.layoutParams.height = 0
                    binding.barOffset.requestLayout()
                }
                return@OnOffsetChangedListener
            }

            val currentItemIndex = binding.vp2MainHome.currentItem

            var computedOffset = topMarginTitle

            // On the Vlog tab the spacer stays at 0.
            if (enableVlogTitleBarScrolled && (titles[currentItemIndex].first == TAB_VLOG)) {
                computedOffset = 0
            } else {
                if (verticalOffSet < 0) {
                    // Spacer height grows with the share of the scroll child hidden: margin 72,
                    // child height 200, offset -100 gives 100/200 * 72 = 36; offsets past the
                    // child height are clamped to the margin.
                    computedOffset = ((verticalOffSet * -1f / scrollChild.height) * computedOffset).toInt()
                    if (computedOffset > topMarginTitle){
                        computedOffset = topMarginTitle
                    }
                } else {
                    computedOffset = 0
                }
            }

            // Layout is requested only when the height really changes, which avoids a relayout on
            // every offset event.
            if (computedOffset != binding.barOffset.layoutParams.height) {
                binding.barOffset.layoutParams.height = computedOffset
                binding.barOffset.requestLayout()
            }
            if (verticalOffSet >= 0) {
                mainViewModel?.notifyAppBarExpandChange(true)
            }
            // The range check matters because with a range of 0 an offset of 0 would also satisfy
            // offset <= -range and be reported as collapsed.
            if (binding.appBar.totalScrollRange > 0 && verticalOffSet <= -binding.appBar.totalScrollRange) { //已经折叠了
                mainViewModel?.notifyAppBarExpandChange(false)
            }
        })
    }

    /**
     * Returns whichever view is first in the app bar now, which depends on where
     * switchAppBarScrollChild placed the title.
     */
    private fun getAppBarScrollChild(): View {
        return binding.appBar.getChildAt(0)
    }

    /**
     * The parent checks make repeated calls leave the hierarchy as it is.
     */
    private fun switchAppBarScrollChild() {
        val currentItemIndex = binding.vp2MainHome.currentItem

        if (enableVlogTitleBarScrolled && (titles[currentItemIndex].first == TAB_VLOG)) {
            // For Vlog, the title moves to the top of the title container, and the container gets
            // the scroll flags so both scroll together.
            if (binding.flMainHomeTitle.parent != binding.llTitleContainer) {
                binding.appBar.removeView(binding.flMainHomeTitle)
                binding.llTitleContainer.addView(binding.flMainHomeTitle, 0)
                val layoutParams =
                    binding.llTitleContainer.layoutParams as AppBarLayout.LayoutParams
                layoutParams.scrollFlags =
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP
            }
        } else {
            // For other tabs, the title goes back as the app bar's first child with its own scroll
            // flags, and the container's flags are cleared so it stays pinned.
            if (binding.flMainHomeTitle.parent == binding.llTitleContainer) {
                binding.llTitleContainer.removeView(binding.flMainHomeTitle)
                binding.appBar.addView(binding.flMainHomeTitle, 0)
                val layoutParams =
                    binding.llTitleContainer.layoutParams as AppBarLayout.LayoutParams
                layoutParams.scrollFlags = 0

                val titleLayoutParams =
                    binding.flMainHomeTitle.layoutParams as AppBarLayout.LayoutParams
                titleLayoutParams.scrollFlags =
                    SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP
            }
        }
    }

    private fun appBarExpanded() {
        binding.appBar.setExpanded(true, false)
    }

    /**
     * The sub-tab observer is registered on each resume and removed on each pause.
     */
    override fun onResume() {
        super.onResume()
        registerMainTabSubTabNavigationEvent()
        resetStatusBarTextColor()
    }

    private fun resetStatusBarTextColor() {
        StatusBarUtil.setStatusBarTextColor(activity?.window, !isFullScreen)
    }

    override fun onPause() {
        super.onPause()
        mainViewModel?.homeFragmentSubTabNavigationEvent?.removeAndGetObservers(this)
    }

    private fun registerMainTabSubTabNavigationEvent() {
        ensureMainViewModel()

        // Existing observers are cleared first, so only this fragment's observer receives the
        // sticky value.
        mainViewModel!!.homeFragmentSubTabNavigationEvent.clearObservers()
        mainViewModel!!.homeFragmentSubTabNavigationEvent.observeSticky(this, object : Observer<Int> {
                override fun onChanged(subIndex: Int) {
                    // The event is reset on delivery so the same sticky value is not handled again
                    // on the next resume.
                    mainViewModel!!.homeFragmentSubTabNavigationEvent.reset()

                    // Asking for a tab other than the selected one, or arriving with no tab
                    // layout, requests an exit from full screen before the switch.
                    val currentSubIndex = tbMainHomeTopTab?.selectedTabPosition
                    if (currentSubIndex == null || currentSubIndex != subIndex) {
                        //需要退出全屏
                        mainViewModel?.notifyExitFullscreenEvent(true)
                    }
                    tbMainHomeTopTab?.apply {
                        selectTab(getTabAt(subIndex))
                    }
                }
            })
    }
}
