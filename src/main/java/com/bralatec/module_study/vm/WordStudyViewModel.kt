/*
 * Serves the daily word-study screen: today's recite task, creating plan tasks, review statistics
 * and recommended courses. Every request method has the same shape. It may wrap the caller's
 * observer with AutoRemoveObserver.wrap, then registers it under a fixed per-operation tag,
 * forever when owner is null and tied to the owner's lifecycle otherwise. It then passes the
 * model's Rx source to requestOrLoadData with that same tag, so the Tuple5 result is keyed to it.
 * Each registration is preceded by removeObservers on that tag, so repeated calls do not pile up
 * observers.
 */
package com.bralatec.module_study.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bralatec.lib_base.base.AutoRemoveObserver
import com.bralatec.lib_base.bean.common.Tuple5
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.ReciteWordTaskEntity
import com.bralatec.lib_base.bean.study.WordReviewStaticsEntity
import com.bralatec.lib_base.net.error.BusinessErrorException
import com.bralatec.lib_base.vm.ArgsWrapper
import java.util.concurrent.TimeUnit

class WordStudyViewModel : BaseStudyViewModel() {

    /**
     * Observers and results are matched by these strings. The two add-task methods use different
     * tags because their payloads differ: String versus ReciteWordTaskEntity.
     */
    private val mTagDailyWordTask = "tag_word_task"
    private val mTagAddWordTask = "tag_add_word_task"
    private val mTagAddWordTaskV2 = "tag_add_word_task_v2"
    private val mTagReviewStatics = "tag_review_statics"
    private val mTagWordRecommendedCourses = "tag_word_recommended_courses"

    /**
     * Registers an observer on the daily-task tag without starting a request, so a screen can
     * listen apart from loadDailyWordTask. observerParam is non-null here, so the tag is always
     * cleared first.
     */
    fun observeLoadDailyWordTask(
        owner: LifecycleOwner?, autoRemoveObserver: Boolean,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity?, BusinessErrorException?>>
    ) {

        val tag = mTagDailyWordTask
        removeObservers(tag)

        var observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity?, BusinessErrorException?>> = observerParam
        if (autoRemoveObserver) {
            observer = AutoRemoveObserver.wrap(this, observerParam)
        }

        if (owner == null) {
            observeForever(tag, observer)
        } else {
            observe(tag, owner, observer)
        }
    }

    fun loadDailyWordTask(
        showLoading: Boolean, userRefresh: Boolean, autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity?, BusinessErrorException?>>?,
    ) {

        // Stays null when observerParam is null; then nothing is removed or registered, and
        // observers already on the tag stay in place.
        var observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity?, BusinessErrorException?>>? = null
        val tag = mTagDailyWordTask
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

        // userRefresh goes into ArgsWrapper and, negated, is the seventh argument. A user refresh
        // passes true and false there, and a background load passes false and true.
        requestOrLoadData(
            model.getStudyTasksToday(),
            showLoading, tag, 0, ArgsWrapper(null, userRefresh),
            true, !userRefresh, null, false, null
        )
    }

    /**
     * Creates the plan's tasks for dayWordStudyCount words. The observer gets only the String
     * reply of the create call, not the resulting task list.
     */
    fun addWordsTasks(
        showLoading: Boolean,
        planId: String, dayWordStudyCount: Int,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, String?, BusinessErrorException?>>?,
    ) {

        var observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, String?, BusinessErrorException?>>? = null
        val tag = mTagAddWordTask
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

        // Unlike the loads, the sixth and seventh arguments are both false and the ninth is true,
        // the same combination addWordsTasksV2 passes.
        requestOrLoadData(
            model.createStudyWordPlanTask(planId, dayWordStudyCount),
            showLoading, tag, 0, ArgsWrapper(null, false),
            false, false, null, true, null
        )
    }

    /**
     * Works like addWordsTasks, but its observer receives today's ReciteWordTaskEntity, fetched
     * after the create call, so one callback carries the new tasks.
     */
    fun addWordsTasksV2(
        showLoading: Boolean,
        planId: String, dayWordStudyCount: Int,
        autoRemoveObserver: Boolean,
        owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity?, BusinessErrorException?>>?,
    ) {

        var observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String>, ReciteWordTaskEntity?, BusinessErrorException?>>? = null
        val tag = mTagAddWordTaskV2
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

        // create the tasks, wait a moment, then reload today's tasks
        val loadTaskSourceTask = model.createStudyWordPlanTask(planId, dayWordStudyCount)
            .delay(1, TimeUnit.SECONDS)
            .concatMap {
                // The create call's String is discarded, and concatMap subscribes to
                // getStudyTasksToday only after the delayed item arrives, so a failed create never
                // triggers the reload. With RxJava's delay(long, TimeUnit), an error from the
                // create call is passed on at once, not after the second.
                return@concatMap model.getStudyTasksToday()
            }

        requestOrLoadData(
            loadTaskSourceTask,
            showLoading, tag, 0, ArgsWrapper(null, false),
            false, false, null, true, null
        )
    }

    /**
     * Review statistics use the same userRefresh handling as loadDailyWordTask: the flag goes into
     * ArgsWrapper and its negation is the seventh argument.
     */
    fun loadWordReviewStatics(
        showLoading: Boolean, userRefresh: Boolean, autoRemoveObserver: Boolean, owner: LifecycleOwner?,
        observerParam: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, List<WordReviewStaticsEntity>?, BusinessErrorException?>>?,
    ) {

        var observer: Observer<Tuple5<String, Boolean, ArgsWrapper<String?>, List<WordReviewStaticsEntity>?, BusinessErrorException?>>? = null
        val tag = mTagReviewStatics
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

        requestOrLoadData(
            model.getWordReviewStatics(),
            showLoading, tag, 0, ArgsWrapper(null, userRefresh),
            true, !userRefresh, null, false, null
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

        // The leading argument to getWordRecommendedCourses is fixed at 0, and only size varies
        // from call to call.
        requestOrLoadData(
            model.getWordRecommendedCourses(0, size),
            showLoading, tag, 0, ArgsWrapper(null, userRefresh),
            true, !userRefresh, null, false, null
        )
    }
}
