/*
 * Shows course categories as a row of checkable tabs above a ViewPager2 with one
 * CourseClassifyFragment per category, keeping tab and page in sync both ways. initParam reads the
 * optional category list and the preselected category and child indexes from the intent. initView
 * wires the header and calls initCategory. If no list was passed, the categories are loaded
 * through the view model, and on success the same build path runs again. Screen statistics are
 * tracked from onCreate, onResume and onPause.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.route.RouteCenter
import com.bralatec.lib_base.util.AntiShakeHelper
import com.bralatec.lib_base.util.StatusBarUtil
import com.bralatec.lib_common.base.BaseStateActivity
import com.bralatec.lib_common.stat.mgr.StatManager
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.StudyActivityCourseClassifyV4Binding
import com.bralatec.module_study.fragment.CourseClassifyFragment
import com.bralatec.module_study.vm.CourseClassifyViewModel

class CourseClassifyActivityV4 :
    BaseStateActivity<StudyActivityCourseClassifyV4Binding, CourseClassifyViewModel>() {

    companion object {

        fun getLaunchIntent(
            context: Context,
            categoryList: ArrayList<CommonCategoryEntityV2>? = null,
            checkedCategoryIndex: Int = 0,
            checkedCategoryChildIndex: Int = -1,
        ): Intent {
            val intent = Intent(context, CourseClassifyActivityV4::class.java)
            if (categoryList != null) {
                intent.putExtra("category_list", categoryList)
            }
            intent.putExtra("category_index", checkedCategoryIndex)
            intent.putExtra("child_index", checkedCategoryChildIndex)
            return intent
        }
    }

    /**
     * Null until supplied by the intent or by a successful load; while null, building the view
     * triggers a load instead.
     */
    private var mCourseCategoryList: List<CommonCategoryEntityV2>? = null

    private var mFirstCategoryIndex = 0
    private var mSecondCategoryIndex = 0

    override fun layoutId(): Int {
        return R.layout.study_activity_course_classify_v4
    }

    override fun getLoadingUiRoot(): View {
        return binding.viewpager
    }

    override fun onPageErrorRetryClick() {
        super.onPageErrorRetryClick()

        loadCourseCategoryAndNext()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is sent once per activity creation.
        StatManager.getInstance(applicationContext)
            .trackEvent("AAAA-1")
    }

    override fun initParam() {
        mFirstCategoryIndex = intent?.getIntExtra("category_index", 0) ?: 0
        // The launcher's default child index is -1, which reaches here unchanged when that default
        // is used.
        mSecondCategoryIndex = intent?.getIntExtra("child_index", 0) ?: 0
        // The safe cast yields null for a missing or non-List extra, which leads to a network
        // load.
        mCourseCategoryList = intent?.getSerializableExtra("category_list") as? List<CommonCategoryEntityV2>
        adjustCourseCategory()
    }

    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(this)
        StatusBarUtil.setStatusBarTextColor(window, true)

        binding.ivNavBack.setOnClickListener { finish() }
        binding.ivSearch.setOnClickListener {
            // Rapid repeated taps are ignored, so only one search screen opens.
            if (AntiShakeHelper.newInstance().checkIfTooFast())return@setOnClickListener
            RouteCenter.navigate("/study/course-search")
        }

        initCategory()
    }

    private fun initCourseCategoryView() {

        if (mCourseCategoryList == null) {
            loadCourseCategoryAndNext()
            return
        }

        showPageContent()

        //init layout
        val flexboxLayout = binding.layoutCategoryContainer
        // Clearing first means a rebuild after a reload does not duplicate tabs.
        flexboxLayout.removeAllViews()
        binding.rgCourseCategory.setLoadDescendantView(true)

        var index = 0
        for (category in mCourseCategoryList!!) {
            val view: ViewGroup = layoutInflater.inflate(
                R.layout.layout_item_course_category_tab_v2,
                flexboxLayout, false
            ) as ViewGroup
            // Ids start at 1 so they pass the listener's checkedId > 0 test, and checkedId - 1
            // maps back to the page index; for example, the third tab has id 3 and page 2.
            view.id = index + 1
            // The tag holds the category entity for the tab.
            view.tag = category
            (view as Checkable).isChecked = false
            val textView: TextView = view.getChildAt(0) as TextView
            // Falls back to nameEn when name is null.
            textView.text = category.name ?: category.nameEn
            flexboxLayout.addView(view)
            index++
        }


        // listener
        binding.rgCourseCategory.setOnCheckedChangeListener { group, checkedId, previousCheckedId ->
            if (previousCheckedId != -1 && checkedId != previousCheckedId && checkedId > 0) {
                binding.viewpager.setCurrentItem(checkedId - 1, true)
            }
        }

        initViewPage()
    }

    private fun initViewPage() {
        val viewPager2 = binding.viewpager
        viewPager2.offscreenPageLimit = 1

        val allFragments: MutableList<Fragment> = ArrayList()

        if (mCourseCategoryList != null) {
            var index = 0
            for (courseCategory in mCourseCategoryList!!) {
                allFragments.add(
                    CourseClassifyFragment.newInstance(
                        courseCategory.id,
                        if (index == mFirstCategoryIndex) mSecondCategoryIndex else 0
                    )
                )
                index++
            }
        }

        // The list holds templates; the adapter below builds the pages from them.
        viewPager2.adapter = ChildrenFragmentAdapter(this, allFragments)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val container = binding.layoutCategoryContainer
                // Tab views are in the same order as pages, so position indexes the matching tab.
                val child = container.getChildAt(position)
                if (child != null) {
                    binding.rgCourseCategory.check(child.id)
                }
            }
        })

        // An out-of-range first index falls back to page 0, and an empty list leaves the pager
        // untouched.
        if (mFirstCategoryIndex >= 0 && mFirstCategoryIndex < allFragments.size) {
            viewPager2.setCurrentItem(mFirstCategoryIndex, false)
        } else if (allFragments.size > 0) {
            viewPager2.setCurrentItem(0, false)
        }
    }

    class ChildrenFragmentAdapter(
        activity: FragmentActivity,
        val fragments: List<Fragment>
    ) : FragmentStateAdapter(activity) {
        /**
         * Each call builds a fresh instance of the template's class through its no-argument
         * constructor and gives it a copy of the template's arguments, so a template fragment is
         * never attached itself. The fragment class needs an accessible no-argument constructor.
         */
        override fun createFragment(p: Int): Fragment {
            val template = fragments[p]
            val fragment = template.javaClass.getDeclaredConstructor().newInstance()
            fragment.arguments = template.arguments?.let { Bundle(it) }
            return fragment
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    private fun loadCourseCategoryAndNext() {
        showPageLoading(null)
        // Observers are removed before re-adding, so error retries do not register duplicate
        // handlers.
        viewModel.courseCategorySuccessNotifier.removeObservers(this)
        viewModel.courseCategoryFailureNotifier.removeObservers(this)
        viewModel.courseCategorySuccessNotifier.observe(this) { it ->
            mCourseCategoryList = it
            adjustCourseCategory()

            // With the list now set, this builds the tabs and pages instead of loading again.
            initCategory()
        }

        viewModel.courseCategoryFailureNotifier.observe(this) {
            showPageError(null, null)
        }

        viewModel.loadAllCourseCategory()
    }

    private fun initCategory() {
        initCourseCategoryView()
    }

    private fun adjustCourseCategory() {
    }

    override fun onPause() {
        super.onPause()
        // Ends the same key started in onResume, so the tracked span covers the time the screen is
        // in the foreground.
        StatManager.getInstance(applicationContext)
            .trackEventEnd("AAAA-6")
    }

    override fun onResume() {
        super.onResume()
        StatManager.getInstance(applicationContext)
            .trackEventStart("AAAA-6")
    }
}
