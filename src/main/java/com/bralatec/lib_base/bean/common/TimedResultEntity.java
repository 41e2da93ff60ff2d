/*
 * BaseTimedResultEntity subclass adding nothing; both constructors defer to super.
 */
package com.bralatec.lib_base.bean.common;

public class TimedResultEntity<T> extends BaseTimedResultEntity<T> {

    public TimedResultEntity() {
    }

    public TimedResultEntity(long serverTime, T data) {
        super(serverTime, data);
    }
}
