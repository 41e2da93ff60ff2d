/*
 * A process-wide registry of FloatWindowLayouts keyed by uniqueKey that moves them in and out of
 * the system WindowManager. addWindowLayout registers a layout once. bindWindowLayout attaches it
 * with an activity's window token, re-adding it if it is already attached. unbindWindowLayout
 * takes it out of the window but keeps it listed. removeWindowLayout drops it from the list
 * without touching the window. Bind and unbind only find layouts that were added first.
 */
package com.bralatec.lib_common.floating

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.WindowManager

class FloatWindowManager private constructor(context: Context) {

    companion object {

        @Volatile
        private var instance: FloatWindowManager? = null

        /**
         * Double-checked locking over the volatile field. It keeps the application context, not
         * the caller's.
         */
        fun getInstance(c: Context): FloatWindowManager {
            if (instance == null) {
                synchronized(FloatWindowManager::class) {
                    if (instance == null) {
                        instance = FloatWindowManager(c.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Insertion order, with at most one layout per key because addWindowLayout rejects duplicates.
     */
    private val windowViewList = ArrayList<FloatWindowLayout>()
    private var windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun views(): List<FloatWindowLayout> {
        return windowViewList
    }

    fun addWindowLayout(view: FloatWindowLayout) {
        // A duplicate key is ignored silently, and the first layout registered stays.
        if (hasWindowLayout(view.uniqueKey())) {
            return
        }
        windowViewList.add(view)
    }

    private fun hasWindowLayout(key: String?): Boolean {
        val count = windowViewList.count { it.uniqueKey() == key }
        return count > 0
    }

    /**
     * Only the list changes; an attached view stays in the WindowManager.
     */
    fun removeWindowLayout(key: String): View? {
        var target: FloatWindowLayout? = null
        for (v in windowViewList) {
            if (v.uniqueKey() == key) {
                target = v as FloatWindowLayout
            }
        }
        target?.apply {
            windowViewList.remove(target)
            return target
        }
        return null
    }

    fun bindWindowLayout(key: String, token: IBinder): View? {
        val target = windowViewList.firstOrNull { it.uniqueKey() == key }
        target?.apply {
            // Hands this manager's WindowManager to the layout, so its drags update through the
            // same manager.
            windowManager = this@FloatWindowManager.windowManager
            val params = layoutParams as? WindowManager.LayoutParams
            // Both branches rebuild the params from the stored coorX/coorY and the new token, then
            // store the resulting position. An attached view is removed and added again with the
            // new params.
            return if (!isAddToWindowManager) {
                val floatLayoutParams = FloatWindowStarter.updateFloatLayoutParams(
                    params, token, coorX,
                    coorY
                )
                this@FloatWindowManager.windowManager.addView(target, floatLayoutParams)
                target.isAddToWindowManager = true
                target.coorX = floatLayoutParams.x
                target.coorY = floatLayoutParams.y
                target
            } else {
                val floatLayoutParams = FloatWindowStarter.updateFloatLayoutParams(
                    params, token,
                    coorX,
                    coorY
                )
                this@FloatWindowManager.windowManager.removeView(target)
                this@FloatWindowManager.windowManager.addView(target, floatLayoutParams)
                target.isAddToWindowManager = true
                target.coorX = floatLayoutParams.x
                target.coorY = floatLayoutParams.y
                target
            }
        }
        return null
    }

    fun unbindWindowLayout(key: String): View? {
        val target = windowViewList.firstOrNull { it.uniqueKey() == key }
        target?.apply {
            // Returns the layout whether or not it was attached; null only for an unknown key.
            return if (isAddToWindowManager) {
                this@FloatWindowManager.windowManager.removeView(target)
                isAddToWindowManager = false
                target
            } else {
                target
            }
        }
        return null
    }

}
