/*
 * Hosts a two-tab collection screen whose ViewPager2 pages are built by the nested adapter, with
 * tab titles set through a TabLayoutMediator. The launch intent carries a page type that initParam
 * reads first; initView then installs the adapter, binds the tabs to the pager and picks the
 * opening tab from that type.
 */
package com.bralatec.module_video.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatec.lib_base.base.BaseActivity
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.module_video.R
import com.bralatec.module_video.databinding.VideoActivityCollectionBinding
import com.bralatec.module_video.ui.drama.DramaClipCollectionFragment
import com.bralatec.module_video.ui.film.FilmCollectionFragment

class VideoCollectionActivity : BaseActivity<VideoActivityCollectionBinding, BaseViewModel>() {

    /**
     * Lazily built so the adapter is created with this activity only when initView first uses it.
     */
    private val mAdapter: ChildrenFragmentAdapter by lazy { ChildrenFragmentAdapter(this) }
    private var mPageType = PAGE_TYPE_DRAMA

    companion object {

        const val PAGE_TYPE_DRAMA = 1
        const val PAGE_TYPE_FILM = 2

        private const val KEY_PAGE_TYPE = "key_page_type"

        fun getLaunchIntent(context: Context, pageType: Int): Intent {
            return Intent(context, VideoCollectionActivity::class.java)
                .apply {
                    putExtra(KEY_PAGE_TYPE, pageType)
                }
        }
    }

    override fun layoutId(): Int {
        return R.layout.video_activity_collection
    }

    override fun initParam() {
        // A missing extra falls back to the drama type, so the first tab opens.
        mPageType = intent.getIntExtra(KEY_PAGE_TYPE, PAGE_TYPE_DRAMA)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivReturn.setOnClickListener {
            finish()
        }

        MyViewPager2.fixViewPager2(binding.viewpager)
        binding.viewpager.adapter = mAdapter
        // TabLayoutMediator needs the pager to have an adapter when it attaches, so this has to
        // run after the adapter line above.
        mAdapter.attach(binding.tabLayout, binding.viewpager)
        // Only type 2 selects index 1. Type 1, or any other value such as 5, leaves the pager on
        // index 0.
        if (mPageType == PAGE_TYPE_FILM) {
            binding.viewpager.currentItem = 1
        }
    }

    /**
     * Fixed to two pages. Index 0 is the clip collection and index 1 is the film collection, in
     * the same order as the titles from getTitle.
     */
    class ChildrenFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int {
            return 2
        }

        /**
         * Returns null for any index other than 0 or 1, which would leave that tab without text.
         */
        fun getTitle(p: Int): CharSequence? {
            return when(p) {
                0 -> {
                    "片段收藏"
                }
                1 -> {
                    "电影收藏"
                }
                else -> {
                    null
                }
            }
        }

        /**
         * A new fragment is created for each call. FragmentStateAdapter decides when to call it
         * and keeps the fragment's saved state.
         */
        override fun createFragment(p: Int): Fragment {
            return when(p) {
                0 -> {
                    DramaClipCollectionFragment()
                }
                1 -> {
                    FilmCollectionFragment()
                }
                else -> {
                    null
                }
            }.let {
                it!!
            }
        }

        /**
         * Both arguments must be non-null.
         */
        fun attach(tabLayout: TabLayout?, viewPager2: ViewPager2?) {
            TabLayoutMediator(tabLayout!!, viewPager2!!) { tab, i -> tab.text = getTitle(i) }.attach()
        }
    }
}
