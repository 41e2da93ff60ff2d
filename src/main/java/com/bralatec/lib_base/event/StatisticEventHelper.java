/*
 * Posts CommonStatisticEvent instances on the shared bus and registers observers that match that
 * exact class, with invokeOnObserving true.
 */
package com.bralatec.lib_base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.event.business.CommonStatisticEvent;

public class StatisticEventHelper {
    
    static final boolean USE_NEW = true;
    
    public static void postStatisticEvent(CommonStatisticEvent event) {
        SimpleSharedEventBus.getInstance().postEvent(event);
    }

    public static void observeStatisticEvent(LifecycleOwner owner, Observer<CommonStatisticEvent> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(CommonStatisticEvent.class, owner, observer ,true);
    }
}
