/*
 * Backs the free-course screens. Each public load method registers the caller's observer under a
 * string tag, then passes a model Observable to a base-class request helper that reports on that
 * tag. The two category loaders turn the server's category lists into a first-level category list,
 * a course list per category and a flat list of all courses. They cache each of these under keys
 * that getFreeCourses, allFreeCourseCategory and allFreeCourses read back. The paged scholarship
 * lists split observing from loading, so the observe method for a list should be called before its
 * load method, which registers no observer.
 */
package com.bralatec.module_study.vm

import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.label.SimpleLabelEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CourseScholarshipData
import com.bralatec.lib_base.bean.study.FreeCourseCategoryEntity
import com.bralatec.lib_base.bean.study.FreeCourseEntity
import com.bralatec.lib_base.bean.study.FreeCourseStaticsEntity
import com.bralatec.lib_base.bean.study.FreeTuitionCourseEntity
import com.bralatec.lib_base.bean.study.OrderPrepareEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import com.bralatec.lib_base.vm.PagedArgsWrapperExt
import com.bralatec.lib_common.utils.HtmlUtils
import io.reactivex.rxjava3.core.Observable

class FreeCourseViewModel : CommonCourseViewModelV2() {

    /**
     * Prefix for take-course tags; retrieveTakeFreeCourseTag appends the course id straight after
     * it, with no separator.
     */
    private val tagTakeFreeCoursePrefix = "tag_take_free_course"
    /**
     * Prefix for prepare-order tags; the length-prefixed ids are appended straight after it.
     */
    private val tagCoursesPreOrderPrefix = "tag_pre_courses_pre_order"

    /**
     * Tag for a prepare-order request, built from the ids in order, each preceded by its length
     * and a colon. So ["ab","c"] and ["a","bc"] give different tags, and the same ids in another
     * order give a different one too.
     */
    private fun retrievePrepareCoursesOrderTag(courseIds: List<String>) : String {
        return StringBuilder().also { builder ->
            courseIds.forEach {
                builder.append(it.length).append(':').append(it)
            }
        }.run {
            // Example: ["ab","c"] gives "tag_pre_courses_pre_order2:ab1:c", and an empty list
            // gives the bare prefix.
            String.format("%s%s", tagCoursesPreOrderPrefix, toString())
        }
    }

