/*
 * One-argument callback that returns a boolean, whereas Runnable takes no argument.
 */
package com.bralatec.lib_base.bean.common;

public interface RunnableEx<T> {
    boolean run(T t);
}
