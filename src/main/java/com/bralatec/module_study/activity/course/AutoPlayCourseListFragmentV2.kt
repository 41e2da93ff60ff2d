/*
 * Loads the free courses of one top-level category through the view model shared with the host
 * activity, groups them by their second-level category, and shows one ViewPager2 tab per group,
 * each page being a PureAutoPlayCourseListFragmentV2. The page fragments do not get course lists
 * passed to them; they ask this fragment for them through getAllFreeCourses, which reads the
 * cached allCourseData. The host activity registers this fragment while its view exists and calls
 * back when the course statistics or the course list change. When tabs are built, the tab to
 * select comes from the user's last tab, or else from the host's initial course position if the
 * host has not laid it out yet.
 */
package com.bralatec.module_study.activity.course

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.adapter.MyFragmentStateAdapter
import androidx.viewpager2.widget.MyTabLayoutMediator
import androidx.viewpager2.widget.MyViewPager2
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_common.base.BaseStateFragment
import com.bralatec.lib_common.utils.SpanUtil
import com.bralatec.module_study.R
import com.bralatec.module_study.databinding.LayoutAutoPlayCoursesV2Binding
import com.bralatec.module_study.vm.FreeCourseViewModel

import java.util.Locale

/**
 * Serves course data to its nested page fragments and receives update callbacks from the host
 * container.
 */
