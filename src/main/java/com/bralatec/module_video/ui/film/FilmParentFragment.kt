/*
 * Hosts the film section: it loads film categories through FilmListViewModel and builds a
 * ViewPager2 with one page per category. A TabLayout holds a custom tab view for each page, styled
 * by selection. Categories come from the view model's cache in lazyData or else from a request
 * whose result arrives through the observer in initViewObservable; a failure shows an error page
 * whose retry reloads them. Fullscreen is coordinated with the activity's MainViewModel, with the
 * visibility of llVideoTop standing for this fragment's fullscreen state. As a
 * DramaOrFilmParentContainer it keeps registered children and forwards visibility changes to them.
 */
package com.bralatec.module_video.ui.film

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.MyTabLayoutMediator
import com.blankj.utilcode.util.ColorUtils
import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.base.UserManager
import com.bralatec.lib_base.data.pojo.VideoCategories
import com.bralatec.lib_base.logger.LogUtils
import com.bralatec.lib_base.util.StacktraceUtils
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.lib_common.utils.AppGuideHelper
import com.bralatec.lib_common.vm.MainViewModel
import com.bralatec.module_video.R
import com.bralatec.module_video.adapter.FilmsParentFragmentAdapter
import com.bralatec.module_video.databinding.VideoFragmentWatchFilmBinding
import com.bralatec.module_video.service.SharedRoomProvider
import com.bralatec.module_video.ui.helper.DramaOrFilmChild
import com.bralatec.module_video.ui.helper.DramaOrFilmParentContainer
import com.bralatec.module_video.vm.FilmListViewModel
import com.bralatec.module_video.vm.SharedRoomViewModel

