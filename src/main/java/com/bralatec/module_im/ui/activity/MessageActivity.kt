/*
 * Shows five message pages in a swiping pager, with a tab strip that names them. initView does all
 * the setup in one pass: it makes the status bar transparent, makes the top bar's left image close
 * the screen, installs the pager adapter, links the tabs and then opens the starting page that the
 * launch intent asks for.
 */
package com.bralatec.module_im.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.hyphenate.easeim.R
import com.hyphenate.easeim.databinding.ImActivityMessageBinding
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.module_im.ui.CommentMessagesFragment
import com.bralatec.module_im.ui.FollowerFragment
import com.bralatec.module_im.ui.MessageAiMeFragment
import com.bralatec.module_im.ui.MessageLikeFragment
import com.bralatec.module_im.ui.MessageVisitMeFragment

/**
 * 消息中心 (route /message/messages): likes, comments, follows, @me and visitors, one page each, opening on the
 * page "arg_child_index" names (RouterMessage.navigateMessagePage).
 */
class MessageActivity : BaseActivity<ImActivityMessageBinding, BaseViewModel>() {

    /**
     * The tab labels are listed by position. Index i must label the page that createFragment
     * returns for position i, and the array's size also sets how many pages there are.
     */
    private val tabTitles = intArrayOf(R.string.im_message_tab_like, R.string.im_message_tab_comment,
        R.string.im_message_tab_follow, R.string.im_message_tab_at, R.string.im_message_tab_visit)

    override fun layoutId(): Int = R.layout.im_activity_message

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        binding.likeTopbar.getLeftImageView().setOnClickListener { finish() }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size

            // Position 0, and any value outside 1 to 4, falls to the else branch and gets the
            // likes page.
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    1 -> CommentMessagesFragment()
                    2 -> FollowerFragment()
                    3 -> MessageAiMeFragment()
                    4 -> MessageVisitMeFragment()
                    else -> MessageLikeFragment()
                }
            }
        }
        // This must run after the adapter is set, because attach needs the pager's adapter to
        // build one tab per page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(tabTitles[position])
        }.attach()
        // This runs last so that the adapter and tabs already exist. Smooth scrolling is off so
        // the page opens directly, and with no extra the pager stays on page 0.
        binding.viewPager.setCurrentItem(intent.getIntExtra("arg_child_index", 0), false)
    }
}
