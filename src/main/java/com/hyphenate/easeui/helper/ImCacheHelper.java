/*
 * Declares four integer load-strategy constants, each a distinct binary literal; the class holds
 * no other state and no behaviour.
 */
package com.hyphenate.easeui.helper;

public class ImCacheHelper {

    public static final int LOAD_STRATEGY_LOCAL_FAILURE_THEN_REMOTE = 0b0001010;

    public static final int LOAD_STRATEGY_REMOTE_ONLY = 0b00010100;

    public static final int LOAD_STRATEGY_REMOTE_FAILURE_THEN_LOCAL = 0b00011110;

    public static final int LOAD_STRATEGY_LOCAL_ASYNC_NEW = 0b0101000;


}