class FilmParentFragment : BaseStateFragment<VideoFragmentWatchFilmBinding, FilmListViewModel>(),
    DramaOrFilmParentContainer {
    private var mViewHasDestroyed = false
    /**
     * Children in registration order; being a set, registering the same child twice keeps one
     * entry.
     */
    private val children: MutableSet<DramaOrFilmChild> = LinkedHashSet()
    /**
     * Reused buffer for the snapshot that getChildren returns.
     */
    private val childrenTmp: MutableSet<DramaOrFilmChild> = LinkedHashSet()
    /**
     * Backs both the pager adapter and getCustomTabView, so tab positions index straight into this
     * list.
     */
    private val mCategories: MutableList<VideoCategories> = ArrayList()

    override fun layoutId(): Int {
        return R.layout.video_fragment_watch_film
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The loading view stays until categories are delivered by lazyData or the observer.
        showPageLoading(null, false, false)
        binding.ivVideoNavBack.setOnClickListener {
            closeFullscreenIfNecessary()
        }
        observeFullscreenEvent()
    }

    private fun showGuide() {
        AppGuideHelper.showFragmentPageGuide(
            true,
            "film_parent_fragment",
            this,
            listOf(R.layout.common_view_guide_watching_1_v2)
        );
    }

    override fun onDestroyView() {
        // Detaching the adapter before the view is torn down means the pager no longer holds it
        // once the view is gone.
        binding?.vp2VideoWatchFilm?.adapter = null
        super.onDestroyView()
        mViewHasDestroyed = true
    }

    override fun onResume() {
        super.onResume()

        // The guide is requested on each resume while the UI is active.
        if (isUiActive() && isResumed()) {
            showGuide()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun loadFilmCategory() {
        showPageLoading(null, false, false)
        // The result is not returned here; it arrives through observeFilmsCategories in
        // initViewObservable.
        viewModel.loadFilmsCategories(false)
    }

    private fun populateUi(list: List<VideoCategories>) {
        populateUi2(list)
    }

    private fun populateUi2(list: List<VideoCategories>) {
        showPageContent()

        // The incoming list goes through the category filter before it is copied into mCategories.
        FilmListViewModel.filterFilterCategories(list)
        mCategories.clear()
        mCategories.addAll(list)
        // A new adapter is built on the same mCategories instance each time categories are
        // populated.
        binding.vp2VideoWatchFilm.adapter = FilmsParentFragmentAdapter(this, mCategories)
        MyTabLayoutMediator(
            binding.tbVideoTopNav,
            binding.vp2VideoWatchFilm,
            true,
            true
        ) { tab: TabLayout.Tab, position: Int ->
            tab.customView = getCustomTabView(position)

            // The selection listener is added only after attach, so it never sees the initial
            // selection; tab 0 is styled as selected here instead.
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

            override fun onTabReselected(tab: TabLayout.Tab) {
                updateViewToSelected(tab)
            }
        })

    }

    private fun getCustomTabView(position: Int): View {
        val customView =
            layoutInflater.inflate(R.layout.video_custom_tab_item, binding.tbVideoTopNav, false)
        val textView = customView.findViewById<TextView>(R.id.tvTab)
        // Position comes from the pager adapter, which was built from mCategories, so it stays
        // within its size.
        textView.text = mCategories[position].name
        return customView
    }

    /**
     * An unselected tab hides its indicator and uses grey 14sp text; the textSize setter takes sp
     * units.
     */
    private fun updateViewToUnselect(tab: TabLayout.Tab?) {
        val indicator = tab?.customView?.findViewById<View?>(R.id.indicator)
        indicator?.visibility = View.INVISIBLE

        var textView = tab?.customView?.findViewById<TextView?>(R.id.tvTab)
        textView?.setTextColor(ColorUtils.getColor(R.color.color_999))

        textView = tab?.customView?.findViewById<TextView?>(R.id.tvTab)
        textView?.textSize = 14F
    }

    /**
     * A selected tab shows its indicator and uses white 20sp text; reselection applies the same
     * style again.
     */
    private fun updateViewToSelected(tab: TabLayout.Tab?) {
        val indicator = tab?.customView?.findViewById<View?>(R.id.indicator)
        indicator?.visibility = View.VISIBLE

        var textView = tab?.customView?.findViewById<TextView?>(R.id.tvTab)
        textView?.setTextColor(ColorUtils.getColor(R.color.color_white))

        textView = tab?.customView?.findViewById<TextView?>(R.id.tvTab)
        textView?.textSize = 20F
    }

    /**
     * Retry reloads the categories and, for a logged-in user, also refreshes the shared room data.
     */
    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()
        loadFilmCategory()

        if (UserManager.getInstance().isUserLogged) {
            val viewModel: SharedRoomViewModel = SharedRoomProvider.getSharedRoomViewModel(
                context,
                viewLifecycleOwner
            )

            viewModel.loadUserRoom(
                false,
                true
            )
        }
    }

    override fun lazyData() {
        // Cached categories are shown at once without a request; with none cached, a load is
        // started.
        val cachedCategories: List<VideoCategories>? = viewModel.getFilmsCategories()
        if (cachedCategories != null) {
            populateUi(cachedCategories)
        } else {
            loadFilmCategory()
        }
    }

    override fun initViewObservable() {
        viewModel.observeFilmsCategories(viewLifecycleOwner) { tuple ->
            if (tuple.second) {
                populateUi(tuple.forth)
            } else {
                showPageError(null, null)
            }
        }
    }

    /**
     * Returns true only when the main screen was fullscreen at the time of the call, and asks
     * MainViewModel to leave fullscreen in that case; llVideoTop is hidden either way.
     */
    fun closeFullscreenIfNecessary(): Boolean {
        val mainViewModel =
            MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        val isMainScreenInFullScreen = mainViewModel.isMainScreenInFullScreen()
        if (isMainScreenInFullScreen) {
            LogUtils.e("FilmParentFragment_Activity","closeFullscreenIfNecessary() 发消息，当前是全屏，要退出全屏，给了false ${StacktraceUtils.printCallStack()}")
            mainViewModel.notifyMainScreenEnterFullScreen(false, javaClass)
        }

        var current = isMainScreenInFullScreen
        (binding.llVideoTop as View).visibility = View.GONE
        if (!current) {
            return false
        }
        return true
    }

    /**
     * Asks for fullscreen and records the stat event only when not already fullscreen; llVideoTop
     * is shown either way, which marks this fragment as fullscreen.
     */
    fun openFullscreen() {
        val mainViewModel =
            MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        val isMainScreenInFullScreen = mainViewModel.isMainScreenInFullScreen()

        if (!isMainScreenInFullScreen) {
            LogUtils.e("FilmParentFragment_Activity","openFullscreen() 发消息，当前不是全屏，要打开全屏，给了true ${StacktraceUtils.printCallStack()}")
            mainViewModel.notifyMainScreenEnterFullScreen(true, javaClass)

            StatManager.getInstance(requireContext().applicationContext).trackEvent("DD-2-2")
        }
        (binding.llVideoTop as View).visibility = View.VISIBLE
    }

    var isFull = false
    private fun observeFullscreenEvent() {
        val mainViewModel =
            MainViewModel.obtainMainViewModel(activity as AppCompatActivity)
        // A collapsing app bar (expand false) enters fullscreen only while the top bar is hidden
        // and the fragment is resumed, so a paused fragment does not react.
        mainViewModel.appBarExpandChangeEvent.observe(viewLifecycleOwner, Observer { expand: Boolean? ->
            if (!expand!!) {
                if (binding.llVideoTop.visibility == View.GONE && isResumed()) {
                    openFullscreen()
                }
            }
        })
        // An exit request acts only while the top bar is visible, that is, while this fragment is
        // in fullscreen.
        mainViewModel.exitFullscreenEvent.observe(
            viewLifecycleOwner,
            Observer { exitFullscreen: Boolean? ->
                if (exitFullscreen!!) {
                    if (binding.llVideoTop.visibility != View.GONE) {
                        closeFullscreenIfNecessary()
                    }
                }
            })
    }

    // Iterates over a copy so children may register or unregister while being notified
    private fun getChildren(): Set<DramaOrFilmChild> {
        childrenTmp.clear()
        childrenTmp.addAll(children)
        return childrenTmp
    }

    override fun notifyVideoCollectionVisibilityChanged(visible: Boolean, from: Any?) {
        // Each registered child is told in registration order.
        for (child in getChildren()) {
            child.dispatchVideoCollectionVisibilityChanged(visible, from)
        }
    }

    override fun registerChild(f: DramaOrFilmChild, unregister: Boolean) {
        if (unregister) {
            // Removing a child that was never registered leaves the set unchanged.
            children.remove(f)
        } else {
            children.add(f)
        }
    }

    private fun populateUi1(list: List<VideoCategories>) {}
}
