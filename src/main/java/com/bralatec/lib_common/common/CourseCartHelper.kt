/*
 * Tracks the course cart for one lifecycle owner and keeps the hint state that decides when cart
 * prompts appear. start subscribes to the "order_payment_finish" event and to the owner's
 * lifecycle. It then checks the stored flags on a background task to decide whether to load the
 * cart at once. loadCartInf fetches the courses through a ViewModel held in a private
 * ViewModelStore, posts a cart-changed event and, on the first load only, reports to the callback.
 * The companion stores per-tag red-hint flags and a cart dialog counter in SharedPrefs, and
 * ON_DESTROY clears the store and detaches the observer.
 */
package com.bralatec.lib_common.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.base.AppViewModelFactory
import com.bralatec.lib_base.bean.study.CourseCartWrapperEntity
import com.bralatec.lib_base.bean.study.CourseEntity
import com.bralatec.lib_base.event.CommonEventHelper
import com.bralatec.lib_base.event.entity.CourseCartEventObj
import com.bralatec.lib_base.net.RxJavas
import com.bralatec.lib_base.store.SharedPrefs
import com.bralatec.lib_common.vm.SimpleCourseCartViewModel

class CourseCartHelper {

    /**
     * Kept in a field so clearViewModel can remove the same instance from the owner's lifecycle.
     */
    private var lifecycleEventObserver: LifecycleEventObserver? = null
    private var context: LifecycleOwner? = null
    private var callback: CourseCartCallback? = null
    /**
     * Owned by this helper rather than by the LifecycleOwner, so the cart ViewModel lives until
     * clearViewModel runs on ON_DESTROY.
     */
    private val viewModelStore = ViewModelStore()

