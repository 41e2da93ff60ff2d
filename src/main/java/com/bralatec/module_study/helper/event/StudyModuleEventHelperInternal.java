/*
 * Routes the study module's in-app events through the shared event bus under one fixed category.
 * Each event is told apart by a sub-code, such as exam finished or scholarship withdraw finished.
 */
package com.bralatec.module_study.helper.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.event.SimpleSharedEventBus;
import com.bralatec.lib_base.event.business.CommonEvent;

/**
 * 对应于module业务内的app内部事件和刷新
 */
public class StudyModuleEventHelperInternal {

    public static final int EVENT_COURSE_EXAM_FINISHED = 200;

    /**
     * Placed one above the exam code so the two sub-codes never collide within the category.
     */
    public static final int EVENT_SCHOLARSHIP_WITHDRAW_FINISHED = EVENT_COURSE_EXAM_FINISHED + 1;

    /**
     * Every post and observe in this helper uses this single category, so sub-codes only need to
     * be unique here.
     */
    public static final int EVENT_CATEGORY = Math.abs(109776329) + 200;

    public static void postEvent(int subCode, Object event) {
        SimpleSharedEventBus.getInstance().postCommonEvent(EVENT_CATEGORY, subCode, event);
    }

    public static <T> void observeEvent(int subCode, LifecycleOwner lifecycleOwner, Observer<CommonEvent<T>> observer) {
        SimpleSharedEventBus.getInstance().observeEvent(EVENT_CATEGORY, subCode, lifecycleOwner, observer, true);
    }
}
