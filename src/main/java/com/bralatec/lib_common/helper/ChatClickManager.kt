/*
 * Routes click events from plain views and RecyclerView items to lifecycle-bound receivers through
 * one shared UnPeekLiveData. A sender wraps the clicked view in a ClickEventTriggerView variant,
 * adds an event code and a payload, sets the result as the notifier value, and then calls reset. A
 * receiver registers either for every code or, through a filtering wrapper, for one code only.
 */
package com.bralatec.lib_common.helper

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bralatec.lib_base.event.UnPeekLiveData

object ChatClickManager {

  const val CLICK_EVENT_CODE_DEFAULT = 100
  const val CLICK_EVENT_CODE_PLAY_VOICE_LINE = 101
  const val CLICK_EVENT_CODE_STAR_VOICE_LINE = 102
  const val CLICK_EVENT_CODE_UNSTAR_VOICE_LINE = 103
  const val CLICK_EVENT_CODE_SHOW_ENGLISH_WORD = 104

  /**
   * Every sender and every receiver shares this single notifier, so all receivers observe the same
   * stream of events.
   */
  private val notifier = UnPeekLiveData<ClickEvent>()

  class ClickEvent(val eventCode: Int, val clickEventTriggerView: ClickEventTriggerView, val obj: Any?)

  interface ClickEventTriggerView

  class ClickEventNormalView(var view: View): ClickEventTriggerView
  class ClickEventRecyclerItemView(var parentView: RecyclerView, var itemView: View, var position: Int): ClickEventTriggerView

  /**
   * When this class is registered directly, onChanged casts each payload to T before handing it to
   * onReceiveClickEvent.
   */
  abstract class ClickEventReceiver<T>: Observer<ClickEvent> {
    override fun onChanged(t: ClickEvent) {
      onReceiveClickEvent(t.eventCode, t.clickEventTriggerView, t.obj as T)
    }

    abstract fun onReceiveClickEvent(eventCode: Int, triggerView: ClickEventTriggerView, obj: T)
  }

  /**
   * This overload bypasses the receiver's own onChanged. The wrapper calls onReceiveClickEvent
   * only when the code matches, so a receiver registered for 101 ignores a send with 104.
   */
  fun registerClickEvent(eventCode: Int, lifecycleOwner: LifecycleOwner, r: ClickEventReceiver<Any?>) {
    notifier.observe(lifecycleOwner, object : Observer<ClickEvent> {
      override fun onChanged(t: ClickEvent) {
        // Only forward events with the requested code
        if (eventCode == t.eventCode) {
          r.onReceiveClickEvent(t.eventCode, t.clickEventTriggerView, t.obj)
        }
      }
    }, true)
  }

  fun registerClickEvent(lifecycleOwner: LifecycleOwner, r: ClickEventReceiver<Any?>) {
    notifier.observe(lifecycleOwner, r, true)
  }

  fun sendListItemClickEvent(eventCode: Int, parentView: RecyclerView, view: View, position: Int, obj: Any?) {
    notifier.value = ClickEvent(eventCode, ClickEventRecyclerItemView(parentView, view, position), obj)
    notifier.reset()
  }

  fun sendClickEvent(eventCode: Int, view: View, obj: Any?) {
    notifier.value = ClickEvent(eventCode, ClickEventNormalView(view), obj)
    notifier.reset()
  }
}
