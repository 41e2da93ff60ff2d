/*
 * Routes user-module events through the shared SimpleSharedEventBus under one fixed category
 * constant, so callers pass only an event identifier such as EVENT_USER_LOADED. A post reaches an
 * observer only when both use the same identifier.
 */
package com.bralatec.module_my.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.business.CommonEvent;

public class UserModuleEventHelperInternal {

    public static final int EVENT_USER_LOADED = 100;
    public static final int EVENT_USER_POINTS_CHANGED = 200;

    /**
     * Evaluates to 3599307 + 200 = 3599507, and both postEvent and observeEvent key on it.
     */
    public static final int EVENT_CATEGORY_USER_MODULE = Math.abs(3599307) + EVENT_USER_POINTS_CHANGED;


    public static void postEvent(int eventIdentifier, Object eventData) {
        SimpleSharedEventBus.getInstance().postCommonEvent(EVENT_CATEGORY_USER_MODULE, eventIdentifier, eventData);
    }

    public static <T> void observeEvent(int eventIdentifier, LifecycleOwner owner, Observer<CommonEvent<T>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY_USER_MODULE, eventIdentifier, owner, observer, true);
    }
}
