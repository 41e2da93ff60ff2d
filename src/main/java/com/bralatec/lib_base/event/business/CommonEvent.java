/*
 * Generic event for the shared event bus that carries one payload object of type T and,
 * optionally, the page object it came from, both held in public fields.
 */
package com.bralatec.lib_base.event.business;

import com.bralatec.lib_base.event.SimpleSharedEventBus;

public class CommonEvent<T> extends SimpleSharedEventBus.AbstractEvent {
    public T eventObject;
    public Object fromPage;

    public CommonEvent(int eventCategory, int eventCodeUnique, T eventObject, Object pageEntity) {
        super(eventCategory, eventCodeUnique);
        this.eventObject = eventObject;
        this.fromPage = pageEntity;
    }

    /**
     * Leaves fromPage null, which toString then prints as null.
     */
    public CommonEvent(int eventCategory, int eventCodeUnique, T eventObject) {
        super(eventCategory, eventCodeUnique);
        this.eventObject = eventObject;
    }

    @Override
    public boolean isSingleEvent() {
        return super.isSingleEvent();
    }

    @Override
    public String toString() {
        return "CommonEvent{" +
                "eventObject=" + eventObject +
                ", fromPage=" + fromPage +
                '}';
    }
}
