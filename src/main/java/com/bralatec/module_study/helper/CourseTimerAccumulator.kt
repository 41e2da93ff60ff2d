/*
 * Adds up tracked study time and fires the callback when that time crosses each ad appear point;
 * an ad that is always shown triggers once at once, with time 0. notifyAdDataLoaded stores the ad.
 * markTrackStart and markTrackEnd add wall-clock spans to accumulatedDuration. startTimer hands
 * that total to a new CourseTimer, which adds elapsed realtime on top when it checks points. The
 * appear points are built only once and each is marked passed when it fires, so no point fires
 * twice in one instance.
 */
package com.bralatec.module_study.helper

import android.os.SystemClock
import com.bralatec.lib_base.bean.study.CourseAdContainerEntity
import com.bralatec.lib_common.widget.MyCountDownTimer

class CourseTimerAccumulator {

    companion object {
        // Default upper bound for ad appear points, in minutes
        val DEFAULT_MAX_APPEAR_POINT = 7
    }

    var courseId: String? = null
    var callback: Callback? = null

    var accumulatedDuration = 0L

    var lastTrackAt = -1L

    var started = false

    private var courseTimer: CourseTimer? = null
    private var courseAd: CourseAdContainerEntity? = null
    private var points: List<AppearPoint>? = null
    private var alwaysShowTriggered = false

    fun getAdData(): CourseAdContainerEntity? {
        return courseAd
    }

    /**
     * A null list means the points are not built yet, so this returns false and lets startTimer go
     * on. An empty list counts as all passed.
     */
    val isAllPointsPassed: Boolean
        get() {
            val checkPoints = points
            return when {
                checkPoints == null -> false
                checkPoints.isEmpty() -> true
                else -> checkPoints.all { it.isPassed }
            }
        }

    fun startTimerIfNecessary() {
        courseAd?.run {
            if (adCourse != null) {
                if (alwaysShow()) {
                    if (!alwaysShowTriggered) {
                        alwaysShowTriggered = true
                        callback?.onAppearPointTrigger(courseId,0,courseAd)
                    }
                } else {
                    if (courseTimer == null) {
                        startTimer()
                    }
                }
            }
        }
    }

    fun startTimer() {
        courseTimer?.cancel()
        courseTimer = null

        // On the first call points is still null, so this check passes and the points are built
        // below.
        if (isAllPointsPassed) {
            return
        }

        if (points == null) {
            points = courseAd?.getAdAppearPointsMs()?.map { AppearPoint(it) }
        }

        if (points.isNullOrEmpty()) {
            return
        }

        // The countdown runs to the last point plus a 5 s margin. With no maximum from the ad this
        // is 7 × 60000 = 420000 ms, so the timer runs 425000 ms.
        val maxPointMs = courseAd?.getMaxAppearPointMs() ?: (DEFAULT_MAX_APPEAR_POINT * 60000L)
        courseTimer = CourseTimer(
            maxPointMs + 5000,
            1000,
            snapshotDuration()
        ).apply { start() }
    }

    fun cancelTimer() {
        courseTimer?.cancel()
        courseTimer = null
    }

    /**
     * Returns true only when this call stored the ad. Later ads are ignored, but they can still
     * start the timer for the stored ad.
     */
    fun notifyAdDataLoaded(courseAd: CourseAdContainerEntity, startTimerIfNotStart: Boolean):Boolean {
        var adDataApplied = false;

        // Only the first loaded ad data is kept
        if (this.courseAd == null) {
            this.courseAd = courseAd
            adDataApplied = true
        }

        if (startTimerIfNotStart) {
            if (courseTimer == null) {
                startTimerIfNecessary()
            }
        }

        return adDataApplied;
    }

    fun markTrackStart(startTimerIfNecessary: Boolean) {
        lastTrackAt = System.currentTimeMillis()
        started = true
        if (startTimerIfNecessary) {
            // Only ads that are not always shown start the timer here. Always-shown ads are
            // handled only in startTimerIfNecessary.
            if (courseAd != null && courseAd?.alwaysShow() == false && courseTimer == null) {
                startTimer()
            }
        }
    }

    fun markTrackEnd(restart: Boolean) {
        val currentLastTrackAt = System.currentTimeMillis()
        // A value of 0 or less means no span is open (initially -1, or after an end without
        // restart), so nothing is added. For example, a start at 10000 and an end at 13500 add
        // 3500.
        val exactDuration = when {
            lastTrackAt > 0L -> currentLastTrackAt - lastTrackAt
            else -> 0L
        }
        accumulatedDuration += exactDuration
        // With restart, the next span begins now, so repeated end(true) calls keep counting
        // without a new start.
        lastTrackAt = when {
            restart -> System.currentTimeMillis()
            else -> -1L
        }
        started = false
    }

    fun snapshotDuration(): Long {
        return accumulatedDuration
    }

    inner class CourseTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val snapshotDuration: Long
    ) : MyCountDownTimer(millisInFuture, countDownInterval) {

        private val startAt: Long = SystemClock.elapsedRealtime()
        /**
         * The tracked time is the snapshot taken at creation plus the realtime elapsed since then.
         * For example, a snapshot of 60000 plus 5000 elapsed gives 65000, which passes a point at
         * 64000. Only the first unpassed point reached fires per call; any others fire on later
         * ticks.
         */
        private fun checkTimePoint(timeAt: Long) {
            val trackedDuration =
                snapshotDuration + (SystemClock.elapsedRealtime() - startAt)


            points?.firstOrNull { !it.isPassed && trackedDuration >= it.appearPointAtMs }?.run {
                isPassed = true

                callback?.onAppearPointTrigger(courseId, appearPointAtMs, courseAd)
            }
        }

        override fun onStart() {

        }

        override fun onTick(millisUntilFinished: Long): Boolean {
            if (isAllPointsPassed) {
                cancelTimer()
                return true
            }

            checkTimePoint(millisUntilFinished)
            return true
        }

        override fun onFinish() {
            // A last check here catches a point crossed after the final tick.
            checkTimePoint(0)
            if (isAllPointsPassed) {
                cancelTimer()
            }
        }
    }

    /**
     * isPassed is set by CourseTimer once the point fires, and it is never reset.
     */
    class AppearPoint(val appearPointAtMs: Long) {
        var isPassed: Boolean = false

        override fun toString(): String {
            return "AppearPoint(appearPointAtMs=$appearPointAtMs, isPassed=$isPassed)"
        }
    }

    interface Callback {
        fun onAppearPointTrigger(courseId: String?, timeAt: Long, ad: CourseAdContainerEntity?)
    }
}