class AutoPlayCourseListFragmentV2 : BaseStateFragment<LayoutAutoPlayCoursesV2Binding, FreeCourseViewModel>(),
        NestedFreeCoursesContainer, FreeCourseChildFragment {

    /**
     * Every loaded course wrapped as a CourseItem, in load order; null until the first successful
     * load.
     */
    private var allCourseData: List<CourseItem>? = null
    /**
     * Distinct second-level categories, in the order they first appear among the courses; one tab
     * per entry.
     */
    private var allCourseCategory: List<CommonCategoryEntityV2>? = null
    /**
     * Time of the last successful load or refresh, -1 until then; it is only written in this
     * class.
     */
    private var coursesUpdatedAt: Long = -1

    /**
     * Filled in onCreate and never null after that (an empty string when the argument is missing);
     * loadData relies on this with !!.
     */
    private var courseCategoryId: String? = null

    /**
     * Id of the last selected tab, so a rebuild of the tabs can select the same category again.
     */
    private var checkedCategoryId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseCategoryId = readCourseCategoryId(arguments)
    }

    override fun getViewModelStore(): ViewModelStore {
        // Share the activity's store so the view model is shared with the host and sibling fragments
       return requireActivity().viewModelStore
    }

    override fun onPause() {
        super.onPause()
        (activity as SharedPlayerContainer).getSharedPlayerHelper().markHostResumed(false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun layoutId(): Int {
        return R.layout.layout_auto_play_courses_v2
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?)
            : View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? CommonFreeCourseContainer)?.registerChild(this, false)
    }

    override fun onDestroyView() {
        (activity as? CommonFreeCourseContainer)?.registerChild(this, true)
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun loadData() {
        // The loading state stays until the callback replaces it with content or an error.
        showPageLoading(null)
        viewModel.loadFreeCourses(courseCategoryId!!, viewLifecycleOwner) {
            // The result's second flag marks success, and on success forth holds the course list.
            if (it.second) {
                this.coursesUpdatedAt = System.currentTimeMillis()
                this.showPageContent()
                toClassifyCourses(it.forth!!)
            } else {
                this.showPageError(null, null)
            }
        }
    }

    private fun toClassifyCourses(data: List<FreeCourseEntity>, updateUi: Boolean = true) {
        val labels = extractCourseSecondLevelCategory(data)
        val transformedData = transformCourses(data)

        this.allCourseCategory = labels
        this.allCourseData = transformedData

        // A refresh (updateUi false) only swaps the cached data; the tabs and pages stay, and the
        // pages read the new data through getAllFreeCourses.
        if (!updateUi) {
            return
        }

        // Courses without a second category give no labels, so the whole tab area is hidden.
        if (labels.isEmpty()) {
            binding.labelsCourseClassifyContainer.visibility = View.GONE
        } else {
            binding.labelsCourseClassifyContainer.visibility = View.VISIBLE

            val adapter = CourseFragmentAdapter(this, labels)
            adapter.setCanSaveState(false)

            binding.courseViewpager.isUserInputEnabled = true

            binding.courseViewpager.adapter = adapter
            binding.courseViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    checkedCategoryId = labels[position].id
                }
            })

            // Two pages on each side of the current one stay created.
            binding.courseViewpager.offscreenPageLimit = 2
            val viewTabs = binding.viewTabs
            adapter.attach(viewTabs, binding.courseViewpager)

            // The tab the user last chose wins; -1 means there is none, or that its category no
            // longer exists.
            var checkedCategoryIndex = if (checkedCategoryId != null) {
                labels.indexOfFirst {
                    it.id == checkedCategoryId
                }
            } else {
                -1
            }

            if (checkedCategoryIndex >= 0) {
                binding.courseViewpager.setCurrentItem(checkedCategoryIndex, false)
            } else {
                val initialPositions = (activity as SharedPlayerContainer).getInitialCheckedPositions()
                val isInitialPositionLaidOut = (activity as SharedPlayerContainer).isInitialPositionLaidOut()

                // The host's initial position is used only once, before the host reports it as
                // laid out.
                if (initialPositions != null && !isInitialPositionLaidOut) {
                    val initCourseId = initialPositions.second
                    val initialCourseIndex = transformedData.indexOfFirst {
                        initCourseId == it.courseEntity?.id
                    }

                    if (initialCourseIndex >= 0) {
                        // The course's label is its second-category id. For example, if the
                        // initial course is at index 4 with label L2 and labels are [L1, L2], tab
                        // 1 is selected.
                        val initCourseLabelId = transformedData[initialCourseIndex].label
                        checkedCategoryIndex = labels.indexOfFirst {
                            it.id == initCourseLabelId
                        }

                        if (checkedCategoryIndex >= 0) {
                            binding.courseViewpager.setCurrentItem(checkedCategoryIndex, false)
                        }
                    }
                }
            }
        }
    }

    private fun ensureTabTitleLength(text: String, minSize: Int): String {
        return if (text.length < minSize) {
            val builder = StringBuilder()
            val paddingItem = String.format(Locale.getDefault(), "%s", "\u2002")

            val paddingWidth = (minSize - text.length) / 2
            for (i in 0 until paddingWidth.coerceAtLeast(1)) {
                builder.append(paddingItem)
            }

            builder.append(text)

            for (i in 0 until paddingWidth.coerceAtLeast(1)) {
                builder.append(paddingItem)
            }

            builder.toString()
        } else {
            text
        }
    }

    /**
     * Removes duplicates by id and keeps the first-seen order. Courses with categories A, B, A,
     * none give [A, B].
     */
    private fun extractCourseSecondLevelCategory(data: List<FreeCourseEntity>): List<CommonCategoryEntityV2> {
        val labels = ArrayList<CommonCategoryEntityV2>()
        for (courseEntity in data) {
            val secondCategory = courseEntity.secondCategory ?: continue
            if (!labels.any { it.id == secondCategory.id }) {
                labels.add(CommonCategoryEntityV2(secondCategory.name, secondCategory.nameEn).also {
                    it.id = secondCategory.id
                })
            }
        }
        return labels
    }

    /**
     * Gives one CourseItem per course, in the same order; a course without a second category gets
     * a null label.
     */
    private fun transformCourses(data: List<FreeCourseEntity>): List<CourseItem> {
        val courseItems = data.mapTo(ArrayList<CourseItem>(data.size)) {
            val courseItem = CourseItem()
            courseItem.courseEntity = it
            courseItem.playableItem = it.playableChapter
            val secondCategory = it.secondCategory
            courseItem.label = secondCategory?.id

            courseItem
        }

        return courseItems
    }

    /**
     * A course with a null label never matches, so it appears in no tab's list.
     */
    private fun filterCourses(data: List<CourseItem>, label: String): List<CourseItem> {
        val result = data.filterTo(ArrayList<CourseItem>()) {
            it.label == label
        }

        return result
    }

    override fun getAllFreeCourses(): List<CourseItem>? {
        return allCourseData
    }

    /**
     * Returns null before the first load; otherwise it builds a new filtered list on each call.
     */
    override fun getAllFreeCourses(secondCategory: String): List<CourseItem>? {
        if (allCourseData == null) {
            return null
        }

        val courseItems = allCourseData!!

        return filterCourses(courseItems, secondCategory)
    }

    override fun onFreeCourseStaticsLoadOrUpdated(from: Any?) {
        val freeCourseStaticsEntity = (activity as? CommonFreeCourseContainer)?.getFreeCourseStatics()
        if (freeCourseStaticsEntity != null) {
            val gainedCount = freeCourseStaticsEntity.freeCourseCount.toString()
            // The message states the daily limit and gained/max in full-width parentheses, and the
            // gained count is coloured.
            val statusMessage = "每天限领${freeCourseStaticsEntity.maxFreeCourseCount}个课程（${gainedCount}/${freeCourseStaticsEntity.maxFreeCourseCount}）"

            // For max 3 and gained 1, '（' is at index 8, so the span covers index 9 to 10, which
            // is the "1".
            val start = statusMessage.indexOf('（') + 1
            val end = start + gainedCount.length

            val spannableString = SpanUtil.createForegroundColorSpanText(statusMessage,
                    ContextCompat.getColor(requireContext(), R.color.colorAccent),
                    start, end)

            binding.tvFreeCoursesGainedStatus.text = spannableString
            binding.tvFreeCoursesGainedStatus.visibility = View.VISIBLE
        }
    }

    override fun onAllFreeCoursesUpdated(from: Any?) {
        // Uses the view model's cached list; if that list is null, nothing changes.
        val courses = viewModel.getFreeCourses(courseCategoryId!!)
        if (courses != null) {
            coursesUpdatedAt = System.currentTimeMillis()
            toClassifyCourses(courses, false)
        }
    }

    override fun onFreeCourseStatusUpdated(courseId: String, returnCourse: FreeCourseEntity, from: Any?) {
    }

    /**
     * An inner class, so createFragment can read the outer courseCategoryId.
     */
    inner class CourseFragmentAdapter(
        fragment: Fragment,
        val categoryList: List<CommonCategoryEntityV2>,
    ) : MyFragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment {
            // Each page receives the parent category and the second-level id of its own tab.
            return PureAutoPlayCourseListFragmentV2.newInstance(courseCategoryId!!, categoryList[position].id)
        }

        override fun getItemCount() = categoryList.size

        fun attach(tabLayout: TabLayout, viewPager2: MyViewPager2?) {
            // The tab strip, the first child of the TabLayout, is used only as the parent when
            // each tab view is inflated.
            val parent = tabLayout.children.firstOrNull() as ViewGroup
            val tabMediator = MyTabLayoutMediator(tabLayout, viewPager2!!, true, true) { tab, position ->
                tab.customView = createTabView(tabLayout.context, position, parent)
            }

            tabMediator.attach()
        }

        private fun createTabView(context: Context, position: Int, parent: ViewGroup): View {
            val tabView = LayoutInflater.from(context).inflate(R.layout.layout_item_course_category_tab_v3, parent, false)
            tabView as ViewGroup
            // Each tab view gets a distinct positive id: tab 0 gets 1, tab 1 gets 2.
            tabView.id = position + 1

            // The tab layout must have a TextView as its first child.
            val titleView = tabView.getChildAt(0) as TextView
            titleView.text = categoryList[position].name
            return tabView
        }
    }

    companion object {
        private const val _KeyCategory_ = "_key_category_"
        private const val _KeyIndex_ = "_key_index_"
        const val MSG_PLAY_ON_ATTACH = 11

        fun readCourseCategoryId(arg: Bundle?): String {
            val value = arg?.getString(_KeyCategory_, "") ?: ""

            return value
        }

        /**
         * The index is stored under its own key, but this class reads back only the category.
         */
        fun newInstance(categoryId: String,  index: Int): AutoPlayCourseListFragmentV2 {
            val fragment = AutoPlayCourseListFragmentV2()

            val args = Bundle()
            args.putString(_KeyCategory_, categoryId)
            args.putInt(_KeyIndex_, index)
            fragment.arguments = args

            return fragment
        }
    }
}
