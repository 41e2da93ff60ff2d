/*
 * BaseTimedResultEntity subclass with no members; its constructors forward server time and data to
 * super.
 */
package com.bralatec.lib_base.bean.common;

public class UserCheckerEntity<T> extends BaseTimedResultEntity<T> {

    public UserCheckerEntity() {
    }

    public UserCheckerEntity(long serverTime, T data) {
        super(serverTime, data);
    }
}
