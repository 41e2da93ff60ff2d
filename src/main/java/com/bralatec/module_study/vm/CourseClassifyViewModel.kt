/*
 * Loads course categories and the courses under them through the shared model, and publishes each
 * result on a pair of success and failure LiveData. Requests made for a category id post that id
 * with the data as a Tuple2, so observers can match a response to the category it was asked for.
 * loadAllCourseCategory and loadCourseCategory both write to the same courseCategory notifiers, so
 * an observer cannot tell which call produced a list.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.RxLife
import com.bralatec.lib_base.base.BaseViewModel
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.label.CommonCategoryEntityV2
import com.bralatec.lib_base.bean.study.CategoryCourseEntity
import com.bralatec.lib_base.bean.study.CourseListEntity
import com.bralatec.lib_base.net.NetCallback
import com.bralatec.lib_base.net.error.BusinessErrorException

class CourseClassifyViewModel : BaseViewModel() {

    /**
     * Holds the category id plus one page of that category's courses, from
     * loadSecondCategoryCourses.
     */
    val coursesSuccessNotifier = MutableLiveData<Tuple2<String, CourseListEntity>>()

    val coursesFailureNotifier = MutableLiveData<BusinessErrorException>()

    /**
     * Holds the category id plus its course groups, from loadAllFirstCategoryCourses.
     */
    val categoryCourseSuccessNotifier = MutableLiveData<Tuple2<String, List<CategoryCourseEntity>>>()

    val categoryCourseFailureNotifier = MutableLiveData<BusinessErrorException>()

    val courseCategorySuccessNotifier = MutableLiveData<List<CommonCategoryEntityV2>>()

    val courseCategoryFailureNotifier = MutableLiveData<BusinessErrorException>()

    /**
     * Holds the course groups of the category that getMajorCourses looks up by its fixed name.
     */
    val majorCourseSuccessNotifier = MutableLiveData<List<CategoryCourseEntity>>()

    val majorCourseErrorNotifier = MutableLiveData<BusinessErrorException>()

    fun loadSecondCategoryCourses(categoryId: String, page: Int, size: Int) {
        // The model takes page and size before the category id, which is the reverse of this
        // method's parameter order.
        model.getCategoryCourses(page, size, categoryId).to(RxLife.toMain(this)).subscribe(object : NetCallback<CourseListEntity>() {
            override fun onSuccess(entity: CourseListEntity) {
                coursesSuccessNotifier.postValue(Tuple2(categoryId, entity))
            }

            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
                coursesFailureNotifier.postValue(e)
            }

        })
    }

    fun loadAllFirstCategoryCourses(categoryId: String) {
        model.getCategoryAndAllCourses(categoryId).to(RxLife.toMain(this)).subscribe(object :
            NetCallback<List<CategoryCourseEntity>>() {
            override fun onSuccess(entity: List<CategoryCourseEntity>) {
                categoryCourseSuccessNotifier.postValue(Tuple2(categoryId, entity))
            }

            override fun onErr(e: BusinessErrorException) {
                super.onErr(e)
                categoryCourseFailureNotifier.postValue(e)
            }
        })
    }

    fun loadAllCourseCategory() {
        // This call always requests page 0 with size 100, so categories past the first 100 can
        // only be reached through loadCourseCategory.
        model.getCoursesCategoriesV2(0, 100).to(RxLife.toMain(this)).subscribe(object : NetCallback<List<CommonCategoryEntityV2>>() {
            override fun onSuccess(categoryList: List<CommonCategoryEntityV2>) {
                courseCategorySuccessNotifier.postValue(categoryList)
            }

            // Unlike the course loaders above, the category failure handlers skip super.onErr and
            // post only to the notifier.
            override fun onErr(e: BusinessErrorException) {
                courseCategoryFailureNotifier.postValue(e)
            }
        })
    }

    fun loadCourseCategory(page: Int, size: Int) {

        model.getCoursesCategoriesV2(page, size)
            .to(RxLife.toMain(this))
            .subscribe(object :
                NetCallback<List<CommonCategoryEntityV2>>() {
                override fun onSuccess(categoryList: List<CommonCategoryEntityV2>) {
                    courseCategorySuccessNotifier.postValue(categoryList)
                }

                override fun onErr(e: BusinessErrorException) {
                    courseCategoryFailureNotifier.postValue(e)
                }
            })
    }

    fun getMajorCourses() {
        // The category is looked up by name rather than by id. The result carries no key, since
        // only this call feeds majorCourseSuccessNotifier.
        model.getCategoryAndAllCoursesForName("MAJOR_QUICK_STUDY").to(RxLife.toMain(this)).subscribe(object : NetCallback<List<CategoryCourseEntity>>() {
            override fun onSuccess(categoryList: List<CategoryCourseEntity>) {
                majorCourseSuccessNotifier.postValue(categoryList)
            }

            override fun onErr(e: BusinessErrorException) {
                majorCourseErrorNotifier.postValue(e)
            }
        })
    }
}
