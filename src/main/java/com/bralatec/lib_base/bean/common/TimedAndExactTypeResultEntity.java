/*
 * BaseTimedResultEntity subclass with no members of its own; its constructors pass server time and
 * data to super.
 */
package com.bralatec.lib_base.bean.common;

public class TimedAndExactTypeResultEntity<T> extends BaseTimedResultEntity<T> {

    public TimedAndExactTypeResultEntity() {
    }

    public TimedAndExactTypeResultEntity(long serverTime, T data) {
        super(serverTime, data);
    }
}
