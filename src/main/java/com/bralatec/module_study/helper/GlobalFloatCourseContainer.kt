/*
 * Holds, as one process-wide singleton, the state that lets a course video float outside its page:
 * the last course snapshot, a lazily built FloatCoursePlayerHelper, the course ID shown in detail,
 * and per-course timer accumulators. Callers build a snapshot with a make* factory, store it with
 * recordCourseData, and read it back with getCurrentCourseData. Video views go to the helper via
 * showFloatingViewDelay and return via fetchFloatingVideoView. Each helper entry point first
 * creates the helper or refreshes its context.
 */
package com.bralatec.module_study.helper

import android.app.Activity
import android.view.ViewGroup

import com.blankj.utilcode.util.Utils
import com.bralatec.lib_base.base.AbsBaseActivity
import com.bralatec.lib_base.base.ActivityHostInterface
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.bean.study.CoursePeriodEntity
import com.bralatec.module_study.view.CourseVideoView

import kotlin.jvm.JvmStatic

object GlobalFloatCourseContainer {
    private var courseData: BaseFloatingCourseData? = null
    private var helper : FloatCoursePlayerHelper? = null
    const val isFloatingEnable: Boolean = true
    private var displayingCourseIdInDetail: String? = null
    /**
     * Keyed by course ID; an entry stays until removeCourseTimerAccumulator is called for that ID.
     */
    private val courseTimerAccumulators: MutableMap<String, CourseTimerAccumulator> = mutableMapOf()

    fun removeCourseTimerAccumulator(courseId: String){
        courseTimerAccumulators.remove(courseId)
    }

    /**
     * With createNew false an absent ID yields null; with true a new accumulator is tagged with
     * the ID and stored, so later calls reuse it.
     */
    fun getCourseTimerAccumulator(courseId: String, createNew: Boolean): CourseTimerAccumulator?{
        var accumulator = courseTimerAccumulators[courseId]

        if(accumulator == null && createNew){
            accumulator = CourseTimerAccumulator()
            accumulator.courseId = courseId
            courseTimerAccumulators[courseId] = accumulator
        }

        return accumulator
    }

    fun recordDisplayingCourseInDetail(courseId: String){
        displayingCourseIdInDetail = courseId
    }

    /**
     * Clears the record only for the ID currently recorded; a null ID matches only when nothing is
     * recorded, so it changes nothing.
     */
    fun removeDisplayingCourseInDetailIfNecessary(courseId: String?){
        if(courseId == displayingCourseIdInDetail){
            displayingCourseIdInDetail = null
        }
    }

    /**
     * True only when another course is recorded: with "A" recorded, query "B" gives true and query
     * "A" gives false; with nothing recorded it gives false.
     */
    fun isPreviousDisplayingCourseInDetail(courseId: String): Boolean{
        return displayingCourseIdInDetail?.let { previousCourseId ->
            courseId != previousCourseId
        } ?: false
    }

    /**
     * Same as the one-argument form, except that a true result from
     * AbsBaseActivity.isActivityExist for the current host returns true before any ID is compared.
     */
    fun isPreviousDisplayingCourseInDetail(courseId: String, current: ActivityHostInterface): Boolean{
        val prevCourseDetailActivityOpen = AbsBaseActivity.isActivityExist(4, current)

        if(prevCourseDetailActivityOpen){
            return true
        }

        return displayingCourseIdInDetail?.let { previousCourseId ->
            courseId != previousCourseId
        } ?: false
    }

    @JvmStatic
    fun makeCrossCourseFloatingCourseData(
        currentCourse: CourseEntity,
        currentChapters: List<CoursePeriodEntity>?,
        playingItem: CoursePeriodEntity?,
        prevPlayingItem: CoursePeriodEntity?,
        nextPlayingItem: CoursePeriodEntity?,
        currentPagePosition: Int,
        loadedPage: Int,
        loadedCourses: List<CourseEntity>?
    ): CrossCoursePortraitFloatingCourseData {
        // Unlike the other two factories, this one also carries the course list's paging state:
        // page position, loaded page and loaded courses.
        val data = CrossCoursePortraitFloatingCourseData()
        data.currentCourse = currentCourse
        data.currentCourseChapters = currentChapters
        data.currentPlayingItem = playingItem
        data.prevPlayingItem = prevPlayingItem
        data.nextPlayingItem = nextPlayingItem

        data.currentPagePosition = currentPagePosition
        data.loadedPage = loadedPage
        data.loadedCourses = loadedCourses
        return data
    }

