/*
 * Drives the youth-mode timer for one AppCompatActivity. start() asks YouthModeService to check
 * the mode, and the status it reports decides whether the service is torn down, a timer is started
 * or an alert page is opened. For any reported status other than 1, an observer is registered that
 * turns start, stop, pause, resume and re-check action strings into calls on the service instance.
 * Each timeout listener set here opens the alert route only while the activity is neither
 * finishing nor destroyed. stop() drops the callback, unregisters the observer and destroys the
 * service.
 */
package com.bralatec.module_main.service

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.bralatec.lib_base.base.YouthModeService
import com.bralatec.lib_base.bean.common.Tuple2
import com.bralatec.lib_base.bean.settings.AdolescentModelResultEntity
import com.bralatec.lib_base.constant.PageArgsConstants
import com.bralatec.lib_base.route.RouteCenter

class YouthModeServiceManager(private val context: AppCompatActivity) {

    /**
     * Observer last registered with YouthModeService; registerYouthModeListener replaces it and
     * unregisterYouthModeListener reads it.
     */
    private var mYouthModeObserver: YouthModeObserver? = null
    /**
     * Receives each loaded status before the manager acts on it; stop() clears it.
     */
    var mCallback: Callback? = null

    /**
     * Removes any earlier observer before registering a new one, so a repeated load replaces the
     * observer rather than adding another.
     */
    private fun registerYouthModeListener(){
        unregisterYouthModeListener()
        YouthModeObserver().let {
            mYouthModeObserver = it
            YouthModeService.registerYouthModeEvent(it)
        }
    }

    private fun unregisterYouthModeListener(){
        mYouthModeObserver?.let {
            YouthModeService.unregisterYouthModeEvent(it)
        }
    }

    /**
     * Reads the service through getInstanceFromCache, which may yield null, and clears its timeout
     * listener only when an instance comes back, then destroys the service.
     */
    private fun stopYouthMode() {
        unregisterYouthModeListener()

        YouthModeService.getInstanceFromCache()?.let {
            it.setYouthModeTimeoutInvokedListener(null)
        }

        YouthModeService.destroyService()
    }

    /**
     * With resetData the service is stopped and reset before the listener is replaced and it is
     * started again; the status-14 path passes false and a start action passes true.
     */
    private fun startYouthModeTimer(resetData: Boolean= false, entity: AdolescentModelResultEntity?) {
        val youthModeService = YouthModeService.getInstance()
        if (resetData) {
            youthModeService.stopAndReset()
        }

        youthModeService.setYouthModeTimeoutInvokedListener { youthModeId, reason ->
            if (isUiActive()) {
                navigateYouthModeAlertScreen(youthModeId, reason)
            }
        }

        youthModeService.start()
    }

    /**
     * Maps the reason to alert arguments: reason 1 gives invokeCount 14 and an alert that cannot
     * be dismissed by touching outside, any other reason gives 0 and a dismissible one. For
     * example, status 12 calls this with reason 1 and status 13 with reason 0.
     */
    private fun navigateYouthModeAlertScreen(youthModeId: String, reason: Int) {
        val args = Bundle()

        val invokeCount: Int
        val cancelableOnOutside: Boolean
        if (reason == 1) {
            invokeCount = 14
            cancelableOnOutside = false
        } else {
            invokeCount = 0
            cancelableOnOutside = true
        }

        PageArgsConstants.YouthPageConstants.buildBundle(args, youthModeId, invokeCount, cancelableOnOutside)
        RouteCenter.navigate("/user/youth/alert-dialog", args)
    }

    /**
     * Stop action: resetData chooses stopAndReset over stop, then the listener is cleared so no
     * alert fires and the service is destroyed.
     */
    private fun stopYouthModeTimer(resetData: Boolean= false, entity: AdolescentModelResultEntity?) {
        val youthModeService = YouthModeService.getInstance()
        if (resetData) {
            youthModeService.stopAndReset()
        } else {
            youthModeService.stop()
        }

        youthModeService.setYouthModeTimeoutInvokedListener(null)
        YouthModeService.destroyService()
    }