    /**
     * Sends a prepare-order request and reports on a tag built from the id list. Different lists
     * keep separate observers, while a repeat call with the same list replaces the earlier one.
     */
    fun prepareCoursesOrder(
        courseIds: List<String>,
        source: Int,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<List<String>>, OrderPrepareEntity, BusinessErrorException>>,
        showLoading: Boolean = true
    ) {
        val tag = retrievePrepareCoursesOrderTag(courseIds)

        // When autoRemoveObserver is true, the observer that gets registered is the
        // AutoRemoveObserver.wrap result built with this view model, not the caller's observer
        // itself.
        val ob = if (autoRemoveObserver) {
            AutoRemoveObserver.wrap(this, observer)
        } else {
            observer
        }

        // The tag is cleared first, then the observer is bound to owner, or registered with
        // observeForever when owner is null; every loader here follows this order.
        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, ob)
        } else {
            observe(tag, owner, ob)
        }

        // The ids go to the model as a new mutable copy. The ArgsWrapper built here holds the
        // original list, matching the ArgsWrapper<List<String>> in the observer's Tuple5.
        requestDataInternal(model.prepareCoursesOrder("", courseIds.toMutableList(), source, ""), showLoading, tag, 0, ArgsWrapper(courseIds, false), false, null, true, null)
    }


    /**
     * Loads the two-level free-course tree and publishes the first-level category list on
     * "load_free_courses". While mapping, it caches each category's courses, the category list and
     * the flat list of all courses.
     */
    fun loadAllFreeCoursesCategoryV2(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, List<FreeCourseCategoryEntity>, BusinessErrorException>>
    ) {
        removeObservers("load_free_courses")
        if (owner == null) {
            observeForever("load_free_courses", observer)
        } else {
            observe("load_free_courses", owner, observer)
        }

        val result: Observable<List<FreeCourseCategoryEntity>> =
            model.getAllFreeCourses().map { freeCourses ->
                val firstLevelCategoryList: MutableList<FreeCourseCategoryEntity> = ArrayList()
                val allFreeCourseList: MutableList<FreeCourseEntity> = ArrayList()
                for (category in freeCourses) {
                    // A top-level entry with no firstLevelId or no courses is dropped completely:
                    // its label and its courses appear in no cache.
                    if (category.firstLevelId != null && category.courses != null) {
                        val firstCategory: SimpleLabelEntity = SimpleLabelEntity(
                            category.firstLevelId,
                            category.firstLevelName
                        )
                        // Per-category cache key; getFreeCourses and loadFreeCourses use the same
                        // "load_free_courses_<id>" form.
                        val category1Tag =
                            "load_free_courses_" + category.firstLevelId
                        val childrenCategoryIds: MutableList<String> = ArrayList()
                        val tempCourses: MutableList<FreeCourseEntity> = ArrayList()
                        for (secondCategory in category.courses!!) {
                            // A second-level entry with a null or empty id is skipped along with
                            // its courses. Each kept one adds its id to the child list, even if
                            // its courses are null.
                            if (secondCategory.secondLevelId != null && secondCategory.secondLevelId!!.isNotEmpty()) {
                                childrenCategoryIds.add(secondCategory.secondLevelId!!)
                                val secondCategoryLabel = SimpleLabelEntity(
                                    secondCategory.secondLevelId,
                                    secondCategory.secondLevelName
                                )
                                if (secondCategory.courses != null) {
                                    // The labels are set on the course objects in place, so the
                                    // same instances in the per-category and flat lists carry
                                    // them. Example: first level "A" with children "A1" (2
                                    // courses) and "A2" (1 course) gives childrenCategoryList [A1,
                                    // A2] and a 3-course list.
                                    for (course in secondCategory.courses!!) {
                                        course.firstCategory = firstCategory
                                        course.secondCategory = secondCategoryLabel
                                    }
                                    tempCourses.addAll(secondCategory.courses!!)
                                }
                            }
                        }
                        // Cached even when empty, for instance when every second-level entry was
                        // skipped.
                        cacheData(
                            category1Tag,
                            0,
                            tempCourses,
                            null,
                            true
                        )
                        val firstLevelCategory: FreeCourseCategoryEntity =
                            FreeCourseCategoryEntity(
                                category.firstLevelId!!,
                                category.firstLevelName, null
                            )
                        firstLevelCategory.childrenCategoryList = childrenCategoryIds
                        firstLevelCategoryList.add(firstLevelCategory)
                        allFreeCourseList.addAll(tempCourses)
                    }
                }

                // Both caches are written inside map, so they change only when the model emits a
                // list; a failed request leaves the earlier values in place.
                cacheData(
                    "load_free_courses_category",
                    0,
                    firstLevelCategoryList,
                    null,
                    true
                )
                cacheData(
                    "load_free_courses_all",
                    0,
                    allFreeCourseList,
                    null,
                    true
                )
                firstLevelCategoryList
            }

        requestDataInternal(
            result,
            false,
            "load_free_courses",
            0,
            ArgsWrapper(null, false),
            true,
            null,
            false,
            null
        )
    }

    /**
     * Flat variant: categories are one level deep and keyed by studyTargetLabelId, and courses get
     * no category labels. It uses the same tag and cache keys as loadAllFreeCoursesCategoryV2, so
     * whichever result arrives last overwrites the other's caches.
     */
    fun loadAllFreeCoursesCategory(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, List<FreeCourseCategoryEntity>, BusinessErrorException>>
    ) {
        removeObservers("load_free_courses")
        if (owner == null) {
            observeForever("load_free_courses", observer)
        } else {
            observe("load_free_courses", owner, observer)
        }
        val result: Observable<List<FreeCourseCategoryEntity>> =
            model.getFreeCourses(true).map { freeCourses ->
                val firstLevelCategoryList: MutableList<FreeCourseCategoryEntity> = ArrayList()
                val allFreeCourseList: MutableList<FreeCourseEntity> = ArrayList()
                for (category in freeCourses) {
                    // Entries lacking studyTargetLabelId or courses are skipped. Each kept entry
                    // becomes a category whose childrenCategoryList is never set here.
                    if (category.studyTargetLabelId != null && category.courses != null) {
                        val category1Tag =
                            "load_free_courses_" + category.studyTargetLabelId
                        val tempCourses: MutableList<FreeCourseEntity> = ArrayList()
                        // Copied into a new list, so the cached list is a different list object
                        // from the entity's own courses field, though it holds the same course
                        // objects.
                        tempCourses.addAll(category.courses!!)

                        cacheData(
                            category1Tag,
                            0,
                            tempCourses,
                            null,
                            true
                        )
                        val firstLevelCategory: FreeCourseCategoryEntity =
                            FreeCourseCategoryEntity(
                                category.studyTargetLabelId!!,
                                category.studyTargetLabelName, null
                            )

                        firstLevelCategoryList.add(firstLevelCategory)
                        allFreeCourseList.addAll(tempCourses)
                    }
                }

                cacheData(
                    "load_free_courses_category",
                    0,
                    firstLevelCategoryList,
                    null,
                    true
                )
                cacheData(
                    "load_free_courses_all",
                    0,
                    allFreeCourseList,
                    null,
                    true
                )
                firstLevelCategoryList
            }

        requestDataInternal(
            result,
            false,
            "load_free_courses",
            0,
            ArgsWrapper(null, false),
            true,
            null,
            false,
            null
        )
    }


    /**
     * @param courseCategory [FreeCourseCategoryEntity.studyTargetLabelId]
     */
    fun getFreeCourses(courseCategory: String): MutableList<FreeCourseEntity>? {
        // Unchecked cast of whatever is cached under the per-category key; a null result stays
        // null.
        return getCurrentData("load_free_courses_$courseCategory") as MutableList<FreeCourseEntity>?
    }

    /**
     * @param courseCategory [FreeCourseCategoryEntity.studyTargetLabelId]
     */
    fun loadFreeCourses(
        courseCategory: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<Any, Boolean, ArgsWrapper<Any>, List<FreeCourseEntity>, BusinessErrorException>>
    ) {
        // Same key the category loaders cache under, so this request's result and theirs share one
        // slot.
        val tag = "load_free_courses_$courseCategory"

        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }

        // Fetches the whole flat list and keeps only the entries whose studyTargetLabelId equals
        // courseCategory. Several matches are concatenated in server order, and no match gives an
        // empty list.
        val result: Observable<List<FreeCourseEntity>> = model.getFreeCourses(true).map { freeCourses ->
            val ret: MutableList<FreeCourseEntity> = ArrayList()
            for (category in freeCourses) {
                if (category == null || category.courses == null || courseCategory != category.studyTargetLabelId) {
                    continue
                }

                ret.addAll(category.courses!!)
            }
            ret
        }

        requestOrLoadData(
            result,
            false,
            tag,
            0,
            ArgsWrapper(null, false),
            true, true,
            null,
            false,
            null
        )
    }

    /**
     * Read-only views of the caches filled by the category loaders; null until getCurrentData
     * returns something for those keys.
     */
    val allFreeCourseCategory: MutableList<FreeCourseCategoryEntity>?
        get() = getCurrentData("load_free_courses_category") as MutableList<FreeCourseCategoryEntity>?
    val allFreeCourses: MutableList<FreeCourseEntity>?
        get() = getCurrentData("load_free_courses_all") as MutableList<FreeCourseEntity>?

    private fun retrieveTakeFreeCourseTag(courseId: String): String {
       // Example: course id "42" gives "tag_take_free_course42".
       return String.format("%s%s", tagTakeFreeCoursePrefix, courseId)
    }

    /**
     * Takes a free course and reports on a per-course tag, so observers for different courses stay
     * apart; showLoading is fixed to true.
     */
    fun takeFreeCourse(
        courseId: String,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>, BusinessErrorException>>
    ) {
        val tag = retrieveTakeFreeCourseTag(courseId)
        removeObservers(tag)
        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }

        val result: Observable<Tuple2<FreeCourseEntity, FreeCourseStaticsEntity>> =
            model.takeFreeCourse(courseId)

        requestDataInternal(
            result,
            true,
            tag,
            0,
            ArgsWrapper(courseId, false),
            false,
            null,
            true,
            null
        )
    }



    /**
     * Fixed tag, so a new call replaces the previous observer; showLoading defaults to false.
     */
    fun loadFreeCourseSummary(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<Any>, FreeCourseStaticsEntity, BusinessErrorException>>,
        showLoading: Boolean = false,
    ) {
        removeObservers("tag_free_course_summary")
        if (owner == null) {
            observeForever("tag_free_course_summary", observer)
        } else {
            observe("tag_free_course_summary", owner, observer)
        }

        val result = this.model.getFreeCourseStatics()

        requestDataInternal(
            result,
            showLoading,
            "tag_free_course_summary",
            0,
            ArgsWrapper(null, false),
            false,
            null,
            true,
            null
        )
    }


    /**
     * Only registers the observer; loadFreeTuitionCourses fills this tag.
     */
    fun observeFreeTuitionCourses(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Any>, MutableList<CourseEntity>, BusinessErrorException>>,
    ) {
        removeObservers("tag_free_tuition_courses")

        if (owner == null) {
            observeForever("tag_free_tuition_courses", observer)
        } else {
            observe("tag_free_tuition_courses", owner, observer)
        }
    }

    /**
     * Reads dataCacheInternal directly: any non-list value gives null, and elements are cast
     * without being checked.
     */
    val cacheFreeTuitionCourses: MutableList<CourseEntity>?
        get() {
            val data = dataCacheInternal["tag_free_tuition_courses"]
            return when (data) {
                is MutableList<*> -> {
                    data as MutableList<CourseEntity>
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Paged load on "tag_free_tuition_courses". The request lambda ignores its first two arguments
     * and takes page and pageSize from the PagedArgsWrapperExt, while refreshOrReset and pageSize
     * (default 10) are passed through.
     */
    fun loadFreeTuitionCourses(
        refreshOrReset: Boolean, pageSize: Int = 10,
    ) {
        loadPagedDataAuto<CourseEntity>(
            { _: Any, _: Int, requestPage: PagedArgsWrapperExt<Any> ->
                model.getScholarshipCourse(requestPage.page, requestPage.pageSize)
            },
            false,
            "tag_free_tuition_courses",
            0,
            null,
            refreshOrReset,
            null,
            null,
            pageSize,
            true,
            null,
            true,
            null
        )
    }

    val cacheStudyingFreeTuitionCourses:MutableList<FreeTuitionCourseEntity>?
        get() {
            // Same lookup as cacheFreeTuitionCourses, on the studying list's tag.
            val data = dataCacheInternal["tag_studying_free_tuition_courses"]

            return when (data) {
                is MutableList<*> -> {
                    data as MutableList<FreeTuitionCourseEntity>
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Paged load of courses being studied, default page size 5, with each item's rule HTML
     * rendered before it is cached or delivered.
     */
    fun loadStudyingFreeTuitionCourses(
        refreshOrReset: Boolean, pageSize: Int = 5,
    ) {
        loadPagedDataAuto<FreeTuitionCourseEntity>(
            { _: Any, _: Int, requestPage: PagedArgsWrapperExt<Any> ->
                model.getStudyingScholarshipCourse(requestPage.page, requestPage.pageSize).map {
                    // Items are changed in place, and the same list is returned to the paging
                    // helper.
                    it.forEach {
                        // When courseScholarshipData is null, the safe call skips the whole
                        // assignment. A null rule is treated as "", passed through
                        // HtmlUtils.fixRGBColor, parsed in compact mode with CSS colours, and
                        // trimmed of leading and trailing whitespace.
                        it.courseScholarshipData?.ruleText =
                            HtmlCompat.fromHtml(
                                HtmlUtils.fixRGBColor(it.courseScholarshipData?.rule ?: ""),
                                HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
                            ).trim()
                    }
                    it
                }
            },
            false,
            "tag_studying_free_tuition_courses",
            0,
            null,
            refreshOrReset,
            null,
            null,
            pageSize,
            true,
            null,
            true,
            null
        )
    }

    /**
     * Registration counterpart for loadStudyingFreeTuitionCourses, on the same tag.
     */
    fun observeStudyingFreeTuitionCourses(
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, PagedArgsWrapperExt<Any>, MutableList<FreeTuitionCourseEntity>, BusinessErrorException>>,
    ) {
        removeObservers("tag_studying_free_tuition_courses")

        if (owner == null) {
            observeForever("tag_studying_free_tuition_courses", observer)
        } else {
            observe("tag_studying_free_tuition_courses", owner, observer)
        }
    }

    /**
     * Uses one tag for every courseId, so each call replaces the previous observer. An owner is
     * required, so there is no observeForever path.
     */
    fun loadCourseScholarship(
        showLoading: Boolean,
        courseId: String,
        autoRemove: Boolean,
        owner: LifecycleOwner,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, CourseScholarshipData, BusinessErrorException>>
    ) {
        val tag = "tag_course_scholarship"

        // The local val shadows the parameter, so the lines below register the wrapped observer
        // when autoRemove is true.
        @Suppress("NAME_SHADOWING") val observer = if (autoRemove) {
            AutoRemoveObserver.wrap(this, observer)
        } else {
            observer
        }

        removeObservers(tag)
        observe(tag, owner, observer)

        val result = model.getCourseScholarship(courseId)

        requestDataInternal(
            result,
            showLoading,
            tag,
            0,
            ArgsWrapper(courseId, false),
            false,
            null,
            true,
            null
        )
    }
}
