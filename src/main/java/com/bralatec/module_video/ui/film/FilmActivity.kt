/*
 * Screen that asks FilmListViewModel for film categories and builds one ViewPager2 page and one
 * custom tab per category. Loading starts in initView and shows a loading state. The observer
 * registered in initViewObservable then either fills the pages and shows a guide, or shows the
 * error page, whose retry loads again. The activity also acts as a parent container: children
 * register or unregister themselves, and collection-visibility changes are sent to a snapshot of
 * the registered children.
 */
package com.bralatec.module_video.ui.film

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.MyTabLayoutMediator
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.FilmsParentFragmentAdapter
import com.bralatec.module_video.databinding.VideoActivityWatchFilmBinding
import com.bralatec.module_video.service.SharedRoomProvider
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.vm.FilmListViewModel

class FilmActivity : BaseStateActivity<VideoActivityWatchFilmBinding, FilmListViewModel>(),
    DramaOrFilmParentContainer {

    /**
     * Registered children; being a set, registering the same child twice keeps a single entry.
     */
    private  val children = mutableSetOf<DramaOrFilmChild>()
    /**
     * Reused buffer that getChildren copies into, so dispatch iterates a copy and children may
     * register or unregister while being notified without changing the set being iterated.
     */
    private val childrenTmp = mutableSetOf<DramaOrFilmChild>()
    private val mCategories = ArrayList<VideoCategories>()

    override fun layoutId(): Int {
        return R.layout.video_activity_watch_film
    }

    override fun initView(savedInstanceState: Bundle?) {
        val activity: Activity = this
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity, false)
        binding.ivVideoNavBack.setOnClickListener { v: View? -> this.finish() }
        loadFilmCategory()
    }

    override fun initViewObservable() {
        viewModel.observeFilmsCategories(this) { t ->
            if (t.second) {
                populateUi(t.forth)
                showGuide()
            } else {
                showPageError(null, null)
            }
        }
    }

    private fun showGuide() {
        AppGuideHelper.showActivityPageGuide(true, "film_parent_fragment", this, listOf(
            R.layout.common_view_guide_watching_1_v2
        ))
    }

    private fun loadFilmCategory() {
        showPageLoading(null)
        viewModel.loadFilmsCategories(false)
    }

    private fun populateUi(categories: List<VideoCategories>) {
        showPageContent()
        // Called before the list is copied into mCategories, which backs both the adapter pages
        // and the tab titles.
        FilmListViewModel.filterFilterCategories(categories)

        // Clearing before adding keeps tab positions aligned with adapter positions when
        // categories arrive again.
        mCategories.clear()
        mCategories.addAll(categories)
        binding.vp2VideoWatchFilm.adapter =
            FilmsParentFragmentAdapter(
                this,
                mCategories
            )
        // Each tab gets an inflated custom view, and tab 0 is styled as selected here because the
        // selection listener is added only after attach.
        MyTabLayoutMediator(binding.tbVideoTopNav, binding.vp2VideoWatchFilm, true, true) { tab, position ->
            tab.customView = getCustomTabView(position)
            if (position == 0) {
                updateViewToSelected(tab)
            }
        }.attach()

        binding.tbVideoTopNav.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateViewToSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateViewToUnselect(tab)
            }

            // Reselection reapplies the selected style, so the tab keeps its white, enlarged look.
            override fun onTabReselected(tab: TabLayout.Tab) {
                updateViewToSelected(tab)
            }
        })
    }

    /**
     * position indexes mCategories directly, so it must stay within the list handed to the
     * adapter.
     */
    private fun getCustomTabView(position: Int): View {
        val option = layoutInflater.inflate(
            R.layout.video_custom_tab_item,
            binding.tbVideoTopNav, false
        )
        val title = option.findViewById<TextView>(R.id.tvTab)
        title.text = mCategories[position].name
        return option
    }

    /**
     * Unselected style hides the indicator, uses grey text and a 14 size; a null tab or missing
     * custom view makes each step a no-op.
     */
    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<View?>(R.id.indicator)?.visibility = View.INVISIBLE
        tab?.customView?.findViewById<TextView?>(R.id.tvTab)?.setTextColor(
            ColorUtils.getColor(R.color.color_999)
        )
        tab?.customView?.findViewById<TextView?>(R.id.tvTab)?.textSize = 14f
    }

    /**
     * Selected style shows the indicator, uses white text and a 20 size, the counterpart of
     * updateViewToUnselect.
     */
    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<View?>(R.id.indicator)?.visibility = View.VISIBLE
        tab?.customView?.findViewById<TextView?>(R.id.tvTab)?.setTextColor(
            ColorUtils.getColor(R.color.color_white)
        )
        tab?.customView?.findViewById<TextView?>(R.id.tvTab)?.textSize = 20f
    }

    /**
     * Besides reloading categories, a logged-in user also gets the shared room reloaded through
     * the shared view model.
     */
    override fun onPageErrorRetryClick() {
        loadFilmCategory()
        if (UserManager.getInstance().isUserLogged) {
            val sharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(this, this)
            sharedRoomViewModel.loadUserRoom(false, true)
        }
    }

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
     * The unregister flag picks removal or addition; removing a child that is not registered
     * changes nothing.
     */
    override fun registerChild(child: DramaOrFilmChild, unregister: Boolean) {
        if (unregister){
            children.remove(child)
        }else{
            children.add(child)
        }
    }

    /**
     * Type 12 is never shown here and type 11 always is; any other type falls back to the base
     * class decision.
     */
    override fun shouldDisplayFloatingViewNow(type: Int): Boolean {
        if (12 == type){
            return false
        }else if (11 == type){
            return true
        }

        return super.shouldDisplayFloatingViewNow(type)
    }
}
