/*
 * Shows course categories as tabs over a ViewPager2, with one MajorQuickCourseFragment per
 * category. loadData shows the loading state and asks CourseClassifyViewModel for courses. The
 * success observer keeps only categories that have courses, stores them, builds the pager and then
 * picks the empty or content state. An error shows an error page whose retry loads again. The
 * starting tab comes from the category_index extra. Selecting a tab swaps a background image and
 * records an event, and page-time tracking starts on resume and ends on pause.
 */
package com.bralatec.module_study.activity.major

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_study.R
import com.bralatec.module_study.activity.course.FixedWidthGradientDrawable
import com.bralatec.module_study.databinding.StudyActivityMajorQuickCategoryV3Binding
import com.bralatec.module_study.fragment.MajorQuickCourseFragment
import com.bralatec.module_study.vm.CourseClassifyViewModel

class MajorQuickCategoryActivityV3 :
    BaseStateActivity<StudyActivityMajorQuickCategoryV3Binding, CourseClassifyViewModel>() {

    /**
     * Filtered categories behind the tabs; tab positions index into this list, so it must stay the
     * same list the adapter was built from.
     */
    private var mCurrentDisplayingCourses: kotlin.collections.List<CategoryCourseEntity>? =
        null

    /**
     * 进入页面时需要跳转到的分类
     */
    private var mFirstCategoryIndex = 0

    override fun layoutId(): Int {
        return R.layout.study_activity_major_quick_category_v3
    }

    override fun initParam() {
        val intent = getIntent()
        // Defaults to 0, the first tab, when the page is launched without the extra.
        mFirstCategoryIndex = intent.getIntExtra("category_index", 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        binding.ivNavBack.setOnClickListener { v: View? -> finish() }
        binding.ivSearch.setOnClickListener { v: View? ->
            if (AntiShakeHelper.newInstance().checkIfTooFast()) {
                return@setOnClickListener
            }
            RouteCenter.navigate("/study/course-search")
        }

        // Data is requested once here; later requests come only from the error page's retry.
        loadData()

        StatManager.getInstance(getContext().applicationContext).trackEvent("BBBB-1")
    }

    override fun initViewObservable() {
        viewModel.majorCourseSuccessNotifier.observe(this) { categorys ->
            populateCourses(categorys)

            // Checked after the filtering, so a response whose categories all lack courses also
            // shows the empty page.
            if (mCurrentDisplayingCourses.isNullOrEmpty()) {
                showPageEmpty("")
            } else {
                showPageContent()
            }
        }

        viewModel.majorCourseErrorNotifier.observe(this) { _ ->
            showPageError("") { view: View? ->
                showPageLoading(null)
                loadData()
            }
        }
    }

    private fun initViewPage(categorys: List<CategoryCourseEntity>) {
        MyViewPager2.fixViewPager2(binding.viewpager)

        binding.tabs.activateAutoMode(false)

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab maps to -1, which matches no background case and fails the bounds
                // check below, so nothing happens.
                val index = tab?.position ?: -1
                updateTabBackground(index)

                val currentDisplayingCourses = mCurrentDisplayingCourses
                if (!currentDisplayingCourses.isNullOrEmpty()) {
                    // Tab position equals the index in this list because the adapter was built
                    // from the same filtered list.
                    if (index >= 0 && index < currentDisplayingCourses.size) {
                        val courseEntity = currentDisplayingCourses.get(index)
                        trackCourseLabelClick(courseEntity)
                    }
                }
            }

            // Reselecting refreshes only the background; no click event is recorded.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                val index = tab?.position ?: -1
                updateTabBackground(index)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //DO NOTHING
            }

        })

        // The indicator is an accent-coloured drawable built with a 10dp value, with 2dp corners
        // and a height of 3dp.
        val drawable = FixedWidthGradientDrawable(
            ConvertUtils.dp2px(10f)
        )
        drawable.cornerRadius = ConvertUtils.dp2px(2f).toFloat()
        drawable.setColor(ContextCompat.getColor(this, R.color.colorAccent))
        binding.tabs.setSelectedTabIndicator(drawable)
        binding.tabs.setSelectedTabIndicatorHeight(ConvertUtils.dp2px(3f))

        val tabLayout: TabLayout = binding.tabs
        val viewPager: ViewPager2 = binding.viewpager

        val adapter = ChildrenFragmentAdapter(this, categorys)
        viewPager.setAdapter(adapter)
        // The adapter must be set first, because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        adapter.attach(tabLayout, viewPager)
        // Jumps straight to the requested tab; false turns off the smooth scroll.
        viewPager.setCurrentItem(mFirstCategoryIndex, false)
    }

    private fun loadData() {
        showPageLoading(null)

        viewModel.getMajorCourses()
    }

    override fun saveFragmentState(): Boolean {
        return super.saveFragmentState()
    }

    private fun populateCourses(categorys: kotlin.collections.List<CategoryCourseEntity>) {
        // Example: categories A (3 courses), B (null list) and C (0 courses) leave only A, so the
        // pager shows one tab.
        val categoryLimited = ArrayList<CategoryCourseEntity>()
        for (i in categorys) {
            if (i.courseList != null && i.courseList.size > 0) {
                categoryLimited.add(i)
            }
        }

        // Stored before the pager is built, so the tab listener that fires on selection already
        // sees the new list.
        mCurrentDisplayingCourses = categoryLimited
        initViewPage(categoryLimited)
    }

    private fun updateTabBackground(index: Int) {
        // Only positions 0 to 3 have a background image; a later tab leaves the previous image in
        // place.
        when (index) {
            0 -> binding.tvTabUnderBg.setImageResource(R.drawable.study_major_quick_tab_1_bg)
            1 -> binding.tvTabUnderBg.setImageResource(R.drawable.study_major_quick_tab_2_bg)
            2 -> binding.tvTabUnderBg.setImageResource(R.drawable.study_major_quick_tab_3_bg)
            3 -> binding.tvTabUnderBg.setImageResource(R.drawable.study_major_quick_tab_4_bg)
        }
    }

    //EVENT
    private fun trackCourseLabelClick(item: CategoryCourseEntity) {
        val map: MutableMap<String, Any?> = HashMap()
        // The category id is sent under the subjectId key with the click event.
        map["subjectId"] = item.id
        StatManager.getInstance(Utils.getApp()).trackEvent("BBBB-2", true, "", map)
    }

    override fun onPause() {
        super.onPause()
        // Ends the timing started in onResume under the same key, so each visible stretch of the
        // page is measured.
        StatManager.getInstance(getApplicationContext())
            .trackEventEnd("BBBB-6")
    }

    override fun onResume() {
        super.onResume()

        StatManager.getInstance(getApplicationContext())
            .trackEventStart("BBBB-6")
    }

    class ChildrenFragmentAdapter(
        activity: FragmentActivity,
        val categorys: List<CategoryCourseEntity>
    ) : FragmentStateAdapter(activity) {

        override fun createFragment(position: Int): Fragment {
            // Each page gets the category at its position, in the order of the filtered list.
            return MajorQuickCourseFragment.newInstance(categorys[position])
        }

        override fun getItemCount(): Int {
            return categorys.size
        }

        fun getTitle(position: Int): CharSequence? {
            // The tab title is the category's shortName, which may be null.
            return categorys[position].shortName
        }

        fun attach(tabLayout: TabLayout, viewPager2: ViewPager2) {
            val tabLayoutMediator =
                TabLayoutMediator(tabLayout, viewPager2) { tab: TabLayout.Tab?, position: Int ->
                    tab?.setText(
                        getTitle(
                            position
                        )
                    )
                }
            // The mediator builds tabs from the adapter and keeps the selected tab and the page
            // position in step.
            tabLayoutMediator.attach()
        }
    }

    companion object {
        // 外部需要通过此方法启动此页面，否则值为0，或者提供EXTRA
        fun getLaunchIntent(context: Context, checkedCategoryIndex: Int = 0): Intent {
            val intent = Intent(
                context,
                MajorQuickCategoryActivityV3::class.java
            )
            // The key must match the one read in initParam.
            intent.putExtra("category_index", checkedCategoryIndex)

            return intent
        }
    }
}
