package com.bralatec.module_im.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hyphenate.easeim.R
import com.hyphenate.easeim.databinding.ImFragmentMyFriendsBinding
import com.bralatec.lib_base.base.BaseFragment
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.constant.PageArgsConstants

class MyFriendsFragment : BaseFragment<ImFragmentMyFriendsBinding, BaseViewModel>() {

    private var mAdapter: ChildrenFragmentAdapter? = null

    override fun layoutId() = R.layout.im_fragment_my_friends

    override fun initView(savedInstanceState: Bundle?) {

        mAdapter = ChildrenFragmentAdapter(this)
        binding.viewpager.adapter = mAdapter

        // This must run after the adapter is set on the ViewPager2, because
        // TabLayoutMediator.attach fails on a pager with no adapter.
        mAdapter!!.attach(binding.tabLayout, binding.viewpager)
        // The caller's tab (one of the VALUE_TYPE_* types) picks the page the screen opens on.
        binding.viewpager.setCurrentItem(mAdapter!!.extractInitialTabIndex(arguments?.getInt(PageArgsConstants.UserFriendsPageConstants.KEY_INITIAL_TAB) ?: 0), false)
    }

    /**
     * Type values used with KEY_INITIAL_TAB and passed to each child page; each equals its page
     * index plus one.
     */
    companion object {

        /**
         * 关注我的人：粉丝
         */
        const val VALUE_TYPE_USER_FOLLOW_ME = 3

        /**
         * 我关注的人
         */
        const val VALUE_TYPE_USER_MY_FOLLOWED = 2

        /**
         * 互相关注
         */
        const val VALUE_TYPE_FRIENDS = 1

    }

    inner class ChildrenFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {


        /**
         * Titles follow page order; any other position gets no title.
         */
        fun getTitle(position: Int): CharSequence? {

            return when(position) {

                0 -> "好友"
                1 -> "关注的人"
                2 -> "关注我的人"
                else -> null
            }
        }

        /**
         * Both views are force-unwrapped, so a null tab layout or pager throws.
         */
        fun attach(tabLayout: TabLayout?, viewPager2: ViewPager2?) {

            TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, position ->
                tab.text = getTitle(position)
            }.attach()
        }

        /**
         * This must stay in step with getTitle, extractInitialTabIndex and createFragment, which
         * each cover only positions 0 to 2.
         */
        override fun getItemCount(): Int {
            return 3
        }

        /**
         * Example: VALUE_TYPE_USER_FOLLOW_ME (3) gives index 2, while a missing argument (0) or
         * any unknown value falls back to the first page.
         */
        fun extractInitialTabIndex(type: Int): Int {
            return when (type) {
                VALUE_TYPE_FRIENDS -> 0
                VALUE_TYPE_USER_MY_FOLLOWED -> 1
                VALUE_TYPE_USER_FOLLOW_ME -> 2
                else -> 0
            }
        }

        /**
         * Example: position 1 equals VALUE_TYPE_USER_MY_FOLLOWED - 1 and yields type 2; a position
         * outside 0 to 2 would pass -1.
         */
        override fun createFragment(position: Int): Fragment {
            val type = when (position) {
                VALUE_TYPE_FRIENDS - 1 -> {
                    VALUE_TYPE_FRIENDS
                }
                VALUE_TYPE_USER_MY_FOLLOWED - 1 -> {
                    VALUE_TYPE_USER_MY_FOLLOWED
                }
                VALUE_TYPE_USER_FOLLOW_ME - 1 -> {
                    VALUE_TYPE_USER_FOLLOW_ME
                }
                else -> {
                    -1
                }
            }
            return UserFriendsFragmentV2.newInstance(type)
        }
    }
}
