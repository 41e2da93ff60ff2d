/*
 * Hosts two tabbed pages on a ViewPager2: the user's viewing record and a likes fragment fetched
 * by route path for the current user. Each tab gets a custom view with an English title and a
 * Chinese title from tabTitles, plus an underline. handleTabSelected turns the underline and title
 * colours on or off. The mediator calls it once per tab to set the starting look, and the
 * selection listener calls it on each later change. The pager adapter builds page 0 and page 1
 * directly and throws for any other position.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MyTabLayoutMediator
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoActivityMyMovieRecordV2Binding

class MyViewMovieRecordActivityV2 : BaseActivity<VideoActivityMyMovieRecordV2Binding, BaseViewModel>() {

    /**
     * Each pair holds the English title first and the Chinese title second. The list size sets the
     * page count, but createFragment only handles positions 0 and 1, so adding a title also needs
     * a matching page branch.
     */
    private val tabTitles = arrayListOf("Viewing Record" to "观影记录", "My Likes" to "我的喜欢")

    override fun layoutId(): Int = R.layout.video_activity_my_movie_record_v2

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        binding.ivReturn.setOnClickListener { finish() }

        val tabLayout = binding.tabLayout
        val viewpager = binding.viewpager

        // With only two pages, a limit of 1 keeps both pages created while the user switches
        // between them.
        viewpager.offscreenPageLimit = 1
        viewpager.adapter = ViewPagerFmAdapter(supportFragmentManager, lifecycle)

        // The mediator builds each tab's custom view and gives tab 0 the selected look, matching
        // the pager's starting page 0.
        MyTabLayoutMediator(
            tabLayout, viewpager
        ) { tab, position ->
            tab.customView = createTabView(position, tabLayout)
            if (position == 0) {
                handleTabSelected(tab, true)
            } else {
                handleTabSelected(tab, false)
            }
        }.attach()

        // This listener is added after attach, so it handles only later selection changes; the
        // starting look comes from the mediator above.
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {

                    handleTabSelected(it, true)

                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {

                    handleTabSelected(it, false)
                }

            }

            // Reselecting a tab applies the selected look again.
            override fun onTabReselected(tab: TabLayout.Tab?) = onTabSelected(tab)
        })
    }

    private fun createTabView(position : Int, parent: ViewGroup) : View {

        val titlePair = tabTitles[position]
        val inflate = layoutInflater.inflate(R.layout.viewing_films_tab_item, parent, false)
        inflate.findViewById<TextView>(R.id.tv_tab_item_en).setText(titlePair.first)
        inflate.findViewById<TextView>(R.id.tv_tab_item_cn).setText(titlePair.second)

        // The underline is made invisible rather than gone, so it still takes up space and the
        // title does not shift when it is shown.
        inflate.findViewById<View>(R.id.view_tab_item_underline).isInvisible = true

        return inflate
    }

    private fun handleTabSelected(tab: TabLayout.Tab, select: Boolean) {

        // Both colours are looked up on every call; selected tabs use the primary colour and
        // unselected tabs use white.
        val colorPrimary = ColorUtils.getColor(R.color.color_9f5300)
        val colorWhite = ColorUtils.getColor(R.color.color_white)

        if (select) {
            // Each lookup is null-safe, so a tab without a custom view, or missing one of these
            // views, is skipped without an error.
            tab.customView?.findViewById<View?>(R.id.view_tab_item_underline)?.let {
                it.isVisible = true
            }

            tab.customView?.findViewById<TextView?>(R.id.tv_tab_item_cn)?.let {
                it.setTextColor(colorPrimary)
            }

            tab.customView?.findViewById<TextView?>(R.id.tv_tab_item_en)?.let {
                it.setTextColor(colorPrimary)
            }
        } else {
            tab.customView?.findViewById<View?>(R.id.view_tab_item_underline)?.let {
                it.isInvisible = true
            }
            tab.customView?.findViewById<TextView?>(R.id.tv_tab_item_cn)?.let {
                it.setTextColor(colorWhite)
            }
            tab.customView?.findViewById<TextView?>(R.id.tv_tab_item_en)?.let {
                it.setTextColor(colorWhite)
            }
        }
    }

    private inner class ViewPagerFmAdapter(manager:FragmentManager,lifeCycle: Lifecycle):
        androidx.viewpager2.adapter.MyFragmentStateAdapter(manager,lifeCycle){

        init {
            // Turns off the adapter's own saved-state handling through its setCanSaveState flag.
            setCanSaveState(false)
        }

        override fun getItemCount(): Int {
            return tabTitles.size
        }

        override fun createFragment(p: Int): Fragment {

            return when {
                p == 0 -> {
                    createMyViewMovieRecordFragment()
                }
                p == 1 -> {
                    createFavFragment()
                }
                else -> {
                    // Any position other than 0 or 1 throws, which only happens if getItemCount
                    // grows beyond two.
                    throw java.lang.RuntimeException()
                }
            }
        }

        private fun createMyViewMovieRecordFragment() : Fragment {
            return MyViewMovieRecordFragment.newInstance()
        }

        private fun createFavFragment() : Fragment {

            // The child-page bundle carries the current user's id string and the fixed arguments 2
            // and false, plus the "_in_publish_act_" flag set to true.
            val bundle = Bundle().apply {

                PageArgsConstants.UserCenterConstants.buildChildPageBundleInternal(
                    this,
                    UserManager.getInstance().getUserIdString(),
                    2,
                    false
                )

                putBoolean("_in_publish_act_", true)
            }

            // The router result is cast to a nullable Fragment and then forced non-null, so a
            // missing route throws NullPointerException and a non-Fragment result throws
            // ClassCastException.
            return (RouteCenter.navigate("/dynamic/user-moments-or-likes-frag", bundle) as Fragment?)!!
        }
    }

}
