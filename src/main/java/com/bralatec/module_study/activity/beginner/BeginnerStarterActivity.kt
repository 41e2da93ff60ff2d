/*
 * Shows the phonetics beginner screen: a colored title, a horizontally paged guide carousel with a
 * dot indicator, buttons that each open study of one phonetic symbol, and an optional course card.
 * initView sets up the views and listeners and then asks the view model for the phonetic course.
 * That result comes back through the observer registered in initViewObservable and is drawn by
 * populateCourse. The carousel and the indicator get the same guide list, and a scroll listener on
 * the carousel writes the snapped position into the indicator adapter.
 */
package com.bralatec.module_study.activity.beginner

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.extension.load
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.router.RouterStudy
import com.bralatec.lib_common.widget.FixedLinearLayoutManager
import com.bralatec.module_study.R
import com.bralatec.module_study.adapter.MyPagerSnapHelper
import com.bralatec.module_study.databinding.ActivityEnglishBeginnerBinding
import com.bralatec.module_study.helper.PhoneticDataHelper
import com.bralatec.module_study.vm.BeginnerStarterViewModel

class BeginnerStarterActivity :
    BaseStateActivity<ActivityEnglishBeginnerBinding, BeginnerStarterViewModel>() {

    override fun layoutId(): Int {
        return R.layout.activity_english_beginner
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        // Only the middle segment gets the accent color, so the phonetics word stands out inside
        // the title sentence.
        SpanUtils.with(binding.tvBeginnerTitle)
            .append("学英语从")
            .append("音标")
            .setForegroundColor(getResColor(R.color.color_FF7385))
            .append("开始")
            .create()

        showPageContent()

        setupBeginnerGuideItems()

        initListener()

        // Nothing is returned here; the course arrives later through the observer in
        // initViewObservable.
        loadPhoneticCourse()
    }

    override fun initViewObservable() {
        viewModel.observePhoneticCourse(this) {
            // The observed value's forth slot must hold a CourseEntity or null; null hides the
            // course card, and any other type throws ClassCastException at this cast.
            val pair = it.forth as CourseEntity?
            populateCourse(pair)
        }
    }

    private fun loadPhoneticCourse() {
        viewModel.loadPhoneticCourse(false)
    }

    private fun initListener() {
        // One debounced handler serves the back arrow and all eight symbol buttons; a second tap
        // within 600 ms is ignored, so a double tap cannot open two study screens.
        ClickUtils.applyGlobalDebouncing(
            arrayOf<View>(
                binding.ivTitleBarNavBack,

                binding.btnPhoneticI,
                binding.btnPhoneticA,
                binding.btnPhoneticE,
                binding.btnPhoneticU,
                binding.btnPhoneticP,
                binding.btnPhoneticT,
                binding.btnPhoneticK,
                binding.btnPhoneticF
            ),
            600
        ) {
            when (it) {
                binding.ivTitleBarNavBack -> finish()

                // Each button passes its symbol string as written, including the length mark ː,
                // into the study screen's launch intent.
                binding.btnPhoneticI -> navigatePhoneticStudying("iː")
                binding.btnPhoneticA -> navigatePhoneticStudying("aː")
                binding.btnPhoneticE -> navigatePhoneticStudying("e")
                binding.btnPhoneticU -> navigatePhoneticStudying("uː")

                // 爆破音
                binding.btnPhoneticP -> navigatePhoneticStudying("p")
                binding.btnPhoneticT -> navigatePhoneticStudying("t")
                binding.btnPhoneticK -> navigatePhoneticStudying("k")

                // 摩擦音
                binding.btnPhoneticF -> navigatePhoneticStudying("f")
            }
        }
    }

    private fun navigatePhoneticStudying(phonetic: String) {
        this.startActivity(PhoneticStudyingActivity.getLaunchIntent(this, phonetic))
    }

    /**
     * Both the carousel and the indicator adapter are handed whatever list this returns.
     */
    private fun buildBeginnerGuideItems(): MutableList<BeginnerGuideItem> {
        return PhoneticDataHelper.mGuideItems
    }

    private fun setupBeginnerGuideItems() {
        val guideData = buildBeginnerGuideItems()
        val adapter = GuideAdapter()
        val helper = MyPagerSnapHelper()
        val indicatorAdapter = IndicatorAdapter()

        binding.rvStudyGuide.apply {
            // The snap helper makes each fling settle on one page; the idle handler below uses it
            // to find that page.
            helper.attachToRecyclerView(this)

            adapter.also {
                layoutManager = FixedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                this.adapter = it
                it.setNewInstance(guideData)

                // Drops any earlier listener so running this setup again does not stack scroll
                // handlers.
                clearOnScrollListeners()
                // Keeps the indicator in sync with the snapped page and completes any unfinished snap
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Scroll events that arrive once the list is detached from the window are
                        // ignored.
                        if (!recyclerView.isAttachedToWindow) {
                            return
                        }

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.layoutManager?.let {
                                // With no view to snap to, neither the indicator nor the scroll
                                // position changes.
                                val snapView = helper.findSnapView(it) ?: return
                                val position = it.getPosition(snapView)
                                // Only positions from 0 until itemCount reach the indicator; with
                                // 5 pages, a position of 5 or -1 would be dropped.
                                if (position in 0 until adapter.itemCount) {
                                    indicatorAdapter.currentIndex = position
                                }

                                // Finishes a snap that stopped short; the helper reports the
                                // remaining offset to the snap point for each axis.
                                helper.calculateDistanceToFinalSnap(it, snapView)?.let {dist ->
                                    val skipX = dist[0] == 0
                                    val skipY = dist[1] == 0
                                    if (skipX && skipY) return@let

                                    // X is tried first, and only if the list can move that way;
                                    // for example, dist = [-12, 0] checks
                                    // canScrollHorizontally(-1) and, if that is true, scrolls 12
                                    // px left.
                                    val xAble = (!skipX && (if (dist[0] > 0) recyclerView.canScrollHorizontally(1) else recyclerView.canScrollHorizontally(-1)))
                                    // Y is considered only when X cannot move, and again only
                                    // toward a direction the list can still scroll, so no scroll
                                    // is started against an edge.
                                    val yAble = (!xAble && !skipY && (if (dist[1] > 0) recyclerView.canScrollVertically(1) else recyclerView.canScrollVertically(-1)))
                                    if (xAble || yAble) {
                                        // Both offsets are passed, even when only one axis
                                        // qualified.
                                        recyclerView.smoothScrollBy(dist[0], dist[1])
                                    }
                                }
                            }
                        }
                    }
                })
            }

            // The indicator gets the same guide list, one dot per page, with page 0 selected until
            // the first snap.
            binding.rvIndicator.also {
                it.adapter = indicatorAdapter
                it.layoutManager = FixedLinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                indicatorAdapter.setList(guideData)
            }
        }
    }

    /**
     * A null course hides the whole ad section; otherwise the cover, name and buy button are
     * filled from it.
     */
    private fun populateCourse(courseEntity: CourseEntity?) {
        if (courseEntity != null) {
            binding.layoutAdSection.visibility = View.VISIBLE

            binding.ivCourseCover.load(courseEntity.cover, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, R.mipmap.common_video_placeholder, false)

            binding.tvCourseName.text = courseEntity.name

            // The listener captures this courseEntity, so each later non-null result installs a
            // new listener for its own course.
            binding.btnBuy.setOnClickListener {
                // Navigation happens only when the check reports that the tap is not too fast.
                if (!AntiShakeHelper.newInstance().checkIfTooFast()) {
                    RouterStudy.navigateCourseDetailPage(courseEntity.id, 66)
                }
            }

        } else {
            binding.layoutAdSection.visibility = View.GONE
        }
    }
}
