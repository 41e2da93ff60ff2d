/*
 * Hosts a three-page tab screen in a ViewPager2 with custom tab views, and keeps the top action
 * icons, tab styling and child fragments in step with the selected page. initView builds the
 * fragments and adapter and attaches the tab mediator. It also registers a page callback that
 * toggles the icons, notifies children found by their "f<index>" tags, restyles every tab and then
 * records lastPos. Ad URLs from the event bus are played through AdPlayerHelper, which is attached
 * in onResume and detached in onPause. Each onResume also starts a sticky observation of an
 * activity-scoped navigation event that can switch pages, and onPause removes those observers
 * again.
 */
package com.bralatec.module_study.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import androidx.viewpager2.widget.MyTabLayoutMediator
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.common.Fragments
import com.bralatec.lib_common.player.adPlayer.AdPlayerHelper
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyFragmentStudyV6Binding
import com.bralatec.module_study.helper.CustomerServiceHelper
import com.bralatec.module_study.helper.StudyStaticsHelper
import com.bralatec.module_study.vm.StudyHomeViewModel

/**
 * 学习版
 */
class StudyFragmentV6 : BaseFragment<StudyFragmentStudyV6Binding, StudyHomeViewModel>(),
    Fragments.TabFragmentParent {

    /**
     * Stays null until ensureMainViewModel runs from onResume, so the safe call in onPause does
     * nothing before that.
     */
    private var mainViewModel: MainViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun layoutId(): Int = R.layout.study_fragment_study_v6

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.llTop)
        val tabLayout = binding.studyTabLayout
        val viewPager2 = binding.studyViewpager

        // The insertion order fixes the page indices: 0 is FamousTeacherFragment, 1 is
        // StudyChallengeMainFragment and 2 is HomeFreeTuitionFragment. tabTitles,
        // handlePageSelected and the navigation index conversion all rely on this order.
        val fragmentList: ArrayList<Fragment> = arrayListOf()

        //名师授课页
        fragmentList.add(FamousTeacherFragment())
        //练习
        fragmentList.add(StudyChallengeMainFragment())
        //学习返学费
        fragmentList.add(HomeFreeTuitionFragment.newInstance())

        // Keeps one page on each side of the current page alive in addition to the visible one.
        viewPager2.offscreenPageLimit = 1
        // The adapter receives the already created instances, so createFragment hands back these
        // same objects rather than building new ones.
        val viewpager2Adapter =
            ViewPagerFmAdapter(childFragmentManager, lifecycle, fragmentList)
        viewPager2.adapter = viewpager2Adapter

        // For each tab position the mediator invokes this lambda, which inflates a custom view
        // titled from tabTitles at that index.
        MyTabLayoutMediator(tabLayout, viewPager2
        ) { tab, position ->
            val view = createTabView(position, tabLayout)
            tab.customView = view
        }.attach()

        // Order matters: notifyChildTabChanged must see the previous lastPos before it is
        // overwritten. On the first callback that previous value is -1.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handlePageSelected(position)
                notifyChildTabChanged(position, lastPos)
                handleTabSelectedForIndex(position)
                lastPos = position
            }
        })

        // Applies page 0's icon state and tab colours directly at setup. Children are not notified
        // here.
        handlePageSelected(0)
        handleTabSelectedForIndex(0)

        //点击事件
        ClickUtils.applyGlobalDebouncing(
            arrayOf(
                binding.ivActionStudyTarget,
                binding.ivActionCustomerService,
                binding.ivActionSearch,
            ),
            600,
            View.OnClickListener() {

                //我的档案
                if (it == binding.ivActionStudyTarget) {
                    RouteCenter.navigate("/user/profile/settings/archives")
                }
                //客服
                else if (it == binding.ivActionCustomerService) {
                    // The helper gets the view lifecycle and the child fragment manager, so its
                    // work is tied to this fragment's view.
                    val fragmentManager = childFragmentManager
                    CustomerServiceHelper.fetchCustomerAndChat(
                        viewLifecycleOwner,
                        fragmentManager
                    )
                }
                //搜索
                else if (it == binding.ivActionSearch) {
                    RouteCenter.navigate("/study/course-search")
                    // Uses the same id 118 as the exposure events in onResume and
                    // handlePageSelected, so the clicks and exposures of the search icon share one
                    // id.
                    StudyStaticsHelper.trackClickEvent(118)
                }
            }
        )

        loadStudyStatistic()
    }

    /**
     * Both observers are bound to the fragment's own lifecycle, not to viewLifecycleOwner.
     */
    override fun initViewObservable() {
        //广告播放
        LiveEventBus.get<String>(
            "ad_url",
            String::class.java
        ).observe(this) {
            showAdPlayer(it)
        }

        LiveEventBus.get<String>("daily_task_finish", String::class.java)
            .observe(this) {
                loadStudyStatistic()
            }
    }

    /**
     * init runs on every ad event, but attach happens here only while resumed. Otherwise onResume
     * attaches later, and play is called in both cases.
     */
    private fun showAdPlayer(adUrl: String) {
        val activity = requireActivity()
        AdPlayerHelper.init(activity)
        if (isResumed) {
            AdPlayerHelper.attach(activity)
        }
        AdPlayerHelper.play(adUrl)
    }

    private inner class ViewPagerFmAdapter(
        manager: FragmentManager,
        lifeCycle: Lifecycle,
        val fragments: List<Fragment>
    ) :
        MyFragmentStateAdapter(manager, lifeCycle) {

        init {
            this.setCanSaveState(false)
        }

        /**
         * The count comes from tabTitles (3 entries), not from fragments. createFragment stays in
         * range only while both lists have the same length.
         */
        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Each child is looked up by the tag "f" plus its index. Pages not created yet give null and
     * fail the type check. Every child implementing TabFragmentChild gets both positions, not just
     * the newly selected page.
     */
    private fun notifyChildTabChanged(nowPos: Int, lastPos: Int) {
        val adapter = binding.studyViewpager.adapter
        if (adapter is ViewPagerFmAdapter) {
            val itemCount = adapter.itemCount
            for (i in 0 until itemCount) {
                val fragment = childFragmentManager.findFragmentByTag("f${i}")
                if (fragment is Fragments.TabFragmentChild) {
                    fragment.onTabChanged(this, nowPos, lastPos)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarTextColor(activity?.window, true)
        // Registered on every resume; the matching removal in onPause keeps observers from piling
        // up across resume cycles.
        registerSubTabNavigationEvent();

        activity?.apply {
            AdPlayerHelper.attach(this)
        }
        // The search icon is visible only on page 0, so the exposure is recorded on resume only
        // when that page shows.
        if (binding.ivActionSearch.visibility != View.GONE) {
            StudyStaticsHelper.trackExposeEvent(118)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes every observer of this event owned by the view lifecycle, which undoes the
        // registration made in onResume.
        mainViewModel?.activityChildFragmentSubTabNavigationEvent?.removeObservers(viewLifecycleOwner)

        activity?.apply {
            AdPlayerHelper.detach(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Holds -1 until the first onPageSelected callback stores a real position.
     */
    private var lastPos = -1;

    /**
     * Pages 1 and 2 show customer service and hide search, and page 0 does the reverse. On page 0,
     * exposure is tracked only when search changes from GONE to VISIBLE. For example, a swipe from
     * page 1 to page 0 records exactly one event, and reselecting page 0 while search is already
     * visible records none.
     */
    private fun handlePageSelected(position: Int) {
        when (position) {
            1, 2 -> {
                binding.ivActionCustomerService.visibility = View.VISIBLE
                binding.ivActionSearch.visibility = View.GONE
            }
            0 -> {
                binding.ivActionCustomerService.visibility = View.GONE
                if (binding.ivActionSearch.visibility == View.GONE) {
                    binding.ivActionSearch.visibility = View.VISIBLE
                    StudyStaticsHelper.trackExposeEvent(118)
                }
            }
        }
    }

    private fun handleTabSelectedForIndex(selectIndex: Int) {
        for (i in 0 until binding.studyTabLayout.tabCount) {
            // The non-null assertion holds because i is always below tabCount.
            val tab = binding.studyTabLayout.getTabAt(i)!!
            val position = tab.position
            handleTabSelected(tab, position == selectIndex, selectIndex)
        }
    }

    /**
     * Selected tabs use colorAccent and others color_999 for both text lines. The underline
     * becomes INVISIBLE rather than GONE, so the tab layout keeps its size.
     */
    private fun handleTabSelected(tab: TabLayout.Tab, selected: Boolean, currentPage: Int) {
        tab.run {
            val selectedTextColor =
                if (selected) ColorUtils.getColor(R.color.colorAccent) else ColorUtils.getColor(R.color.color_999)
            val tvTabCN: TextView? = this.customView?.findViewById(R.id.tv_tab_item_cn)
            val tvTabEN: TextView? = this.customView?.findViewById(R.id.tv_tab_item_en)
            val tabUnderline: View? = this.customView?.findViewById(R.id.view_tab_item_underline)
            tvTabCN?.setTextColor(selectedTextColor)
            tvTabEN?.setTextColor(selectedTextColor)
            if (selected) {
                tvTabEN?.textSize = if (currentPage == 1) 14f else 14f
                tabUnderline?.visibility = View.VISIBLE
            } else {
                tvTabEN?.textSize = if (currentPage == 1) 14f else 14f
                tabUnderline?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The order must match fragmentList. The first value fills the English text view and the
     * second fills the Chinese one.
     */
    private val tabTitles = arrayListOf(
        Pair("Follow Me", "跟我学"),
        Pair("Make Money", "学习赚钱"),
        Pair("Refund fee", "学习返学费")
    )

    private fun createTabView(position: Int, parent: ViewGroup): View {
        val pair = tabTitles[position]
        val view = layoutInflater.inflate(R.layout.study_home_tab_item, parent, false)
        view.findViewById<TextView>(R.id.tv_tab_item_en).text = pair.first
        view.findViewById<TextView>(R.id.tv_tab_item_cn).text = pair.second
        return view
    }

    private fun ensureMainViewModel() {
        if (mainViewModel == null) {
            val activity = activity
            // Throws if the host activity is null or is not an AppCompatActivity.
            mainViewModel = MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        }
    }

    /**
     * Because the observation is sticky, a value posted before this page resumed is delivered as
     * soon as it is registered.
     */
    private fun registerSubTabNavigationEvent() {
        ensureMainViewModel()
        //子 tab 页面的切换
        mainViewModel!!.activityChildFragmentSubTabNavigationEvent.observeSticky(
            viewLifecycleOwner,
            object : Observer<Tuple2<Int, Int>> {
                override fun onChanged(navigation: Tuple2<Int, Int>) {
                    val first = navigation.first
                    // Only events whose first value is 3 are handled, and others are ignored.
                    // reset is called before the page switch.
                    if (first != null && first == 3) {
                        mainViewModel!!.activityChildFragmentSubTabNavigationEvent.reset()

                        val currentPage = binding.studyViewpager
                        val targetPageIndex =
                            PageArgsConstants.MainPageConstants.convertStudyFragmentPageIdToIndex(
                                navigation.second
                            )
                        // A negative converted index is ignored. For example, if the conversion
                        // yields 2, the pager moves to page 2 and onPageSelected updates the icons
                        // and tabs.
                        if (targetPageIndex >= 0) {
                            currentPage.currentItem = targetPageIndex
                        }
                    }
                }
            })
    }

    override fun getCurrentTab(): Int {
        return binding.studyViewpager?.currentItem ?: -1
    }

    private fun loadStudyStatistic() {
    }
}
