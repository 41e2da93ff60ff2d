/*
 * Loads the result of a finished word test or English-level test, marks a batch of words as liked,
 * and loads recommended courses. Each result is delivered as a Tuple5 keyed by a tag. Test-result
 * tags join a prefix with the examId, so each exam gets its own channel, while the like and course
 * operations each use one fixed tag. The test and like calls go through requestDataInternal, and
 * the course load uses requestOrLoadData with the same arguments as WordStudyViewModel.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.address.LbsLocationEntity
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.EnglishLevelTestResultEntity
import com.bralatec.lib_base.bean.study.SingleWordTestStaticsEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper

class WordTestResultsViewModel : BaseStudyViewModel() {

    private val mTagPrefixLoadTestResult = "tag_pre_test_result"
    private val mTagPrefixLoadEnglishLevelResult = "tag_pre_english_level_result"
    private val mTagBatchMarkLike = "tag_batch_mark_like"
    private val mTagWordRecommendedCourses = "tag_word_recommended_courses"

    /**
     * Joins prefix and examId with no separator: examId "42" gives "tag_pre_test_result42". Both
     * observeWordTestResult and loadWordTestResult build their tag here, so an observer registered
     * early shares its tag with the later load.
     */
    private fun retrieveLoadWordTestResultTag(examId: String) = String.format("%s%s", mTagPrefixLoadTestResult, examId)

    /**
     * Registers an observer for one exam's result without starting the request. It requires a
     * LifecycleOwner and, unlike the load methods, passes alwaysActive on to observe.
     */
    fun observeWordTestResult(
        examId: String,
        lifecycleOwner: LifecycleOwner,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, SingleWordTestStaticsEntity?, BusinessErrorException?>>,
        autoRemove: Boolean, alwaysActive: Boolean
    ) {
        val finalTaskId = retrieveLoadWordTestResultTag(examId)
        // Uses the removeObservers overload that also takes the owner, whereas the load methods
        // call the tag-only form.
        removeObservers(finalTaskId, lifecycleOwner)

        observe(finalTaskId, lifecycleOwner, if (autoRemove) AutoRemoveObserver.wrap(this, observer) else observer, alwaysActive)
    }

    fun loadWordTestResult(
        showLoading: Boolean,
        examId: String,
        location: LbsLocationEntity?,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, SingleWordTestStaticsEntity?, BusinessErrorException?>>?
    ) {
        val finalTaskId = retrieveLoadWordTestResultTag(examId)

        // With autoRemove false the caller's observer is registered as given; with a null observer
        // nothing is registered, and the tag's existing observers stay in place.
        var finalObserver = observer
        if (autoRemove && observer != null) {
            finalObserver = AutoRemoveObserver.wrap(this, observer)
        }
        if (finalObserver != null) {
            removeObservers(finalTaskId)
            if (owner == null) {
                observeForever(finalTaskId, finalObserver)
            } else {
                observe(finalTaskId, owner, finalObserver)
            }
        }

        // Each location field becomes null when location is null, so the call still goes out
        // without an address. ArgsWrapper carries the examId that was requested.
        requestDataInternal(
            model.getSingleWordTestStatics(examId, location?.province, location?.city, location?.area),
            showLoading,
            finalTaskId, 0, ArgsWrapper(examId, false),
            false, null, true, null
        )
    }

    fun loadEnglishLevelTestResult(
        showLoading: Boolean,
        examId: String,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, EnglishLevelTestResultEntity?, BusinessErrorException?>>?
    ) {
        // This uses its own tag prefix, apart from loadWordTestResult. For one examId the two calls
        // keep separate channels and do not clear each other's observers.
        val finalTaskId = String.format("%s%s", mTagPrefixLoadEnglishLevelResult, examId)
        var finalObserver = observer
        if (autoRemove && observer != null) {
            finalObserver = AutoRemoveObserver.wrap(this, observer)
        }
        if (finalObserver != null) {
            removeObservers(finalTaskId)
            if (owner == null) {
                observeForever(finalTaskId, finalObserver)
            } else {
                observe(finalTaskId, owner, finalObserver)
            }
        }

        requestDataInternal(
            model.getEnglishLevelTestResult(examId),
            showLoading,
            finalTaskId, 0, ArgsWrapper(examId, false),
            false, null, true, null
        )
    }

    /**
     * Every batch shares the fixed mTagBatchMarkLike tag, so a call with an observer runs
     * removeObservers on that tag before registering.
     */
    fun batchMarkLike(
        showLoading: Boolean,
        wordIds: List<String>,
        autoRemove: Boolean,
        owner: LifecycleOwner?,
        observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, String?, BusinessErrorException?>>?
    ) {
        val finalTaskId = mTagBatchMarkLike
        var finalObserver = observer
        if (autoRemove && observer != null) {
            finalObserver = AutoRemoveObserver.wrap(this, observer)
        }
        if (finalObserver != null) {
            removeObservers(finalTaskId)
            if (owner == null) {
                observeForever(finalTaskId, finalObserver)
            } else {
                observe(finalTaskId, owner, finalObserver)
            }
        }

        // doLikeOrCancel always gets true and the type "WORD". The wordIds also go into
        // ArgsWrapper, and an empty list is passed on unchecked.
        requestDataInternal(
            model.doLikeOrCancel(true, wordIds, "WORD"),
            showLoading,
            finalTaskId, 0, ArgsWrapper(wordIds, false),
            false, null, true, null
        )
    }

    fun loadWordRecommendedCourses(
        size: Int, showLoading: Boolean, userRefresh: Boolean, autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, List<CourseEntity>?, BusinessErrorException?>>?,
    ) {

        var observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, List<CourseEntity>?, BusinessErrorException?>>? = null
        val tag = mTagWordRecommendedCourses
        if (autoRemoveObserver && observerParam != null) {
            observer = AutoRemoveObserver.wrap(this, observerParam)
        } else if (observerParam != null) {
            observer = observerParam
        }

        if (observer != null) {
            removeObservers(tag)
            if (owner == null) {
                observeForever(tag, observer)
            } else {
                observe(tag, owner, observer)
            }
        }

        // Repeats WordStudyViewModel.loadWordRecommendedCourses: the same fixed leading 0 and the
        // negated userRefresh as the seventh argument.
        requestOrLoadData(
            model.getWordRecommendedCourses(0, size),
            showLoading, tag, 0, ArgsWrapper(null, userRefresh),
            true, !userRefresh, null, false, null
        )
    }

}