    fun start(context: LifecycleOwner, callback: CourseCartCallback?) {
        this.context = context
        this.callback = callback
        // A finished payment reloads with isInitial false, so the changed-cart event is posted but
        // neither callback method is called.
        LiveEventBus.get<Any>("order_payment_finish").observe(context) { loadCartInf(false) }
        lifecycleEventObserver = LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clearViewModel()
            }
        }
        context.lifecycle.addObserver(lifecycleEventObserver!!)

        // Load the cart up front only when a cart dialog or a red hint may need to be shown
        RxJavas.executeTask(
            {
                // True when the dialog count is below 2 or any of the three red-hint tags is still
                // set; for example, count 2 with the tab flag unset but the top flag set still
                // loads the cart.
                CourseCartHelper.shouldShownDownCartDialogOnStartOrSwitch() || CourseCartHelper.isAnyCartRedHintRequireToShow()
            }, { success: Boolean, shouldShownDownCartDialogOnStartOrSwitch: Boolean?, throwable: Throwable? ->
                if (success && shouldShownDownCartDialogOnStartOrSwitch == true) {
                    loadCartInf(true)
                }
            }, true
        )
    }

    private fun clearViewModel() {
        // Clearing the store clears every ViewModel it holds, so a later loadCartInf would build a
        // fresh one.
        viewModelStore.clear()

        if (lifecycleEventObserver != null && context != null) {
            context?.lifecycle?.removeObserver(lifecycleEventObserver!!)
        }
        context = null
        lifecycleEventObserver = null
    }

    private fun loadCartInf(isInitial: Boolean) {
        // The provider returns the instance already in viewModelStore when there is one, so
        // repeated reloads share one SimpleCourseCartViewModel.
        val courseCartViewModel = ViewModelProvider(
            viewModelStore, AppViewModelFactory.getInstance()
        ).get(SimpleCourseCartViewModel::class.java)
        courseCartViewModel?.loadAllCartCourses(RxJavas.EmptyLifecycleOwner()) { listTuple ->
            if (listTuple.second) {
                val cartCourses: List<CourseEntity>? = listTuple.forth.courseEntityList
                // A null or empty list gives hasCourses false, which forces the dialog decision
                // and both red-hint values to false.
                val hasCourses = !(cartCourses == null || cartCourses.isEmpty())

                // True only when the stored dialog count is exactly 1.
                val shouldShownDownCartDialogOnStart = hasCourses && shouldShownDownCartDialogOnStart()
                if (isInitial) {
                    callback?.onCourseCartLoaded(listTuple.forth, shouldShownDownCartDialogOnStart)
                }

                val requireRedShowInTab = hasCourses && isCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_TAB)
                val requireRedShowInTop = hasCourses && isCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_TOP_TASK)

                val eventObj: CourseCartEventObj = CourseCartEventObj(
                    listTuple.forth.courseEntityList.size,
                    listTuple.forth.courseEntityList
                )
                eventObj.isInitial = isInitial
                eventObj.initialCourseCartStatus = CourseCartEventObj.InitialCourseCartStatus(
                    requireRedShowInTab, requireRedShowInTop
                )
                // Posted on every successful load, initial or reload, before the red-hint
                // callback.
                CommonEventHelper.postCourseCartChanged(eventObj, null)

                if (isInitial) {
                    // Called after the event is posted, and only for the load triggered from
                    // start.
                    callback?.onCourseCartRedHintLoaded(eventObj)
                }
            }
        }
    }

    interface CourseCartCallback {
        fun onCourseCartLoaded(
            cartVal: CourseCartWrapperEntity,
            shouldShownDownCartDialogOnStart: Boolean
        )

        fun onCourseCartRedHintLoaded(obj: CourseCartEventObj)
    }

    companion object {

        /**
         * Each tag is appended to "_cart_red_require_show_" to form its own SharedPrefs key.
         */
        const val TAG_CART_RED_SHOW_FOR_TOP_TASK = "cart_red_top"

        const val TAG_CART_RED_SHOW_FOR_STUDY_TASK = "cart_red_study_task"

        const val TAG_CART_RED_SHOW_FOR_TAB = "cart_red_tab"

        @JvmStatic
        fun isAnyCartRedHintRequireToShow(): Boolean {
            // Short-circuits, so later tags are read only while earlier ones are false.
            return isCartRedHintRequireToShow(CourseCartHelper.TAG_CART_RED_SHOW_FOR_TOP_TASK)
                    || isCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_TAB)
                    || isCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_STUDY_TASK)
        }

        @JvmStatic
        fun markAllCartRedHintRequireToShow() {
            markCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_TOP_TASK, true)
            markCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_TAB, true)
            markCartRedHintRequireToShow(TAG_CART_RED_SHOW_FOR_STUDY_TASK, true)
        }

        @JvmStatic
        fun markCartRedHintShownAndClicked(tag: Any) {
            // Clears only the given tag, leaving the other hint flags as stored.
            markCartRedHintRequireToShow(tag, false)
        }

        @JvmStatic
        fun isCartRedHintRequireToShow(tag: Any): Boolean {
            // Defaults to true when nothing is stored, so every tag asks to be shown until it is
            // marked; the tab tag, for example, reads key "_cart_red_require_show_cart_red_tab".
            val requireToShow = SharedPrefs.deserializePref("_cart_red_require_show_" + tag, Boolean::class.java, true, true)
            return requireToShow
        }

        @JvmStatic
        private fun markCartRedHintRequireToShow(tag: Any, requireToShown: Boolean) {
            SharedPrefs.serializePref("_cart_red_require_show_" + tag, requireToShown, Boolean::class.java, true)
        }

        @JvmStatic
        fun shouldShownDownCartDialogOnStart(): Boolean {
            // With counts 0, 1 and 2 this gives false, true and false.
            return getCartDialogShownCount() == 1
        }

        @JvmStatic
        fun shouldShownDownCartOnSwitchOutFromStudy(): Boolean {
            // True only before the first countDownCartDialogShown call.
            return getCartDialogShownCount() == 0
        }

        @JvmStatic
        fun shouldShownDownCartDialogOnStartOrSwitch(): Boolean {
            // True for counts 0 and 1, covering both the switch case and the start case.
            return getCartDialogShownCount() < 2
        }

        @JvmStatic
        private fun getCartDialogShownCount(): Int {
            val shownCount: Int = SharedPrefs.deserializePref("_cart_dialog_", Int::class.java, true)
            // Any stored value of zero or below is treated as 0.
            return if (shownCount > 0) {
                shownCount
            } else {
                0
            }
        }

        @JvmStatic
        fun countDownCartDialogShown() {
            // After one call the switch-out check turns false and the start check true; after two
            // calls both are false.
            SharedPrefs.serializePref("_cart_dialog_", getCartDialogShownCount() + 1, Int::class.java, true)
        }
    }
}