    @JvmStatic
    fun makeInCourseFloatingCourseData(
        course: CourseEntity,
        chapters: List<CoursePeriodEntity>?,
        playingItem: CoursePeriodEntity?,
        prevPlayingItem: CoursePeriodEntity?,
        nextPlayingItem: CoursePeriodEntity?
    ): InCoursePortraitFloatingCourseData {
        val data = InCoursePortraitFloatingCourseData()
        data.currentCourse = course
        data.chapters = chapters
        data.currentPlayingItem = playingItem
        data.prevPlayingItem = prevPlayingItem
        data.nextPlayingItem = nextPlayingItem

        return data
    }

    @JvmStatic
    fun makeFloatingCourseData(
        course: CourseEntity,
        chapters: List<CoursePeriodEntity>?,
        playingItem: CoursePeriodEntity?,
        prevPlayingItem: CoursePeriodEntity?,
        nextPlayingItem: CoursePeriodEntity?
    ): BaseFloatingCourseData {
        val data = NormalFloatingCourseData()
        data.currentCourse = course
        data.currentPlayingItem = playingItem
        data.chapters = chapters
        data.prevPlayingItem = prevPlayingItem
        data.nextPlayingItem = nextPlayingItem

        return data
    }

    /**
     * The helper is built on the application context, not an activity; currentCourse must be
     * non-null or the forced unwrap below throws.
     */
    fun recordCourseData(courseData: BaseFloatingCourseData) {
        if (helper == null) {
            helper = FloatCoursePlayerHelper(Utils.getApp())
        } else {
            helper!!.updateContext(Utils.getApp())
        }
        this.courseData = courseData
        this.helper?.updateUiData(
            courseData.sourcePage,
            courseData.sourceId,
            courseData.currentCourse!!,
            courseData.courseAd,
            courseData.currentPlayingItem
        )
    }

    /**
     * The also block runs after the value is taken, so with takeAway true the caller still gets
     * the snapshot and the next call returns null.
     */
    fun getCurrentCourseData(takeAway : Boolean = false): BaseFloatingCourseData? {
        return courseData.also {
            if (takeAway) this@GlobalFloatCourseContainer.courseData = null
        }
    }

    fun isFromFloating(oldActivity: Activity): Boolean {
        val video = fetchFloatingVideoView(oldActivity)
        return video != null
    }

    fun fetchFloatingVideoView(oldActivity: Activity, takeAway: Boolean = false): CourseVideoView? {
        if (helper == null) {
            helper = FloatCoursePlayerHelper(oldActivity.applicationContext)
        } else {
            helper!!.updateContext(Utils.getApp().applicationContext)
        }
        val result = helper?.fetchRemovedFloatingVideoView(takeAway)
        result ?: return null

        var isTargetViewMatch =
            FloatCoursePlayerHelper.isIntentMatchVideoView(oldActivity.intent, result!!)
        return if (isTargetViewMatch) {
            // Emptying the old parent detaches the view, since Android refuses to add a view that
            // still has a parent.
            if (takeAway) {
                (result.parent as? ViewGroup)?.removeAllViews()
            }
            result
        } else {
            // A non-matching view is fetched again with takeAway true and dropped, even when
            // called from isFromFloating.
            helper?.fetchRemovedFloatingVideoView(true)
            null
        }
    }

    fun showFloatingViewDelay(oldActivity: Activity? = null, videoView: CourseVideoView) {
        if (helper == null) {
            helper = FloatCoursePlayerHelper(oldActivity?.applicationContext ?: Utils.getApp())
        } else {
            helper!!.updateContext(Utils.getApp())
        }
        helper?.showFloatingViewDelay(oldActivity, videoView)
    }
}
