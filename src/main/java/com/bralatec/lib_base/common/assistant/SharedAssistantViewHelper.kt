package com.bralatec.lib_base.common.assistant

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the floating assistant views of all pages in step: one visibility switch and one position,
 * shared by every [AssistantViewHelper] made here, and observers that hear every page's events.
 */
object SharedAssistantViewHelper {

    private val helpers = mutableListOf<AssistantViewHelper>()
    private val globalObservers = mutableSetOf<AssistantViewHelper.Callback>()

    private var assistantViewVisible = true
    private var translationX = 0f
    private var translationY = 0f

    /**
     * Relays one helper's events to the global observers and to the other helpers.
     */
    private val sharedCallback = object : AssistantViewHelper.Callback {

        override fun onFloatingAssistantViewClick(
            module: Int,
            activity: AppCompatActivity,
            h: AssistantViewHelper
        ): Boolean {
            var consumed = false
            globalObservers.toList().forEach {
                consumed = it.onFloatingAssistantViewClick(module, activity, h) || consumed
            }
            return consumed
        }

        override fun onFloatingAssistantViewCloseClick(
            module: Int,
            activity: AppCompatActivity,
            h: AssistantViewHelper
        ): Boolean {
            var consumed = false
            globalObservers.toList().forEach {
                consumed = it.onFloatingAssistantViewCloseClick(module, activity, h) || consumed
            }
            assistantViewVisible = false
            helpers.toList().forEach { it.onFloatingAssistantViewCloseClick(h) }
            return true
        }

        override fun onFloatingAssistantViewPositionChanged(
            h: AssistantViewHelper,
            tx: Float,
            ty: Float
        ): Boolean {
            translationX = tx
            translationY = ty
            helpers.toList().forEach {
                if (it !== h) {
                    it.onFloatingAssistantViewPositionChanged(tx, ty, h)
                }
            }
            globalObservers.toList().forEach { it.onFloatingAssistantViewPositionChanged(h, tx, ty) }
            return false
        }
    }

    /**
     * A helper for one page, starting at the shared position and visibility. callback hears that
     * page's clicks before the global observers do.
     */
    @JvmStatic
    fun createAssistantViewHelper(
        module: Int,
        activity: AppCompatActivity,
        rv: RecyclerView?,
        callback: AssistantViewHelper.Callback?
    ): AssistantViewHelper {
        val helper = AssistantViewHelper()
        helper.module = module
        helper.hostActivity = activity
        helper.hostRecyclerView = rv
        helper.initialTx = translationX
        helper.initialTy = translationY
        helper.initialAssistantViewVisibleLocal = assistantViewVisible
        if (callback != null) {
            helper.addObserver(callback)
        }
        helper.addObserver(sharedCallback)
        helpers.add(helper)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                helpers.remove(helper)
            }
        })
        return helper
    }

    /**
     * observer hears every page's assistant events until owner is destroyed.
     */
    @JvmStatic
    fun addGlobalObserver(owner: LifecycleOwner, observer: AssistantViewHelper.Callback) {
        globalObservers.add(observer)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                globalObservers.remove(observer)
            }
        })
    }

    @JvmStatic
    fun isAssistantViewVisible(): Boolean = assistantViewVisible

    /**
     * Shows or hides the assistant on every page at once.
     */
    @JvmStatic
    fun updateAssistantViewVisibility(visible: Boolean) {
        assistantViewVisible = visible
        helpers.toList().forEach { it.onAssistantViewVisibilityUpdated(visible) }
    }

    /**
     * Removes every page's assistant view and forgets the helpers.
     */
    @JvmStatic
    fun clearAll() {
        helpers.toList().forEach { it.destroyView() }
        helpers.clear()
    }
}
