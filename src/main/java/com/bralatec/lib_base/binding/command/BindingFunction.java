/*
 * No-argument callback returning a value; commands use it as gate.
 */
package com.bralatec.lib_base.binding.command;

//返回值为泛型的函数接口
public interface BindingFunction<T> {
    T call();
}
