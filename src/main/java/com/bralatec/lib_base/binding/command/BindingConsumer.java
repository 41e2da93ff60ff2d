/*
 * One-argument callback, used as a parameterized command's action.
 */
package com.bralatec.lib_base.binding.command;

public interface BindingConsumer<T> {
    void call(T parameter);
}
