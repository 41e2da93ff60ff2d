/*
 * Bundles one request's arguments with flags. Fields a constructor does not set keep their
 * defaults: 0 or false.
 */
package com.bralatec.lib_base.vm;

public class ArgsWrapper<T> {
    public int requestCategory;
    public boolean isRefreshAfterLoaded;
    public T args;
    public boolean notifyDisposeEvent;



    public ArgsWrapper(T args) {
        this.args = args;
    }

    public ArgsWrapper(T args, boolean isRefreshAfterLoaded) {
        this.isRefreshAfterLoaded = isRefreshAfterLoaded;
        this.args = args;
    }
}
