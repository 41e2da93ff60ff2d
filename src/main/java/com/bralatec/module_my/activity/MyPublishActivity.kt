/*
 * Hosts a one-page publish screen: a ViewPager2 whose single page is a fragment resolved through
 * RouteCenter for the current user. The tab strip is hidden and a plain title is shown in its
 * place. tabTitles sets both the page count and each tab's custom view. The mediator builds the
 * tab views and marks the first one selected, and after that a selection listener restyles tabs as
 * the selection moves. The return button just finishes the activity.
 */
package com.bralatec.module_my.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import androidx.viewpager2.widget.MyTabLayoutMediator
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_login.R
import com.bralatec.module_login.databinding.MyActivityPublishBinding
import com.bralatec.module_my.vm.CouponsViewModel

class MyPublishActivity : BaseActivity<MyActivityPublishBinding, CouponsViewModel>() {

    // Tab 标题：英文 to 中文
    private val tabTitles = ArrayList<Pair<String, String>>().apply {
        add(Pair("Moments", "发布"))
    }

    override fun layoutId(): Int = R.layout.my_activity_publish

    override fun initView(savedInstanceState: Bundle?) {

        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, false)

        //隐藏TabLayout，显示标题
        binding.tabLayout.visibility = View.INVISIBLE
        binding.tvRealTitle.visibility = View.VISIBLE

        binding.ivReturn.setOnClickListener {
            finish()
        }

        //创建 TabLayout ViewPager
        val tabLayout = binding.tabLayout
        binding.viewpager.apply {
            offscreenPageLimit = 1
            adapter = ViewPagerFmAdapter(supportFragmentManager, lifecycle)
        }
            //和 ViewPager2 绑定
        MyTabLayoutMediator(tabLayout, binding.viewpager) { tab, position ->
            // 自定义Tab视图
            tab.customView = createTabView(position, tabLayout)

            // ViewPager2 opens on page 0, so only that tab starts in the selected style, and the
            // listener below takes over after that.
            if (position == 0) {
                handleTabSelected(tab, true)
            } else {
                handleTabSelected(tab, false)
            }
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    handleTabSelected(this, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    handleTabSelected(this, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselecting a tab reapplies the selected style.
                onTabSelected(tab)
            }
        })
    }

    /**
     * Inflates my_tab_item against the TabLayout to get its layout params but does not attach it,
     * because the tab takes the view as its custom view. A position beyond tabTitles throws
     * IndexOutOfBoundsException.
     */
    private fun createTabView(position: Int, parent: ViewGroup): View {
        val m = tabTitles[position]
        val inflate = layoutInflater.inflate(R.layout.my_tab_item, parent, false)
        inflate.findViewById<TextView>(R.id.tv_tab_item_en).text = m.first
        inflate.findViewById<TextView>(R.id.tv_tab_item_cn).text = m.second

        return inflate
    }

    /**
     * Looks up views inside the tab's custom view. When selected, it shows the underline and
     * paints both labels colorAccent. When unselected, it sets the underline INVISIBLE, so the tab
     * keeps its size, and paints both labels white. A tab without a custom view is left unchanged
     * through the safe calls.
     */
    private fun handleTabSelected(tab: TabLayout.Tab?, select: Boolean) {
        val selectColor = ColorUtils.getColor(R.color.colorAccent)
        val normalColor = ColorUtils.getColor(R.color.color_white)
        if (select) {
            tab?.customView
                ?.findViewById<View>(R.id.view_tab_item_underline)
                ?.apply {
                    visibility = View.VISIBLE
                }
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_item_cn)?.setTextColor(selectColor)
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_item_en)?.setTextColor(selectColor)
        } else {
            tab?.customView?.findViewById<View>(R.id.view_tab_item_underline)?.apply {
                visibility = View.INVISIBLE
            }
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_item_cn)?.setTextColor(normalColor)
            tab?.customView?.findViewById<TextView>(R.id.tv_tab_item_en)?.setTextColor(normalColor)
        }
    }


    /*
     * Tab 对应显示的 Fragment 的适配器
     */
    private inner class ViewPagerFmAdapter(manager: FragmentManager, lifeCycle: Lifecycle) :
        MyFragmentStateAdapter(manager, lifeCycle) {

        init {
            setCanSaveState(false)
        }

        override fun getItemCount(): Int = tabTitles.size

        /**
         * Maps position to a query type (0 → 1, 1 → 2) and builds the child-page bundle from the
         * logged-in user's id, that type and false. It then tags the bundle as used inside this
         * activity and resolves the fragment by route path. Any other position throws
         * RuntimeException, and the cast throws ClassCastException if the route does not return a
         * Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            val queryType = when (position) {
                0 -> 1
                1 -> 2
                else -> -1
            }

            if (queryType != -1) {

                val bundle = Bundle()
                val userId = UserManager.getInstance().userIdString
                PageArgsConstants.UserCenterConstants.buildChildPageBundleInternal(bundle, userId, queryType, false)
                //标记为发布页面中使用
                bundle.putBoolean("_in_publish_act_", true)

                val navigation = RouteCenter.navigate(
                    "/dynamic/user-moments-or-likes-frag",
                    bundle
                ) as Fragment
                return navigation
            }
            throw RuntimeException()
        }
    }
}
