/*
 * Posts LinesLikeEvent objects on one private LiveEventBus key and lets lifecycle-bound observers
 * subscribe, either sticky to also receive the last posted event, or plain for later posts only.
 */
package com.bralatec.lib_base.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bralatec.lib_base.event.business.LinesLikeEvent

class LinesLikeEventHelper {

    companion object {
        private const val EVENT_LINE_LIKE = "event_line_like"
        fun notifyLineLikeEvent(event: LinesLikeEvent) {
            LiveEventBus
                .get(EVENT_LINE_LIKE, LinesLikeEvent::class.java)
                .post(event)
        }

        /**
         * Both branches fetch the same typed channel; they differ only in whether an event posted
         * before subscribing is delivered.
         */
        fun observeLineLikeEvent(owner: LifecycleOwner, sticky: Boolean,
                                 observer: Observer<LinesLikeEvent>
        ) {
            if (sticky) {
                LiveEventBus
                    .get(EVENT_LINE_LIKE, LinesLikeEvent::class.java)
                    .observeSticky(owner, observer)
            } else {
                LiveEventBus
                    .get(EVENT_LINE_LIKE, LinesLikeEvent::class.java)
                    .observe(owner, observer)
            }
        }
    }
}