    /**
     * Pause clears the listener before stopping; resume below sets the same guarded listener and
     * starts again without any reset.
     */
    private fun pauseYouthModeTimer() {
        val youthModeService = YouthModeService.getInstance()
        youthModeService.setYouthModeTimeoutInvokedListener(null)
        youthModeService.stop()
    }

    private fun resumeYouthModeTimer() {
        val youthModeService = YouthModeService.getInstance()
        youthModeService.setYouthModeTimeoutInvokedListener { youthModeId, reason ->
            if (isUiActive()) {
                navigateYouthModeAlertScreen(youthModeId, reason)
            }
        }
        youthModeService.start()
    }

    /**
     * Returns at once when the activity is finishing or destroyed. With restartService, the
     * current service is stopped, its listener cleared and it is destroyed before getInstance is
     * called again, initialised with the application context and asked to check the mode for the
     * given lifecycle owner.
     */
    private fun checkAndTrackYouthMode(context: Context, owner: LifecycleOwner, restartService: Boolean = false) {
        if (!isUiActive()) {
            return
        }

        if (restartService){
            YouthModeService.getInstance().let {
                it.setYouthModeTimeoutInvokedListener(null)
                it.stop()
            }
            YouthModeService.destroyService()
        }

        val youthModeService = YouthModeService.getInstance()
        youthModeService.initialize(context.applicationContext)

        youthModeService.checkYouthModel(owner, object : YouthModeService.Callback {

            override fun isActive(): Boolean {
                return isUiActive()
            }

            // Returns true only when the UI is no longer active; every other path returns false.
            // Status 1 tears the service down without registering the observer; any other status
            // registers it, then 14 starts the timer while 12 and 13 open the alert with reason 1
            // and 0.
            override fun onYouthModeLoaded(youthModeId: String, youthModeStatus: Int): Boolean {
                if (isActive().not()) {
                    return true
                }

                mCallback?.onYouthModeLoaded(youthModeStatus)

                if (youthModeStatus == 1) {
                    youthModeService.setYouthModeTimeoutInvokedListener(null)
                    YouthModeService.destroyService()
                    return false
                }

                //开始监听youth
                registerYouthModeListener()

                if (youthModeStatus == 14) {
                    startYouthModeTimer(resetData = false, null)

                } else if (youthModeStatus == 12) {
                    navigateYouthModeAlertScreen(youthModeId, 1)

                } else if (youthModeStatus == 13) {
                    navigateYouthModeAlertScreen(youthModeId, 0)
                }

                return false
            }
        })
    }

    /**
     * The activity counts as active until it is finishing or destroyed; the timeout listeners and
     * the load callback check this before navigating.
     */
    private fun isUiActive(): Boolean {
        return !(context.isFinishing || context.isDestroyed)
    }

    /**
     * Uses the activity as both context and lifecycle owner and does not force a restart.
     */
    fun start(){
        checkAndTrackYouthMode(context, context, false)
    }

    /**
     * Clears the callback first so no status reaches the caller after teardown.
     */
    fun stop(){
        mCallback = null
        stopYouthMode()
    }

    fun setCallback(callback: Callback?) {
        this.mCallback = callback
    }

    /**
     * Matches the action string in the tuple's first value; strings other than the five listed are
     * ignored, and the check-and-start action reruns the whole check with restartService set.
     */
    private inner class YouthModeObserver : Observer<Tuple2<String, AdolescentModelResultEntity>> {
        override fun onChanged(tuple: Tuple2<String, AdolescentModelResultEntity>) {
            if (tuple.first == "act_youth_mode_start") {
                startYouthModeTimer(resetData = true, tuple.second)
            } else if (tuple.first == "act_youth_mode_stop") {
                stopYouthModeTimer(resetData = true, tuple.second)
            } else if (tuple.first == "act_youth_mode_pause") {
                pauseYouthModeTimer()
            } else if (tuple.first == "act_youth_mode_resume") {
                resumeYouthModeTimer()
            } else if (tuple.first == "act_youth_mode_check_and_start") {
                checkAndTrackYouthMode(context, context, true)
            }
        }
    }

    /**
     * Lets the host see each loaded status; status 1 is also the case where the manager tears the
     * service down.
     */
    interface Callback {
        fun onYouthModeLoaded(status: Int)
    }
}
