/*
 * BaseTimedResultEntity subclass with no new members; the two-argument constructor passes server
 * time and data straight to super.
 */
package com.bralatec.lib_base.bean.common;

public class NullableDataAndExactTypeResultEntity<T> extends BaseTimedResultEntity<T> {

    public NullableDataAndExactTypeResultEntity() {
    }

    public NullableDataAndExactTypeResultEntity(long serverTime, T data) {
        super(serverTime, data);
    }
}
