/*
 * BaseTimedResultEntity subclass adding nothing; its constructors forward server time and data to
 * super.
 */
package com.bralatec.lib_base.bean.common;

public class NullableDataResultEntity<T> extends BaseTimedResultEntity<T> {

    public NullableDataResultEntity() {
    }

    public NullableDataResultEntity(long serverTime, T data) {
        super(serverTime, data);
    }
}
